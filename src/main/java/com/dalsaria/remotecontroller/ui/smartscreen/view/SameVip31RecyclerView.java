/*
 * Lays out SecondVideoModel items in a three-column grid and binds each item, by its item type,
 * into one of three card styles. initData builds the GridLayoutManager, adds the side-spacing
 * decoration and installs the adapter. The adapter's convert reads getItemType and sends the item
 * to initType31, initType32 or initType34. Each style loads the model's picture with a cropped,
 * rounded transform and passes taps to the OnItemClickListener held by the outer view. Errors
 * thrown inside the binding switch are caught and printed, so a bad item leaves its card partly
 * bound instead of stopping the list.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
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

public class SameVip31RecyclerView extends RecyclerView {
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which is its subclass.
     */
    private LinearLayoutManager linearLayoutManager;
    //列表数据
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    public SameVip31RecyclerView(Context context) {
        this(context, null);
    }

    public SameVip31RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameVip31RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        // Three spans with no SpanSizeLookup, so every item takes one column whatever its type.
        linearLayoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(linearLayoutManager);
        // Every card gets a dip2px(5f) inset on both sides, so neighbouring cards sit twice that
        // apart and the outer cards keep one inset from the edges.
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);

        setAdapter(multipleItemQuickAdapter);


    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }


    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        public MultipleItemQuickAdapter(List<SecondVideoModel> menuListData) {
            super(menuListData);
            a(2, R.layout.item_vip_item_31);
            a(1, R.layout.item_movie_item_32);
            a(3, R.layout.item_movie_item_34);
            a(4, R.layout.item_movie_item_34);
            a(5, R.layout.item_movie_item_34);
            a(6, R.layout.item_movie_item_34);
            a(7, R.layout.item_movie_item_34);
            a(12, R.layout.item_movie_item_34);
        }

        /**
         * Same binding steps as the overriding convert below, but typed directly on
         * SecondVideoModel.
         */
        private void convert(BaseViewHolder vh, final SecondVideoModel model) {
            vh.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                switch (model.getItemType()) {
                    case 2:
                        initType31(vh, model);
                        break;
                    case 1:
                        initType32(vh, model);
                        break;
                    case 12:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        initType34(vh, model);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType31(BaseViewHolder vh, final SecondVideoModel model) {
            // The type 2 style finds its image as R.id.iv, unlike the other two styles.
            ImageView img = vh.getView(R.id.iv);
            Glide.with(vh.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(img);
            vh.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        private void initType32(BaseViewHolder vh, final SecondVideoModel model) {
            // Uses the same image id as initType34, but this style sets no title text.
            ImageView img = vh.getView(R.id.item_same_movie_right_32_img);
            Glide.with(vh.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(img);
            vh.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        private void initType34(BaseViewHolder vh, final SecondVideoModel model) {
            ImageView img = vh.getView(R.id.item_same_movie_right_32_img);
            Glide.with(vh.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(img);
            ((TextView) vh.getView(R.id.item_same_movie_right_1_tv)).setText(model.getTitle());
            vh.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Items that are not SecondVideoModel throw ClassCastException here, before the try
            // block, so that error is not caught.
            SecondVideoModel myMessageModel = (SecondVideoModel) o;
            // Forces a wrap-content height on every bound card, whatever height the inflated
            // layout declared.
            baseViewHolder.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                // Type 2 binds an image-only card, type 1 another image-only card, and types 3 to
                // 7 and 12 all bind an image with a title; any other type falls to default and
                // nothing in the card is bound.
                switch (myMessageModel.getItemType()) {
                    case 2:
                        initType31(baseViewHolder, myMessageModel);
                        break;
                    case 1:
                        initType32(baseViewHolder, myMessageModel);
                        break;
                    case 12:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        initType34(baseViewHolder, myMessageModel);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The base call leaves all four offsets at 0, so only the left and right insets are
            // set here, at dip2px(5f) each.
            outRect.left = ResUtil.dip2px(5f);
            outRect.right = ResUtil.dip2px(5f);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel model);
    }
    public void setOnScrollToListener(OnScrollToListener onScrollToListener){
        this.onScrollToListener=onScrollToListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

}
