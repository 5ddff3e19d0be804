/*
 * Formats and checks phone numbers. An 11-character number is split 3-4-4 with spaces, and the
 * check removes "+86" before passing the rest to CommonUtil.isPhone.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;

public class PhoneUtil {
    public static String formatPhone(String phone) {
        if (TextUtil.isEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        // For 13812345678, replacing the first 7 characters with "1381234 " gives "1381234 5678",
        // then replacing the first 3 with "138 " gives "138 1234 5678".
        StringBuilder sb = new StringBuilder(phone);
        String areaCode = phone.substring(0, 3);
        phone = phone.substring(0, 7);
        return sb
                .replace(0, 7, phone + " ")
                .replace(0, 3, areaCode + " ")
                .toString();
    }

    public static boolean isPhone(String phone){
        if (TextUtil.isEmpty(phone)) {
            return false;
        }

        // Every "+86" occurrence is removed, not just a leading one; empty input is rejected
        // above.
        return CommonUtil.isPhone(phone.contains("+86") ? phone.replaceAll("\\+86", "") : phone);
    }
}
