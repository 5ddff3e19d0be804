package com.dalsaria.remotecontroller.ui.widget.pickertime;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 日期时间选择器的构建器：收集选项，build 出 DateTimePickerView（日期、上下午、小时、分钟四个转轮），
 * 选定的时间交给 listener（会议预约的开始和结束时间）。
 */
public class DateTimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public DateTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    /** 标题栏背景，颜色资源 */
    public DateTimePickerBuilder setTitleBgColor(int colorRes) {
        mPickerOptions.bgColorTitle = ContextCompat.getColor(mPickerOptions.context, colorRes);
        return this;
    }

    /** 转轮背景，颜色资源 */
    public DateTimePickerBuilder setBgColor(int colorRes) {
        mPickerOptions.bgColorWheel = ContextCompat.getColor(mPickerOptions.context, colorRes);
        return this;
    }

    public DateTimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /** 日期、上下午、小时、分钟转轮文字的水平偏移 */
    public DateTimePickerBuilder setTextXOffset(int date, int noon, int hour, int minute) {
        mPickerOptions.x_offset_year = date;
        mPickerOptions.x_offset_month = noon;
        mPickerOptions.x_offset_hours = hour;
        mPickerOptions.x_offset_minutes = minute;
        return this;
    }

    /** 日期、小时、分钟转轮是否循环 */
    public DateTimePickerBuilder setRecycle(boolean date, boolean hour, boolean minute) {
        mPickerOptions.cyclic = date;
        mPickerOptions.cyclic2 = hour;
        mPickerOptions.cyclic3 = minute;
        return this;
    }

    /** 可选的日期范围 */
    public DateTimePickerBuilder setRangDate(Calendar start, Calendar end) {
        mPickerOptions.startDate = start;
        mPickerOptions.endDate = end;
        return this;
    }

    public DateTimePickerView build() {
        return new DateTimePickerView(mPickerOptions);
    }
}
