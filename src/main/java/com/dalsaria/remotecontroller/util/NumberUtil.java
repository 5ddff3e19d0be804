/*
 * Splits a digit string into groups of three from the left, each followed by a space, so 12345678
 * becomes "123 456 78". A length that is a multiple of three leaves a trailing space, and empty
 * input gives an empty string.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;

public class NumberUtil {
    public static String formatNumber(String number) {
        if (TextUtil.isEmpty(number)) {
            return "";
        }

        StringBuilder formatNumber = new StringBuilder();
        for (int i = 0; i < number.length() / 3; i++) {
            formatNumber.append(number.substring(i * 3, i * 3 + 3));
            formatNumber.append(" ");
        }
        if (number.length() / 3 * 3 < number.length()) {
            formatNumber.append(number.substring(number.length() / 3 * 3, number.length()));
        }
        return formatNumber.toString();
    }
}
