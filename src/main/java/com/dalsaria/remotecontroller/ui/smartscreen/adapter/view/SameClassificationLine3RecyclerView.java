/*
 * Shows video entries in a three-column grid. Each model's item type selects one of three row
 * layouts and a matching bind method. Type 2 rows can have the aspect ratio of their
 * ConstraintLayout image changed at bind time to match a value the owner sets through setImgRatio.
 * Every bind method loads the model's picture with Glide, using 3dp rounded corners and a
 * placeholder. A click passes the model to Line3ItemClickListener, if one is set. Exceptions
 * thrown while binding are printed so that they do not leave convert.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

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
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：同一行取三条展示（竖向）
 */
public class SameClassificationLine3RecyclerView extends RecyclerView {

    //数据集
    private List<SecondVideoModel> items = new ArrayList<>();
    private Line3Adapter adapter;// 适配器
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which extends it.
     */
    private LinearLayoutManager layoutManager;//布局管理器
    private boolean isLoading = false;//是否正在加载数据

    private Line3ScrollListener scrollListener;
    private Line3ItemClickListener itemClickListener;

    public SameClassificationLine3RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameClassificationLine3RecyclerView(Context context) {
        this(context, null);
    }

    public SameClassificationLine3RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The view's size may follow its content, so RecyclerView re-measures itself when the data
        // changes.
        setHasFixedSize(false);
        // 初始化布局管理器
        layoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(layoutManager);
        // Items run in normal order: the first item is at the top-left, not the end.
        layoutManager.setReverseLayout(false);
        // 添加间距
        addItemDecoration(new Line3SpacingDecoration());
        adapter = new Line3Adapter(items);
        setAdapter(adapter);
    }

    public void setOnScrollToListener(Line3ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnItemClickListener(Line3ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Line3Adapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class Line3Adapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {
        /**
         * 0 means no override: type 2 rows keep the ratio written in their layout.
         */
        private int imgRatio = 0;

        public Line3Adapter(List<SecondVideoModel> data) {
            super(data);
            // Type 2 uses item_classification_item_31, type 1 uses item_movie_item_32, and types 3
            // to 7 and 12 all share item_movie_item_34.
            addItemType(2, R.layout.item_classification_item_31);
            addItemType(1, R.layout.item_movie_item_32);
            addItemType(3, R.layout.item_movie_item_34);
            addItemType(4, R.layout.item_movie_item_34);
            addItemType(5, R.layout.item_movie_item_34);
            addItemType(6, R.layout.item_movie_item_34);
            addItemType(7, R.layout.item_movie_item_34);
            addItemType(12, R.layout.item_movie_item_34);
        }

        /**
         * Only rows bound after this call see the new value. Rows already on screen keep their
         * ratio until they are bound again.
         */
        public void setImgRatio(int imgRatio) {
            this.imgRatio = imgRatio;
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            // Each bind resets the row height to WRAP_CONTENT, so the row's height follows its
            // content.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // An exception from any bind method is printed, and binding of that row stops there.
            try {
                switch (model.getItemType()) {
                    case 1:
                        bindRightImg32(holder, model);
                        break;
                    case 2:
                        bindRightImg31(holder, model);
                        break;
                    case 3:
                        // Types 3 to 7 and 12 have the same layout and all use bindRightTitle.
                        bindRightTitle(holder, model);
                        break;
                    case 4:
                        bindRightTitle(holder, model);
                        break;
                    case 5:
                        bindRightTitle(holder, model);
                        break;
                    case 6:
                        bindRightTitle(holder, model);
                        break;
                    case 7:
                        bindRightTitle(holder, model);
                        break;
                    case 12:
                        bindRightTitle(holder, model);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Loads the picture with rounded corners only, without cropping, after adjusting the
         * image's constraint ratio when imgRatio asks for it.
         */
        private void bindRightImg31(BaseViewHolder holder, SecondVideoModel model) {
            //图片
            ImageView iv = holder.getView(R.id.item_same_movie_right_31_img);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            // The ratio is adjusted only if the image sits in a ConstraintLayout and imgRatio is
            // non-zero.
            if (lp instanceof ConstraintLayout.LayoutParams && imgRatio != 0) {
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
                String ratio = clp.dimensionRatio;

                if (ratio != null) {
                    // Only a value with exactly one colon is handled; any other form leaves the
                    // layout's ratio as it is.
                    String[] ratios = ratio.split(":");
                    if (ratios.length == 2) {
                        float ratioF = 0F;
                        try {
                            // The part after the colon is compared. If it does not parse, it
                            // counts as 0, which differs from any non-zero imgRatio and so forces
                            // a rewrite.
                            ratioF = Float.parseFloat(ratios[1]);
                        } catch (Exception e) {
                            // 解析失败按 0 处理
                        }
                        // Example: a ratio of "3:4" with imgRatio 2 parses 4, which differs by
                        // more than 0.01, so it becomes "3:2". Matching values skip
                        // setLayoutParams and the extra layout pass it would cause.
                        if (Math.abs(ratioF - imgRatio) > 0.01) {
                            clp.dimensionRatio = ratios[0] + ":" + imgRatio;
                            iv.setLayoutParams(clp);
                        }
                    }
                }
            }

            // Only RoundedCorners is applied here, so the image is not cropped the way the other
            // row types are.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Fills only the image of a type 1 row (center-cropped, rounded corners) and sets its
         * click handler.
         */
        private void bindRightImg32(BaseViewHolder holder, SecondVideoModel model) {
            //图片
            ImageView rockImg = holder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(rockImg);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Uses the image id item_same_movie_right_32_img inside item_movie_item_34 and also sets
         * the title text.
         */
        private void bindRightTitle(BaseViewHolder holder, SecondVideoModel model) {
            ImageView rockImg = holder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(rockImg);
            TextView textView = holder.getView(R.id.item_same_movie_right_1_tv);
            textView.setText(model.getTitle());
            // The click handler captures this bind's model. It does nothing while no item click
            // listener is set.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    public interface Line3ScrollListener {
    }

    public interface Line3ItemClickListener {

        void onItemClick(SecondVideoModel model);
    }


    class Line3SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The base call zeroes outRect, so top and bottom offsets stay 0.
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }
}
