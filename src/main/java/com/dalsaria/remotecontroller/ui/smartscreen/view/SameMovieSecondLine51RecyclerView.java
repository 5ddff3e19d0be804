/*
 * Shows a grid of video poster cards in two sizes and reports taps on them. The constructor chain
 * ends in initData, which installs a 12-span grid, a side-spacing decoration and the inner adapter
 * over menuModelList, then tells the adapter how many spans each view type takes. Callers fill the
 * grid through getMultipleItemQuickAdapter. For each bound item, convert picks a binder by the
 * item's type, loads its picture with Glide and attaches a click handler. Taps go to whichever
 * listener setOnItemClickListener last stored, read at tap time, so it can be set before or after
 * data arrives.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

public class SameMovieSecondLine51RecyclerView extends RecyclerView {
    /**
     * Declared as LinearLayoutManager but holds the GridLayoutManager made in initData, which is a
     * subclass of it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter. It starts empty and the view itself never adds to it, so
     * rows appear only once data is given to the adapter.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Read on every tap rather than captured at bind time; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLine51RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine51RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine51RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Twelve spans per row lets both span sizes below divide it evenly: a type 1 item takes 2
        // spans (12 / 2 = 6 per row) and a type 2 item takes 4 (12 / 4 = 3 per row).
        linearLayoutManager = new GridLayoutManager(context,12);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        // An exception while installing the span lookup is printed and swallowed, so construction
        // of the view still completes.
        try {
            // Type 2 items span twice the width of other items
            multipleItemQuickAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                    switch (viewType) {
                        case 1:
                            return 2;
                        case 2:
                            return 4;
                        // Unregistered view types get the same 2-span width as type 1.
                        default:
                            return 2;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts 5 dp on the left and right of every item and nothing above or below, so neighbouring
     * cards sit 10 dp apart and outer cards sit 5 dp from the edge.
     */
    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // The base call zeroes outRect, so only the two sides set below end up non-zero.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    /**
     * Only route for callers to supply or replace items, since the view has no data setter of its
     * own.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel,BaseViewHolder> {

        /**
         * Type 1 and type 2 each get their own layout here; these type numbers must match the ones
         * the span lookup switches on.
         */
        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
            addItemType(1,R.layout.item_movie_item_51_1);
            addItemType(2,R.layout.item_movie_item_51_2);
        }

        private void initType1(final BaseViewHolder baseViewHolder, final SecondVideoModel model) {
            ImageView itemMovieImg = baseViewHolder.getView(R.id.item_same_movie_right_51_1_img);
            // Center-crops the picture, rounds its corners by 3 dp, and shows the placeholder
            // drawable until loading finishes.
            Glide.with(baseViewHolder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(itemMovieImg);
            // Set again on every bind, so a recycled row reports the item it now shows and not the
            // one it showed before.
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Same steps as initType1 but against the image id of the type 2 layout.
         */
        private void initType2(final BaseViewHolder baseViewHolder, final SecondVideoModel model) {
            ImageView itemMovieImg = baseViewHolder.getView(R.id.item_same_movie_right_51_2_img);
            Glide.with(baseViewHolder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(itemMovieImg);
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder holder, SecondVideoModel item) {
            final BaseViewHolder baseViewHolder = holder;
            final SecondVideoModel secondVideoModel = item;
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so each bound row takes the height of its
            // content.
            layoutParams.height = -2;
            try {
                switch (secondVideoModel.getItemType()) {
                    case 1:
                        initType1(baseViewHolder, secondVideoModel);
                        return;
                    case 2:
                        initType2(baseViewHolder, secondVideoModel);
                        return;
                    // Items of any other type are left unbound.
                    default:
                        return;
                }
            } catch (Exception e) {
                // An exception thrown while binding is printed, and the row keeps whatever it
                // showed before.
                e.printStackTrace();
            }
        }
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * Receives the model of the tapped card, whichever of the two types it is.
     */
    public interface OnItemClickListener{
        void onItemClick(SecondVideoModel secondVideoModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
