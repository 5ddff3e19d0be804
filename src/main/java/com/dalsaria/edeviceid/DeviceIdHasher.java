/*
 * Lazily created singleton that turns a string into its MD5 digest as lowercase hex.
 */
package com.dalsaria.edeviceid;

import java.security.MessageDigest;

/**
 * hash 摘要类
 */
public final class DeviceIdHasher {

    private static final String TAG = DeviceIdHasher.class.getSimpleName();


    private static class SingletonHolder {
        private static DeviceIdHasher INSTANCE = new DeviceIdHasher();
    }

    private DeviceIdHasher() {
    }

    public static DeviceIdHasher getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Hashes the UTF-8 bytes and renders each of the 16 digest bytes as two hex digits, giving 32
     * characters. A byte of -1 becomes 255 and prints ff, and a byte of 10 prints 0a. Any failure,
     * including null text, is logged and returns null.
     */
    public String md5(String text) {
        String result = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes("UTF-8"));
            byte[] b = messageDigest.digest();
            String sessionId = "";
            for (int i = 0; i < b.length; i++) {
                int d = b[i];
                if (d < 0) {
                    d += 256;
                }

                if (d < 16) {
                    sessionId += '0';
                }

                sessionId += Integer.toHexString(d);
            }
            result = sessionId;
        } catch (Throwable th) {
            DeviceIdLog.logErrorTagged(TAG, th.getMessage());
        }

        return result;
    }

}
