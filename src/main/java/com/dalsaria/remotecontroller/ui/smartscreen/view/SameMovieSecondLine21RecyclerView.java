/*
 * Shows SecondVideoModel entries as a two-column grid of rounded poster images; tapping one opens
 * that item's jump configuration. Every constructor chains into initData, which installs the grid
 * manager, the spacing decoration and a single-layout adapter over an initially empty list. Rows
 * are supplied through the adapter returned by getMultipleItemQuickAdapter. Binding runs inside a
 * try block, so a failing item only prints its stack trace.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class SameMovieSecondLine21RecyclerView extends RecyclerView{

    /**
     * Empty at construction and passed to the adapter, so the grid stays blank until data arrives
     * through that adapter.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    private LinearLayoutManager linearLayoutManager;

    private OnItemClickListener onItemClickListener;

    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLine21RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine21RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine21RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData(context);
    }

    private void initData(Context context) {
        // Two spans with one span per item put item i in row i / 2, column i % 2; five items fill
        // two rows and leave one cell in a third.
        linearLayoutManager = new GridLayoutManager(context, 2);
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
            super(R.layout.item_movie_item_21, data);
        }

        /**
         * Forces the height back to WRAP_CONTENT before binding so each cell sizes to its content;
         * an exception while binding is printed and leaves the cell partly bound.
         */
        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                initType21(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Glide center-crops the picture and then rounds its corners by ResUtil.dip2px(3), showing
         * the placeholder drawable until the load finishes.
         */
        private void initType21(BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = helper.getView(R.id.item_same_movie_right_21_img);

            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            // Replaced on every bind, so a recycled cell hands JumpUtil the jump config of the
            // item it now shows, together with the cell's own context.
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
            // Both sides get ResUtil.dip2px(5), so adjacent columns sit twice that apart while the
            // outer columns keep a single gap to the edge; top and bottom keep the zero from the
            // base call.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }
}
