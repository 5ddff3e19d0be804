/*
 * Shows one horizontal strip of string tabs and tracks which tab is selected, coloring it
 * differently from the rest. A click stores the tapped position as the selection and redraws the
 * strip. It then passes the tab text and its index to the registered OnTabClickListener.
 * SameMovieFilterRecyclerView fills this strip's data through getMultipleItemQuickAdapter and sets
 * the listener once per row bind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;

import java.util.ArrayList;
import java.util.List;

public class SameMovieFilterRightRecyclerView extends RecyclerView {
    private TabAdapter adapter;
    private List<String> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Optional; when it is null the selection still changes, but nobody is told.
     */
    private OnTabClickListener onTabClickListener;

    public void setOnItemClickListener(OnTabClickListener onItemClickListener) {
        this.onTabClickListener = onItemClickListener;
    }

    public SameMovieFilterRightRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieFilterRightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieFilterRightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Horizontal and not reversed, so tabs run left to right in data order.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.setLayoutManager(layoutManager);

        // TabDecoration only calls the default implementation and adds no spacing.
        addItemDecoration(new TabDecoration());

        adapter = new TabAdapter(items);
        this.setAdapter(adapter);
    }

    public TabAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Index of the highlighted tab; starting at 0 means the first tab is highlighted before
         * any click.
         */
        private int selectedPosition = 0;

        public TabAdapter(List<String> data) {
            super(R.layout.item_same_controller_filter_line_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bindTab(helper, item);
        }

        /**
         * 绘制筛选条目
         *
         * @param helper
         * @param item
         */
        private void bindTab(BaseViewHolder helper, String item) {
            TextView tvTab = helper.getView(R.id.item_same_controller_filter_tab);
            tvTab.setText(item);
            // The selected tab uses color_2FA0E3 and the others use a54_black; every bind sets the
            // color, so a recycled view does not keep an earlier color.
            tvTab.setTextColor(ContextCompat.getColor(
                    helper.itemView.getContext(),
                    helper.getAdapterPosition() == selectedPosition ? R.color.color_2FA0E3 : R.color.a54_black));

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated and the whole strip redrawn before the callback.
                    // This way the old tab loses its highlight, and the listener runs after the
                    // new state is stored.
                    selectedPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();

                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(
                                item,
                                selectedPosition);
                    }
                }
            });
        }
    }

    class TabDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

        }
    }

    public interface OnTabClickListener {
        /**
         * tab is the clicked string, and position is its index in the strip.
         */
        void onTabClick(String tab, int position);
    }
}
