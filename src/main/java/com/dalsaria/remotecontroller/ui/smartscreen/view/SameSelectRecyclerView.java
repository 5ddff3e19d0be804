/*
 * Shows a vertical menu of LeftMenuModel names, with one row highlighted, and snaps rows into
 * place after scrolling through StartSnapHelper. When a scroll stops, the listener reports the
 * first visible position plus one to the OnScrollPosition callback. The highlighted row is set
 * through the adapter's setSelectPosition, which redraws every row so the old highlight and the
 * new one both update.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.StartSnapHelper;
import com.ralrerix.ralrerix_base_util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class SameSelectRecyclerView extends RecyclerView {

    private List<LeftMenuModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnMenuClickListener onMenuClickListener;
    private OnScrollPosition onScrollPosition;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;

    public SameSelectRecyclerView(Context context) {
        this(context, null);
    }

    public SameSelectRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSelectRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        this.mContext = context;
        SnapHelper snapHelper = new StartSnapHelper(); //有吸附效果
        snapHelper.attachToRecyclerView(this);
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 第一个可见item的位置
                    int firstAdapterPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    if (onScrollPosition != null) {
                        // Reports one past the first visible row: if the first visible row is 2,
                        // it reports 3. With no rows, findFirstVisibleItemPosition gives -1, so 0
                        // is reported.
                        onScrollPosition.onScrollPosition(firstAdapterPosition + 1);
                    }
                }
            }
        });
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setOnScrollPosition(OnScrollPosition onScrollPosition) {

        this.onScrollPosition = onScrollPosition;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    public interface OnScrollPosition {
        void onScrollPosition(int position);
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        /**
         * Adapter position drawn in white, with every other row in a54_black. It starts at 0, so
         * the first row is highlighted until it is set.
         */
        private int selectPosition = 0;
        /**
         * Hold the views of the row bound most recently, and each bind overwrites them.
         */
        private ImageView leftIcon;
        private AppCompatTextView menuTv;

        public MultipleItemQuickAdapter(List<LeftMenuModel> data) {
            super(R.layout.item_menu_tv, data);

        }

        private void convert(BaseViewHolder helper, LeftMenuModel item) {

            helper.itemView.getLayoutParams().height = ResUtil.dip2px(helper.itemView.getContext(), 50);
            helper.itemView.setPadding(0,0,0,0);
            initImgMenu(helper, item);
        }

        private void initImgMenu(BaseViewHolder helper, LeftMenuModel item) {

            leftIcon = helper.getView(R.id.item_same_menu_icon);
            leftIcon.setVisibility(GONE);

            menuTv = helper.getView(R.id.item_same_menu_content);
            // Compares the holder's adapter position with selectPosition, so the highlight follows
            // the position rather than the item.
            menuTv.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), helper.getAdapterPosition() == selectPosition ? R.color.color_FFFFFF : R.color.a54_black));
            String menuString = "";
            // A null or empty name is shown as an empty string.
            if (!TextUtils.isEmpty(item.getName())) {
                menuString = item.getName();
            }
            menuTv.setText(menuString);
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            // Rebinds every row so both the previously selected row and the newly selected row are
            // repainted.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder holder, Object data) {
            // Casts the item to LeftMenuModel, so data of any other type throws
            // ClassCastException.
            LeftMenuModel item = (LeftMenuModel) data;
            // Forces a 50dp row height and zero padding on every bind, overriding the layout's own
            // values on recycled views.
            holder.itemView.getLayoutParams().height = ResUtil.dip2px(holder.itemView.getContext(), 50);
            holder.itemView.setPadding(0,0,0,0);
            initImgMenu(holder, item);
        }
    }
}
