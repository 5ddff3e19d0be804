/*
 * Shows apps in a four-column grid where each cell has an icon, a title and an add badge. The view
 * owns the list handed to AppManageAdapter, and callers change the data through the adapter
 * returned by getMultipleItemQuickAdapter. Tapping a cell reports the app to OnAddClickListener
 * only when that app's badge is shown.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class ManageAppRecyclerView extends RecyclerView {
    /**
     * Final list passed to the adapter at construction, where it becomes the adapter's starting
     * data.
     */
    private final List<AppInfoModel> appList = new ArrayList<>();
    private AppManageAdapter adapter;
    private OnAddClickListener listener;

    public ManageAppRecyclerView(Context context) {
        this(context, null);
    }

    public ManageAppRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageAppRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Four columns with vertical scrolling; with 5dp inset on each side of every cell,
        // neighbouring cells sit 10dp apart.
        setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new GridSpaceDecoration());
        setAdapter(adapter = new AppManageAdapter(appList));
    }

    public AppManageAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public void setOnItemAddListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddClickListener {
        void onClickAdd(AppInfoModel item);
    }


    /**
     * Binds every app into the shared layout_widget_fun cell, resizing the icon, badge and text in
     * code.
     */
    public class AppManageAdapter extends BaseQuickAdapter<AppInfoModel, BaseViewHolder> {

        public AppManageAdapter(List<AppInfoModel> appList) {
            super(R.layout.layout_widget_fun, appList);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppInfoModel item) {
            // An exception while binding one cell is printed and swallowed, so that cell may stay
            // partly bound while the rest of the list still binds.
            try {
                bindAppItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindAppItem(BaseViewHolder helper, AppInfoModel app) {
            ImageView img = helper.getView(R.id.box_img);
            ImageView badge = helper.getView(R.id.badge);
            TextView title = helper.getView(R.id.box_tv);


            // The icon is forced to a 40dp square; Glide shows the default device image while
            // loading and on failure, and center-crops the loaded icon into the square.
            img.getLayoutParams().width = DisplayUtils.dpToPx(40.0F);
            img.getLayoutParams().height = DisplayUtils.dpToPx(40.0F);
            GlideApp.with(getContext()).load(app.getAppico()).error(R.mipmap.img_default_device).apply(new GlideOptions()
                    .transforms(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}))
                    .placeholder(R.mipmap.img_default_device).into(img);

            title.setText(app.getApptitle());
            // Setting the size in scaled pixels makes the title follow the user's font scale.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            badge.getLayoutParams().width = DisplayUtils.dpToPx(18.0F);
            badge.getLayoutParams().height = DisplayUtils.dpToPx(18.0F);
            badge.setImageResource(R.mipmap.icon_manager_add);
            // INVISIBLE hides the badge but keeps its 18dp space, so cells line up whether or not
            // they show one.
            badge.setVisibility(app.isShowBadge() ? VISIBLE : INVISIBLE);
            helper.itemView.setOnClickListener(view -> {
                // The badge flag also gates the callback, so a cell without a visible badge
                // ignores taps.
                if (listener != null && app.isShowBadge()) {
                    listener.onClickAdd(app);
                }
            });
        }

    }

    /**
     * Each cell gets 10dp below and 5dp on both sides, so the outer edges of the grid get 5dp.
     */
    public static class GridSpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtils.dpToPx(10.0F);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }
}
