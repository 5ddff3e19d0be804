/*
 * Converts Chinese characters to pinyin with the pinyin4j library in two forms. One form spells
 * out a whole string in uppercase toneless pinyin. The other gives a single uppercase index letter
 * for a name's first character. Both build a fresh output format on each call and treat only code
 * points U+4E00 to U+9FA5 as Chinese, and failures collapse to "#".
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PingYinUtil {

    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String getPingYin(String inputString) {
        // WITH_V writes ü as v, so 绿 becomes LV; with UPPERCASE and WITHOUT_TONE, "a中b" becomes
        // "aZHONGb".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String output = "";
        try {
            if (TextUtil.isEmpty(inputString)) return "#";
            char[] input = inputString.trim().toCharArray();
            for (int i = 0; i < input.length; i++) {
                if (java.lang.Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    // When a character has several readings, only the first is used; 长 is
                    // special-cased and always written as lowercase "c".
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    if (java.lang.Character.toString(input[i]).equals("长"))
                        output += "c";
                    else
                        output += temp[0];
                } else
                    output += java.lang.Character.toString(input[i]);
            }
        } catch (Exception e) {
            // Any exception discards the partial output and returns "#", the same marker used for
            // empty input.
            return "#";
        }
        return output;
    }

    /**
     * 取首字符：汉字转换为拼音首字母，英文字母转为大写，其他返回#
     *
     * @param chines 汉字
     * @return 大写首字母或#
     */
    public static String converterToFirstSpell(String chines) {
        String pinyinName = "#";
        XLogUtil.log_e(chines);
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        try {
            // An empty string fails at nameChar[0], and the caught exception leaves "#" as the
            // result; characters that are neither Chinese nor Latin letters also keep "#".
            if (java.lang.Character.toString(nameChar[0]).matches("[\\u4E00-\\u9FA5]+")) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(nameChar[0], defaultFormat);
                if (pinyin == null) return "#";
                // Takes the first letter of the first reading, so 中 gives "Z".
                pinyinName = String.valueOf(pinyin[0].toCharArray()[0]).toUpperCase();
            } else if (java.lang.Character.toString(nameChar[0]).matches("[a-zA-Z]+")) {
                pinyinName = String.valueOf(nameChar[0]).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }

}
