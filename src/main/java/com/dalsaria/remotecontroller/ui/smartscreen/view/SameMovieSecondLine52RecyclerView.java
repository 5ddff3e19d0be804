/*
 * Shows a grid of titled video poster cards in two sizes and reports taps on them. initData,
 * reached from every constructor, sets a 12-span grid, horizontal spacing and the inner adapter
 * over menuModelList, then assigns span widths by view type. Data reaches the grid only through
 * the adapter returned by getMultipleItemQuickAdapter. The adapter's convert sends each item to
 * the binder for its type, which loads the picture, writes the title and wires the click. The
 * click callback reads the listener field when the tap happens, so setOnItemClickListener may be
 * called at any time.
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

public class SameMovieSecondLine52RecyclerView extends RecyclerView {
    /**
     * Typed as LinearLayoutManager yet holds a GridLayoutManager, which extends it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Empty list the adapter starts from. Nothing in this view fills it, so callers must supply
     * items through the adapter.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Looked up on each tap; a null value makes taps a no-op.
     */
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLine52RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine52RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine52RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Twelve spans: type 1 items take 2 spans each, giving 6 per row, and type 2 items take 4
        // spans each, giving 3 per row.
        linearLayoutManager = new GridLayoutManager(context,12);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

        // If the lookup cannot be installed, the exception is only printed, so the view still
        // finishes constructing.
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
                        // Any type without its own case is sized like type 1, at 2 spans.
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
     * Gives each card 5 dp of space on both sides and none above or below. Two neighbours are
     * therefore 10 dp apart, and the outermost cards sit 5 dp from the edges.
     */
    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // The base implementation resets outRect to zero before the sides are set.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    /**
     * Callers load or replace the cards through this adapter, as the view offers no data method
     * itself.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel,BaseViewHolder> {

        /**
         * Registers one layout for type 1 and one for type 2; the span lookup relies on the same
         * two type values.
         */
        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
            addItemType(1,R.layout.item_movie_item_52_1);
            addItemType(2,R.layout.item_movie_item_52_2);
        }

        private void initType1(final BaseViewHolder baseViewHolder, final SecondVideoModel model) {
            ImageView itemMovieImg = baseViewHolder.getView(R.id.item_same_movie_right_52_1_img);
            // The picture is center-cropped, given 3 dp rounded corners, and replaced by the
            // placeholder drawable until it loads.
            Glide.with(baseViewHolder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(itemMovieImg);
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_52_1_tv)).setText(model.getTitle());
            // Rebound each time, so a recycled row reports the model it currently displays.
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
         * Mirrors initType1, using the image and title ids of the type 2 layout.
         */
        private void initType2(final BaseViewHolder baseViewHolder, final SecondVideoModel model) {
            ImageView itemMovieImg = baseViewHolder.getView(R.id.item_same_movie_right_52_2_img);
            Glide.with(baseViewHolder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(itemMovieImg);
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_52_2_tv)).setText(model.getTitle());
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
            // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so each row's height follows its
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
                    // No binding is done for types other than 1 and 2.
                    default:
                        return;
                }
            } catch (Exception e) {
                // A failure during binding is printed, and the row is left as it was.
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
     * Called with the model of the tapped card, for either type.
     */
    public interface OnItemClickListener{
        void onItemClick(SecondVideoModel secondVideoModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
