/*
 * Shows video covers in a two-column grid. A tap hands the cover's jump config to JumpUtil instead
 * of to a listener. Cover size depends on a width the caller must pass to setRecyclerViewWidth
 * before items are bound. Each cover takes half of that width minus 20dp, and its height follows a
 * 328:145 ratio.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine21RecyclerView extends RecyclerView {
    private VideoGridAdapter adapter;
    private List<SecondVideoModel> items = new ArrayList<>();
    /**
     * Typed as LinearLayoutManager but holds a GridLayoutManager, which extends it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Combined width available to the two covers in a row. It stays 0 until setRecyclerViewWidth
     * runs, and covers bound before that get zero width.
     */
    private int itemWidth;

    public SameMovieSecondLine21RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine21RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine21RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * RecyclerView宽度
     *
     * @param width
     */
    public void setRecyclerViewWidth(int width) {
        // Subtracts 20dp, which matches the 5dp left and right insets GridSpacingDecoration adds
        // to each of the two cells. For example, if dpToPx(20) is 60, a width of 1080 gives 1080 -
        // 60 = 1020.
        itemWidth = width - DisplayUtils.dpToPx(20.0F);
    }

    private void initView(Context context) {


        // A span count of 2 puts two covers in each row.
        layoutManager = new GridLayoutManager(context, 2);
        this.setLayoutManager(layoutManager);

        addItemDecoration(new GridSpacingDecoration());

        adapter = new VideoGridAdapter(items);
        this.setAdapter(adapter);
    }

    public VideoGridAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class VideoGridAdapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public VideoGridAdapter(List<SecondVideoModel> data) {
            super(R.layout.item_movie_item_21, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Bind errors are caught and printed, so one bad item does not stop the others from
            // binding.
            try {
                bindVideo(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 绘制视频条目
         *
         * @param helper
         * @param video
         */
        private void bindVideo(BaseViewHolder helper, SecondVideoModel video) {
            ImageView imgCover = helper.getView(R.id.item_same_movie_right_21_img);
            ViewGroup.LayoutParams layoutParams = imgCover.getLayoutParams();
            // Each cover gets half of itemWidth, and its height is scaled by 145/328 with integer
            // math. For example, itemWidth 1020 gives width 510 and height 510 * 145 / 328 = 73950
            // / 328 = 225, truncated.
            layoutParams.width = itemWidth / 2;
            layoutParams.height = layoutParams.width * 145 / 328;
            Glide.with(helper.itemView.getContext()).load(video.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)).into(imgCover);

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row's own context and the model's jump config; nothing is reported
                    // back to this view's owner.
                    JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), video.getJumpConfig());
                }
            });
        }
    }

    class GridSpacingDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds 5dp on each side of every cell, which is 10dp per cell and 20dp per row, the
            // amount setRecyclerViewWidth subtracts.
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }

}
