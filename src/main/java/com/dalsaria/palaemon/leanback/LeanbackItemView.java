package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose focused item is its selected position.
 */
public abstract class LeanbackItemView extends RecyclerView {
    private int selectedPosition = NO_POSITION;

    public LeanbackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The adapter position of the item that holds the focus, or NO_POSITION. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        selectedPosition = getChildAdapterPosition(child);
    }
}
