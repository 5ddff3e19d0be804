/*
 * Shows SecondVideoModel items in a four-column grid of images with titles, sized from a width the
 * caller supplies. setRecyclerViewWidth stores that width less 40dp, and bindItem divides it by
 * four for each cell, so it has to be set before rows are bound for the images to get a size.
 * Clicking a cell passes the model's jump config and the cell's context to
 * JumpUtil.dealWithJumpConfig instead of calling a listener. setTextColor picks the title color,
 * and a resource color is used while it stays 0.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine42RecyclerView extends RecyclerView {

    /**
     * Stays 0 until setTextColor is called, and bindItem treats 0 as unset. A change only affects
     * rows bound afterwards.
     */
    private int textColor;

    private List<SecondVideoModel> items = new ArrayList<>();

    private MovieAdapter adapter;

    public SameMovieSecondLine42RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public SameMovieSecondLine42RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine42RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initRecyclerView(Context context) {
        // Four spans; bindItem divides the stored width by the same count.
        setLayoutManager(new GridLayoutManager(context, 4));
        addItemDecoration(new ItemSpacingDecoration());
        adapter = new MovieAdapter(items);
        setAdapter(adapter);
    }

    /**
     * Already reduced by 40dp. It stays 0 until setRecyclerViewWidth runs, and at 0 every image is
     * sized 0 by 0.
     */
    private int recyclerViewWidth;

    public void setRecyclerViewWidth(int recyclerViewWidth) {
        // For example, passing 1000px when dpToPx(40) returns 120 stores 880.
        this.recyclerViewWidth = recyclerViewWidth - DisplayUtils.dpToPx(40.0F);
    }

    public MovieAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
            outRect.right = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
        }
    }


    public class MovieAdapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MovieAdapter(List<SecondVideoModel> data) {
            // One layout for every row, so item types play no part here.
            super(R.layout.item_movie_item_42, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            holder.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                // Binding errors are printed and swallowed, so one bad model does not stop the
                // list.
                bindItem(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder holder, SecondVideoModel model) {
            final ImageView imageView = holder.getView(R.id.item_same_movie_right_42_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = recyclerViewWidth / 4;
            // With 880 stored, width is 880/4 = 220 and height is 220*89/158 = 123 after integer
            // division.
            layoutParams.height = layoutParams.width * 89 / 158;

            Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)
            ).into(imageView);

            final TextView textView = holder.getView(R.id.item_same_movie_right_1_tv);

            // TextUtils.isEmpty also covers null, so a missing title shows as an empty string.
            textView.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());

            // A text color of 0 means none was set, so the default color is used
            textView.setTextColor(textColor == 0 ? ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a80_000000) : textColor);

            // Set visible on every bind so the title shows whatever state the recycled view was
            // left in.
            textView.setVisibility(VISIBLE);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the row's context at click time and the model captured at bind time.
                    JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
                }
            });
        }
    }
}
