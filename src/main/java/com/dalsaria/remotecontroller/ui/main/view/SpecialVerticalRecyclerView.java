/*
 * Shows function entries in a three-column grid of BoxWidget cells with no click handling. Entries
 * whose param is "1", "2" or "3" use fixed local icons and backgrounds, and any other entry uses
 * the icon and background from its model. The badge shows when showBadge is 1, or for type "spth"
 * when either of two stored preference flags holds. The adapter is static, so it holds no
 * reference to the outer view.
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
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.widget.BoxWidget;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialVerticalRecyclerView extends RecyclerView {

    private VerticalAdapter adapter;
    /**
     * Given to the adapter at init; its contents are then managed through the adapter.
     */
    private final List<FunModel> dataList = new ArrayList<>();

    public SpecialVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public SpecialVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Three equal columns, scrolling vertically.
        setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new SpaceItemDecoration());

        adapter = new VerticalAdapter(dataList);
        setAdapter(adapter);
    }

    public VerticalAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public static class VerticalAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

        public VerticalAdapter(List<FunModel> data) {
            super(R.layout.item_box, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunModel item) {
            // Any exception while binding, including a failed cast of the item root, is printed
            // and dropped.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void bindItem(BaseViewHolder helper, FunModel item) {
            BoxWidget layout = (BoxWidget) helper.itemView;
            layout.setBtnTv(item.getName());

            // Calling equals on the literal keeps a null param from throwing; a null param falls
            // to the last branch.
            if ("1".equals(item.getParam())) {
                layout.setBtnImg(R.mipmap.icon_system_standard);
                layout.setBgImg(R.drawable.toolbox_function_f5fbfa);
            } else if ("2".equals(item.getParam())) {
                layout.setBtnImg(R.mipmap.icon_system_child);
                layout.setBgImg(R.drawable.toolbox_function_fcfbf2);
            } else if ("3".equals(item.getParam())) {
                layout.setBtnImg(R.mipmap.icon_system_elder);
                layout.setBgImg(R.drawable.toolbox_function_f7f8fd);
            } else {
                layout.setBtnImg(item.getIcon());
                layout.setBgImg(item.getBackGround());
            }
            // Either condition is enough, so a "spth" entry can show its badge even when showBadge
            // is 0.
            layout.setBadgeVisible(shouldShowHint(item.getType()) || item.getShowBadge() == 1);
        }

        /**
         * True only for type "spth", and then when either stored flag is true. The second flag
         * defaults to true when nothing was ever stored. Example: nothing stored gives false ||
         * true = true, so the badge shows. Only after that key is stored as false, with the first
         * flag also false, does it hide.
         */
        private boolean shouldShowHint(String type) {
            if (NullSafeUtils.equalsSafe(type, "spth")) {
                return SpUtils.getDefaultBoolean("key_has_read_missed_calls", false)
                        || SpUtils.getDefaultBoolean("key_has_synced_contact_list", true);
            }
            return false;
        }

        /** Redraws the item whose badge the screen cleared. */
        public void clearBadge(int position) {
            // Redraws only; it changes neither showBadge nor the stored flags, so the badge stays
            // unless those were updated before the call.
            notifyItemChanged(position);
        }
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
