package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.leanback.VerticalGridView;

/**
 * A vertical list with space (its padding) above its first and below its last item, in numColumns
 * columns.
 */
public class SpacedRecyclerView extends VerticalGridView {
    public SpacedRecyclerView(Context context) {
        this(context, null, 0);
    }

    public SpacedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpacedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getNumColumns() {
        RecyclerView.LayoutManager manager = getLayoutManager();
        return manager instanceof androidx.recyclerview.widget.GridLayoutManager
                ? ((androidx.recyclerview.widget.GridLayoutManager) manager).getSpanCount() : 1;
    }

    /** The space above the first item: the top padding. */
    public int getTopSpace() {
        return getPaddingTop();
    }

    public int getBottomSpace() {
        return getPaddingBottom();
    }
}
