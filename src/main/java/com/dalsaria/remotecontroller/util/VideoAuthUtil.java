/*
 * Signs media URLs by appending an auth_key query value built from an expiry timestamp, a random
 * MD5 string, the literal uid and an MD5 digest over the URL path, those values and KEY. It also
 * derives a stable key for a signed URL by hashing only its path. Both methods find the path with
 * the same regex, which ends the host at the first run of non-slash characters ending in .com,
 * .cn, .net, .org, .biz, .info, .cc or .tv. getVideoThumb separately reads an early frame from a
 * local video file.
 */
package com.dalsaria.remotecontroller.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.dalsaria.xlog.XLog;

import java.io.File;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  视频地址鉴权签名
 */
public class VideoAuthUtil {
    /**
     * Used only as the last field of the string whose MD5 becomes the signature, and never written
     * into the URL.
     */
    private final static String KEY = "YOUR_AUTH_KEY";

    public static String privateKeyA(String url ,long timeOut) throws IllegalStateException {
        StringBuilder authUrl = new StringBuilder(url);

        String domainReg = "[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)";
        Pattern p = Pattern.compile(domainReg, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        // The result of find is not checked. When nothing matches, m.end() throws
        // IllegalStateException, which the signature declares.
        m.find();
        String path = url.substring(m.end());

        if (!url.contains("?")) {
            authUrl.append("?");
        }
        authUrl.append("auth_key=");

        // timeOut is in seconds and is added to the current Unix second, so 1800 makes the value
        // half an hour ahead of now.
        String timestamp = ""+(System.currentTimeMillis()/1000+timeOut);
        authUrl.append(timestamp);
        authUrl.append("-");
        //随机字符串
        String rand = MD5Util.md5(UUID.randomUUID().toString());
        authUrl.append(rand);
        authUrl.append("-");
        authUrl.append("uid");
        authUrl.append("-");
        String uid = "uid";

        // The digest covers path-timestamp-rand-uid-KEY in exactly the order the same values
        // appear in auth_key.
        String ss = path + "-" + timestamp + "-" + rand + "-"
                + uid + "-" + KEY;
        authUrl.append(MD5Util.md5(ss));
        XLog.debug("dev", "auth url ="+authUrl.toString());
        return authUrl.toString();
    }

    public static String genterateVideoFileKey(String authKey){
        String result = authKey;
        // A string without "?auth_key" is returned unchanged.
        if(authKey.contains("?auth_key")){
           String baseUrl = authKey.substring(0,authKey.indexOf("?auth_key"));
           XLog.debug("dev","genterateVideoFileKey - baseUrl = " + baseUrl);
           String domainReg = "[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)";
           Pattern p = Pattern.compile(domainReg, Pattern.CASE_INSENSITIVE);
           Matcher m = p.matcher(baseUrl);
           m.find();
           String path = baseUrl.substring(m.end());
           // Only the path is hashed, so two signatures of the same file with different timestamps
           // or random parts give the same key.
           result = MD5Util.md5(path);
       }
       return result;
    }



    public static Bitmap getVideoThumb(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap =  null;
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
            if(fd != null){
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(fd.getFileDescriptor());
                // The time argument is in microseconds, so this asks for a frame at the very start
                // of the video.
                bitmap = media.getFrameAtTime(1);
                media.release();
                fd.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null when the path is null, the file does not exist or any step above throws.
        return bitmap;
    }
}
