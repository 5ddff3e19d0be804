/*
 * Shows SystemFunctionModel entries as a four-column vertical grid, with an icon and a name in
 * each cell. Construction follows the same chain as the other grids: every constructor reaches
 * initData, which installs the layout, the spacing and an adapter over an initially empty list.
 * Callers fill the grid through getMultipleItemQuickAdapter. Each bind sets the image directly
 * from a resource id, with no network loading.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.SystemFunctionModel;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class BoxSystemFunctionRecyclerView extends RecyclerView {

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private List<SystemFunctionModel> boxTypeModelList = new ArrayList<>();

    public BoxSystemFunctionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    public BoxSystemFunctionRecyclerView(Context context) {
        this(context, null);
    }

    public BoxSystemFunctionRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initData(Context context) {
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
            // Every cell gets all four offsets, so both the row gap and the column gap are the sum
            // of two opposite offsets.
            outRect.bottom = ResUtil.dip2px(15);
            outRect.top = ResUtil.dip2px(5);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter<SystemFunctionModel, BaseViewHolder> {

        RoundedCorners roundedCorners;

        public MultipleItemQuickAdapter(@Nullable List<SystemFunctionModel> data) {
            // The item_system_fun layout must contain views with the ids app_icon and app_tv,
            // which initApp looks up.
            super(R.layout.item_system_fun, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SystemFunctionModel item) {
            convertSystemFunction(holder, item);
        }

        protected void convertSystemFunction(BaseViewHolder holder, SystemFunctionModel item) {
            try {
                // Created once, on the first bind, from the bound view's context, and kept for the
                // life of the adapter.
                if(roundedCorners == null){
                    roundedCorners = new RoundedCorners(com.ralrerix.ralrerix_base_util.DensityUtils.dp2px(holder.itemView.getContext(), 12.0F));
                }
                initApp(holder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initApp(final BaseViewHolder holder, SystemFunctionModel item) {
            ImageView imageView = holder.getView(R.id.app_icon);
            TextView title = holder.getView(R.id.app_tv);
            // getIcon is passed to setImageResource, so it is a drawable resource id, unlike the
            // URL-style icon in BoxAppRecyclerView.
            imageView.setImageResource(item.getIcon());
            title.setText(item.getName());
        }
    }

}
