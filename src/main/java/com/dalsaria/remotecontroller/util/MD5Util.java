/*
 * Computes MD5 digests as lowercase 32-character hex strings, either of a string's bytes or of a
 * file's contents. The class cannot be instantiated and keeps only a log tag, and the two methods
 * are independent.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 *
 */
public final class MD5Util {

    private MD5Util() {
    }

    private static final String TAG =  MD5Util.class.getSimpleName();

    /**
     * 字符串转成MD5值
     *
     * @param string 字符串
     * @return MD5字符串，错误返回null
     */
    public static String md5(String string) {
        // Returns null only if the MD5 algorithm is unavailable. A null argument throws
        // NullPointerException, which is not caught. getBytes uses the platform default charset,
        // so non-ASCII input hashes according to that charset.
        String md5 = null;
        try {
            // 创建具有指定算法名称的信息摘要。
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新
            digest.update(string.getBytes());
            //进行哈希计算并返回结果。
            byte[] bytes = digest.digest();
            // 字节数组转换为 十六进制 数
            StringBuffer md5StrBuff = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // Bytes are signed, so negatives are shifted into 0..255 and values below 16 get a
                // leading zero, keeping two hex digits per byte. For example, byte -1 becomes 255
                // and "ff", and byte 5 becomes "05", giving 32 characters for 16 bytes.
                int temp = bytes[i];
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(temp));
            }
            md5 = md5StrBuff.toString();

        } catch (NoSuchAlgorithmException e) {
            XLog.logThrowable(TAG, "MD5加密失败, ", e);
        }
        return md5;
    }

    //获取文件的md5值
    public static String getFileMd5(File file) {
        java.io.RandomAccessFile randomAccessFile = null;

        // Returns an empty string, never null, for a null or missing file and on any read or
        // algorithm error.
        String backstr="";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if (null == file) {
               return backstr;
            }
            if (!file.exists()) {
                return backstr;
            }

            randomAccessFile=new RandomAccessFile(file,"r");
            // The file is streamed in 10 MiB chunks, so memory use stays bounded whatever the file
            // size. Only the len bytes actually read are fed to the digest.
            byte[] buffer = new byte[1024 * 1024 * 10];
            int len;
            while ((len = randomAccessFile.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            // Signum 1 reads the digest as unsigned. BigInteger drops leading zeros, so the text
            // is left-padded to 32: a digest starting with byte 0x0a yields 31 characters
            // beginning "a", which padding turns into "0a...".
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            String toString = bigInt.toString(16);
            while (toString.length() < 32) {
                toString = "0" + toString;
            }
            backstr=toString;

        }
        catch ( NoSuchAlgorithmException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on every path that opened it, including
            // IO errors.
            if(null!=randomAccessFile){
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return backstr;
    }
}
