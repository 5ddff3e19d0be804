/*
 * Shows a six-column grid of video cards and reports taps on them. Every constructor funnels into
 * initData, which creates the grid, the spacing decoration and the adapter over menuModelList. No
 * span lookup is installed, so each card fills one column. The adapter registers five item types
 * but only two layouts. convert routes types 1, 2, 7 and 12 to one binder and type 3 to another
 * that draws the picture as a circle. Callers supply data through getMultipleItemQuickAdapter and
 * receive taps through the listener stored by setOnItemClickListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLineRecyclerView extends RecyclerView {
    /**
     * Holds a GridLayoutManager through its LinearLayoutManager supertype.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Initially empty and never filled by this view; items arrive only through the adapter.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Checked when a tap happens; null means the tap is ignored.
     */
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Six spans and no custom span sizes, so with GridLayoutManager's default of one span per
        // item, six cards share each row.
        linearLayoutManager = new GridLayoutManager(context,6);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }


    /**
     * Adds 5 dp left and right of every card, making a 10 dp gap between neighbours and 5 dp at
     * the outer edges.
     */
    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // Starts outRect from zero so the top and bottom stay zero.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    /**
     * Callers set or replace items through this adapter because the view has no data setter.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        /**
         * Types 1, 2, 7 and 12 all inflate the same layout, and type 3 gets its own layout;
         * convert below must route the same type values.
         */
        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
            addItemType(1, R.layout.item_movie_item_1);
            addItemType(2, R.layout.item_movie_item_1);
            addItemType(7, R.layout.item_movie_item_1);
            addItemType(12, R.layout.item_movie_item_1);
            addItemType(3, R.layout.item_movie_item_3);
        }

        private void initType1(final BaseViewHolder baseViewHolder, final SecondVideoModel model) {
            ImageView itemMovieImg = baseViewHolder.getView(R.id.item_same_movie_right_1_img);
            // Center-crop plus 3 dp rounded corners, with the placeholder drawable shown until the
            // picture loads.
            Glide.with(baseViewHolder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(itemMovieImg);
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_1_tv)).setText(model.getTitle());
            // Reattached on each bind so a recycled row reports its current model.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        private void initType3(final BaseViewHolder baseViewHolder, final SecondVideoModel model) {
            ImageView itemMovieImg = baseViewHolder.getView(R.id.item_same_movie_right_3_img);
            // Same load as initType1, with circleCrop() chained last so the picture is drawn as a
            // circle.
            Glide.with(baseViewHolder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg).circleCrop()).into(itemMovieImg);
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_1_tv)).setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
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
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the row height follows its content.
            layoutParams.height = -2;
            try {
                switch (secondVideoModel.getItemType()) {
                    case 1:
                    case 2:
                    case 7:
                    case 12:
                        initType1(baseViewHolder, secondVideoModel);
                        return;
                    case 3:
                        initType3(baseViewHolder, secondVideoModel);
                        return;
                    default:
                        // Other types, such as 4, are not bound at all.
                        return;
                }
            } catch (Exception e) {
                // Binding exceptions are printed, and the row keeps its previous content.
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
     * Receives the model behind whichever card was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(SecondVideoModel secondVideoModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
