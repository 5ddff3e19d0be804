/*
 * Lays out SecondVideoModel items in a three-column grid whose cell layout depends on each item's
 * type. The multi-type adapter maps types to layouts, and convert sends each item to one of three
 * bind routines. Type 2 loads a rounded image and can rewrite the image's constraint aspect ratio
 * from the adapter's height. Type 1 loads a cropped image. Types 3 to 7 and 12 load a cropped
 * image and set a title. Every routine sends taps to the OnItemClickListener, which is read at
 * click time.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SameClassificationLine3RecyclerView extends RecyclerView {

    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, its subclass, so
     * grid-specific methods need a cast.
     */
    private LinearLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private boolean hasValidHeight = false;
    private OnScrollToListener onScrollToListener;
    private OnItemClickListener onItemClickListener;

    public SameClassificationLine3RecyclerView(Context context) {
        this(context, null);
    }

    public SameClassificationLine3RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameClassificationLine3RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // The view's size may follow its content, so RecyclerView re-measures itself when items
        // change.
        setHasFixedSize(false);
        linearLayoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(linearLayoutManager);
        // With auto-measure off, RecyclerView no longer sizes itself by laying out its children
        // when wrap_content is used. It relies on the layout manager's plain measurement of the
        // given specs instead.
        linearLayoutManager.setAutoMeasureEnabled(false);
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

    public interface OnItemClickListener {
        /**
         * 用于RecyclerView条目的点击事件处理
         *
         * @param menuItem     数据对象
         */
        public void onItemClick(SecondVideoModel menuItem);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    public interface OnScrollToListener {
        void onScrollTo(int index);
    }

    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int grid = 5;
            outRect.left = ResUtil.dip2px(grid);
            outRect.right = ResUtil.dip2px(grid);
        }
    }

    /**
     * Chooses each cell's layout from the item's getItemType value, using the types registered in
     * the constructor.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

        /**
         * Zero means no height has been set, and initType31 then leaves the image's aspect ratio
         * as the layout defines it.
         */
        private int height = 0;// 视频比例高

        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
            // Type 2 uses the 31 layout and type 1 the 32 layout; types 3 to 7 and 12 all share
            // the 34 layout.
            addItemType(2, R.layout.item_classification_item_31);
            addItemType(1, R.layout.item_movie_item_32);
            addItemType(3, R.layout.item_movie_item_34);
            addItemType(4, R.layout.item_movie_item_34);
            addItemType(5, R.layout.item_movie_item_34);
            addItemType(6, R.layout.item_movie_item_34);
            addItemType(7, R.layout.item_movie_item_34);
            addItemType(12, R.layout.item_movie_item_34);
        }

        private void convert(BaseViewHolder helper, SecondVideoModel item) {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                switch (item.getItemType()) {
                    case 2:
                        initType31(helper, item);
                        break;
                    case 1:
                        initType32(helper, item);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                        initType34(helper, item);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Binds a type-2 cell. When the image uses ConstraintLayout params with a ratio "W:H" and
         * height is nonzero, H is replaced by height and W is kept. For example, "16:9" with
         * height 10 becomes "16:10", while with height 9 it stays unchanged.
         */
        private void initType31(BaseViewHolder helper, SecondVideoModel model) {
            ImageView itemSameMovieRight31Img = helper.getView(R.id.item_same_movie_right_31_img);
            ViewGroup.LayoutParams layoutParams = itemSameMovieRight31Img.getLayoutParams();
            // Images not in a ConstraintLayout, or bound while height is still 0, keep their
            // layout-defined ratio.
            if (layoutParams instanceof ConstraintLayout.LayoutParams && height != 0) {
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutParams;
                String dimensionRatio = layoutParams1.dimensionRatio;
                if (dimensionRatio != null) {
                    String[] split = dimensionRatio.split(":");
                    // Only a ratio with exactly one colon is rewritten; any prefix such as a side
                    // letter stays with the first part.
                    if (split != null && split.length == 2) {
                        // An unparseable part reads as 0 here, so it differs from any nonzero
                        // height and gets rewritten.
                        double v = parseFloat(split[1]);
                        // The tolerance comparison skips setLayoutParams, and the layout request
                        // it triggers, when the ratio already matches the height.
                        if (Math.abs(v - height) > 0.01) {
                            layoutParams1.dimensionRatio = split[0] + ":" + height;
                            itemSameMovieRight31Img.setLayoutParams(layoutParams1);
                        }
                    }
                }
            }
            ImageView view = helper.getView(R.id.item_same_movie_right_31_img);
            // Only rounded corners are applied to this image, with no crop, unlike the other two
            // routines.
            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(
                            new GlideOptions()
                                    .transforms(new RoundedCorners(ResUtil.dip2px(3)))
                                    .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(view);

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }


        /**
         * Binds a type-1 cell: a center-cropped, rounded image and the click handler.
         */
        private void initType32(BaseViewHolder helper, SecondVideoModel model) {
            ImageView view = helper.getView(R.id.item_same_movie_right_32_img);

            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(
                            new GlideOptions()
                                    .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                                    .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(view);

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Binds types 3 to 7 and 12. The 34 layout must contain the same image id used by the 32
         * layout, plus the title TextView.
         */
        private void initType34(BaseViewHolder helper, SecondVideoModel model) {
            ImageView view = helper.getView(R.id.item_same_movie_right_32_img);

            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(
                            new GlideOptions()
                                    .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                                    .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(view);

            TextView item_same_movie_right_1_tv = helper.getView(R.id.item_same_movie_right_1_tv);
            // Shows the model's title under the image; only these types show text.
            item_same_movie_right_1_tv.setText(model.getTitle());

            // Set on every bind so that it captures the current model of a recycled cell.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });

        }

        /**
         * Returns 0 instead of throwing when the text is null or not a number; for example, "9"
         * gives 9.0 and "abc" gives 0.
         */
        private float parseFloat(String s) {
            float v = 0;
            try {
                v = Float.parseFloat(s);
            } catch (Exception e) {

            }
            return v;
        }

        /**
         * Takes effect only when cells are next bound; type-2 cells already on screen keep their
         * old ratio until they are rebound.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            SecondVideoModel model = (SecondVideoModel) item;
            // Resets the cell height to wrap_content on every bind, so a reused cell's height
            // follows its new content.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any exception thrown while binding is caught and printed, which leaves that cell
            // partly bound instead of crashing the list.
            try {
                switch (model.getItemType()) {
                    case 2:
                        initType31(helper, model);
                        break;
                    case 1:
                        initType32(helper, model);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                        initType34(helper, model);
                        break;
                    // Types without a routine get no image, text or click handler on this bind.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
