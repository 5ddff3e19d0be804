package com.dalsaria.remotecontroller.ui.widget.pickertime;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date, then a time of day, within a range, and hands the result to a listener (the
 * meeting booking screen's start and end times). Built on the platform's date and time pickers.
 */
public class DateTimePickerBuilder {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private int titleBgColor;
    private int bgColor;
    private boolean outSideCancelable = true;
    private Calendar start;
    private Calendar end;

    public DateTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A colour resource for the picker's title area. */
    public DateTimePickerBuilder setTitleBgColor(int colorRes) {
        titleBgColor = colorRes;
        return this;
    }

    /** A colour resource for the picker's background. */
    public DateTimePickerBuilder setBgColor(int colorRes) {
        bgColor = colorRes;
        return this;
    }

    public DateTimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** Offsets of the wheel columns; the platform pickers lay their columns out themselves. */
    public DateTimePickerBuilder setTextXOffset(int year, int month, int day, int hours) {
        return this;
    }

    /** Whether the wheels wrap around; the platform pickers always do for months and hours. */
    public DateTimePickerBuilder setRecycle(boolean month, boolean day, boolean hours) {
        return this;
    }

    public DateTimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public Picker build() {
        return new Picker();
    }

    public class Picker {
        public void show() {
            Calendar now = Calendar.getInstance();
            DatePickerDialog dateDialog = new DatePickerDialog(context, (view, year, month, day) ->
                    pickTime(view, year, month, day), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            if (start != null) {
                dateDialog.getDatePicker().setMinDate(start.getTimeInMillis());
            }
            if (end != null) {
                dateDialog.getDatePicker().setMaxDate(end.getTimeInMillis());
            }
            if (bgColor != 0) {
                dateDialog.getDatePicker().setBackgroundColor(ContextCompat.getColor(context, bgColor));
            }
            dateDialog.setCanceledOnTouchOutside(outSideCancelable);
            dateDialog.show();
        }

        private void pickTime(View dateView, int year, int month, int day) {
            Calendar now = Calendar.getInstance();
            TimePickerDialog timeDialog = new TimePickerDialog(context, (view, hour, minute) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day, hour, minute, 0);
                picked.set(Calendar.MILLISECOND, 0);
                listener.onTimeSelect(picked.getTime(), view);
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
            timeDialog.setCanceledOnTouchOutside(outSideCancelable);
            timeDialog.show();
        }
    }
}
