/*
 * Converts Chinese text to pinyin with pinyin4j. toPinyin rewrites a whole string, and
 * getFirstLetter yields one uppercase index letter. Both use "#" as the fallback result.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.xlog.XLog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

/**
 * ClassName: PinyinUtils
 * 获取拼音
 */
public class PinyinUtils {
    /**
     * 根据汉字获取其拼音
     *
     * @param chinese 待转换的汉字
     * @return 汉字的拼音组成的字符串
     */
    public static String toPinyin(String chinese) {
        // Output is uppercase and toneless, with ü written as v.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // Empty input and any exception both give "#", matching getFirstLetter's value for
            // non-letters.
            if (NullSafeUtils.isEmpty(chinese)) {
                return "#";
            }
            char[] chars = chinese.trim().toCharArray();
            String py = "";
            for (int i = 0; i < chars.length; i++) {
                // Only characters from U+4E00 to U+9FA5 are converted, each to the first reading
                // pinyin4j returns; everything else is copied as is, so "北京1" becomes "BEIJING1".
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] hanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    // This character always becomes lowercase "c" instead of its first listed
                    // reading.
                    if (Character.toString(chars[i]).equals("长")) {
                        py += "c";
                    } else {
                        py += hanyuPinyinStringArray[0];
                    }
                } else {
                    py += Character.toString(chars[i]);
                }
            }
            return py;
        } catch (Exception e) {
            return "#";
        }
    }

    /**
     * 获取第一个字符的拼音首字母 大写
     */
    public static String getFirstLetter(String tmp) {
        String returnLetter = "#";
        XLog.debug("converterToFirstSpell", tmp);

        // A null tmp throws here, outside the try; an empty one fails on nameChar[0] inside it and
        // returns "#".
        char[] nameChar = tmp.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            // A Chinese first character gives the first letter of its first reading, a Latin
            // letter is uppercased, and anything else, such as a digit, leaves "#": "zhang" gives
            // "Z", "3D" gives "#".
            if (java.lang.Character.toString(nameChar[0]).matches("[\\u4E00-\\u9FA5]+")) {
                String[] strings = PinyinHelper.toHanyuPinyinStringArray(nameChar[0], defaultFormat);
                // pinyin4j returns null for a character it has no reading for.
                if (strings == null) {

                    return returnLetter;
                }
                returnLetter = String.valueOf(strings[0].toCharArray()[0]).toUpperCase();
            } else if (java.lang.Character.toString(nameChar[0]).matches("[a-zA-Z]+")) {
                returnLetter = String.valueOf(nameChar[0]).toUpperCase();
            }
            return returnLetter;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnLetter;
    }
}
