/*
 * A six-column grid of SecondVideoModel tiles, where each tile's type decides how many columns it
 * spans. All three registered types use one layout and bind the same way: a rounded image and a
 * title. Tapping a tile passes its model to an optional click listener. The list starts empty and
 * is filled through the adapter that getMultipleItemQuickAdapter exposes.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieAlbumLineRecyclerView extends RecyclerView {
    /**
     * Empty list handed to the adapter's constructor as its initial data.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;

    public SameMovieAlbumLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieAlbumLineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieAlbumLineRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // A GridLayoutManager stored in a LinearLayoutManager field, which works because the grid
        // manager subclasses it. Six spans allow both halves and thirds.
        linearLayoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

        // Type 1 spans 3 columns (two per row), type 2 spans 2 (three per row), and any other
        // type, including 3, fills all 6.
        multipleItemQuickAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                switch (viewType) {
                    case 1:
                        return 3;
                    case 2:
                        return 2;
                    default:
                        return 6;
                }
            }
        });
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Adds 5dp on the left and right, so adjacent tiles sit 10dp apart; top and bottom stay at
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
     * Types 1, 2 and 3 inflate the same layout and differ only in span width.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

        public MultipleItemQuickAdapter(List<SecondVideoModel> list) {
            super(list);
            addItemType(2, R.layout.item_movie_item_32);
            addItemType(1, R.layout.item_movie_item_32);
            addItemType(3, R.layout.item_movie_item_32);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            final SecondVideoModel model = (SecondVideoModel) item;
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Height wraps the content; the width comes from the tile's span share of the grid.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any exception while binding is printed and swallowed, so the tile keeps whatever was
            // set before the failure.
            try {
                switch (model.getItemType()) {
                    case 1:
                    case 2:
                    case 3:
                        initType1(helper, model);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Loads the picture centre-cropped with 3dp corners and sets the title. A click passes
         * this exact model to the listener when one is set.
         */
        private void initType1(BaseViewHolder helper, final SecondVideoModel model) {
            ImageView bg = helper.getView(R.id.item_same_movie_right_32_img);
            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(bg);
            TextView title = helper.getView(R.id.item_same_movie_right_1_tv);
            title.setText(model.getTitle());

            helper.itemView.setOnClickListener(view -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(model);
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    private OnScrollToListener onScrollToListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }
}
