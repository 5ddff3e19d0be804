/*
 * Lays app entries out in a four-column vertical grid with fixed vertical gaps, each tile showing
 * a cropped, rounded icon and the app title. The constructor installs the GridLayoutManager, the
 * spacing decoration and a GridAdapter over an initially empty list. Callers fill the grid through
 * getMultipleItemQuickAdapter. Unlike the horizontal row, these tiles have no click handling and
 * no special add entry.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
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

public class AppVerticalRecyclerView extends RecyclerView {

    private GridAdapter adapter;
    private List<AppInfoModel> items = new ArrayList<>();

    public AppVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public AppVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context c) {
        setLayoutManager(new GridLayoutManager(c, 4, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new SpacingItemDecoration());
        adapter = new GridAdapter(items);
        setAdapter(adapter);
    }

    /**
     * Gives every item 5 dp above and 15 dp below, so neighbouring rows sit 20 dp apart; the left
     * and right offsets stay as the base class sets them.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtils.dpToPx(15.0F);
            outRect.top = DisplayUtils.dpToPx(5.0F);
        }
    }


    public GridAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class GridAdapter extends BaseQuickAdapter<AppInfoModel, BaseViewHolder> {

        /**
         * Rounded-corner transform shared by all tiles; it is null until the first bind.
         */
        com.bumptech.glide.load.resource.bitmap.RoundedCorners glideTransform;

        public GridAdapter(List<AppInfoModel> models) {
            super(R.layout.item_app_shortcut, models);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AppInfoModel model) {
            // Exceptions during binding are printed and dropped, leaving that tile partly bound.
            try {
                // Built on the first convert and then reused for every later tile, instead of
                // allocating one per bind.
                if (glideTransform == null) {
                    glideTransform = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(12.0F));
                }
                bindItem(baseViewHolder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder viewHolder, AppInfoModel model) {
            ImageView appImg = viewHolder.getView(R.id.app_icon);
            TextView appText = viewHolder.getView(R.id.app_tv);
            // CenterCrop runs before the rounding, so the corners are cut on the image after it
            // has been cropped to the view's shape. The same fallback picture shows while loading
            // and on error.
            GlideApp.with(getContext())
                    .load(model.getAppico())
                    .placeholder(R.mipmap.icon_monster_online)
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), glideTransform}))
                    .error(R.mipmap.icon_monster_online)
                    .into(appImg);
            appText.setText(model.getApptitle());
        }

    }


}
