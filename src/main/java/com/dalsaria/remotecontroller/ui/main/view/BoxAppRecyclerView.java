/*
 * Shows AppInfoModel entries as a four-column vertical grid. Each of the three constructors ends
 * in the three-argument one, which calls initData to set up the layout manager, item spacing and
 * an adapter bound to an empty list. Callers then fill the grid through
 * getMultipleItemQuickAdapter. For each cell, the adapter either shows a built-in add-app icon and
 * label or loads the entry's remote icon with Glide and shows its title.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class BoxAppRecyclerView extends RecyclerView {

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Empty list given to the adapter at construction, so the grid shows nothing until a caller
     * hands data to the adapter.
     */
    private List<AppInfoModel> boxTypeModelList = new ArrayList<>();

    /**
     * The one- and two-argument constructors both chain here, so initData runs once per instance,
     * whichever constructor is used.
     */
    public BoxAppRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    public BoxAppRecyclerView(Context context) {
        this(context, null);
    }

    public BoxAppRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initData(Context context) {
        // Four columns, scrolling vertically, not reversed.
        setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        addItemDecoration(new GridItemDecoration());

        multipleItemQuickAdapter = new MultipleItemQuickAdapter(boxTypeModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every cell gets both offsets, so the gap between two rows is one cell's bottom
            // offset plus the next row's top offset.
            outRect.bottom = ResUtil.dip2px(15);
            outRect.top = ResUtil.dip2px(5);
        }
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter<AppInfoModel, BaseViewHolder> {

        /**
         * Built on the first bind in convertApp and then reused by every later bind of this
         * adapter.
         */
        RoundedCorners roundedCorners;

        public MultipleItemQuickAdapter(@Nullable List<AppInfoModel> data) {
            super(R.layout.item_app_shortcut, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AppInfoModel item) {
            convertApp(holder, item);
        }

        protected void convertApp(BaseViewHolder holder, AppInfoModel item) {
            // Any exception while binding is printed and swallowed, so one bad entry leaves its
            // cell partly bound instead of crashing the list.
            try {
                if(roundedCorners == null){
                    roundedCorners = new RoundedCorners(ResUtil.dip2px(12));
                }
                initApp(holder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initApp(final BaseViewHolder holder, AppInfoModel item) {
            ImageView imageView = holder.getView(R.id.app_icon);
            TextView title = holder.getView(R.id.app_tv);
            // An appid of 0 selects the fixed add-app icon and string resource instead of the
            // entry's own icon and title.
            if (item.getAppid() == 0) {
                imageView.setImageResource(R.mipmap.icon_add_app);
                title.setText(holder.itemView.getContext().getString(R.string.app_add_app));
            } else {
                // roundedCorners is never null here, because convertApp creates it before calling
                // initApp. CenterCrop runs before RoundedCorners, so the corners are rounded on
                // the already cropped image. The same mipmap is shown while loading and on
                // failure.
                GlideApp.with(getContext())
                        .load(item.getAppico())
                        .placeholder(R.mipmap.icon_monster_online)//默认显示
                        .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))
                        .error(R.mipmap.icon_monster_online)//加载失败
                        .into(imageView);
                title.setText(item.getApptitle());
            }
        }
    }

}
