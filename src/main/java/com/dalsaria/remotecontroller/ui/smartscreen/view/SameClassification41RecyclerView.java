/*
 * Shows SecondVideoModel items in a four-column grid. Each cell loads the model's picture into its
 * ImageView with Glide, using a center crop, 3-unit rounded corners and a placeholder. A tap on a
 * cell is passed to the registered OnItemClickListener. Every constructor chains to the
 * three-argument one, which calls initData to wire the layout manager, the spacing decoration and
 * the adapter. The item list is private and starts empty, so data can only reach the grid through
 * the adapter returned by getMultipleItemQuickAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameClassification41RecyclerView extends RecyclerView {

    /**
     * Package-private, and read when a click happens rather than when a cell is bound. A listener
     * set after items are shown still gets their clicks; while it is null, taps do nothing.
     */
    OnItemClickListener onItemClickListener;
    private GridLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Backing list given to the adapter in initData; it is empty until filled through the adapter.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private boolean hasValidHeight = false;
    private OnScrollToListener onScrollToListener;
    private OnSizeChangedListener onSizeChangedListener;

    public SameClassification41RecyclerView(Context context) {
        this(context, null);
    }

    public SameClassification41RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameClassification41RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one-argument and two-argument constructors end here, so every construction path runs
        // initData once.
        initData(context);
    }

    private void initData(Context context) {
        // Despite the field name, this is a grid with four spans per row; each item takes one span
        // by default, giving four cells per row.
        linearLayoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new SameClassification41RecyclerView.VerticalItemDecoration());
        multipleItemQuickAdapter = new SameClassification41RecyclerView.MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

    }


    /**
     * The list field has no setter, so adding, replacing or clearing items goes through this
     * adapter.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    /**
     * Receives the SecondVideoModel bound to the tapped cell.
     */
    public interface OnItemClickListener {
        /**
         * 用于RecyclerView条目的点击事件处理
         *
         * @param menuItem     数据对象
         */
        void onItemClick(SecondVideoModel menuItem);
    }

    /**
     * Despite its name, this sets only horizontal insets; top and bottom stay at the zero left by
     * the base call.
     */
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int grid = 5;
            // Both sides get ResUtil.dip2px(5), so two neighbouring cells are separated by twice
            // that value and the outer columns get a single inset at the edge.
            outRect.left = ResUtil.dip2px(grid);
            outRect.right = ResUtil.dip2px(grid);
        }
    }

    public interface OnScrollToListener {
        void onScrollTo(int index);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    /**
     * Uses one layout for every item and is declared on the raw BaseQuickAdapter type, which is
     * why the overriding convert receives a plain Object.
     */
    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            // Every cell inflates item_classification_item_41, which must contain an ImageView
            // with id iv.
            super(R.layout.item_classification_item_41, data);
        }

        private void convert(BaseViewHolder holder, final SecondVideoModel model) {

            ImageView view = holder.getView(R.id.iv);
            RequestOptions requestOptions = new GlideOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                    .placeholder(R.drawable.drawable_placeholder_bg);

            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(requestOptions)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(view);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Called by the adapter for each position it binds, including recycled cells, so all view
         * state is set again on every call.
         */
        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // An item in the list that is not a SecondVideoModel fails this cast with a
            // ClassCastException.
            SecondVideoModel model = (SecondVideoModel) item;

            ImageView view = holder.getView(R.id.iv);
            // The crop runs before the corner rounding, so the corners are cut from the
            // already-cropped image.
            RequestOptions requestOptions = new GlideOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                    .placeholder(R.drawable.drawable_placeholder_bg);

            // Calling into() on a reused ImageView replaces any earlier request for it, so a
            // recycled cell does not end up showing an image from an earlier binding.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(requestOptions)
                    .addListener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide goes on with its default handling
                        // of the result on the target.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(view);

            // The listener is set again on every bind so that it captures this binding's model; a
            // recycled cell then reports the item it now shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

    }
}
