/*
 * Shows video images in a fixed-size, six-column grid. The owner sets the cell width, in pixels,
 * through setRecyclerWidth, and setImgHeight chooses between a square shape and a 130:252
 * height-to-width shape. Both values are read in convert at bind time, so they should be set
 * before items are bound. A click forwards the model to Classification66ItemClickListener, if one
 * is set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameClassification66RecyclerView extends RecyclerView {

    //数据集
    private List<SecondVideoModel> items = new ArrayList<>();
    private Classification66Adapter adapter;// 适配器
    private Classification66ItemClickListener itemClickListener;
    /**
     * Width in pixels that the columns share. It stays 0 until setRecyclerWidth is called.
     */
    private int recyclerWidth;
    /**
     * Only compared with 100 in convert; every other value, including the default 0, gives square
     * images.
     */
    private int imgHeight;

    public SameClassification66RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameClassification66RecyclerView(Context context) {
        this(context, null);
    }

    public SameClassification66RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnItemClickListener(Classification66ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setRecyclerWidth(int recyclerWidth) {
        this.recyclerWidth = recyclerWidth;
    }

    private void init(Context context) {
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the data need not resize the view itself.
        setHasFixedSize(true);
        // 初始化布局管理器
        setLayoutManager(new GridLayoutManager(context, 6));
        // 添加间距
        addItemDecoration(new Classification66SpacingDecoration());
        // The adapter is given the field's `items` list as its data.
        adapter = new Classification66Adapter(items);
        setAdapter(adapter);
    }

    public Classification66Adapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class Classification66Adapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public Classification66Adapter(List<SecondVideoModel> data) {
            super(R.layout.item_classification_item_66, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            ImageView imageView = holder.getView(R.id.iv);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // The 60dp subtracted here matches six columns × (5dp + 5dp) of decoration spacing.
            // Example: recyclerWidth 1080 with dpToPx(60) = 180 gives (1080 − 180) / 6 = 150px.
            lp.width = ((recyclerWidth - DisplayUtils.dpToPx(60)) / 6);
            if (imgHeight == 100) {
                // Keeps a 130:252 height-to-width shape; with width 150: 150 × 130 / 252 = 77px
                // after integer division.
                lp.height = lp.width * 130 / 252;
            } else {
                lp.height = lp.width;
            }
            // FitCenter scales the whole image to fit inside the cell without cropping, and the
            // corners are rounded afterwards.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{new FitCenter(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
            // Set again on each bind so a recycled cell reports the model it shows now.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    public interface Classification66ItemClickListener {

        void onItemClick(SecondVideoModel model);
    }


    class Classification66SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The same DisplayUtils as the import, written here with its full package name.
            outRect.left = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5);
            outRect.right = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5);
        }
    }
}
