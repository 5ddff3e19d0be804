/*
 * Shows a vertical menu of LeftMenuModel names in fixed 50dp rows, with one highlighted row and a
 * CenterSnapHelper attached. The highlight is set from outside through setSelectedPosition on the
 * adapter from getMultipleItemQuickAdapter, which rebinds every row. Scrolling reports a position
 * outward through SelectScrollPositionListener once the list stops.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>desc   : 左侧菜单列表
 */
public class SameSelectRecyclerView extends RecyclerView {
    private Context context;
    private List<LeftMenuModel> data = new ArrayList<>();
    private SelectMenuAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SelectMenuClickListener menuClickListener;
    private SelectScrollPositionListener scrollPositionListener;

    public void setOnScrollPosition(SelectScrollPositionListener scrollPosition) {
        this.scrollPositionListener = scrollPosition;
    }

    public void setOnMenuClickListener(SelectMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public SameSelectRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SameSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(this);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        adapter = new SelectMenuAdapter(data);
        setAdapter(adapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (scrollPositionListener != null) {
                        // Reports the row after the first visible one: first visible 3 gives 4,
                        // and an empty list, where findFirstVisibleItemPosition returns -1, gives
                        // 0.
                        scrollPositionListener.onPositionChanged(firstItemPosition + 1);
                    }
                }
            }
        });
    }

    public SelectMenuAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class SelectMenuAdapter extends BaseQuickAdapter<LeftMenuModel, BaseViewHolder> {
        /**
         * Adapter position drawn in white; starts at 0, so the first row is highlighted before any
         * call to setSelectedPosition.
         */
        private int selectedPosition = 0;
        private ImageView iconView;
        private AppCompatTextView contentView;

        public SelectMenuAdapter(List<LeftMenuModel> data) {
            super(R.layout.item_menu_tv, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @NonNull LeftMenuModel item) {
            // Height and padding are reset on each bind so a recycled row measures 50dp with no
            // inset, whatever the layout file sets.
            helper.itemView.getLayoutParams().height = DensityUtils.dp2px(helper.itemView.getContext(), 50);
            helper.itemView.setPadding(0, 0, 0, 0);
            bindMenuItem(helper, item);
        }

        private void bindMenuItem(BaseViewHolder helper, LeftMenuModel item) {
            iconView = helper.getView(R.id.item_same_menu_icon);
            // The icon is hidden on every row, so only the text shows.
            iconView.setVisibility(View.GONE);
            contentView = helper.getView(R.id.item_same_menu_content);
            // Compared with getAdapterPosition at bind time, so colors move only when rows are
            // rebound after selectedPosition changes.
            contentView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), helper.getAdapterPosition() == selectedPosition ? R.color.color_FFFFFF : R.color.a54_black));
            // A null or empty name shows as blank text.
            contentView.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds all rows so both the old and the new highlighted row get their colors
            // redrawn.
            notifyDataSetChanged();
        }
    }

    public interface SelectMenuClickListener {
    }

    public interface SelectScrollPositionListener {
        /**
         * Receives the first visible position plus one each time scrolling stops.
         */
        void onPositionChanged(int position);
    }
}
