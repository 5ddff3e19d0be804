// Stand-in for FlowLayout (com.zhy.view.flowlayout, not served by any registry), written from this
// program's callers: children laid out left to right, wrapping to a new line when a row is full.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
