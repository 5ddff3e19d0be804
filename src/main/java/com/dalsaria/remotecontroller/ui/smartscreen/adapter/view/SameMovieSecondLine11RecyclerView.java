/*
 * Shows a vertical list of video cover images, each inset 5dp on the left and right. A tapped
 * cover's whole SecondVideoModel is passed to an OnVideoClickListener. Items of type 1 and type 2
 * share one layout and one bind path. Callers load data through getMultipleItemQuickAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine11RecyclerView extends RecyclerView {
    private VideoAdapter adapter;
    private List<SecondVideoModel> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * While this is null, cover clicks do nothing.
     */
    private OnVideoClickListener onItemClickListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    private OnScrollToListener onScrollToListener;

    /**
     * 回调给外部的回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnVideoClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SameMovieSecondLine11RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine11RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine11RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Uses the default vertical orientation, so each row holds one cover.
        layoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(layoutManager);

        addItemDecoration(new VideoSpacingDecoration());

        adapter = new VideoAdapter(items);
        this.setAdapter(adapter);
    }


    public VideoAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class VideoAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public VideoAdapter(List<SecondVideoModel> data) {
            // Types 1 and 2 are both registered with item_movie_item_11, so items of either type
            // look the same.
            super(data);
            addItemType(1, R.layout.item_movie_item_11);
            addItemType(2, R.layout.item_movie_item_11);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel item) {
            // Wrap-content height lets the row follow the cover image's size.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Exceptions thrown while binding are caught and printed, so one bad item does not
            // stop the other rows from binding.
            try {
                // The switch reads the model's type rather than the holder's view type; other
                // types skip binding.
                switch (item.getItemType()) {
                    case 1:
                    case 2:
                        bindVideo(holder, item);
                        break;
                }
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
            ImageView imgCover = helper.getView(R.id.item_same_movie_right_11_img);
            // CenterCrop runs before RoundedCorners, so the 3dp corners are cut on the
            // already-cropped image; the placeholder shows until loading ends.
            Glide.with(helper.itemView.getContext()).load(video.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)).into(imgCover);

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the bound model itself to the listener, not a position.
                        onItemClickListener.onItemClick(video
                        );
                    }
                }
            });
        }
    }

    class VideoSpacingDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets 5dp on the left and right; top and bottom stay as the default sets
            // them.
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }

    public interface OnVideoClickListener {
        void onItemClick(SecondVideoModel newFilter);
    }

    public interface OnScrollToListener {
    }
}
