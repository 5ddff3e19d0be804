// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written from this
// program's callers: a dialog of NumberPicker wheels with a title and confirm/cancel buttons. Looks
// (divider colour, centre label) are accepted and left to the platform picker.
// Up to three linked wheels: the second lists the children of the first's choice, the third of the second's.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1 = addWheel();
    private final NumberPicker wheel2 = addWheel();
    private final NumberPicker wheel3 = addWheel();
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, boolean outSideCancelable) {
        super(context, titleText, 0, outSideCancelable);
        this.listener = listener;
        wheel1.setOnValueChangedListener((p, o, n) -> fill(wheel2, options2 == null ? null : options2.get(n), 0));
        wheel2.setOnValueChangedListener((p, o, n) -> fillThird());
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, options1, 0);
        fill(wheel2, options2 == null || options1.isEmpty() ? null : options2.get(0), 0);
    }

    private void fill(NumberPicker wheel, List<T> values, int selected) {
        boolean empty = values == null || values.isEmpty();
        wheel.setVisibility(empty ? View.GONE : View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(empty ? 0 : values.size() - 1);
        if (!empty) {
            String[] labels = new String[values.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(values.get(i));
            }
            wheel.setDisplayedValues(labels);
            wheel.setValue(selected);
        }
        if (wheel == wheel2) {
            fillThird();
        }
    }

    private void fillThird() {
        List<List<T>> forFirst = options3 == null || options3.isEmpty() ? null : options3.get(wheel1.getValue());
        fill(wheel3, forFirst == null || forFirst.isEmpty() ? null : forFirst.get(wheel2.getValue()), 0);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
    }
}
