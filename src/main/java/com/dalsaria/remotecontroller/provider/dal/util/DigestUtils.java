/*
 * Computes message digests as lowercase hex, one over a string's bytes and one over a file read in
 * large chunks. The algorithm comes from the name each method passes to MessageDigest.getInstance.
 * Failures are reported differently: the string version logs and returns null, while the file
 * version prints the stack trace and returns an empty string.
 */
package com.dalsaria.remotecontroller.provider.dal.util;

import com.dalsaria.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {
    private static final String TAG = DigestUtils.class.getSimpleName();

    /**
     * The private constructor keeps this a static-only holder.
     */
    private DigestUtils() {
    }

    /**
     * 生成整个字符串摘要的十六进制形式
     */
    public static String digestString(String text) {
        String strDes;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("");
            // Bytes come from the platform default charset; text must not be null.
            msgDigest.update(text.getBytes());
            byte[] bytes = msgDigest.digest();
            StringBuffer hexStr = new StringBuffer("");
            int digital;
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so 0xFF arrives as -1; adding 256 maps it to 255, which
                // formats as "ff".
                digital = bytes[i];
                if (digital < 0) {
                    digital += 256;
                }
                // Pads single-digit values: 10 alone would format as "a", so a 0 goes first to
                // give "0a" and keep two characters per byte.
                if (digital < 16) {
                    hexStr.append(0);
                }
                // 将其转换为16进制
                hexStr.append(Integer.toHexString(digital));
            }
            strDes = hexStr.toString();
        } catch (NoSuchAlgorithmException e) {
            XLog.logThrowable(TAG, "", e);
            strDes = null;
        }
        return strDes;
    }

    public static String digestFile(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            // A null or missing file returns an empty string before anything is read.
            if (file == null || !file.exists()) {
                return "";
            }
            randomAccessFile = new RandomAccessFile(file, "");

            // Each read takes up to 10 * 1024 * 1024 = 10,485,760 bytes, and only the first len
            // bytes are fed in, so a short last read adds no stale data.
            byte[] buffer = new byte[10 * 1024 * 1024];
            int len = 0;
            while ((len = randomAccessFile.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }

            //获取摘要的十六进制形式
            BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
            // Signum 1 keeps the value non-negative, and toString(16) drops leading zero digits,
            // so a digest whose first byte is 0x0a yields text starting with "a".
            String bigString = bigInteger.toString(16);
            while (bigString.length() < 32) {
                bigString = "" + bigString;
            }
            return bigString;
        } catch (NoSuchAlgorithmException | IOException e) {
            // Errors fall through to the empty-string return after the finally block.
            e.printStackTrace();
        } finally {
            // Runs on every exit, the successful return included, because finally executes after
            // return too.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

}
