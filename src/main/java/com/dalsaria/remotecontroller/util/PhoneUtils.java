/*
 * String helpers for phone numbers: spacing 11-character numbers into 3-4-4 groups, and testing
 * for a mobile number after removing +86.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

public class PhoneUtils {

    public static String formatPhone(String str) {
        if (NullSafeUtils.isEmpty(str)) {
            return "";
        }
        // Only the length is checked, so any 11-character string gets spaced; other lengths come
        // back unchanged.
        if (str.length() != 11) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        String startStr = str.substring(0, 3);
        // Trace for "13812345678": this replace gives "1381234 5678", then the next one inserts a
        // space after the first three, giving "138 1234 5678".
        sb.replace(0, 7, str.substring(0, 7) + " ");
        sb.replace(0, 3, startStr + " ");
        return sb.toString();
    }

    public static boolean isPhone(String str) {
        if (NullSafeUtils.isEmpty(str)){
            return false;
        }
        // Every occurrence of +86 is removed, not only a leading one.
        if(str.contains("+86")){
            str = str.replaceAll("\\+86", "");
        }
        return StringFormatUtils.isMobileNumber(str);
    }
}
