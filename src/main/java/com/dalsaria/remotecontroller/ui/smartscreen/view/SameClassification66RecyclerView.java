/*
 * Shows SecondVideoModel items in a six-column grid. Each cell loads the model's picture into its
 * ImageView with Glide, center-cropped, with 3-unit rounded corners and a placeholder. Taps are
 * passed to the registered OnItemClickListener. The constructors chain to the three-argument one,
 * whose initData sets up fixed sizing, the layout manager, the horizontal spacing and the adapter.
 * The list is private, so items are managed through getMultipleItemQuickAdapter.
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameClassification66RecyclerView extends RecyclerView {

    /**
     * Read at click time; while it is null, taps on cells are ignored.
     */
    OnItemClickListener onItemClickListener;
    private GridLayoutManager linearLayoutManager;
    private SameClassification66RecyclerView.MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Empty backing list handed to the adapter in initData.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private volatile boolean hasValidHeight = false;
    private OnScrollToListener onScrollToListener;
    private OnSizeChangedListener onSizeChangedListener;

    public SameClassification66RecyclerView(Context context) {
        this(context, null);
    }

    public SameClassification66RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameClassification66RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Declares that changes to the adapter's contents do not change this view's own size.
        // RecyclerView can then skip re-measuring itself when items are inserted or removed.
        setHasFixedSize(true);
        // Six spans per row, each item taking one span by default, so six cells per row.
        linearLayoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new SameClassification66RecyclerView.VerticalItemDecoration());
        multipleItemQuickAdapter = new SameClassification66RecyclerView.MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

    }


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

    public interface OnItemClickListener {
        /**
         * 用于RecyclerView条目的点击事件处理
         *
         * @param menuItem     数据对象
         */
        void onItemClick(SecondVideoModel menuItem);
    }

    /**
     * Sets left and right insets only; top and bottom stay at zero from the base call.
     */
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int grid = 5;
            // Each side gets ResUtil.dip2px(5), so adjacent cells are separated by twice that
            // value.
            outRect.left =  ResUtil.dip2px(grid);
            outRect.right =  ResUtil.dip2px(grid);
        }
    }

    public interface OnScrollToListener {
        void onScrollTo(int index);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    /**
     * Raw BaseQuickAdapter with a single layout, so the overriding convert gets each item as
     * Object.
     */
    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            // Every cell inflates item_classification_item_66, which must hold an ImageView with
            // id iv.
            super(R.layout.item_classification_item_66, data);
        }

        private void convert(BaseViewHolder holder, final SecondVideoModel model) {


            ImageView view = holder.getView(R.id.iv);
            RequestOptions requestOptions = new GlideOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                    .placeholder(R.drawable.drawable_placeholder_bg);

            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(requestOptions)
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
         * Runs on every bind, including recycled cells, so the image request and click listener
         * are set up again each time.
         */
        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Any list element that is not a SecondVideoModel throws a ClassCastException here.
            SecondVideoModel model = (SecondVideoModel) item;
            ImageView view = holder.getView(R.id.iv);
            // Center crop first, then rounded corners, with the placeholder shown while the
            // picture loads.
            RequestOptions requestOptions = new GlideOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                    .placeholder(R.drawable.drawable_placeholder_bg);

            // A new request into a reused ImageView replaces the one from its earlier binding.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(requestOptions)
                    .into(view);

            // Captures this bind's model, so a recycled cell reports the item it currently shows.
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
