/*
 * Thin static wrappers over android.util.Base64, using the DEFAULT flag in both directions.
 */
package com.dalsaria.andes.util;

import android.util.Base64;

/**
 * <b>描述:<b>base64编码解码工具类
 */
public final class Base64Util {
    /**
     * Base64编码
     * @param bytes 需要编码的数组
     * @return 编码后的字符串
     */
    public static String base64Encode(byte [] bytes)
    {
        // DEFAULT wraps the output into lines and ends it with a newline, unlike the NO_WRAP text
        // that DesUtil produces.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64解码
     * @param text 需要解码的字符串
     * @return 解码后的数组
     */
    public static byte [] base64Decode(String text)
    {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
