/*
 * Shows one horizontal row of string tabs with a single highlighted tab and reports which tab was
 * tapped. The adapter keeps the selected index. A tap stores the tapped position and redraws every
 * tab, so the old tab loses its colour and the new one gains it; then the listener gets the tab
 * text and position. Callers fill the tabs through getMultipleItemQuickAdapter().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;

import java.util.ArrayList;
import java.util.List;

public class SameMovieFilterRightRecyclerView extends RecyclerView {
    private List<String> menuModelList = new ArrayList<String>();
    private LinearLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnItemClickListener onItemClickListener;

    public SameMovieFilterRightRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieFilterRightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieFilterRightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }


    private void initData(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        // Only the base offsets are applied, so tabs sit with no added gap.
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    class VerticalItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter {
        /**
         * Index of the highlighted tab. It starts at 0, so the first tab is highlighted before any
         * tap. Only a tap changes it; replacing the data does not.
         */
        private int selectPosition;

        public MultipleItemQuickAdapter(@Nullable List<String> data) {
            super(R.layout.item_same_controller_filter_line_tab, data);
            selectPosition = 0;
        }

        private void convert(BaseViewHolder holder, String item) {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            initTypeRecycler(holder, item);

        }

        //电影
        private void initTypeRecycler(BaseViewHolder holder, String item) {
            TextView tab = holder.getView(R.id.item_same_controller_filter_tab);
            tab.setText(item);
            // The colour is chosen on every bind from the position: color_2FA0E3 for the selected
            // index and a54_black for the rest, so a rebind repaints both states.
            tab.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), holder.getAdapterPosition() == selectPosition ? R.color.color_2FA0E3 : R.color.a54_black));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not captured at bind time.
                    selectPosition = holder.getAdapterPosition();
                    // A full redraw is what returns the previously selected tab to the unselected
                    // colour; rebinding only the tapped tab would leave the old one highlighted.
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, selectPosition);
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Casts each element to String, so the data must hold only strings.
            String itemBean = (String) item;
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            initTypeRecycler(holder, itemBean);
        }

    }

    public interface OnItemClickListener {
        /**
         * dataName is the tab's text and position is its index in this row.
         */
        void onItemClick(String dataName, int position);
    }
}
