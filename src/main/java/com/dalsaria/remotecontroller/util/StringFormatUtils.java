/*
 * Stateless string helpers for the UI: phone, IP and code checks, masking, joining, regex
 * extraction, coloured spans, update-prompt throttling kept in SpUtils, and tables that turn
 * playback codes into labels, icons and values. Most tables fall back to a default entry on
 * unknown input instead of failing.
 */
package com.dalsaria.remotecontroller.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFormatUtils {
  
  /**
   * Length is counted after spaces are removed, but the leading '1' is tested on the raw string,
   * and digits are never checked. For example, "123 4567 8901" has 11 characters once spaces go
   * and starts with 1, so it passes.
   */
  public static boolean isMobileNumber(String phone) {
    if (NullSafeUtils.isEmpty(phone)) return false;
    if (phone.replace(" ", "").length() != 11) return false;
    if (!phone.startsWith("1")) return false;
    return true;
  }
  
  public static boolean isIpAddress(String input) {
    if (NullSafeUtils.isEmpty(input)) return false;
    Pattern p = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)");
    Matcher m = p.matcher(input);
    return m.matches();
  }
  
  public static String maskPhoneNumber(String phone) {
    // replaceAll runs before the check, so null throws. "12345678901" becomes "123 **** 8901". If
    // the 11 characters are not all digits, the pattern misses and the text is returned unmasked.
    String numerPhone = phone.replaceAll(" ", "");
    if (!StringFormatUtils.isMobileNumber(numerPhone)) {
      return "";
    }
    return numerPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
  }
  
  public static boolean isPureDigitCode(String str) {
    if (NullSafeUtils.isEmpty(str)) {
      return false;
    }
    return TextUtils.isDigitsOnly(str) && str.length() >= 4; // 是否为纯数字并且长度大于等于四位
  }
  
  /**
   * 用"-"连接非空字符串，全部为空时返回"待完善"
   */
  public static String joinNonEmpty(String... Args) {
    StringBuilder sb = new StringBuilder();
    for (String msg : Args) {
      if (!TextUtils.isEmpty(msg)) {
        // Whether the builder is still empty decides if a separator is needed. For example, ("a",
        // null, "", "b") gives "a-b".
        if (TextUtils.isEmpty(sb.toString())) {
          sb.append(msg);
        } else {
          sb.append("-");
          sb.append(msg);
        }
      }
    }
    if (TextUtils.isEmpty(sb.toString())) {
      return "待完善";
    }
    return sb.toString();
  }
  
  public static String extractFirstNumber(String reg, String str) {
    // Both pattern and text are lower-cased before matching, and only the digits of the first
    // match are kept. For example, reg "v\\d+" on "Build V12" gives "12"; with no match the result
    // is "".
    Pattern p = Pattern.compile(reg.toLowerCase());
    Matcher matcher = p.matcher(str.toLowerCase());
    if (matcher.find()) {
      return matcher.group().replaceAll("[^0-9]", "");
    }
    return "";
  }
  
  public static boolean shouldShowUpdateDialog(UpdateModel m) {
    // The time is keyed by version name alone, while the show count is keyed by version name plus
    // version code. The first call for a version records the time and count 1 and shows the
    // dialog. Later calls show it once more, setting count 2, only after a full day has passed.
    // For example, first shown at T: T+3h returns no, T+25h returns yes, and every call after that
    // returns no.
    long time1 = SpUtils.getDefaultLong(m.getVersion_name(), 0L);
    if (time1 == 0) {
      SpUtils.putDefaultLong(m.getVersion_name(), System.currentTimeMillis());
      SpUtils.putDefaultInt(m.getVersion_name() + m.getVersion_code(), 1);
      return true;
    }
    int showNum = SpUtils.getDefaultInt(m.getVersion_name() + m.getVersion_code(), 1);
    if (showNum >= 2) { // 某版本更新最多提醒两次
      return false;
    }
    // 如果距离首次提醒时间超过一天
    if (System.currentTimeMillis() - time1 >= 1000 * 60 * 60 * 24) {
      SpUtils.putDefaultInt(m.getVersion_name() + m.getVersion_code(), 2);
      return true;
    } else {
      return false;
    }
  }
  
  public static SpannableStringBuilder highlightColor(int color, String content, String patt) {
    SpannableStringBuilder style = new SpannableStringBuilder();
    style.append(content);
    // patt is a regex, so literal text containing '.' or '+' has to be quoted; every match gets
    // its own colour span.
    Matcher m = Pattern.compile(patt).matcher(style);
    int index;
    while (m.find()) {
      index = m.start();
      int end = m.end();
      style.setSpan(new ForegroundColorSpan(color), index, end,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return style;
  }
  
  public static SpannableStringBuilder highlightColorUnderline(int color, String content, String patt) {
    SpannableStringBuilder style = new SpannableStringBuilder();
    style.append(content);
    Matcher m = Pattern.compile(patt).matcher(style);
    int index;
    while (m.find()) {
      index = m.start();
      int end = m.end();
      style.setSpan(new ForegroundColorSpan(color), index, end,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Same loop as highlightColor, with an underline added over each match.
      style.setSpan(new UnderlineSpan(), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    return style;
  }
  
  // 视频清晰度
  // 流畅:1 ,高清:2 ,超清:4 ,1080p:5 ,4k:10
  public static String toDefinitionLabel(String vip_code) {
    // Unknown codes map to the lowest label. A null code throws, because a String switch calls
    // hashCode.
    switch (vip_code) {
      case "1":
        return "流畅";
      case "2":
        return "高清";
      case "4":
        return "超清";
      case "5":
        return "1080P";
      case "10":
        return "4K";
      default:
        return "流畅";
    }
  };
  
  public static int getDefinitionIcon(String vip_code) {
    // Takes the label that toDefinitionLabel returns, not the numeric code; unknown labels get the
    // 360 icon.
    switch (vip_code) {
      case "流畅":
        return R.mipmap.icon_360;
      case "高清":
        return R.mipmap.icon_480;
      case "超清":
        return R.mipmap.icon_720;
      case "1080P":
        return R.mipmap.icon_1080;
      case "4K":
        return R.mipmap.icon_4k;
      default:
        return R.mipmap.icon_360;
    }
  };
  
  // 视频倍速
  public static int getSpeedIcon(String speed) {
    // Expects the labels that speedIntToLabel produces; anything else shows the 1x icon.
    switch (speed) {
      case "1.0x":
        return R.mipmap.icon_x1;
      case "1.25x":
        return R.mipmap.icon_x1_25;
      case "1.5x":
        return R.mipmap.icon_x1_5;
      case "2.0x":
        return R.mipmap.icon_x2;
      default:
        return R.mipmap.icon_x1;
    }
  };
  
  // 视频倍速
  public static String speedLabelToValue(String speed) {
    // For example, "1.25x" gives "1.25"; unknown labels give "1".
    switch (speed) {
      case "1.0x":
        return "1";
      case "1.25x":
        return "1.25";
      case "1.5x":
        return "1.5";
      case "2.0x":
        return "2";
      default:
        return "1";
    }
  };
  
  // 状态为1或5时显示暂停图标，其余显示播放图标
  public static int getPlayPauseIcon(int playState) {
    switch (playState) {
      case 1:
      case 5:
        return R.drawable.drawable_pause;
        
      default:
        return R.drawable.drawable_play;
    }
  }
  
  public static String toChineseNumeral(int num) {
    //汉字的数字
    String[] cnNumericals = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    //基本单位
    String[] cnUnits = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
    // Digits are read left to right. Each non-zero digit except the last gets the unit for its
    // place, found by counting back from the end. Zeros are written as 零 with no unit. For
    // example, 305 gives 三百零五.
    int len = String.valueOf(num).length();
    String cnNums = "";
    for (int i = 0; i < len; i++) {
      int x = String.valueOf(num).charAt(i) - '0';
      if (i != len - 1 && x != 0)
        cnNums += cnNumericals[x] + cnUnits[(len - 2) - i];
      else
        cnNums += cnNumericals[x];
    }
    
    return cnNums;
    
  }
  
  public static boolean isDigitsLength4To6(String password) {
    // Accepts all-digit strings of 4 to 6 characters; an empty string fails the length test.
    return TextUtils.isDigitsOnly(password) && password.length() > 3 && password.length() < 7;
  }
  
  
  /**
   * 提取IP地址
   *
   * @param serverAddress
   * @return
   */
  public static String extractIpAddress(String serverAddress) {
    if (NullSafeUtils.isEmpty(serverAddress)) return "";
    Pattern p = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)");
    Matcher m = p.matcher(serverAddress);
    // find() takes the first dotted four-run anywhere in the text, dropping any scheme, port or
    // path around it.
    if (m.find()) {
      return m.group();
    }
    return "";
  }
  
  /**
   * 提取端口号
   *
   * @param serverAddress
   * @return
   */
  public static String extractPort(String serverAddress) {
    if (NullSafeUtils.isEmpty(serverAddress)) return "";
    Pattern p = Pattern.compile("(:\\d+)");
    Matcher m = p.matcher(serverAddress);
    if (m.find()) {
      // Uses the first colon followed by digits and drops the colon, so "host:8080/x" gives
      // "8080". A scheme colon such as "http:" has no digit after it and is skipped.
      return m.group().substring(1);
    }
    return "";
  }
  
  public static String speedIntToLabel(int speed) {
    // Speed is given in hundredths; for example, 125 gives "1.25x", and any unlisted value falls
    // back to "1.0x".
    switch (speed) {
      case 100:
        return "1.0x";
      case 125:
        return "1.25x";
      case 150:
        return "1.5x";
      case 200:
        return "2.0x";
    }
    return "1.0x";
  }
  
}
