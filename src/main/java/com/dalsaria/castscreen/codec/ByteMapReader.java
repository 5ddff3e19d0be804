/*
 * Reads map values stored as byte arrays: a missing key gives the caller's default, otherwise the
 * bytes are decoded with the platform charset, and getInt hands that text and the default to
 * IntParser.parse.
 */
package com.dalsaria.castscreen.codec;

import java.util.Map;

public class ByteMapReader {

    public static String getString(Map<String, byte[]> map, String key, String defaultValue) {
        byte[] value = map.get(key);
        if (null != value) {
            return new String(value);
        }
        return defaultValue;
    }

    public static int getInt(Map<String, byte[]> map, String key, int defaultValue) {
        byte[] value = map.get(key);
        if (null != value) {
            return IntParser.parse(new String(value), defaultValue);
        }
        return defaultValue;
    }

}
