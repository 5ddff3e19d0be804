/*
 * Shows a vertical list of filter rows, each a title plus a nested horizontal
 * SameMovieFilterRightRecyclerView of string tabs, and turns a tab tap into one callback that
 * names both the row and the tab. Callers fill the rows through getMultipleItemQuickAdapter(). On
 * each bind a row copies its model's items into the nested adapter and sets a nested listener that
 * forwards to this view's onItemClickListener. That listener is read at tap time, so it may be set
 * before or after data arrives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieFilterModel;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class SameMovieFilterRecyclerView extends RecyclerView {
    private List<MovieFilterModel> menuModelList = new ArrayList<MovieFilterModel>();
    private LinearLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnItemClickListener onItemClickListener;

    public SameMovieFilterRecyclerView(Context context) {
        this(context, null);
    }
    public SameMovieFilterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieFilterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }


    private void initData(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        // This decoration only calls the base getItemOffsets, so rows get no added spacing; the 5
        // dp edges come from the divider margins set in initTypeRecycler.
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
        public MultipleItemQuickAdapter(@Nullable List<MovieFilterModel> data) {
            super(R.layout.item_same_controller_filter_line, data);
        }

        private void convert(BaseViewHolder holder, MovieFilterModel item) {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            initTypeRecycler(holder, item);
        }

        //电影
        private void initTypeRecycler(BaseViewHolder holder, MovieFilterModel item) {
            // Margins go on the divider view inside the row, not on the row itself; the cast
            // throws if that view's params are not ConstraintLayout.LayoutParams.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getView(R.id.item_same_controller_filter_divider).getLayoutParams();
            // Only one branch runs. The first row gets a 5 dp top margin, the last row a 5 dp
            // bottom margin, and middle rows zero on both. In a one-row list, position 0 is also
            // the last row, so only the top margin is set. The first two branches leave the other
            // margin as it was.
            if (holder.getAdapterPosition() == 0) {
                layoutParams.topMargin = ResUtil.dip2px(5);
            } else if (holder.getAdapterPosition() == getData().size() - 1) {
                layoutParams.bottomMargin = ResUtil.dip2px(5);
            } else {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }
            ((TextView) holder.getView(R.id.item_same_controller_filter_left)).setText(item.getTitle());
            SameMovieFilterRightRecyclerView rightRecyclerView = holder.getView(R.id.item_same_controller_filter_list);
            SameMovieFilterRightRecyclerView.MultipleItemQuickAdapter rightAdapter = rightRecyclerView.getMultipleItemQuickAdapter();
            // The nested list is refilled in place and fully redrawn, so a recycled row shows only
            // this model's tabs.
            rightAdapter.getData().clear();
            rightAdapter.getData().addAll(item.getItems());
            rightAdapter.notifyDataSetChanged();
            // Each bind replaces the nested listener with one that captures this item; the row
            // position is read from the holder at tap time.
            rightRecyclerView.setOnItemClickListener(new SameMovieFilterRightRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item.getName(), data, holder.getAdapterPosition(), position);
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            MovieFilterModel movieFilterModelBean = (MovieFilterModel) item;
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            initTypeRecycler(holder, movieFilterModelBean);
        }
    }


    public interface OnItemClickListener {
        /**
         * dataName is the row model's getName(), name is the tapped tab's text, parent is the row
         * position and position is the tab position. Tapping the third tab of the second row gives
         * parent 1 and position 2.
         */
        void onItemClick(String dataName, String name, int parent, int position);
    }
}
