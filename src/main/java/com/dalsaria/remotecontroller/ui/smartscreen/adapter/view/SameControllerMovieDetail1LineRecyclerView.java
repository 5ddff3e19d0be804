/*
 * Shows a grid of posters, six per row, each with a title, and opens the item's jump target when
 * its image is tapped. Construction wires a GridLayoutManager, a 5dp side-spacing decoration and a
 * MovieAdapter backed by the models list. Callers fill and refresh rows through
 * getMultipleItemQuickAdapter(). Binding loads each picture with Glide, center-cropped and then
 * rounded, and any exception while binding is printed instead of thrown.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailItemModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameControllerMovieDetail1LineRecyclerView extends RecyclerView {


    /**
     * Backing list handed to MovieAdapter at construction; it starts empty, so the grid shows
     * nothing until data arrives through the adapter.
     */
    private List<SameControllerMovieDetailItemModel> models = new ArrayList<>();
    private MovieAdapter adapter;
    private GridLayoutManager layoutManager;

    public SameControllerMovieDetail1LineRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SameControllerMovieDetail1LineRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerMovieDetail1LineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // Span count 6 with no span lookup means every item takes one column, so the seventh item
        // starts the second row.
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        addItemDecoration(new ItemSpacingDecoration());
        adapter = new MovieAdapter(models);
        setAdapter(adapter);
    }

    public MovieAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Each cell gets 5dp on the left and right, so adjacent cells sit 10dp apart and the
            // outer cells keep 5dp from the edges.
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }

    public class MovieAdapter extends BaseQuickAdapter<SameControllerMovieDetailItemModel, BaseViewHolder> {

        public MovieAdapter(List<SameControllerMovieDetailItemModel> data) {
            super(R.layout.item_same_controller_movie_1_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SameControllerMovieDetailItemModel item) {
            // Binding errors are printed here and the row keeps whatever its views already showed.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder helper, SameControllerMovieDetailItemModel vm) {
            try {
                ImageView image = (ImageView) helper.getView(R.id.item_same_movie_right_32_img);
                TextView title = (TextView) helper.getView(R.id.item_same_movie_right_1_tv);
                // CenterCrop runs before RoundedCorners, so the 3dp corners are cut on the cropped
                // bitmap that fills the ImageView.
                GlideApp.with(helper.itemView.getContext())
                        .load(vm.getPic())
                        .apply(new GlideOptions()
                                .transforms(new com.bumptech.glide.load.Transformation[]{
                                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3.0F))
                                })
                        )
                        .into(image);
                title.setText(vm.getTitle());

                // The listener sits on the image only, not the whole row. It is replaced on every
                // bind, so a recycled view always jumps with the current item's getJumpConfig().
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), vm.getJumpConfig());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
