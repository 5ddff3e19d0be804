package com.dalsaria.remotecontroller.provider.dal.util;

import java.util.regex.Pattern;

public final class TextUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Equal texts, or both null.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when the text holds a Chinese character.
     */
    public static boolean matchChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
