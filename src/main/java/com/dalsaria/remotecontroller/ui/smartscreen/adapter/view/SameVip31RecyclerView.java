/*
 * Shows a three-column grid of video items, each drawn with one of three layouts chosen by the
 * item's type, and sends taps to a single item listener. The constructor builds the grid manager,
 * spacing decoration and adapter, so callers fill the grid through the adapter returned by
 * getMultipleItemQuickAdapter. The adapter wraps the list held in data. Its convert method
 * dispatches on item type to one of three bind methods. Each bind method loads the item's picture
 * with Glide as a center-cropped image with 3dp rounded corners, and installs a click handler that
 * reads itemClickListener at tap time.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameVip31RecyclerView extends RecyclerView {

    private Vip31ItemAdapter adapter;
    /**
     * Backing list given to the adapter at construction; it starts empty, so the grid shows
     * nothing until items are supplied through the adapter.
     */
    private List<SecondVideoModel> data = new ArrayList<>();

    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which extends it.
     */
    private LinearLayoutManager layoutManager;

    private OnScrollToListener scrollListener;
    /**
     * Read on every tap rather than captured at bind time, so setting or clearing it later also
     * affects items already on screen.
     */
    private OnItemClickListener itemClickListener;

    public void setOnScrollToListener(OnScrollToListener listener) {
        scrollListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public SameVip31RecyclerView(Context context) {
        this(context, null);
    }

    public SameVip31RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the grid is set up the same way whether the view is created in
     * code or inflated from XML.
     */
    public SameVip31RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Three spans per row, with each item taking one span, so items fill rows of three.
        layoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(layoutManager);

        addItemDecoration(new SpacingItemDecoration());

        adapter = new Vip31ItemAdapter(data);
        setAdapter(adapter);
    }

    public Vip31ItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class Vip31ItemAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public Vip31ItemAdapter(List<SecondVideoModel> data) {
            super(data);
            // Maps item types to layouts: types 2 and 1 each get their own layout, and types 3 to
            // 7 and 12 share one, matching the grouping in convert.
            addItemType(2, R.layout.item_vip_item_31);
            addItemType(1, R.layout.item_movie_item_32);
            addItemType(3, R.layout.item_movie_item_34);
            addItemType(4, R.layout.item_movie_item_34);
            addItemType(5, R.layout.item_movie_item_34);
            addItemType(6, R.layout.item_movie_item_34);
            addItemType(7, R.layout.item_movie_item_34);
            addItemType(12, R.layout.item_movie_item_34);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel item) {
            // Height is reset on every bind, so a recycled cell sizes to its content instead of
            // keeping a height set on it earlier.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any exception during binding is printed and swallowed, so one bad item leaves its
            // cell partly bound instead of stopping the list; types with no case here are left
            // unbound.
            try {
                switch (item.getItemType()) {
                    case 2:
                        bindImage(holder, item);
                        break;
                    case 1:
                        bindImageRight32(holder, item);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                        bindImageWithTitle(holder, item);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindImage(BaseViewHolder holder, SecondVideoModel item) {
            ImageView iv = holder.getView(R.id.iv);

            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv);


            // The listener is replaced on each bind and captures this item, so a recycled cell
            // reports the item it currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }

        private void bindImageRight32(BaseViewHolder holder, SecondVideoModel item) {
            ImageView imageView = holder.getView(R.id.item_same_movie_right_32_img);

            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }


        /**
         * Does the same image load as bindImageRight32 and also shows the item's title; both views
         * are looked up by id in the layout shared by types 3 to 7 and 12.
         */
        private void bindImageWithTitle(BaseViewHolder holder, SecondVideoModel item) {
            ImageView imageView = holder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView tv = holder.getView(R.id.item_same_movie_right_1_tv);
            tv.setText(item.getTitle());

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

    class SpacingItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 5dp on both sides and no added top or bottom space, so neighbours sit
            // 10dp apart and the outer columns are 5dp from the edges.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel secondVideoModel);
    }
}
