/*
 * Lays out SecondVideoModel items in a three-column grid where each item type picks its own cell
 * layout and image shape. initRecyclerView installs the grid, the horizontal spacing decoration
 * and a multi-type MovieAdapter over the items list. The adapter maps type 2 to layout 31, type 1
 * to layout 32, and types 3 to 7 and 12 to layout 34. convert then routes each model to the binder
 * for its type. Each binder sizes the image from the screen width, loads it with Glide and
 * forwards clicks to the registered OnItemClickListener.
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

public class SameMovieSecondLine3RecyclerView extends RecyclerView {

    /**
     * Looked up at click time; while null, clicks do nothing.
     */
    private OnItemClickListener itemClickListener;

    private List<SecondVideoModel> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private MovieAdapter adapter;

    private OnScrollToListener scrollListener;

    public SameMovieSecondLine3RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context);
    }

    public interface OnScrollToListener {
    }

    public void setOnScrollToListener(OnScrollToListener scrollToListener) {
        this.scrollListener = scrollToListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel data);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameMovieSecondLine3RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine3RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initRecyclerView(Context context) {
        // Three spans with the default vertical orientation.
        layoutManager = new GridLayoutManager(context, 3);
        this.setLayoutManager(layoutManager);
        addItemDecoration(new ItemSpacingDecoration());
        adapter = new MovieAdapter(items);
        setAdapter(adapter);
    }

    public MovieAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // super zeroes outRect first, so cells get only the 5dp side insets and no vertical
            // gap.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
            outRect.right = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
        }
    }


    /**
     * Extends BaseMultiItemQuickAdapter, so the layout inflated for a row comes from the model's
     * item type through the addItemType table below.
     */
    public class MovieAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MovieAdapter(List<SecondVideoModel> data) {
            super(data);
            // Several types share item_movie_item_34, so bindTitleItem serves all of them; each
            // binder reads view ids from the layout registered for its types.
            addItemType(2, R.layout.item_movie_item_31);
            addItemType(1, R.layout.item_movie_item_32);
            addItemType(3, R.layout.item_movie_item_34);
            addItemType(4, R.layout.item_movie_item_34);
            addItemType(5, R.layout.item_movie_item_34);
            addItemType(6, R.layout.item_movie_item_34);
            addItemType(7, R.layout.item_movie_item_34);
            addItemType(12, R.layout.item_movie_item_34);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            // The row height is reset to wrap-content before each bind, so a recycled row starts
            // from wrap-content whatever height it had before.
            holder.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                // Type 1 binds and then reaches the default label, which ends the switch. Types
                // with no case are left unbound. Any exception while binding is printed and
                // swallowed.
                switch (model.getItemType()) {
                    case 2:
                        bindImageItem31(holder, model);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                        bindTitleItem(holder, model);
                        break;
                    case 1:
                        bindImageItem32(holder, model);
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindImageItem31(BaseViewHolder holder, SecondVideoModel model) {
            final ImageView imageView = holder.getView(R.id.item_same_movie_right_31_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Three columns share the screen width left after the 140dp margin
            layoutParams.width = (com.dalsaria.remotecontroller.util.DisplayUtils.getScreenWidth() - com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(140.0F)) / 3;
            // Height follows width at 152:215. For example, a 1080px screen where dpToPx(140)
            // returns 420 gives width (1080-420)/3 = 220 and height 220*152/215 = 155, because
            // integer division drops the fraction.
            layoutParams.height = layoutParams.width * 152 / 215;

            // Center-crop runs before the 3dp rounded corners, so the corners are cut on the
            // cropped image.
            Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)
            ).into(imageView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        private void bindImageItem32(BaseViewHolder holder, SecondVideoModel model) {
            final ImageView imageView = holder.getView(R.id.item_same_movie_right_32_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Same size rule as bindImageItem31: one third of the screen width less 140dp, at
            // 152:215.
            layoutParams.width = (com.dalsaria.remotecontroller.util.DisplayUtils.getScreenWidth() - com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(140.0F)) / 3;
            layoutParams.height = layoutParams.width * 152 / 215;

            // After the image load is started, the title view of layout 32 is set to GONE, so the
            // cell shows only the image and takes no space for text.
            Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)
            ).into(imageView);
            ((TextView) holder.getView(R.id.item_same_movie_right_1_tv)).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }


        private void bindTitleItem(BaseViewHolder holder, SecondVideoModel model) {
            // Reads the image and text ids of layout 34, the layout registered for types 3 to 7
            // and 12.
            final ImageView imageView = holder.getView(R.id.item_same_movie_right_32_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (com.dalsaria.remotecontroller.util.DisplayUtils.getScreenWidth() - com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(140.0F)) / 3;
            // Title cells use a 376:534 ratio instead of 152:215; with the same 220px width,
            // height is 220*376/534 = 154.
            layoutParams.height = layoutParams.width * 376 / 534;

            Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)
            ).into(imageView);
            ((TextView) holder.getView(R.id.item_same_movie_right_1_tv)).setText(model.getTitle());

            // Clicks report the model bound now and replace any handler from the row's previous
            // use.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }
}
