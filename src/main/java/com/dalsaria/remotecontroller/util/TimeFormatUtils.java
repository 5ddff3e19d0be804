/*
 * Turns timestamps and second counts into display strings: relative labels for message times, day
 * labels that show "今天" or "昨天" for the current and previous day, zero-padded mm:ss and hh:mm:ss
 * durations, and conversions from one date pattern to another. Each SimpleDateFormat is built
 * inside the call with the default locale, and the class has no fields, so calls share no state.
 * Parsing helpers fall back to the input text or the current time when the text does not fit the
 * pattern, but formatMessageTime does not guard its numeric parse.
 */
package com.dalsaria.remotecontroller.util;

import android.util.Log;

import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 时间格式的工具
 */
public class TimeFormatUtils {


    /**
     * 按与当前时间的间隔格式化毫秒时间戳
     */
    public static String formatMessageTime(String millis) {
        // millis must be a decimal string of epoch milliseconds; otherwise Long.parseLong throws
        // NumberFormatException, and nothing here catches it.
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(millis));
        // A different week number gives the full date and time; within the same week, a different
        // weekday gives the abbreviated day name plus time, for example "E HH:mm" for a Monday
        // message viewed on Wednesday; the same weekday gives "HH:mm" alone.
        if (Math.abs(cal.get(Calendar.WEEK_OF_YEAR) - now.get(Calendar.WEEK_OF_YEAR)) >= 1) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.getTime());
        }
        if (Math.abs(cal.get(Calendar.DAY_OF_WEEK) - now.get(Calendar.DAY_OF_WEEK)) >= 1) {
            return new SimpleDateFormat("E HH:mm").format(cal.getTime());
        }
        if (Math.abs(cal.get(Calendar.MINUTE) - now.get(Calendar.MINUTE)) > 5) {
            return new SimpleDateFormat("HH:mm").format(cal.getTime());
        }
        return new SimpleDateFormat("HH:mm").format(cal.getTime());
    }

    /**
     * 指定将秒的时间转化为：分钟:秒的mm:ss格式,不足的前面补0
     */
    public static String formatMinutesAndSeconds(int secondsTime) {
        // Example: 125 gives 2 minutes and 5 seconds, "02:05"; minutes are not carried into hours,
        // so 3725 gives "62:05".
        int minutes = secondsTime / 60;
        int seconds = secondsTime % 60;

        DecimalFormat df = new DecimalFormat();
        df.applyPattern("00");
        return df.format(minutes) + ":" + df.format(seconds);
    }

    /**
     * 获取时间的规范时间
     */
    public static String formatTimeString(long time) {
        try {
            // The input is seconds since the epoch and is turned into milliseconds here.
            time = time * 1000;
            String timestr = "";
            Calendar cal1 = Calendar.getInstance(Locale.CHINA);
            Calendar cal2 = Calendar.getInstance(Locale.CHINA);
            cal2.setTimeInMillis(time);
            if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
                int startDay = cal1.get(Calendar.DAY_OF_YEAR);
                int endDay = cal2.get(Calendar.DAY_OF_YEAR);

                // The day-of-year difference picks the label: 0 gives an AM/PM time from "a
                // hh:mm", 1 gives "昨天", and any other value, including a negative one for a later
                // day this year, gives "yyyy/M/d". An input of 0 lands in another year, and
                // formatMillis turns it into "".
                switch (startDay - endDay) {
                    case 0:
                        timestr = formatMillis(time, "a hh:mm");
                        break;
                    case 1:
                        timestr = "昨天";
                        break;
                    default:
                        timestr = formatMillis(time, "yyyy/M/d");
                }

            } else {
                timestr = formatMillis(time, "yyyy/M/d");
            }


            return timestr;
        } catch (Exception e) {
            // Any failure is logged, and "" is returned.
            Log.e("getTimeString", e.getMessage());

        }
        return "";
    }

    public static String formatMillis(long millis, String format) {
        // Zero is treated as no time at all and gives "".
        if (millis == 0) return "";
        return formatDate(new Date(millis), format);
    }

    public static String formatDate(Date millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(millis);
    }


    /**
     * Both arguments are in seconds. Example: 0 and 3725 give 1 hour, 2 minutes and 5 seconds,
     * "01:02:05"; 0 and 125 drop the hour part to give "02:05"; an hour count of 10 or more is
     * printed without padding.
     */
    public static String formatDuration(long time_start, long time_end) {
        long time_reduce = time_end - time_start;
        int hours = (int) (time_reduce / 3600);
        int minute = (int) ((time_reduce - hours * 3600) / 60);
        int seconds = (int) (time_reduce % 60);

        StringBuilder builder = new StringBuilder();
        if (hours < 10 && hours > 0) {
            builder.append("0");
            builder.append(hours);
            builder.append(":");
        } else if (hours >= 10) {
            builder.append(hours);
            builder.append(":");
        }

        if (minute == 0) {
            builder.append("00");
            builder.append(":");
        } else if (minute < 10) {
            builder.append("0");
            builder.append(minute);
            builder.append(":");
        } else {
            builder.append(minute);
            builder.append(":");
        }

        if (seconds == 0) {
            builder.append("00");
        } else if (seconds < 10) {
            builder.append("0");
            builder.append(seconds);
        } else {
            builder.append(seconds);
        }

        return builder.toString();
    }


    public static String toRelativeDayLabel(String rawDate, String pattern) {
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);
        try {
            Date dateTemp = sdf2.parse(rawDate);
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(dateTemp.getTime());
            int startDay = cal1.get(Calendar.DAY_OF_YEAR);
            int endDay = cal2.get(Calendar.DAY_OF_YEAR);
            // Only DAY_OF_YEAR is compared: a difference of 0 or 1 yields a label, while any other
            // difference, or text that does not parse, returns rawDate unchanged.
            switch (startDay - endDay) {
                case 0:
                    return "今天";
                case 1:
                    return "昨天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rawDate;
    }


    public static String formatDayLabel(Calendar calendar) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 E");
        if (calendar.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        return sdf2.format(calendar.getTime());

    }


    /**
     * Parses rawDate with rawPattern and re-formats it with pattern; if parsing or formatting
     * fails, rawDate is returned as given.
     */
    public static String reformatDate(String rawDate, String rawPattern, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(rawPattern);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);
        try {
            return sdf2.format(sdf.parse(rawDate));
        } catch (Exception ignored) {
            return rawDate;
        }
    }

    public static Calendar parseCalendar(String value, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // "今天" is checked before parsing because it fits no date pattern; both that label and a
        // parse failure return the current time.
        if (NullSafeUtils.equalsSafe("今天", value)) {
            return Calendar.getInstance();
        } else {
            try {
                Date dateTemp = sdf.parse(value);
                Calendar cal2 = new GregorianCalendar();
                cal2.setTime(dateTemp);
                return cal2;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return Calendar.getInstance();
    }


    public static String formatTimestamp(long timestamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(calendar.getTime());
    }


    /**
     * 秒数可能超过一个小时，因此拼接成时:分钟:秒的形式
     */
    public static String formatHoursMinutesSeconds(Long time) {
        // time is unboxed, so it must not be null; the layout matches formatDuration, for example
        // 59 gives "00:59" and 36000 gives "10:00:00".
        int hours = (int) (time / 3600);
        int minute = (int) ((time - hours * 3600) / 60);
        int seconds = (int) (time % 60);

        StringBuilder builder = new StringBuilder();
        if (hours < 10 && hours > 0) {
            builder.append("0");
            builder.append(hours);
            builder.append(":");
        } else if (hours >= 10) {
            builder.append(hours);
            builder.append(":");
        }

        if (minute == 0) {
            builder.append("00");
            builder.append(":");
        } else if (minute < 10) {
            builder.append("0");
            builder.append(minute);
            builder.append(":");
        } else {
            builder.append(minute);
            builder.append(":");
        }

        if (seconds == 0) {
            builder.append("00");
        } else if (seconds < 10) {
            builder.append("0");
            builder.append(seconds);
        } else {
            builder.append(seconds);
        }
        return builder.toString();
    }


    /**
     * The Long form of the mm:ss layout; minutes are not carried into hours, so 3725 gives
     * "62:05".
     */
    public static String formatMinutesAndSecondsLong(Long time) {
        int minute = (int) (time / 60);
        int seconds = (int) (time % 60);
        StringBuilder builder = new StringBuilder();
        if (minute == 0) {
            builder.append("00");
            builder.append(":");
        } else if (minute < 10) {
            builder.append("0");
            builder.append(minute);
            builder.append(":");
        } else {
            builder.append(minute);
            builder.append(":");
        }

        if (seconds == 0) {
            builder.append("00");
        } else if (seconds < 10) {
            builder.append("0");
            builder.append(seconds);
        } else {
            builder.append(seconds);
        }
        return builder.toString();
    }


}
