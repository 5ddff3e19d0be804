package com.dalsaria.castscreen.utils;

import com.dalsaria.castscreen.codec.IntParser;

import java.util.Map;

public class MdnsAttributeUtils {
    /**
     * A missing key returns defaultVal. Bytes are decoded with the platform charset, and
     * defaultVal is also passed to IntParser.parse.
     */
    public static int getInt(Map<String, byte[]> map, String key, int defaultVal) {
        byte[] bytes = map.get(key);
        if (bytes != null) {
            String value = new String(bytes);
            return IntParser.parse(value, defaultVal);
        } else {
            return defaultVal;
        }

    }

    /**
     * A missing key returns defaultVal; otherwise the bytes are decoded with the platform charset.
     */
    public static String getStr(Map<String, byte[]> map, String key, String defaultVal) {
        byte[] bytes = map.get(key);
        if (bytes != null) {
            return new String(bytes);
        } else {
            return defaultVal;
        }

    }
}
