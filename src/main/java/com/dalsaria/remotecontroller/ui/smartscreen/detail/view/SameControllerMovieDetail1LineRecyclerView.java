/*
 * Six-column grid of movie items, each with a rounded cover and a title; tapping the cover follows
 * the item's jump config. The adapter is a BaseQuickAdapter built over menuModelList. Each bound
 * item goes through convert(holder, Object), which casts it to SameControllerMovieDetailItemModel
 * and fills the layout in initType1. Callers reach the adapter through getMultipleItemQuickAdapter
 * to supply data.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.view;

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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailItemModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：影视详情
 */
public class SameControllerMovieDetail1LineRecyclerView extends RecyclerView {
    private GridLayoutManager gridLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Starts empty and is handed to the adapter when it is built in initData.
     */
    private List<SameControllerMovieDetailItemModel> menuModelList = new ArrayList<>();
    public SameControllerMovieDetail1LineRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerMovieDetail1LineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerMovieDetail1LineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Six columns, so with single-span items each row holds up to six entries.
        gridLayoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(gridLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }


    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 5 dp left and right gives 10 dp between columns; vertical offsets are left as the
            // superclass set them.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(@Nullable List<SameControllerMovieDetailItemModel> data) {
            super(R.layout.item_same_controller_movie_1_item, data);
        }

        private void convert(BaseViewHolder holder, SameControllerMovieDetailItemModel item) {
            try {
                initType1(holder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Binds the cover and title. Any exception, such as a missing view, is printed, and the
         * item may be left partly filled.
         */
        private void initType1(BaseViewHolder holder, SameControllerMovieDetailItemModel item) {
            try {
                ImageView imageView;
                TextView textView;
                imageView = ((ImageView) holder.getView(R.id.item_same_movie_right_32_img));
                textView = ((TextView) holder.getView(R.id.item_same_movie_right_1_tv));
                // Glide center-crops the cover, then rounds its corners by 3 dp.
                GlideApp.with(holder.itemView.getContext())
                        .load(item.getPic())
                        .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))))
                        .into(imageView);
                textView.setText(item.getTitle());
                // A new listener capturing this item is set on every bind, so a recycled view
                // opens the item it currently shows.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), item.getJumpConfig());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // The cast sits outside the try, so an item of another type throws a
            // ClassCastException back to the adapter.
            SameControllerMovieDetailItemModel model = (SameControllerMovieDetailItemModel) item;
            try {
                initType1(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Callers use this adapter to set or change the grid's data.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

}
