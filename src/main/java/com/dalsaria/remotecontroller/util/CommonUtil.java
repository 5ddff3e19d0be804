package com.dalsaria.remotecontroller.util;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers of the screens: keyword highlight, host and port of an address, a place name, and
 * the phone and numeral forms of StringFormatUtils and PhoneUtils.
 */
public class CommonUtil {

    /** text with every occurrence of keyword in color. */
    public static SpannableStringBuilder matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return builder;
        }
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            builder.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The host of "scheme://host:port/path" or "host:port". */
    public static String formatIp(String address) {
        Uri uri = toUri(address);
        return uri == null || uri.getHost() == null ? "" : uri.getHost();
    }

    /** The port of "scheme://host:port/path" or "host:port", "" when it has none. */
    public static String formatPort(String address) {
        Uri uri = toUri(address);
        return uri == null || uri.getPort() < 0 ? "" : String.valueOf(uri.getPort());
    }

    private static Uri toUri(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        return Uri.parse(address.contains("://") ? address : "http://" + address);
    }

    /** Province, city and district joined, the empty ones left out. */
    public static String formatAddress(String province, String city, String district) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() == 0 ? "" : " ").append(part);
            }
        }
        return sb.toString();
    }

    public static String formatPhone(String phone) {
        return PhoneUtils.formatPhone(phone);
    }

    public static boolean isPhone(String phone) {
        return StringFormatUtils.isMobileNumber(phone);
    }

    public static String toChinese(int number) {
        return StringFormatUtils.toChineseNumeral(number);
    }
}
