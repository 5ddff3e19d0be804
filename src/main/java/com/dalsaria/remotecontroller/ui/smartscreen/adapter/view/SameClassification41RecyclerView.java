/*
 * Shows video entries in a four-column grid, one rounded, center-cropped image per cell. Binding
 * stops early when the item's context is null or is an Activity that DeviceUtils reports as
 * destroyed, so Glide is never started for such a context. A click passes the cell's model to the
 * Classification41ItemClickListener, if one is set. A decoration adds 5dp of horizontal spacing
 * around each cell.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameClassification41RecyclerView extends RecyclerView {

    //数据集
    private List<SecondVideoModel> items = new ArrayList<>();
    private Classification41Adapter adapter;// 适配器
    private GridLayoutManager layoutManager;//布局管理器
    private boolean isLoading = false;//是否正在加载数据

    /**
     * The three listener fields stay null until their setters are called. Only itemClickListener
     * is read in this class.
     */
    private Classification41ScrollListener scrollListener;
    private Classification41ItemClickListener itemClickListener;
    private Classification41SizeChangedListener sizeChangedListener;

    public SameClassification41RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameClassification41RecyclerView(Context context) {
        this(context, null);
    }

    public SameClassification41RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once from the three-argument constructor, which the other two constructors reach by
     * chaining.
     */
    private void init(Context context) {
        //初始化布局管理器
        layoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(layoutManager);
        //添加间距
        addItemDecoration(new Classification41SpacingDecoration());
        //初始化适配器
        adapter = new Classification41Adapter(items);
        // The adapter is built around the field's `items` list, so both start with the same list
        // object.
        setAdapter(adapter);
    }

    public void setOnScrollToListener(Classification41ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnSizeChangedListener(Classification41SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setOnItemClickListener(Classification41ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callers set or change the grid's data through this adapter.
     */
    public Classification41Adapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class Classification41Adapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public Classification41Adapter(List<SecondVideoModel> data) {
            // Every row uses the single layout item_classification_item_41.
            super(R.layout.item_classification_item_41, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            ImageView imageView = holder.getView(R.id.iv);
            // A null context ends binding before any image load or click listener is set.
            if (holder.itemView.getContext() == null) {
                return;
            }
            // Glide.with rejects a destroyed Activity, so binding stops when
            // DeviceUtils.isActivityDestroyed returns true.
            if (holder.itemView.getContext() instanceof Activity) {
                if (DeviceUtils.isActivityDestroyed((Activity) holder.itemView.getContext())) {
                    return;
                }
            }
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
            // The click handler captures this bind's model. It does nothing while no item click
            // listener is set.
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

    public interface Classification41ScrollListener {
    }

    public interface Classification41ItemClickListener {

        void onItemClick(SecondVideoModel model);
    }

    public interface Classification41SizeChangedListener {
    }


    class Classification41SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The base call zeroes outRect, so top and bottom offsets stay 0.
            super.getItemOffsets(outRect, view, parent, state);

            // 5dp on each side of a cell puts 10dp between adjacent columns.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }
}
