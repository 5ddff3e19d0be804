/*
 * Shows a six-column grid of video pictures that all use one layout, and sends taps to a single
 * item listener. The constructor configures the grid manager, spacing and adapter over the list in
 * data, and callers fill the grid through the adapter returned by getMultipleItemQuickAdapter. The
 * adapter is a single-layout BaseQuickAdapter, so convert binds every item the same way: a
 * center-cropped Glide image with 3dp rounded corners and a click handler.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameVip66RecyclerView extends RecyclerView {

    private Vip66ItemAdapter adapter;
    /**
     * Backing list given to the adapter at construction; it starts empty until items are supplied
     * through the adapter.
     */
    private List<SecondVideoModel> data = new ArrayList<>();

    private GridLayoutManager layoutManager;

    private OnScrollToListener scrollListener;
    private OnSizeChangedListener sizeChangedListener;
    private OnItemClickListener itemClickListener;

    private volatile boolean loading = false;

    public void setOnScrollToListener(OnScrollToListener listener) {
        scrollListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public SameVip66RecyclerView(Context context) {
        this(context, null);
    }

    public SameVip66RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameVip66RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Tells RecyclerView that adapter changes do not change its own size, which lets it skip a
        // full relayout when items update.
        setHasFixedSize(true);
        // Six spans per row, with each item taking one span.
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);

        addItemDecoration(new SpacingItemDecoration());

        adapter = new Vip66ItemAdapter(data);
        setAdapter(adapter);
    }

    public Vip66ItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class Vip66ItemAdapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public Vip66ItemAdapter(List<SecondVideoModel> data) {
            // Every item is inflated from this one layout; the model's item type is not checked.
            super(R.layout.item_vip_item_66, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel item) {
            ImageView iv = holder.getView(R.id.iv);

            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv);

            // The listener is replaced on each bind and captures this item, so a recycled cell
            // reports the item it currently shows; itemClickListener is read at tap time, so a
            // null listener just ignores the tap.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    public interface OnScrollToListener {
    }

    public interface OnSizeChangedListener {
    }

    class SpacingItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 5dp on both sides and no added top or bottom space, so neighbours sit
            // 10dp apart.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel secondVideoModel);
    }
}
