// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written from this
// program's callers: a wheel of the whole numbers from min to max, both included.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }
}
