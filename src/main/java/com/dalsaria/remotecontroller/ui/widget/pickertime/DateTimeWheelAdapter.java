/*
 * A wheel adapter whose items are consecutive days from startValue, each labelled by
 * TimeFormatUtils.formatDayLabel. The item count and the reverse lookup in indexOf both use
 * dateCount. It works out day differences from day-of-year values and whole-year lengths, so item
 * n is the day n days after startValue.
 */
package com.dalsaria.remotecontroller.ui.widget.pickertime;

import com.contrarywind.adapter.WheelAdapter;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimeWheelAdapter implements WheelAdapter {
    private Calendar startValue;
    private Calendar endValue;

    public DateTimeWheelAdapter(Calendar startValue, Calendar endValue){
        this.startValue = startValue;
        this.endValue = endValue;
    }


    @Override
    public Object getItem(int index) {
        // A new copy on each call, so adding days never changes startValue.
        GregorianCalendar startCalendar = new GregorianCalendar();
        startCalendar.setTimeInMillis(startValue.getTimeInMillis());
        // Out-of-range indices give an empty string instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            startCalendar.add(Calendar.DAY_OF_YEAR, index);
            return TimeFormatUtils.formatDayLabel(startCalendar);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // The end day itself is not an item: with start 2023-03-01 (day 60) and end 2023-03-04
        // (day 63), 63 minus 60 gives 3 items, March 1 to 3.
        return dateCount(startValue, endValue);
    }

    /**
     * Determines the item index
     *
     * @param o the item
     * @return the item position or -1
     */
    public int indexOf(Object o) {
        int parseCalendar = 0;
        try {
            // Text must match "MM月dd日 E", or -1 is returned. The result is the day difference
            // from the start, taking the first such date on or after it, e.g. 3 days later give 3.
            Calendar parsed = TimeFormatUtils.parseCalendar((String) o, "MM月dd日 E");
            // The clone keeps the start's year and time of day, so only the month and day differ
            // from startValue.
            Calendar target = (Calendar) startValue.clone();
            target.set(Calendar.MONTH, parsed.get(Calendar.MONTH));
            target.set(Calendar.DAY_OF_MONTH, parsed.get(Calendar.DAY_OF_MONTH));
            if (target.before(startValue)) {
                target.add(Calendar.YEAR, 1);
            }
            parseCalendar = dateCount(startValue, target);
            return parseCalendar;

        } catch (Exception e) {
        }
        return -1;
    }
    /**
     * 获取两个日期的间隔天数
     * @param startCalendar
     * @param endCalendar
     * @return
     */
    private int dateCount(Calendar startCalendar, Calendar endCalendar) {
        // Adds 366 or 365 for each year from startYear up to, but not including, endYear, then
        // adds the day-of-year difference. For 2023-12-30 (day 364) to 2024-01-02 (day 2) this
        // gives 365 + 2 - 364 = 3. A result is negative when the end is before the start.
        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        int totalDayCount = 0;
        if (startYear == endYear) {
            totalDayCount = endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);
            return totalDayCount;
        } else {
            for (int i = startYear; i < endYear; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    totalDayCount += 366;
                } else {
                    totalDayCount += 365;
                }
            }
            totalDayCount += endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);

            return totalDayCount;
        }
    }
}
