/*
 * Shows SecondVideoModel entries in a four-column grid of rounded posters with a caption; tapping
 * one opens the item's jump configuration through JumpUtil. initData, reached from every
 * constructor, installs the grid, the spacing decoration and a single-layout adapter over an empty
 * list. That list is filled through getMultipleItemQuickAdapter. Binding sits in a try block, so a
 * failing item only prints a stack trace.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine42RecyclerView extends RecyclerView{

    /**
     * Starts empty and serves as the adapter's initial data.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    private LinearLayoutManager linearLayoutManager;

    private OnItemClickListener onItemClickListener;

    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLine42RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine42RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine42RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData(context);
    }

    private void initData(Context context) {
        // Item i goes to row i / 4, column i % 4, so seven items fill one row and three cells of
        // the next.
        linearLayoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);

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

    public interface OnItemClickListener{
        void onItemClick(SecondVideoModel model);
    }

    public interface OnScrollToListener{
        void onScrollTo(int position);
    }



    public class MultipleItemQuickAdapter extends BaseQuickAdapter<SecondVideoModel,BaseViewHolder> {

        public MultipleItemQuickAdapter(@Nullable List<SecondVideoModel> data) {
            // Every item inflates item_movie_item_42, whatever its type.
            super(R.layout.item_movie_item_42, data);
        }

        /**
         * Height is reset to WRAP_CONTENT before binding so the cell takes the height of its
         * poster and caption.
         */
        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                initType42(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType42(BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = helper.getView(R.id.item_same_movie_right_42_img);

            // Center-crop runs before rounding by ResUtil.dip2px(3), and the placeholder drawable
            // covers the image until the load ends.
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView textView = helper.getView(R.id.item_same_movie_right_1_tv);
            // A null or empty title becomes an empty string, and visibility is set explicitly on
            // each bind, so the caption shows on every cell.
            textView.setText(TextUtils.isEmpty(item.getTitle())?"":item.getTitle());
            textView.setVisibility(View.VISIBLE);

            // Rebound on every bind, so a recycled cell jumps with the config of the item it shows
            // now, using the cell's context.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig());
                }
            });
        }
    }


    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // ResUtil.dip2px(5) on each side gives a doubled gap between columns and a single gap
            // at the edges.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }
}
