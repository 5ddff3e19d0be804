// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written from this
// program's callers: a dialog of NumberPicker wheels with a title and confirm/cancel buttons. Looks
// (divider colour, centre label) are accepted and left to the platform picker.
// Wheels for the fields chosen by setType: year, month, day, hour, minute, second.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, float titleSize) {
        super(context, null, titleSize, true);
        this.listener = listener;
        this.date = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                NumberPicker picker = addWheel();
                String label = labels == null ? "" : labels[i];
                picker.setFormatter(value -> value + label);
                pickers[i] = picker;
            }
        }
        setRanges();
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                    readPickers();
                    setRanges();
                });
            }
        }
    }

    private void setRanges() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int min = i == 0 ? 1900 : date.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? 2100 : date.getActualMaximum(FIELDS[i]);
            int shift = i == 1 ? 1 : 0;
            pickers[i].setMinValue(min + shift);
            pickers[i].setMaxValue(max + shift);
            pickers[i].setValue(date.get(FIELDS[i]) + shift);
        }
    }

    private void readPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                int value = pickers[i].getValue() - (i == 1 ? 1 : 0);
                if (i == 1) {
                    date.set(Calendar.DAY_OF_MONTH, 1);
                }
                date.set(FIELDS[i], value);
            }
        }
        if (pickers[2] != null) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    protected void onSubmit(View v) {
        readPickers();
        listener.onTimeSelect(date.getTime(), v);
    }
}
