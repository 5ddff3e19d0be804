/*
 * Shows a vertical list of filter rows, each with a title on the left and a horizontal tab strip
 * (SameMovieFilterRightRecyclerView) on the right. Callers fill the rows through the adapter
 * returned by getMultipleItemQuickAdapter and register an OnFilterClickListener. On each bind, a
 * row copies its model's tab strings into the nested strip. It also wires that strip's tab clicks
 * up to the outer listener, adding the row's name and position. The outer listener field is read
 * when a click happens, so it can be set before or after data is loaded.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieFilterModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SameMovieFilterRecyclerView extends RecyclerView {
    private FilterLineAdapter adapter;
    private List<MovieFilterModel> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Receives tab clicks from every row; while it is null, clicks are dropped.
     */
    private OnFilterClickListener onItemClickListener;

    /**
     * 回调给外部的回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnFilterClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SameMovieFilterRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieFilterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieFilterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout manager, decoration and adapter are set up
        // however the view is created, including from XML.
        initView(context);
    }

    private void initView(Context context) {

        layoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(layoutManager);

        // FilterDecoration only calls the default implementation, so rows get no extra spacing
        // from it.
        addItemDecoration(new FilterDecoration());

        adapter = new FilterLineAdapter(items);
        this.setAdapter(adapter);
    }


    /**
     * Returns the adapter that holds the rows; changes to its data need the usual adapter notify
     * calls before they show.
     */
    public FilterLineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class FilterLineAdapter extends BaseQuickAdapter<MovieFilterModel, BaseViewHolder> {

        public FilterLineAdapter(List<MovieFilterModel> data) {
            super(R.layout.item_same_controller_filter_line, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MovieFilterModel item) {
            // Forces wrap-content height on every bind so a row grows with its title and tab
            // strip, whatever height the item layout declares.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bindFilterItem(helper, item);
        }

        /**
         * 绘制筛选条目
         *
         * @param helper
         * @param model
         */
        private void bindFilterItem(BaseViewHolder helper, MovieFilterModel model) {
            View view = helper.getView(R.id.item_same_controller_filter_divider);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // The divider gets a 5dp top margin on the first row and a 5dp bottom margin on the
            // last row; middle rows get both margins set to zero. With a single row the first
            // branch wins, so only the top margin is set.
            if (helper.getAdapterPosition() == 0) {
                layoutParams.topMargin = DisplayUtils.dpToPx(5.0F);
            } else if (helper.getAdapterPosition() == getData().size() - 1) {
                layoutParams.bottomMargin = DisplayUtils.dpToPx(5.0F);
            } else {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }

            TextView tvTitle = helper.getView(R.id.item_same_controller_filter_left);
            tvTitle.setText(model.getTitle());

            // The nested strip's data is cleared and refilled from model.getItems() on each bind,
            // so a recycled strip shows this row's tabs and not the previous row's;
            // notifyDataSetChanged then redraws the strip in one pass.
            SameMovieFilterRightRecyclerView tabList = helper.getView(R.id.item_same_controller_filter_list);
            tabList.getMultipleItemQuickAdapter().getData().clear();
            tabList.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            tabList.getMultipleItemQuickAdapter().notifyDataSetChanged();
            // A new listener is set on each bind so the click carries this row's model; the row
            // position is read when the click happens, not when the row is bound.
            tabList.setOnItemClickListener(new SameMovieFilterRightRecyclerView.OnTabClickListener() {
                @Override
                public void onTabClick(String tab, int selectedPosition) {
                    if (onItemClickListener != null) {
                        // Passes the model's name, the tab text, the row position and the tab
                        // index. For example, clicking the third tab of row 1 gives (name, tab, 1,
                        // 2).
                        onItemClickListener.onItemClick(model.getName(), tab, helper.getAdapterPosition(), selectedPosition);
                    }
                }
            });
        }

    }

    class FilterDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

        }
    }

    /**
     * The first argument receives the row model's name, not a position.
     */
    public interface OnFilterClickListener {
        /**
         * 点击回调
         *
         * @param titlePosition 父条目标题
         * @param newFilter     切换到的新的筛选条件
         * @param position      当前位于第几项
         * @param filterIndex   选择了该项中第几项
         */
        void onItemClick(String titlePosition, String newFilter, int position, int filterIndex);
    }
}
