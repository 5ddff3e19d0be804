/*
 * A self-configuring RecyclerView that shows picture items in a six-column grid and reports taps
 * on them. Every constructor runs initData, which installs the grid layout, the horizontal spacing
 * decoration and an adapter bound to menuModelList. Callers fill the grid through
 * getMultipleItemQuickAdapter, and the adapter loads each item's picture with Glide. Taps go
 * through the inner adapter to the optional OnItemClickListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameVip66RecyclerView extends RecyclerView {


    private GridLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private volatile boolean hasValidHeight = false;

    public SameVip66RecyclerView(Context context) {
        this(context, null);
    }

    public SameVip66RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every way of creating the view ends in initData.
     */
    public SameVip66RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initData(context);

    }

    /**
     * setHasFixedSize assumes that changes to the adapter's contents never change this view's own
     * size. A span count of 6 lays the items out six per row.
     */
    private void initData(Context context) {
        setHasFixedSize(true);
        linearLayoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    /**
     * The adapter is exposed so callers can set or change the data it shows.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Only horizontal insets are set, so rows get no extra vertical gap.
     */
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 5dp on both sides, so two neighbouring items end up 10dp apart and
            // the outer columns sit 5dp from the grid edges.
            outRect.left = ResUtil.dip2px(5.0F);
            outRect.right = ResUtil.dip2px(5.0F);
        }
    }


    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(R.layout.item_vip_item_66, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object o) {

            // The cast requires every data item to be a SecondVideoModel; any other type throws
            // ClassCastException here.
            SecondVideoModel model = (SecondVideoModel) o;
            ImageView iv = helper.getView(R.id.iv);
            // CenterCrop fills the ImageView first, and then the corners are rounded by 3dp. The
            // placeholder shows while the picture loads.
            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(),new RoundedCorners(ResUtil.dip2px(3.0F)))
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(iv);
            // The listener is set again on every bind, so a recycled row reports the model it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is registered are ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }


    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnScrollToListener onScrollToListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    private OnSizeChangedListener onSizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel model);
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

}
