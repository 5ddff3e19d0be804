/*
 * Turns epoch-millisecond strings, Unix seconds, second counts and date strings into display text,
 * each call building its own SimpleDateFormat in the device's default locale and time zone.
 * needAddItem, needVisibleTime and addItemTime decide whether two timestamps need a time label
 * between them. They compare week of year, then day of week, then minutes, and pick a coarser
 * format the further apart the two times are. The relative labels 今天 and 昨天 come from comparing
 * DAY_OF_YEAR with the current calendar, and formatDateTime(String, String) maps 今天 back to the
 * current time. The duration formatters split a second count into hours, minutes and seconds and
 * zero-pad each part.
 */
package com.dalsaria.remotecontroller.util;

import android.util.Log;

import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {
    /**
     * 获取当天零点的时间
     */
    public static String getTimesmorning(){
        // Keeps today's year, month and date and sets hour, minute and second to zero. The
        // millisecond field is left as is, but the pattern does not print it, so the text always
        // reads as midnight.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), 0, 0, 0);
        Date dat = cal.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = sp.format(dat);
        return d;
    }
    /**
     * Both arguments are epoch milliseconds as decimal strings, and a null or non-numeric value
     * makes Long.parseLong throw NumberFormatException. The gap is taken in either direction, and
     * exactly 300,000 ms (5 minutes) still returns false.
     */
    public static boolean needVisibleTime(String last,String current){
        Calendar lastcal = Calendar.getInstance();
        lastcal.setTimeInMillis(Long.parseLong(last));
        Calendar currentcal = Calendar.getInstance();
        currentcal.setTimeInMillis(Long.parseLong(current));
        long abs = Math.abs(currentcal.getTimeInMillis()-lastcal.getTimeInMillis());
        if (abs>60*5*1000){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Compares one timestamp with the current time. A different week of year gives the full date,
     * the same week on another weekday gives weekday plus time, and the same weekday gives HH:mm
     * from both minute branches. For example, a message from Monday 09:00 read on Wednesday of the
     * same week gives the weekday name followed by 09:00.
     */
    public static String addItemTime(String current){
        Calendar currentcal = Calendar.getInstance();
        Calendar messagecal = Calendar.getInstance();
        messagecal.setTimeInMillis(Long.parseLong(current));
        int messageweek = messagecal.get(Calendar.WEEK_OF_YEAR);
        int currentweek = currentcal.get(Calendar.WEEK_OF_YEAR);
        int subWeek = Math.abs(messageweek - currentweek);
        if (subWeek>=1){
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String d = sp.format(messagecal.getTime());
            return d;
        }
        int messageday = messagecal.get(Calendar.DAY_OF_WEEK);
        int currentday = currentcal.get(Calendar.DAY_OF_WEEK);
        int subDay =Math.abs(messageday - currentday);
        if (subDay>=1){
            SimpleDateFormat sp = new SimpleDateFormat("E HH:mm");
            String d = sp.format(messagecal.getTime());
            return d;
        }


        int currentMin = currentcal.get(Calendar.MINUTE);
        int messageMin = messagecal.get(Calendar.MINUTE);
        int subM = Math.abs(currentMin - messageMin);
        if (subM>5){
            SimpleDateFormat sp = new SimpleDateFormat("HH:mm");
            String d = sp.format(messagecal.getTime());
            return d;
        }else {
            SimpleDateFormat sp = new SimpleDateFormat("HH:mm");
            String d = sp.format(messagecal.getTime());
            return d;
        }
    }
    /**
     * 比较两个时间，返回需要显示的时间标签；
     * 同一天内分钟相差不超过五分钟时返回 null
     */
    public static String needAddItem(String last, String current){

        // The label always formats `last`, never `current`. A null result means no label: same
        // week, same weekday, and times of day differing by at most 5 minutes.
        Calendar lastcal = Calendar.getInstance();
        lastcal.setTimeInMillis(Long.parseLong(last));

        Calendar currentcal = Calendar.getInstance();
        currentcal.setTimeInMillis(Long.parseLong(current));
        // Week is checked before anything else, so two times only minutes apart on either side of
        // a week boundary still get the full date. WEEK_OF_YEAR follows the default locale's first
        // day of the week.
        int currentWeek = currentcal.get(Calendar.WEEK_OF_YEAR);
        int lastweek = lastcal.get(Calendar.WEEK_OF_YEAR);
        int subWeek = Math.abs(currentWeek - lastweek);
        if (subWeek>=1){
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String d = sp.format(lastcal.getTime());
            return d;
        }

        int currentday = currentcal.get(Calendar.DAY_OF_WEEK);

        int lastday = lastcal.get(Calendar.DAY_OF_WEEK);
        int subDay =Math.abs(currentday - lastday);
        if (subDay>=1){
            SimpleDateFormat sp = new SimpleDateFormat("E HH:mm");
            String d = sp.format(lastcal.getTime());
            return d;
        }
        // Minutes since midnight are compared rather than the MINUTE field alone. For 10:58
        // against 11:02 this gives 658 and 662, a gap of 4, so null is returned, whereas the
        // MINUTE fields alone would be 58 and 2.
        int currentMin = currentcal.get(Calendar.HOUR_OF_DAY) * 60 + currentcal.get(Calendar.MINUTE);
        int lastMin = lastcal.get(Calendar.HOUR_OF_DAY) * 60 + lastcal.get(Calendar.MINUTE);
        int subM = Math.abs(currentMin - lastMin);
        if (subM>5){
            SimpleDateFormat sp = new SimpleDateFormat("HH:mm");
            String d = sp.format(lastcal.getTime());
            return d;
        }else {
            return null;
        }



    }

    /**
     * Parses an epoch-millisecond string and prints only its time of day in 24-hour form.
     */
    private static  String timeToDay(String milloTime){
        SimpleDateFormat sp = new SimpleDateFormat("HH:mm");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(milloTime));
        String d = sp.format(cal.getTime());
        return d;
    }
    /**
     * True when the timestamp's day of week equals today's. Week, month and year are not compared.
     */
    public static boolean currentDay(String millotime){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(millotime));
        int lastday = cal.get(Calendar.DAY_OF_WEEK);
        Calendar currentcal = Calendar.getInstance();
        int subDay =lastday - currentcal.get(Calendar.DAY_OF_WEEK);

        if (subDay==0){
            return true;
        }else {
            return false;
        }

    }

    /**
     * The argument is a count of seconds, printed as minutes:seconds with minutes not capped at
     * 59. For example, 125 gives "02:05" and 3725 gives "62:05", because the "00" pattern pads to
     * at least two digits.
     */
    public static String getSeconds(int mSecond) {
        long temp1 = mSecond / 60;
        long temp2 = mSecond % 60;
        DecimalFormat decimLf = new DecimalFormat();
        decimLf.applyPattern("00");
        return decimLf.format(temp1) + ":" + decimLf.format(temp2);
    }

    /**
     * The argument is Unix seconds and is scaled to milliseconds before use. The same year and day
     * gives a 12-hour time with an AM/PM marker, the day before within the same year gives 昨天, and
     * anything else gives yyyy/M/d. Any exception is logged and yields an empty string.
     */
    public static String getTimeString(long unixTime) {
        try {
            unixTime *= 1000;
            Calendar now = Calendar.getInstance(Locale.CHINA);
            Calendar item = Calendar.getInstance(Locale.CHINA);
            item.setTimeInMillis(unixTime);
            String time = "";
            if (now.get(Calendar.YEAR) == item.get(Calendar.YEAR)) {
                // Days are compared within one year only, so the last day of the previous year is
                // caught by the outer else and shown as a full date rather than 昨天.
                if (now.get(Calendar.DAY_OF_YEAR) - item.get(Calendar.DAY_OF_YEAR) == 0) {//"今天";
                    time = getTime(unixTime, "a hh:mm");
                } else if (now.get(Calendar.DAY_OF_YEAR) - item.get(Calendar.DAY_OF_YEAR) == 1) {//"昨天";
                    time = "昨天";
                } else {
                    time = getTime(unixTime, "yyyy/M/d");
                }
            } else {
                time = getTime(unixTime, "yyyy/M/d");
            }
            return time;
        } catch (Exception e) {
            Log.e("getTimeString",e.getMessage());
            return "";
        }
    }


    public static String getTime(long unixTime, String formartType) {
        // A zero timestamp yields an empty string instead of the epoch date, which also covers
        // getTimeString being passed 0.
        if (unixTime == 0)
            return "";
        return dateFormat(new Date(unixTime), formartType);
    }

    public static String dateFormat(Date time, String formartType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formartType);
        return sdf.format(time);
    }


    /**
     * start and end are in seconds. The hour part is omitted when it is zero, while minutes and
     * seconds always appear with two digits. For example, a difference of 3725 gives "01:02:05"
     * and 125 gives "02:05".
     */
    public static String formatTimeLength(long start, long end)
    {
        long time = end - start;
        StringBuilder sb = new StringBuilder();
        int hour = (int) (time / 3600);
        int minute = (int) ((time - hour * 3600) / 60);
        int second = (int) (time % 60);

        if (hour < 10 && hour > 0)
        {
            sb.append("0").append(hour).append(":");
        }else if(hour >= 10)
        {
            sb.append(hour).append(":");
        }

        if (minute == 0)
        {
            sb.append("00").append(":");
        }else if (minute < 10)
        {
            sb.append("0").append(minute).append(":");
        }else
        {
            sb.append(minute).append(":");
        }

        if (second == 0)
        {
            sb.append("00");
        }else if (second < 10)
        {
            sb.append("0").append(second);
        } else
        {
            sb.append(second);
        }

        return sb.toString();
    }

    /**
     * Parses dateStr with format and returns 今天 or 昨天 when its DAY_OF_YEAR is 0 or 1 behind today.
     * Any other distance, or a parse failure, returns dateStr unchanged.
     */
    public static String formatTime(String dateStr,String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sf.parse(dateStr);
            Calendar nowCalendar = Calendar.getInstance();
            Calendar formatCalendar = Calendar.getInstance();
            formatCalendar.setTimeInMillis(date.getTime());
            int distanceDay = nowCalendar.get(Calendar.DAY_OF_YEAR) - formatCalendar.get(Calendar.DAY_OF_YEAR);
            switch (distanceDay) {
                case 0:
                    return "今天";
                case 1:
                    return "昨天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatDateTime(Calendar calendar) {
        // The weekday name from E follows the default locale.
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 E");
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (calendar.get(Calendar.DAY_OF_YEAR) == nowDay) {
            return "今天";
        }
        return sf.format(calendar.getTime());
    }

    /**
     * Reparses dateStr with sfFormat and prints it with formate. Any exception leaves the original
     * string as the result.
     */
    public static String formatDateTime(String dateStr,String sfFormat,String formate) {
        SimpleDateFormat sf = new SimpleDateFormat(sfFormat);
        SimpleDateFormat sf2 = new SimpleDateFormat(formate);
        String result = dateStr;
        try {
            result = sf2.format(sf.parse(dateStr));
        } catch (Exception ignored) {

        }
        return result;
    }

    public static Calendar formatDateTime(String dateTime,String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // Accepts the 今天 label produced by formatDateTime(Calendar) and turns it back into the
        // current time.
        if (TextUtil.isEquals("今天", dateTime)) {
            return Calendar.getInstance();
        }
        Date date;
        try {
            date = sf.parse(dateTime);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure also yields the current time, so callers cannot tell it apart from a
        // successful 今天.
        return Calendar.getInstance();
    }

    public static String formatDateTime(long timeStamp, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
     return sf.format(new Date(timeStamp));
    }

    public static String formatDateTime(Calendar calendar,String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(calendar.getTime());
    }




    /**
     * Same hour-optional layout as formatTimeLength but for a single second count: 45 gives
     * "00:45" and 3725 gives "01:02:05". A null Long throws NullPointerException on unboxing.
     */
    public static String formatSeconds(Long totalSeconds)
    {
        StringBuilder sb = new StringBuilder();
        int hour = (int) (totalSeconds / 3600);
        int minute = (int) ((totalSeconds - hour * 3600) / 60);
        int second = (int) (totalSeconds % 60);

        if (hour < 10 && hour > 0)
        {
            sb.append("0").append(hour).append(":");
        }else if(hour >= 10)
        {
            sb.append(hour).append(":");
        }

        if (minute == 0)
        {
            sb.append("00").append(":");
        }else if (minute < 10)
        {
            sb.append("0").append(minute).append(":");
        }else
        {
            sb.append(minute).append(":");
        }

        if (second == 0)
        {
            sb.append("00");
        }else if (second < 10)
        {
            sb.append("0").append(second);
        } else
        {
            sb.append(second);
        }

        return sb.toString();
    }

    /**
     * Has no hour part, so minutes keep growing past 59: 3725 gives "62:05".
     */
    public static String formatMinuteSecond(Long totalSeconds) {
        StringBuilder sb = new StringBuilder();
        int minute = (int) (totalSeconds / 60);
        int second = (int) (totalSeconds % 60);

        if (minute == 0)
        {
            sb.append("00").append(":");
        }else if (minute < 10)
        {
            sb.append("0").append(minute).append(":");
        }else
        {
            sb.append(minute).append(":");
        }

        if (second == 0)
        {
            sb.append("00");
        }else if (second < 10)
        {
            sb.append("0").append(second);
        } else
        {
            sb.append(second);
        }

        return sb.toString();
    }
}
