/*
 * Shows function entries in a four-column grid, building each cell from the layout_widget_fun
 * views. The icon is loaded with Glide, the name is set, and an add badge appears when showBadge
 * is 1. A tap on a badged entry goes to the add listener. The owning view gets the adapter through
 * getMultipleItemQuickAdapter, fills it, and changes showBadge to hide or restore the badge.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class ManageSystemRecyclerView extends RecyclerView {

    private SystemAdapter adapter;
    /**
     * Given to the adapter at init; its contents are then managed through the adapter.
     */
    private final List<FunModel> dataList = new ArrayList<>();
    private OnItemAddListener addListener;

    public ManageSystemRecyclerView(Context context) {
        this(context, null);
    }

    public ManageSystemRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageSystemRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Four equal columns, scrolling vertically.
        setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new SpaceItemDecoration());

        adapter = new SystemAdapter(dataList);
        setAdapter(adapter);
    }

    public SystemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public void setOnItemAddListener(OnItemAddListener addListener) {
        this.addListener = addListener;
    }

    public class SystemAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

        public SystemAdapter(List<FunModel> data) {
            super(R.layout.layout_widget_fun, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunModel item) {
            // Any exception while binding is printed and dropped, so one bad item does not stop
            // the rest of the grid from drawing.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder helper, FunModel item) {
            ImageView boxImg = helper.getView(R.id.box_img);
            ImageView badgeImg = helper.getView(R.id.badge);
            TextView boxTv= helper.getView(R.id.box_tv);

            // The icon is forced to 40dp square on every bind, whatever size the layout file gives
            // it.
            boxImg.getLayoutParams().width = DisplayUtils.dpToPx(40f);
            boxImg.getLayoutParams().height = DisplayUtils.dpToPx(40f);
            // Loads the icon URL or resource with a center crop, showing the default device image
            // while loading and again if the load fails.
            GlideApp.with(getContext()).load(item.getIcon())
                    .placeholder(R.mipmap.img_default_device)
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}))
                    .error(R.mipmap.img_default_device).into(boxImg);

            boxTv.setText(item.getName());
            // Text size is fixed at 13sp here, overriding the layout's own value.
            boxTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // The badge is forced to 18dp square and given the add icon, so this grid matches the
            // BoxWidget badge size of 18 used in the special grid.
            badgeImg.getLayoutParams().width = DisplayUtils.dpToPx(18f);
            badgeImg.getLayoutParams().height = DisplayUtils.dpToPx(18f);
            badgeImg.setImageResource(R.mipmap.icon_manager_add);
            // INVISIBLE, not GONE, keeps the badge's space, so the cell layout does not shift when
            // the badge toggles.
            badgeImg.setVisibility(item.getShowBadge() == 1 ? VISIBLE : INVISIBLE);
            helper.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onItemClick(FunModel funModel, View view) {
            // Only badged entries reach the listener, so an entry already added and shown without
            // a badge cannot be added again by tapping.
            if (addListener != null && funModel.getShowBadge() == 1) {
                addListener.onClickAdd(funModel);
            }
        }

    }

    public interface OnItemAddListener {
        void onClickAdd(FunModel funModel);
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
