/*
 * Colors the first occurrence of each given substring inside a text and leaves the rest unstyled.
 */
package com.dalsaria.remotecontroller.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class TextSpanUtil {
    /**
     * 把字符串中指定的几个字符串染色，其他部分不变色，每个要染色的字符串只染第一次出现的位置。
     * @param sourceStr     原始字符串
     * @param colorId           要染的颜色
     * @param specifiedStr   要着色的内容
     */
    public static SpannableStringBuilder setSpecifiedTextsColor(String sourceStr, int colorId, String ...specifiedStr) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(sourceStr);
        for (String str : specifiedStr) {
            int start = sourceStr.indexOf(str);
            // 未找到的内容不染色
            if (start < 0) {
                continue;
            }
            // colorId goes straight into ForegroundColorSpan as a color value, not a resource id.
            // For "Agree to Terms" with "Terms", the span covers indices 9 to 14.
            spanStr.setSpan(new ForegroundColorSpan(colorId), start, start + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }
}
