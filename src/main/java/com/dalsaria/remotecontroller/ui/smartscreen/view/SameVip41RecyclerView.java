/*
 * Shows SecondVideoModel items as image cards in a four-column grid, with an optional override of
 * each image's aspect ratio. initData installs the GridLayoutManager, the side-spacing decoration
 * and the adapter, and item types 1 and 2 both bind through initType41. When a nonzero height has
 * been given through setHeight, initType41 rewrites the second term of the image's
 * ConstraintLayout dimensionRatio to that value before loading the picture. Taps go to the outer
 * view's OnItemClickListener, and errors inside the binding switch are printed and swallowed.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class SameVip41RecyclerView extends RecyclerView {
    private LinearLayoutManager linearLayoutManager;
    //列表数据
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    public SameVip41RecyclerView(Context context) {
        this(context, null);
    }

    public SameVip41RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameVip41RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        // Four equal columns; with no SpanSizeLookup, each card takes one span.
        linearLayoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);

        setAdapter(multipleItemQuickAdapter);


    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }


    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        /**
         * Second term for the image's dimensionRatio; 0 means the ratio from the layout is kept.
         */
        private int height;

        public MultipleItemQuickAdapter(List<SecondVideoModel> menuListData) {
            super(menuListData);
            a(1, R.layout.item_vip_item_41);
            a(2, R.layout.item_vip_item_41);
        }

        private void convert(BaseViewHolder vh, final SecondVideoModel model) {
            vh.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                switch (model.getItemType()) {
                    case 1:
                    case 2:
                        initType41(vh, model);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType41(BaseViewHolder vh, final SecondVideoModel model) {
            ImageView img = vh.getView(R.id.iv);
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            // The rewrite happens only when the image sits in a ConstraintLayout and a height has
            // been set; otherwise the layout's own ratio stands.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                if (this.height != 0) {
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutParams;
                    String dimensionRatio = layoutParams1.dimensionRatio;
                    if (dimensionRatio != null) {
                        // Only a two-part ratio is rewritten: "16:9" splits into 16 and 9, while a
                        // bare "1.5" gives one part and is left alone; in a form like "W,16:9",
                        // "W,16" is kept as the first part.
                        String[] split = dimensionRatio.split(":");
                        if (split.length == 2) {
                            float v = parseFloat(split[1]);
                            // The tolerance skips the update when the ratio already matches: with
                            // height 9, "16:9" stays as it is, and with height 10 it becomes
                            // "16:10"; a second term that cannot be parsed reads as 0 and is
                            // therefore always replaced.
                            if (Math.abs(v - this.height) > 0.01) {
                                layoutParams1.dimensionRatio = split[0] + ":" + this.height;
                                // Setting the params again makes the view request a new layout
                                // that uses the changed ratio.
                                img.setLayoutParams(layoutParams1);
                            }
                        }
                    }
                }
            }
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

        /**
         * Returns 0 for any text that Float.parseFloat rejects, so a bad ratio term does not abort
         * the bind.
         */
        private float parseFloat(String s) {
            float aFloat = 0;
            try {
                aFloat = Float.parseFloat(s);
            } catch (Exception e) {
            }
            return aFloat;
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Items that are not SecondVideoModel throw ClassCastException here, outside the try
            // block.
            SecondVideoModel myMessageModel = (SecondVideoModel) o;
            // A wrap-content card height lets each card follow its content, including the image
            // sized by the ratio.
            baseViewHolder.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                switch (myMessageModel.getItemType()) {
                    case 1:
                    case 2:
                        initType41(baseViewHolder, myMessageModel);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The new value is used the next time each card is bound; cards already bound keep their
         * old ratio until they are bound again.
         */
        public void setHeight(int height) {
            this.height = height;
        }
    }


    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The base call leaves all offsets at 0, and each card then gets a dip2px(5f) inset on
            // its left and right.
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

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }
}
