/*
 * A RecyclerView that sets itself up in the constructor as a six-column grid of membership-style
 * cards built from SecondVideoModel items. Callers fill the list through the adapter returned by
 * getMultipleItemQuickAdapter. The adapter chooses a layout from each item's type (1, 2 or 3). It
 * binds the title, tips and subtitle, Glide images and a gradient button. A tap on that button
 * passes the item's jump config to JumpUtil. A span lookup keyed on the same type numbers decides
 * how wide each card is.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SameUserCenterLineRecyclerView extends RecyclerView {

    /**
     * Passed to the adapter as its initial data. Items normally reach the view through the adapter
     * rather than through this field.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private OnScrollToListener onScrollToListener;
    private OnItemClickListener onItemClickListener;

    public SameUserCenterLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameUserCenterLineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameUserCenterLineRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initData(Context context) {
        // A GridLayoutManager kept in a LinearLayoutManager field, which works because the grid
        // manager extends the linear one. Six spans lets widths of 2, 3 and 6 divide a row evenly.
        linearLayoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(linearLayoutManager);
        // The decoration adds horizontal gaps only, so rows sit directly on top of each other.
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        // Six columns: type 2 items take half a row, type 1 a third, others the full row
        multipleItemQuickAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NotNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The multi-item adapter uses each item's item type as its view type, so these
                // numbers must match the addItemType keys registered in MultipleItemQuickAdapter.
                if (viewType == 2) {
                    return 3;
                }
                if (viewType == 1) {
                    return 2;
                }
                // Type 3, and any type not handled above, falls through to six spans, which is the
                // whole row.
                return 6;
            }
        });
    }

    /**
     * The view has no setter for its list, so callers add or replace items through this adapter.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * Gives every item 5dp on the left and on the right, which makes a 10dp gap between neighbours
     * in a row.
     */
    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    /**
     * Registers one layout per item type. convert binds each holder by the model's item type,
     * using one of three binders that differ mainly in which images they load and whether they
     * check for a missing button.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
            addItemType(2, R.layout.item_user_center_2);
            addItemType(1, R.layout.item_user_center);
            addItemType(3, R.layout.item_user_center_3);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            SecondVideoModel data = (SecondVideoModel) o;
            // Forces wrap_content height on every bind. This overrides whatever height the item
            // layout's root or an earlier bind of a recycled view left behind.
            baseViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any exception while binding is caught and printed, and the card stays partly bound.
            // Examples are a null button model in types 2 and 3, or a color string that
            // Color.parseColor rejects.
            try {
                // Item types without a case here are left unbound, showing their layout defaults.
                switch (data.getItemType()) {
                    case 1:
                        initType1(baseViewHolder, data);
                        break;
                    case 2:
                        initType2(baseViewHolder, data);

                        break;
                    case 3:
                        initType3(baseViewHolder, data);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds the half-width card. It builds a gradient button and sets its text from status,
         * fills three text views, and loads both the background and the foreground picture with
         * Glide.
         */
        private void initType2(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ImageView bg = baseViewHolder.getView(R.id.item_user_center_bg);
            TextView label = baseViewHolder.getView(R.id.item_user_center_label);
            TextView flag = baseViewHolder.getView(R.id.item_user_center_flag);
            TextView date = baseViewHolder.getView(R.id.item_user_center_date);
            TextView btn = baseViewHolder.getView(R.id.item_user_center_btn);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // A 40dp corner radius with a bottom-left to top-right linear gradient between the
            // button model's start and end colors.
            gradientDrawable.setCornerRadius(ResUtil.dip2px(40));
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            // Color.parseColor accepts formats such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else; convert catches that exception.
            gradientDrawable.setColors(new int[]{Color.parseColor(data.getButton().getStartColor()), Color.parseColor(data.getButton().getEndColor())});
            btn.setBackground(gradientDrawable);
            // A status of 1 selects the first label, and any other status, including 0, selects
            // the second.
            btn.setText(data.getStatus() == 1 ? "续费" : "开通会员");
            ImageView img = baseViewHolder.getView(R.id.item_user_center_img);
            label.setText(data.getTitle());
            flag.setText(data.getTips());
            date.setText(data.getSubTitle());


            // The background image comes from getFocBg and the foreground from getPic. Each is
            // center-cropped before 3dp corners are rounded, and a placeholder drawable shows
            // while it loads.
            GlideApp.with(baseViewHolder.itemView.getContext()).load(data.getFocBg())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(bg);
            GlideApp.with(baseViewHolder.itemView.getContext()).load(data.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(img);


            // Only the button is clickable, not the whole card. The listener is replaced on every
            // bind, so a recycled holder always jumps with the item it currently shows.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(baseViewHolder.itemView.getContext(), data.getJumpConfig());
                }
            });
        }

        /**
         * Binds the full-width card the same way as type 2, except that only the foreground
         * picture is loaded. The background view is looked up but given no image here.
         */
        private void initType3(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            baseViewHolder.getView(R.id.item_user_center_bg);
            TextView label = baseViewHolder.getView(R.id.item_user_center_label);
            TextView flag = baseViewHolder.getView(R.id.item_user_center_flag);
            TextView date = baseViewHolder.getView(R.id.item_user_center_date);
            TextView btn = baseViewHolder.getView(R.id.item_user_center_btn);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setCornerRadius(ResUtil.dip2px(40));
            gradientDrawable.setColors(new int[]{Color.parseColor(data.getButton().getStartColor()), Color.parseColor(data.getButton().getEndColor())});
            btn.setBackground(gradientDrawable);
            btn.setText(data.getStatus() == 1 ? "续费" : "开通会员");
            ImageView img = baseViewHolder.getView(R.id.item_user_center_img);
            label.setText(data.getTitle());
            flag.setText(data.getTips());
            date.setText(data.getSubTitle());


            GlideApp.with(baseViewHolder.itemView.getContext()).load(data.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(img);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(baseViewHolder.itemView.getContext(), data.getJumpConfig());
                }
            });
        }

        /**
         * Binds the one-third-width card. It is the only binder that tolerates a missing button
         * model.
         */
        private void initType1(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ImageView bg = baseViewHolder.getView(R.id.item_user_center_bg);
            TextView label = baseViewHolder.getView(R.id.item_user_center_label);
            TextView flag = baseViewHolder.getView(R.id.item_user_center_flag);
            TextView date = baseViewHolder.getView(R.id.item_user_center_date);
            TextView btn = baseViewHolder.getView(R.id.item_user_center_btn);
            // When getButton() is null, the background and text are not set. A recycled holder
            // then keeps whatever the button showed for its previous item.
            if (data.getButton() != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setCornerRadius(ResUtil.dip2px(40));
                gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                gradientDrawable.setColors(new int[]{Color.parseColor(data.getButton().getStartColor()), Color.parseColor(data.getButton().getEndColor())});
                btn.setBackground(gradientDrawable);
                btn.setText(data.getStatus() == 1 ? "续费" : "开通会员");
            }
            ImageView img = baseViewHolder.getView(R.id.item_user_center_img);
            label.setText(data.getTitle());
            flag.setText(data.getTips());
            date.setText(data.getSubTitle());

            GlideApp.with(baseViewHolder.itemView.getContext()).load(data.getFocBg())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(bg);
            GlideApp.with(baseViewHolder.itemView.getContext()).load(data.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg)).into(img);

            // The click listener is attached even when no button model was present, and tapping
            // still calls JumpUtil with this item's jump config.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(baseViewHolder.itemView.getContext(), data.getJumpConfig());
                }
            });
        }
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel itemEntity);
    }
}
