/*
 * Shows a list of GymListItemModel items in a 12-column grid, where each item's type picks both
 * its layout and how many columns it takes. The constructor chain ends in initData, which installs
 * the grid manager, a side-spacing decoration and the nested adapter, and then attaches a span
 * lookup to that adapter. The adapter's convert sends each item to one initType method, which
 * fills the reused holder's views from the model. For every type but 39, that method also sets a
 * click handler that reports the model through the listener stored on the outer view. Callers
 * reach the data through getMultipleItemQuickAdapter and can register callbacks with the setters
 * at any time, because the handlers read the listener field only when a click happens.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListItemModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameGymLine32RecyclerView extends RecyclerView {


    /**
     * The single adapter built in initData and returned by getMultipleItemQuickAdapter. It is a
     * non-static inner class instance, so it holds this view and reads its onItemClickListener
     * directly.
     */
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Declared as LinearLayoutManager but assigned a GridLayoutManager, a subclass, so any
     * grid-specific call on this field needs a cast.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Starts empty and is handed to the adapter in initData, so the grid shows nothing until items
     * are supplied through the adapter.
     */
    private List<GymListItemModel> menuModelList = new ArrayList<>();

    /**
     * The shorter constructors pass null attributes and style 0 down the chain, so every
     * construction path, whether from code or from XML inflation, reaches initData exactly once.
     */
    public SameGymLine32RecyclerView(Context context) {
        this(context, null);
    }

    public SameGymLine32RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameGymLine32RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * The adapter must exist before the span lookup is attached, because the lookup is set on the
     * adapter rather than on the layout manager.
     */
    private void initData(Context context) {
        linearLayoutManager = new GridLayoutManager(context, 12);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        // Column width of each item type in the 12-column grid
        multipleItemQuickAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                switch (viewType) {
                    case 2:
                        return 3;
                    case 3:
                        return 2;
                    case 22:
                        return 6;
                    case 32:
                    case 39:
                        return 4;
                    case 61:
                        return 2;
                    default:
                        return 12;
                }
            }
        });
    }

    /**
     * Returns the adapter built in initData. The view adds no items itself, so this is how callers
     * supply or replace the data.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Only stores the listener. The click handlers read this field at tap time, so a listener set
     * after items are bound still gets their clicks, and a null listener turns clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * Adds 5 dp to the left and right of every item and leaves top and bottom as the base call set
     * them. Two neighbours in a row therefore sit 10 dp apart, while the grid's outer edges get 5
     * dp.
     */
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Receives the bound model itself rather than a position, so the callback does not depend on
     * the adapter's current indices.
     */
    public interface OnItemClickListener {
        void onItemClick(GymListItemModel itemModel);

    }

    private OnScrollToListener onScrollToListener;

    public interface OnScrollToListener {
        void onScrollTo(int position);

    }

    /**
     * Maps each supported item type to its layout and binds it. Each binder reads the outer view's
     * onItemClickListener when a click happens.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<GymListItemModel, BaseViewHolder> {

        /**
         * These six numbers must match the switch in convert and the span lookup in initData. A
         * registered type missing from convert is shown unbound, and one missing from the span
         * lookup takes all 12 columns.
         */
        public MultipleItemQuickAdapter(List<GymListItemModel> data) {
            super(data);
            addItemType(22, R.layout.item_gym_22);
            addItemType(32, R.layout.item_gym_32);
            addItemType(61, R.layout.item_gym_61);
            addItemType(39, R.layout.item_gym_39);
            addItemType(2, R.layout.item_gym_2);
            addItemType(3, R.layout.item_gym_3);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GymListItemModel itemModel) {
            try {
                switch (itemModel.getItemType()) {
                    case 22:
                        initType22(baseViewHolder, itemModel);
                        break;
                    case 32:
                        initType32(baseViewHolder, itemModel);
                        break;
                    case 39:
                        initType39(baseViewHolder, itemModel);
                        break;
                    case 61:
                        initType61(baseViewHolder, itemModel);
                        break;
                    case 2:
                        initType2(baseViewHolder, itemModel);
                        break;
                    case 3:
                        initType3(baseViewHolder, itemModel);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType2(BaseViewHolder baseViewHolder, GymListItemModel model) {
            // Center crop runs before the 3 dp rounding, so the corners are cut on the cropped
            // image. The placeholder shows while the picture loads.
            ImageView tagImg = (ImageView) baseViewHolder.getView(R.id.item_gym_img);
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(tagImg);
            TextView tag = (TextView) baseViewHolder.getView(R.id.item_gym_title);
            tag.setText(model.getTitle());

            // A new listener is set on each bind, replacing the one left on the view by the
            // holder's previous item, so a tap always reports the model currently shown.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        private void initType3(BaseViewHolder baseViewHolder, GymListItemModel model) {
            // A 100 dp corner radius and a white circle placeholder round this image far more than
            // the 3 dp radius used by the other types.
            ImageView tagImg = (ImageView) baseViewHolder.getView(R.id.item_gym_player_img);
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(100)))
                            .placeholder(R.drawable.drawable_bg_circle_white))
                    .into(tagImg);
            TextView playerName = (TextView) baseViewHolder.getView(R.id.item_gym_player_name);
            playerName.setText(model.getTitle());
            // The summary goes in a second text view, which is made visible on every bind whether
            // or not the summary is empty.
            TextView playerTag = (TextView) baseViewHolder.getView(R.id.item_gym_player_tag);
            playerTag.setText(model.getSummary());
            playerTag.setVisibility(VISIBLE);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Uses the same view ids as initType32, so both layouts must declare
         * item_same_movie_right_32_img, item_gym_title and item_gym_tag. The two types differ only
         * in their layout and column width.
         */
        private void initType22(BaseViewHolder baseViewHolder, GymListItemModel model) {
            ImageView tagImg = (ImageView) baseViewHolder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(tagImg);
            AppCompatTextView tag = (AppCompatTextView) baseViewHolder.getView(R.id.item_gym_title);
            AppCompatTextView tagType = (AppCompatTextView) baseViewHolder.getView(R.id.item_gym_tag);
            // An empty or null title hides both the title and the tag. The else branch must
            // restore VISIBLE because a reused holder may still carry GONE from an earlier item.
            if (TextUtils.isEmpty(model.getTitle())) {
                tag.setVisibility(GONE);
                tagType.setVisibility(GONE);
            } else {
                tag.setVisibility(VISIBLE);
                tagType.setVisibility(VISIBLE);
                tag.setText(model.getTitle());
                // Tag types 1 and 2 each get their own text and background, and any other value
                // falls to the default. If getExtra() is null or throws, the empty catch swallows
                // it and the tag keeps whatever text and background the reused view already had.
                try {
                    switch (model.getExtra().getTagType()) {
                        case 1:
                            tagType.setText("点播");
                            tagType.setBackgroundResource(R.mipmap.img_dibbling);
                            break;
                        case 2:
                            tagType.setText("专题");
                            tagType.setBackgroundResource(R.mipmap.img_topic);
                            break;
                        default:
                            tagType.setText("赛事");
                            tagType.setBackgroundResource(R.mipmap.img_event);

                            break;
                    }
                } catch (Exception e) {

                }

            }


            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Follows the same steps as initType22 line for line, so a change to the tag rules has to
         * be made in both methods.
         */
        private void initType32(BaseViewHolder baseViewHolder, GymListItemModel model) {
            ImageView tagImg = (ImageView) baseViewHolder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(tagImg);
            AppCompatTextView tag = (AppCompatTextView) baseViewHolder.getView(R.id.item_gym_title);
            AppCompatTextView tagType = (AppCompatTextView) baseViewHolder.getView(R.id.item_gym_tag);
            if (TextUtils.isEmpty(model.getTitle())) {
                tag.setVisibility(GONE);
                tagType.setVisibility(GONE);
            } else {
                tag.setVisibility(VISIBLE);
                tagType.setVisibility(VISIBLE);
                tag.setText(model.getTitle());
                try {
                    switch (model.getExtra().getTagType()) {
                        case 1:
                            tagType.setText("点播");
                            tagType.setBackgroundResource(R.mipmap.img_dibbling);
                            break;
                        case 2:
                            tagType.setText("专题");
                            tagType.setBackgroundResource(R.mipmap.img_topic);
                            break;
                        default:
                            tagType.setText("赛事");
                            tagType.setBackgroundResource(R.mipmap.img_event);

                            break;
                    }
                } catch (Exception e) {

                }

            }

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Ranking table with up to four rows. Column 2 holds the name and column 4 the value, and
         * column 3 appears only for inner type 1. This type sets no click listener. An inner type
         * other than 1, 3 or 4 leaves labels and columns as they were, and the rows empty.
         */
        private void initType39(BaseViewHolder baseViewHolder, GymListItemModel model) {
            TextView label2 = (TextView) baseViewHolder.getView(R.id.item_gym_game_label_2);
            TextView label3 = (TextView) baseViewHolder.getView(R.id.item_gym_game_label_3);
            TextView label4 = (TextView) baseViewHolder.getView(R.id.item_gym_game_label_4);

            TextView rankTitle = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_title);
            // Null and empty titles both become "", so a reused holder never keeps an earlier
            // title.
            rankTitle.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());

            TextView tv_1_2 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_1_2);
            TextView tv_1_3 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_1_3);
            TextView tv_1_4 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_1_4);

            TextView tv_2_2 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_2_2);
            TextView tv_2_3 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_2_3);
            TextView tv_2_4 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_2_4);

            TextView tv_3_2 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_3_2);
            TextView tv_3_3 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_3_3);
            TextView tv_3_4 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_3_4);

            TextView tv_4_2 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_4_2);
            TextView tv_4_3 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_4_3);
            TextView tv_4_4 = (TextView) baseViewHolder.getView(R.id.item_gym_game_rank_4_4);

            // Rows are cleared on every bind because holders are reused with shorter lists.
            for (TextView cell : new TextView[]{tv_1_2, tv_1_3, tv_1_4, tv_2_2, tv_2_3, tv_2_4,
                    tv_3_2, tv_3_3, tv_3_4, tv_4_2, tv_4_3, tv_4_4}) {
                cell.setText("");
            }

            // Each case sets its own labels and column-3 visibility because a reused holder may
            // carry another inner type's settings. For example, a holder last bound with inner
            // type 3 has column 3 hidden, so case 1 must show it again.
            switch (model.getInnerType()) {
                case 1:
                    // The labels come from string resources through the item view's context, so
                    // they follow the app's current locale.
                    label2.setText(baseViewHolder.itemView.getContext().getString(R.string.team));
                    label4.setText(baseViewHolder.itemView.getContext().getString(R.string.score));
                    label3.setVisibility(VISIBLE);
                    tv_1_3.setVisibility(VISIBLE);
                    tv_2_3.setVisibility(VISIBLE);
                    tv_3_3.setVisibility(VISIBLE);
                    tv_4_3.setVisibility(VISIBLE);
                    // An empty or null list returns before any row is filled. Rows past the list's
                    // size, up to four, stay empty.
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 0) {
                        tv_1_2.setText(model.getExtra().getList().get(0).getTitle());
                        tv_1_3.setText(model.getExtra().getList().get(0).getRecord());
                        // Concatenating with "" makes the value a string, so setText shows it as
                        // text. If getScore returns an int, passing it directly would make setText
                        // look it up as a resource id.
                        tv_1_4.setText(model.getExtra().getList().get(0).getScore() + "");
                    } else {
                        return;
                    }
                    // Each size test alone decides whether its row is filled. Worked example: a
                    // list of two fills rows 1 and 2, while rows 3 and 4 stay blank from the
                    // clearing loop.
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 1) {
                        tv_2_2.setText(model.getExtra().getList().get(1).getTitle());
                        tv_2_3.setText(model.getExtra().getList().get(1).getRecord());
                        tv_2_4.setText(model.getExtra().getList().get(1).getScore() + "");
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 2) {
                        tv_3_2.setText(model.getExtra().getList().get(2).getTitle());
                        tv_3_3.setText(model.getExtra().getList().get(2).getRecord());
                        tv_3_4.setText(model.getExtra().getList().get(2).getScore() + "");
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 3) {
                        tv_4_2.setText(model.getExtra().getList().get(3).getTitle());
                        tv_4_3.setText(model.getExtra().getList().get(3).getRecord());
                        tv_4_4.setText(model.getExtra().getList().get(3).getScore() + "");
                    }
                    break;
                // Cases 3 and 4 differ only in the string placed in label4. Both hide column 3 and
                // show getCount() in column 4 instead of a score.
                case 3:
                    label2.setText(baseViewHolder.itemView.getContext().getString(R.string.player));
                    label4.setText(baseViewHolder.itemView.getContext().getString(R.string.shoot));
                    label3.setVisibility(GONE);
                    tv_1_3.setVisibility(GONE);
                    tv_2_3.setVisibility(GONE);
                    tv_3_3.setVisibility(GONE);
                    tv_4_3.setVisibility(GONE);
                    // As in case 1, a null or empty list returns with every row blank, after the
                    // labels and column visibility are already set.
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 0) {
                        tv_1_2.setText(model.getExtra().getList().get(0).getTitle());
                        tv_1_4.setText(model.getExtra().getList().get(0).getCount() + "");
                    } else {
                        return;
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 1) {
                        tv_2_2.setText(model.getExtra().getList().get(1).getTitle());
                        tv_2_4.setText(model.getExtra().getList().get(1).getCount() + "");
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 2) {
                        tv_3_2.setText(model.getExtra().getList().get(2).getTitle());
                        tv_3_4.setText(model.getExtra().getList().get(2).getCount() + "");
                    }

                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 3) {
                        tv_4_2.setText(model.getExtra().getList().get(3).getTitle());
                        tv_4_4.setText(model.getExtra().getList().get(3).getCount() + "");
                    }
                    break;
                case 4:
                    label2.setText(baseViewHolder.itemView.getContext().getString(R.string.player));
                    label4.setText(baseViewHolder.itemView.getContext().getString(R.string.assist));
                    label3.setVisibility(GONE);
                    tv_1_3.setVisibility(GONE);
                    tv_2_3.setVisibility(GONE);
                    tv_3_3.setVisibility(GONE);
                    tv_4_3.setVisibility(GONE);
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 0) {
                        tv_1_2.setText(model.getExtra().getList().get(0).getTitle());
                        tv_1_4.setText(model.getExtra().getList().get(0).getCount() + "");
                    } else {
                        return;
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 1) {
                        tv_2_2.setText(model.getExtra().getList().get(1).getTitle());
                        tv_2_4.setText(model.getExtra().getList().get(1).getCount() + "");
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 2) {
                        tv_3_2.setText(model.getExtra().getList().get(2).getTitle());
                        tv_3_4.setText(model.getExtra().getList().get(2).getCount() + "");
                    }

                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 3) {
                        tv_4_2.setText(model.getExtra().getList().get(3).getTitle());
                        tv_4_4.setText(model.getExtra().getList().get(3).getCount() + "");
                    }
                    break;
            }
        }

        /**
         * Fills only the image and the title, hiding the title when it is empty and showing it
         * again otherwise. There is no tag view here as in types 22 and 32.
         */
        private void initType61(BaseViewHolder baseViewHolder, GymListItemModel model) {
            ImageView tagImg = (ImageView) baseViewHolder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(tagImg);
            AppCompatTextView tag = (AppCompatTextView) baseViewHolder.getView(R.id.item_gym_title);
            if (TextUtils.isEmpty(model.getTitle())) {
                tag.setVisibility(GONE);
            } else {
                tag.setVisibility(VISIBLE);

                tag.setText(model.getTitle());
            }

            // As in the other binders, the listener is replaced on each bind, so a tap reports the
            // model this holder currently shows.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }


    }


}
