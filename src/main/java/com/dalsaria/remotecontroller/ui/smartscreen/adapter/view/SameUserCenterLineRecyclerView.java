/*
 * Shows membership cards in a six-column grid, where each card's item type picks both its layout
 * and how many columns it takes. Type 1 takes two columns, so three fit in a row. Type 2 takes
 * three, so two fit in a row. Every other type fills the whole row. All three constructors lead
 * into init, which sets up the grid, the spacing decoration and a LineCardAdapter over the shared
 * data list. For each card, convert dispatches on the item type to one of three binders. Each
 * binder styles a gradient pill button, sets the title, tips and subtitle texts, loads two images
 * through Glide and makes the button follow the model's jump config.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameUserCenterLineRecyclerView extends RecyclerView {

    /**
     * Starts empty and is handed to the adapter's constructor in init; cards are supplied through
     * the adapter that getMultipleItemQuickAdapter returns.
     */
    private             List<SecondVideoModel> data = new ArrayList<>();
    private             LineCardAdapter        adapter;
    /**
     * Declared as LinearLayoutManager, but init stores a six-span GridLayoutManager here, and the
     * span lookup in init needs that grid.
     */
    private LinearLayoutManager layoutManager;


    /**
     * Only stored by setOnScrollToListener; LineScrollListener declares no methods, so nothing is
     * called on it.
     */
    private LineScrollListener scrollListener;

    public void setOnScrollToListener(LineScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnItemClickListener(LineItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only stored by setOnItemClickListener; LineItemClickListener declares no methods, and the
     * binders handle clicks through JumpUtil.
     */
    private LineItemClickListener itemClickListener;

    public SameUserCenterLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameUserCenterLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so init runs exactly once whichever
     * constructor builds the view.
     */
    public SameUserCenterLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        // Six is the smallest count that both 2 and 3 divide, so rows of three or two cards fill
        // exactly.
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        addItemDecoration(new LineSpacingDecoration());
        // The adapter gets the data list before it is attached, so the span lookup below can be
        // installed on it.
        adapter = new LineCardAdapter(data);
        setAdapter(adapter);

        // span width (out of 6 columns) per item type
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            // Example: a type 1 card returns 2 of 6 spans, so three sit side by side; type 2
            // returns 3, so two share a row; type 3, or any unlisted type, returns 6 and takes the
            // row alone.
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                switch (viewType) {
                    case 1:
                        return 2;
                    case 2:
                        return 3;
                    default:
                        return 6;
                }
            }
        });
    }


    public LineCardAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Adds 5dp on each side of every card and no vertical gap. Neighbouring cards therefore end up
     * 10dp apart, and the outermost cards sit 5dp in from the list edges.
     */
    class LineSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call resets the rect to zero before the side offsets are set, so top and
            // bottom stay at zero.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }


    /**
     * Declares no callbacks; an instance is only kept in scrollListener.
     */
    public interface LineScrollListener {


    }

    public interface LineItemClickListener {

    }

    /**
     * Registers the layout for item types 1, 2 and 3; convert and the span lookup use the same
     * three numbers.
     */
    public class LineCardAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public LineCardAdapter(List<SecondVideoModel> list) {
            super(list);

            addItemType(2, R.layout.item_user_center_2);
            addItemType(1, R.layout.item_user_center);
            addItemType(3, R.layout.item_user_center_3);

        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel item) {
            // Recycled item views may carry a height from an earlier bind, so each bind resets it
            // to wrap content before filling the card.
            holder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
            // Any exception from a binder, for example Color.parseColor throwing
            // IllegalArgumentException on a colour string it cannot read, is printed and
            // swallowed, and the card is left only partly bound.
            try {
                // Dispatches on the model's own item type; a type other than 1, 2 or 3 leaves the
                // inflated view as it was.
                switch (item.getItemType()) {
                    case 1:
                        bindCardType1(holder, item);
                        break;
                    case 2:
                        bindCardType2(holder, item);
                        break;
                    case 3:
                        bindCardType3(holder, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Type 1 binder; unlike the other two, it styles and labels the button only when the model
         * has a button, otherwise the button keeps whatever background and text the view already
         * holds.
         */
        private void bindCardType1(BaseViewHolder helper, SecondVideoModel item) {
            ImageView item_user_center_bg = helper.getView(R.id.item_user_center_bg);

            TextView item_user_center_label = helper.getView(R.id.item_user_center_label);
            TextView item_user_center_flag = helper.getView(R.id.item_user_center_flag);
            TextView item_user_center_date = helper.getView(R.id.item_user_center_date);
            TextView item_user_center_btn = helper.getView(R.id.item_user_center_btn);

            ImageView item_user_center_img = helper.getView(R.id.item_user_center_img);

            if (item.getButton() != null) {
                // Builds a pill-shaped background: a rectangle with a 40dp corner radius and a
                // linear gradient from the bottom-left to the top-right, running from the button's
                // start colour to its end colour.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(40.0F));
                gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                gradientDrawable.setColors(new int[]{Color.parseColor(item.getButton().getStartColor()), Color.parseColor(item.getButton().getEndColor())});
                item_user_center_btn.setBackground(gradientDrawable);
                // A status of 1 shows the renewal string; any other status, including 0, shows the
                // open-membership string.
                item_user_center_btn.setText(item.getStatus() == 1 ? item_user_center_btn.getContext().getString(R.string.common_renewal) : item_user_center_btn.getContext().getString(R.string.common_open_membership));
            }

            item_user_center_label.setText(item.getTitle());
            item_user_center_flag.setText(item.getTips());
            item_user_center_date.setText(item.getSubTitle());


            // Crops the background to fill the view before rounding it by 3dp, so the rounded
            // corners land on the final shape; the placeholder drawable shows while the image
            // loads.
            GlideApp.with(helper.itemView.getContext()).load(item.getFocBg())
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(item_user_center_bg);


            GlideApp.with(helper.itemView.getContext()).load(item.getPic())
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(item_user_center_img);

            // Only the button is clickable, not the whole card; the listener is set again on each
            // bind, so a recycled view follows the jump config of its current item.
            item_user_center_btn.setOnClickListener(v -> JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig()));

        }


        /**
         * Type 2 binder, laid out half a row wide; it styles the button without checking, so
         * getButton must be non-null, or the call throws and convert catches it before the texts
         * and images are set.
         */
        private void bindCardType2(BaseViewHolder helper, SecondVideoModel item) {

            ImageView item_user_center_bg = helper.getView(R.id.item_user_center_bg);

            TextView item_user_center_label = helper.getView(R.id.item_user_center_label);
            TextView item_user_center_flag = helper.getView(R.id.item_user_center_flag);
            TextView item_user_center_date = helper.getView(R.id.item_user_center_date);
            TextView item_user_center_btn = helper.getView(R.id.item_user_center_btn);

            // Same 40dp pill with the same bottom-left to top-right gradient as type 1; here it is
            // built for every card.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(40.0F));
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setColors(new int[]{Color.parseColor(item.getButton().getStartColor()), Color.parseColor(item.getButton().getEndColor())});

            item_user_center_btn.setBackground(gradientDrawable);
            item_user_center_btn.setText(item.getStatus() == 1 ? item_user_center_btn.getContext().getString(R.string.common_renewal) : item_user_center_btn.getContext().getString(R.string.common_open_membership));

            ImageView item_user_center_img = helper.getView(R.id.item_user_center_img);

            item_user_center_label.setText(item.getTitle());

            item_user_center_flag.setText(item.getTips());
            item_user_center_date.setText(item.getSubTitle());

            // Background and foreground images use the same 3dp rounded centre crop and
            // placeholder as the other card types.
            GlideApp.with(helper.itemView.getContext()).load(item.getFocBg())
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(item_user_center_bg);


            GlideApp.with(helper.itemView.getContext()).load(item.getPic())
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(item_user_center_img);

            item_user_center_btn.setOnClickListener(v -> JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig()));

        }

        /**
         * Type 3 binder, laid across the full row by the span lookup; it runs the same steps as
         * type 2, so it has the same need for a non-null button.
         */
        private void bindCardType3(BaseViewHolder helper, SecondVideoModel item) {

            ImageView item_user_center_bg = helper.getView(R.id.item_user_center_bg);

            TextView item_user_center_label = helper.getView(R.id.item_user_center_label);
            TextView item_user_center_flag = helper.getView(R.id.item_user_center_flag);
            TextView item_user_center_date = helper.getView(R.id.item_user_center_date);
            TextView item_user_center_btn = helper.getView(R.id.item_user_center_btn);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(40.0F));

            // The gradient colours come straight from the model's start and end colour strings; a
            // malformed string stops the bind here, and convert catches it.
            gradientDrawable.setColors(new int[]{Color.parseColor(item.getButton().getStartColor()), Color.parseColor(item.getButton().getEndColor())});
            item_user_center_btn.setBackground(gradientDrawable);
            item_user_center_btn.setText(item.getStatus() == 1 ? item_user_center_btn.getContext().getString(R.string.common_renewal) : item_user_center_btn.getContext().getString(R.string.common_open_membership));


            ImageView item_user_center_img = helper.getView(R.id.item_user_center_img);

            item_user_center_label.setText(item.getTitle());

            item_user_center_flag.setText(item.getTips());
            item_user_center_date.setText(item.getSubTitle());

            GlideApp.with(helper.itemView.getContext()).load(item.getFocBg())
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(item_user_center_bg);


            GlideApp.with(helper.itemView.getContext()).load(item.getPic())
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(item_user_center_img);

            // The button opens the item's jump config through JumpUtil, using the item view's
            // context.
            item_user_center_btn.setOnClickListener(v -> JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig()));

        }

    }

}
