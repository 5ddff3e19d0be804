/*
 * Shows function entries in a three-column grid, each drawn as a BoxWidget with an add badge. A
 * tap on an entry whose showBadge is 1 is passed to the add listener. The owning view gets the
 * adapter through getMultipleItemQuickAdapter, fills it, and switches showBadge to hide or restore
 * the badge.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.ui.widget.BoxWidget;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageSpecialRecyclerView extends RecyclerView {

    private SpecialAdapter adapter;
    /**
     * Given to the adapter at init; the owner replaces its contents through the adapter's setList,
     * never through this field.
     */
    private final List<FunModel> dataList = new ArrayList<>();
    private ManageSpecialRecyclerView.OnItemAddListener addListener;

    public ManageSpecialRecyclerView(Context context) {
        this(context, null);
    }

    public ManageSpecialRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageSpecialRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Three equal columns, scrolling vertically.
        setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new SpaceItemDecoration());

        adapter = new SpecialAdapter(dataList);
        setAdapter(adapter);
    }

    public void setOnItemAddListener(OnItemAddListener addListener) {
        this.addListener = addListener;
    }

    public SpecialAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class SpecialAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

        public SpecialAdapter(List<FunModel> data) {
            super(R.layout.item_box, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunModel item) {
            // Any exception while binding is printed and dropped, so a bad item leaves its row
            // partly drawn instead of stopping the list.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void bindItem(BaseViewHolder helper, FunModel item) {
            // The root of item_box must be a BoxWidget; any other root throws here, and convert
            // catches it.
            BoxWidget layout = (BoxWidget) helper.itemView;
            layout.setBtnImg(item.getIcon());
            layout.setBtnTv(item.getName());
            layout.setBgImg(item.getBackGround());

            layout.setBadgeImg(R.mipmap.icon_manager_add);
            layout.setBadgeImgSize(18);
            // The badge shows only when showBadge is exactly 1; 0 or any other value hides it.
            layout.setBadgeVisible(item.getShowBadge() == 1);
            // The click listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            helper.itemView.setOnClickListener(view -> onItemClick(item, view));
        }

        private void onItemClick(FunModel funModel, View view) {
            // Taps on entries without the badge are ignored, so an entry already added, with its
            // badge cleared, is not passed on again.
            if (addListener != null && funModel.getShowBadge() == 1) {
                addListener.onClickAdd(funModel);
            }
        }

    }

    public interface OnItemAddListener {
        void onClickAdd(FunModel boxModel);
    }

    /**
     * Leaves 10dp below each cell and 5dp on each side, with no gap above.
     */
    public static class SpaceItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtils.dpToPx(10f);
            outRect.left = DisplayUtils.dpToPx(5f);
            outRect.right = DisplayUtils.dpToPx(5f);
        }
    }
}
