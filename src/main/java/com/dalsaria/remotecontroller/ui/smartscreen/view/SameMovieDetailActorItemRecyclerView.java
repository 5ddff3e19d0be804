/*
 * Shows actors in a six-column grid, one span each, so six fit per row. Each cell loads the
 * actor's picture with heavily rounded corners and shows the name beneath it. Tapping a cell opens
 * the actor's jump configuration through JumpUtil, using the cell's context. The list starts empty
 * and is filled through the adapter that getMultipleItemQuickAdapter exposes.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieDetailActorItemRecyclerView extends RecyclerView {
    /**
     * Empty list handed to the adapter's constructor as its initial data.
     */
    private List<ActorItemModel> albumMovieModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    public SameMovieDetailActorItemRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieDetailActorItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieDetailActorItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // No span lookup is set, so every item takes the default single span.
        setLayoutManager(new GridLayoutManager(context, 6));
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(albumMovieModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Adds 5dp on the left and right, so neighbouring cells sit 10dp apart; top and bottom stay at
     * zero from super.
     */
    class VerticalItemDecoration extends ItemDecoration {
        public VerticalItemDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    /**
     * Single-layout adapter: every actor binds into item_gym_3.
     */
    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(List<ActorItemModel> list) {
            super(R.layout.item_gym_3, list);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            final ActorItemModel model = (ActorItemModel) item;
            // Binding errors are printed and swallowed, leaving the cell partly bound.
            try {
                initType3(helper, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The 100dp corner radius, applied after the centre crop, turns any picture whose sides
         * are at most 200dp into a circle or pill shape. The circle drawable shows until the load
         * completes.
         */
        private void initType3(BaseViewHolder helper, final ActorItemModel model) {
            ImageView pic = helper.getView(R.id.item_gym_player_img);
            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(100)))
                            .placeholder(R.drawable.drawable_bg_circle_white))
                    .into(pic);

            TextView name = helper.getView(R.id.item_gym_player_name);
            name.setText(model.getName());

            // Navigation is driven by the model's jump config and the cell's own context.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), model.getJumpConfig());
                }
            });

        }

    }

    public interface OnItemClickListener {
        void onItemClick(ActorItemModel item);
    }

    /**
     * Assigned through the setter below.
     */
    private SameMovieDetailActorItemRecyclerView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(SameMovieDetailActorItemRecyclerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    /**
     * Assigned through the setter below.
     */
    private SameMovieDetailActorItemRecyclerView.OnScrollToListener onScrollToListener;

    public void setOnScrollToListener(SameMovieDetailActorItemRecyclerView.OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }
}
