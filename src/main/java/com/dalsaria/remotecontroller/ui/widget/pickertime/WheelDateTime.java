/*
 * Builds a four-wheel date-time picker from an inflated view: a date wheel, a two-entry half-day
 * wheel, an hour wheel and a minute wheel. setPicker must run first, because it looks up the
 * wheels by id, gives them adapters and initial positions, and wires change listeners. Until then
 * the wheel fields are null, so every styling method and getTime depend on it. A registered
 * ISelectTimeCallback is told about wheel changes, and getTime reads back the selected indices.
 */
package com.dalsaria.remotecontroller.ui.widget.pickertime;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dalsaria.remotecontroller.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WheelDateTime {

    /**
     * Shared, public pattern for full date-and-time text. A SimpleDateFormat holds parsing state,
     * so one static instance is not meant for concurrent threads.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private WheelView date;
    private WheelView hour;
    private WheelView noon;
    private WheelView minute;
    private View view;
    /**
     * Applied with setGravity to the date, half-day and minute wheels in setPicker.
     */
    private int gravity;
    private int textSize;
    /**
     * Checked at selection time by the date and half-day listeners, but only at setPicker time for
     * the hour and minute wheels.
     */
    private ISelectTimeCallback mSelectChangeCallback;
    private float lineSpacingMultiplier;
    private int dividerColor;
    private int textColorOut;
    private int textColorCenter;
    private WheelView.DividerType divider_h_t;

    public WheelDateTime(View view, int gravity, int textSize) {

        this.view = view;
        this.gravity = gravity;
        this.textSize = textSize;
        // Assigns the same view again, so getView returns the constructor argument until setView
        // is called with another one.
        setView(view);
    }

    /***
     * 设置日期范围及上下午、小时、分钟的初始选中项
     *
     * @param startDate   开始日期
     * @param endDate     结束日期
     * @param noonIndex   上下午初始选中项
     * @param hourIndex   小时初始选中项
     * @param minuteIndex 分钟初始选中项
     */
    public void setPicker(Calendar startDate, Calendar endDate, int noonIndex, int hourIndex, int minuteIndex) {
        // Each wheel must exist under its id in this view, or the later calls on it would hit
        // null.
        final View view = this.view;
        date = view.findViewById(R.id.date);
        //date
        date.setAdapter(new DateTimeWheelAdapter(startDate, endDate));//设置"日期"的显示数据

        // The date wheel always starts at its first entry; startDate and endDate only decide what
        // DateTimeWheelAdapter offers.
        date.setCurrentItem(0);//初始化时显示的数据
        date.setGravity(gravity);
        // 上午/下午
        noon = view.findViewById(R.id.noon);
        // Index 0 holds common_morning and index 1 holds common_afternoon, so noonIndex should be
        // 0 or 1.
        ArrayList<String> noonArray = new ArrayList<String>() {
            {
                add(noon.getContext().getString(R.string.common_morning));
                add(noon.getContext().getString(R.string.common_afternoon));
            }
        };
        noon.setAdapter(new ArrayWheelAdapter<>(noonArray));//设置"上午/下午"的显示数据

        noon.setCurrentItem(noonIndex);//初始化时显示的数据
        noon.setGravity(gravity);


        // 小时
        hour = view.findViewById(R.id.hour);
        // Position is set here before the adapter on the next line is attached.
        hour.setCurrentItem(hourIndex);//初始化时显示的数据

        // Values 0 through 12 give 13 entries, and each index equals the shown hour. For example,
        // index 7 shows 7.
        hour.setAdapter(new NumericWheelAdapter(0, 12));//设置"小时"的显示数据

        // 分钟
        minute = view.findViewById(R.id.minute);

        // Values 0 through 59, so the index equals the minute shown. For example, index 30 shows
        // 30.
        minute.setAdapter(new NumericWheelAdapter(0, 59));//设置"分钟"的显示数据

        minute.setCurrentItem(minuteIndex);//初始化时显示的数据
        minute.setGravity(gravity);


        // These two listeners are attached whether or not a callback exists yet, and they test it
        // only when fired.
        date.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });

        noon.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });


        // Hour and minute only get listeners if setSelectChangeCallback was called before
        // setPicker.
        setChangedListener(hour);
        setChangedListener(minute);
        setContentTextSize();
    }

    /**
     * Does nothing when no callback is set, so a callback set later never reaches this wheel.
     */
    private void setChangedListener(WheelView timePickerView) {
        if (mSelectChangeCallback != null) {
            timePickerView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            });
        }
    }

    /**
     * 设置选项的字体大小
     */
    private void setContentTextSize() {
        // Applies the size from the constructor to all four wheels, after setPicker has assigned
        // them.
        hour.setTextSize(textSize);
        noon.setTextSize(textSize);
        date.setTextSize(textSize);
        minute.setTextSize(textSize);
    }

    private void setTextColorOut() {
        hour.setTextColorOut(textColorOut);
        noon.setTextColorOut(textColorOut);
        date.setTextColorOut(textColorOut);
        minute.setTextColorOut(textColorOut);
    }

    private void setTextColorCenter() {
        hour.setTextColorCenter(textColorCenter);
        noon.setTextColorCenter(textColorCenter);
        date.setTextColorCenter(textColorCenter);
        minute.setTextColorCenter(textColorCenter);
    }

    private void setDividerColor() {
        hour.setDividerColor(dividerColor);
        noon.setDividerColor(dividerColor);
        date.setDividerColor(dividerColor);
        minute.setDividerColor(dividerColor);
    }

    private void setDividerType() {
        hour.setDividerType(divider_h_t);
        noon.setDividerType(divider_h_t);
        date.setDividerType(divider_h_t);
        minute.setDividerType(divider_h_t);
    }

    private void setLineSpacingMultiplier() {
        hour.setLineSpacingMultiplier(lineSpacingMultiplier);
        noon.setLineSpacingMultiplier(lineSpacingMultiplier);
        date.setLineSpacingMultiplier(lineSpacingMultiplier);
        minute.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * 设置X轴偏移量
     */
    public void setTextXOffset(int date_x, int noon_x, int hour_x, int minute_x) {
        // Each wheel gets its own horizontal text offset, so columns can be moved apart
        // independently.
        date.setTextXOffset(date_x);
        noon.setTextXOffset(noon_x);
        hour.setTextXOffset(hour_x);
        minute.setTextXOffset(minute_x);
    }

    /**
     * 设置是否循环滚动，上下午始终不循环
     *
     * @param cyclic_date   日期是否循环
     * @param cyclic_hour   小时是否循环
     * @param cyclic_minute 分钟是否循环
     */
    public void setCyclic(boolean cyclic_date, boolean cyclic_hour, boolean cyclic_minute) {
        date.setCyclic(cyclic_date);
        // The half-day wheel has only two entries and is never cyclic, whatever the arguments are.
        noon.setCyclic(false);
        hour.setCyclic(cyclic_hour);
        minute.setCyclic(cyclic_minute);
    }

    public int[] getTime() {
        // Returns positions, not values, in the order date, half-day, hour, minute. For example,
        // {0, 1, 3, 15} is the first date entry, the second half-day entry, hour 3 and minute 15.
        int[] i = {date.getCurrentItem(), noon.getCurrentItem(), hour.getCurrentItem(), minute.getCurrentItem()};
        return i;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Each public setter stores the value and then pushes it to all four wheels through the
        // private helper of the same name.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        setLineSpacingMultiplier();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        setDividerColor();
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.divider_h_t = dividerType;
        setDividerType();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        setTextColorCenter();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        setTextColorOut();

    }

    public void isCenterLabel(boolean isCenterLabel) {
        // Passes the same flag to every wheel, so labels cannot differ per column.
        hour.isCenterLabel(isCenterLabel);
        noon.isCenterLabel(isCenterLabel);
        date.isCenterLabel(isCenterLabel);
        minute.isCenterLabel(isCenterLabel);
    }


    public void setSelectChangeCallback(ISelectTimeCallback mSelectChangeCallback) {
        // Call this before setPicker so that hour and minute changes also report through this
        // callback.
        this.mSelectChangeCallback = mSelectChangeCallback;
    }

}
