/*
 * Lays out a mixed list of GymListItemModel entries in a 12-column grid and draws each entry with
 * the layout for its item type. Building the view wires up a GridLayoutManager, a horizontal
 * spacing decoration and the inner multi-type adapter, which is given the view's items list. The
 * adapter's convert switches on getItemType to one bind method per registered type. Most of these
 * load a picture with Glide, fill in text and make a click on the row call the registered
 * OnItemClickListener. Callers reach the adapter through getMultipleItemQuickAdapter to supply
 * data.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListItemModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameGymLine32RecyclerView extends RecyclerView {
    /**
     * Declared as LinearLayoutManager, but setupViews always assigns a GridLayoutManager, which
     * extends it.
     */
    private       LinearLayoutManager         layoutManager;
    private       GymMultipleItemAdapter      adapter;
    /**
     * The list passed to the adapter's constructor in setupViews; it starts empty.
     */
    private       List<GymListItemModel>      items = new ArrayList<>();
    private       OnScrollToListener          scrollListener;
    /**
     * Read inside each row's click handler when the click happens, not when the row is bound, so
     * setting it later still reaches rows already on screen; while null, clicks do nothing.
     */
    private       OnItemClickListener         itemClickListener;
    /**
     * Receives the exact model that was bound to the clicked row.
     */
    public interface OnItemClickListener{
        void onItemClick(GymListItemModel model);
    }
    public  interface OnScrollToListener{

    }
    public void setOnScrollToListener(OnScrollToListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public  void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Chains to the three-argument constructor with null attributes so setupViews runs exactly
     * once whichever constructor is used.
     */
    public SameGymLine32RecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Passes 0 as the default style attribute, meaning no theme default style is applied.
     */
    public SameGymLine32RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SameGymLine32RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the RecyclerView is fully built before a layout manager, decoration
        // and adapter are attached.
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Twelve columns are divisible by every span the lookup below returns. Span 3 fits four
        // cells in a row, span 2 fits six, span 4 fits three and span 6 fits two.
        layoutManager = new GridLayoutManager(context, 12);
        setLayoutManager(layoutManager);
        // Adds 5dp on each side of every cell, so two neighbouring cells are 10dp apart and the
        // outer edges get 5dp.
        addItemDecoration(new SpacingItemDecoration());
        adapter = new GymMultipleItemAdapter(items);
        // The adapter is attached before the span lookup is set; the lookup is read when the grid
        // lays out its rows.
        setAdapter(adapter);
        // span of each view type in the 12-column grid
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {

                // The viewType values match the keys registered with addItemType in
                // GymMultipleItemAdapter. Any type not listed, including one with no registered
                // layout, takes all 12 columns and fills a row by itself. For example, a type 32
                // item spans 4 of 12 columns, so three fit side by side.
                switch (viewType) {
                    case 2:
                        return 3;
                    case 3:
                        return 2;
                    case 22:
                        return 6;
                    case 61:
                        return 2;
                    case 32:
                        return 4;
                    case 39://排行榜
                        return 4;
                    default:
                        return 12;
                }
            }
        });


    }

    /**
     * Callers use the returned adapter to set or change the data shown; this view exposes no data
     * methods of its own.
     */
    public GymMultipleItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Sets only the left and right offsets. The call to super first zeroes the rectangle, so top
     * and bottom stay 0. The dp value is converted to pixels on every call.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }

    /**
     * A non-static inner class, so its click handlers can read the enclosing view's
     * itemClickListener.
     */
    public class GymMultipleItemAdapter extends BaseMultiItemQuickAdapter<GymListItemModel, BaseViewHolder> {

        /**
         * Each call maps an item type to its layout. The same numbers must appear in convert and
         * in the span lookup, or an item is inflated but not bound, or sized to a full row.
         */
        public GymMultipleItemAdapter(List<GymListItemModel> data) {
            super(data);
            addItemType(22, R.layout.item_gym_22);
            addItemType(32, R.layout.item_gym_32);
            addItemType(61, R.layout.item_gym_61);
            addItemType(39, R.layout.item_gym_39);
            addItemType(2, R.layout.item_gym_2);
            addItemType(3, R.layout.item_gym_3);
        }

        @Override
        protected void convert(BaseViewHolder holder, GymListItemModel model) {
            // Any exception thrown while binding is printed and swallowed, so the list keeps
            // scrolling. The row keeps whatever its views held before the failure, which on a
            // recycled holder can be another item's content.
            try {
                switch (model.getItemType()) {
                    case 22:
                        bindTaggedMovieItem(holder, model);
                        break;
                    case 61:
                        bindTitleItem(holder, model);
                        break;
                    case 32:
                        bindMovie32Item(holder, model);
                        break;
                    case 39:
                        bindRankItem(holder, model);
                        break;
                    case 2:
                        bindImageCard(holder, model);
                        break;
                    case 3:
                        bindPlayerItem(holder, model);
                        break;
                    // Types without a case here are inflated from their layout but left unfilled.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 绑定图片卡片
         */
        private void bindImageCard(BaseViewHolder holder, GymListItemModel model) {
            // CenterCrop runs before RoundedCorners, so the 3dp corners are cut on the
            // already-cropped image that fills the view. The placeholder shows until the load
            // finishes.
            ImageView item_smart_screen_img = holder.getView(R.id.item_gym_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(item_smart_screen_img);
            TextView item_gym_title = holder.getView(R.id.item_gym_title);
            item_gym_title.setText(model.getTitle());
            // A new listener is made on each bind and captures this call's model, so a recycled
            // holder reports the item it shows now, not an earlier one.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Fills a table with up to four ranked rows. Column 2 holds the name, column 3 the record
         * and column 4 the score or count. The header texts come from string resources that depend
         * on innerType. This type sets no click listener on the row.
         */
        private void bindRankItem(BaseViewHolder holder, GymListItemModel model) {
            TextView item_gym_game_label_2 = holder.getView(R.id.item_gym_game_label_2);
            TextView item_gym_game_label_3 = holder.getView(R.id.item_gym_game_label_3);
            TextView item_gym_game_label_4 = holder.getView(R.id.item_gym_game_label_4);
            String item_gym_game_rank_title =model.getTitle();
            // A null or empty title shows as empty text.
            holder.<TextView>getView(R.id.item_gym_game_rank_title).setText(TextUtils.isEmpty(item_gym_game_rank_title) ? "" : item_gym_game_rank_title);
            TextView item_gym_game_rank_1_2 = holder.getView(R.id.item_gym_game_rank_1_2);
            TextView item_gym_game_rank_1_3 = holder.getView(R.id.item_gym_game_rank_1_3);
            TextView item_gym_game_rank_1_4 = holder.getView(R.id.item_gym_game_rank_1_4);
            TextView item_gym_game_rank_2_2 = holder.getView(R.id.item_gym_game_rank_2_2);
            TextView item_gym_game_rank_2_3 = holder.getView(R.id.item_gym_game_rank_2_3);
            TextView item_gym_game_rank_2_4 = holder.getView(R.id.item_gym_game_rank_2_4);
            TextView item_gym_game_rank_3_2 = holder.getView(R.id.item_gym_game_rank_3_2);
            TextView item_gym_game_rank_3_3 = holder.getView(R.id.item_gym_game_rank_3_3);
            TextView item_gym_game_rank_3_4 = holder.getView(R.id.item_gym_game_rank_3_4);
            TextView item_gym_game_rank_4_2 = holder.getView(R.id.item_gym_game_rank_4_2);
            TextView item_gym_game_rank_4_3 = holder.getView(R.id.item_gym_game_rank_4_3);
            TextView item_gym_game_rank_4_4 = holder.getView(R.id.item_gym_game_rank_4_4);
            // Holders are reused across rows, so without this clearing a shorter list would leave
            // an earlier item's ranking visible in the lower rows.
            for (TextView rankCell : new TextView[]{item_gym_game_rank_1_2, item_gym_game_rank_1_3, item_gym_game_rank_1_4,
                    item_gym_game_rank_2_2, item_gym_game_rank_2_3, item_gym_game_rank_2_4,
                    item_gym_game_rank_3_2, item_gym_game_rank_3_3, item_gym_game_rank_3_4,
                    item_gym_game_rank_4_2, item_gym_game_rank_4_3, item_gym_game_rank_4_4}) {
                rankCell.setText("");
            }
            // innerType picks the table shape. Type 1 shows team, record and score. Types 3 and 4
            // hide the record column and show a count under the shoot or assist header. Any other
            // value sets no headers. At most four entries are shown and extra ones are ignored.
            // All rows are cleared first, so rows past the list's length show empty text.
            switch (model.getInnerType()) {
                // Visibility is set back to VISIBLE explicitly because innerType 3 and 4 hide the
                // record column on the same recycled holder.
                case 1:
                    item_gym_game_label_2.setText(holder.itemView.getContext().getString(R.string.team));
                    item_gym_game_label_4.setText(holder.itemView.getContext().getString(R.string.score));
                    item_gym_game_label_3.setVisibility(View.VISIBLE);
                    item_gym_game_rank_1_3.setVisibility(View.VISIBLE);
                    item_gym_game_rank_2_3.setVisibility(View.VISIBLE);
                    item_gym_game_rank_3_3.setVisibility(View.VISIBLE);
                    item_gym_game_rank_4_3.setVisibility(View.VISIBLE);
                    // Reading the list assumes getExtra() is not null; if it is, the exception is
                    // caught in convert and the table stays cleared.
                    if (model.getExtra().getList() != null && model.getExtra().getList().size()>0) {
                        item_gym_game_rank_1_2.setText(model.getExtra().getList().get(0).getTitle());
                        item_gym_game_rank_1_3.setText(model.getExtra().getList().get(0).getRecord());
                        // Joining with an empty string turns the score into text for the String
                        // overload of setText. The numeric overload would treat an int as a
                        // resource id. The same is done for counts below.
                        item_gym_game_rank_1_4.setText(""+model.getExtra().getList().get(0).getScore());
                        if (model.getExtra().getList() != null && model.getExtra().getList().size() > 1) {
                            item_gym_game_rank_2_2.setText(model.getExtra().getList().get(1).getTitle());
                            item_gym_game_rank_2_3.setText(model.getExtra().getList().get(1).getRecord());
                            item_gym_game_rank_2_4.setText(""+model.getExtra().getList().get(1).getScore());
                        }
                        if (model.getExtra().getList() != null && model.getExtra().getList().size() > 2) {
                            item_gym_game_rank_3_2.setText(model.getExtra().getList().get(2).getTitle());
                            item_gym_game_rank_3_3.setText(model.getExtra().getList().get(2).getRecord());
                            item_gym_game_rank_3_4.setText(""+model.getExtra().getList().get(2).getScore());
                        }
                        if (model.getExtra().getList() != null && model.getExtra().getList().size() > 3) {
                            item_gym_game_rank_4_2.setText(model.getExtra().getList().get(3).getTitle());
                            item_gym_game_rank_4_3.setText(model.getExtra().getList().get(3).getRecord());
                            item_gym_game_rank_4_4.setText(""+model.getExtra().getList().get(3).getScore());
                        }
                    }

                    break;
                case 3:
                    item_gym_game_label_2.setText(holder.itemView.getContext().getString(R.string.player));
                    item_gym_game_label_4.setText(holder.itemView.getContext().getString(R.string.shoot));
                    // Hides the record header and all four record cells. Only name and count
                    // remain, for example one row with a name and its shot count.
                    item_gym_game_label_3.setVisibility(View.GONE);
                    item_gym_game_rank_1_3.setVisibility(View.GONE);
                    item_gym_game_rank_2_3.setVisibility(View.GONE);
                    item_gym_game_rank_3_3.setVisibility(View.GONE);
                    item_gym_game_rank_4_3.setVisibility(View.GONE);
                    // Returns from the whole method with the headers already set and every cell
                    // still empty from the clearing loop.
                    if(model.getExtra().getList()==null || model.getExtra().getList().size()<=0) return;
                    item_gym_game_rank_1_2.setText(model.getExtra().getList().get(0).getTitle());
                    item_gym_game_rank_1_4.setText(""+model.getExtra().getList().get(0).getCount());
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 1) {
                        item_gym_game_rank_2_2.setText(model.getExtra().getList().get(1).getTitle());
                        item_gym_game_rank_2_4.setText(""+model.getExtra().getList().get(1).getCount());
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 2) {
                        item_gym_game_rank_3_2.setText(model.getExtra().getList().get(2).getTitle());
                        item_gym_game_rank_3_4.setText(""+model.getExtra().getList().get(2).getCount());
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 3) {
                        item_gym_game_rank_4_2.setText(model.getExtra().getList().get(3).getTitle());
                        item_gym_game_rank_4_4.setText(""+model.getExtra().getList().get(3).getCount());
                    }
                    break;
                // Same as innerType 3 except the last column's header uses the assist string.
                case 4:
                    item_gym_game_label_2.setText(holder.itemView.getContext().getString(R.string.player));
                    item_gym_game_label_4.setText(holder.itemView.getContext().getString(R.string.assist));
                    item_gym_game_label_3.setVisibility(View.GONE);
                    item_gym_game_rank_1_3.setVisibility(View.GONE);
                    item_gym_game_rank_2_3.setVisibility(View.GONE);
                    item_gym_game_rank_3_3.setVisibility(View.GONE);
                    item_gym_game_rank_4_3.setVisibility(View.GONE);
                    if(model.getExtra().getList()==null || model.getExtra().getList().size()<=0) return;
                    item_gym_game_rank_1_2.setText(model.getExtra().getList().get(0).getTitle());
                    item_gym_game_rank_1_4.setText(""+model.getExtra().getList().get(0).getCount());
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 1) {
                        item_gym_game_rank_2_2.setText(model.getExtra().getList().get(1).getTitle());
                        item_gym_game_rank_2_4.setText(""+model.getExtra().getList().get(1).getCount());
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 2) {
                        item_gym_game_rank_3_2.setText(model.getExtra().getList().get(2).getTitle());
                        item_gym_game_rank_3_4.setText(""+model.getExtra().getList().get(2).getCount());
                    }
                    if (model.getExtra().getList() != null && model.getExtra().getList().size() > 3) {
                        item_gym_game_rank_4_2.setText(model.getExtra().getList().get(3).getTitle());
                        item_gym_game_rank_4_4.setText(""+model.getExtra().getList().get(3).getCount());
                    }
                    break;
            }
        }

        /**
         * Binds an image card with a title and a tag. An empty or null title hides both the title
         * and the tag. Otherwise tagType selects the tag's text and background: 1 gives the
         * on-demand pair, 2 the special pair, and any other value the match pair. For example,
         * tagType 5 shows the match tag.
         */
        private void bindMovie32Item(BaseViewHolder holder, GymListItemModel model) {
            ImageView item_same_movie_right_32_img = holder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(item_same_movie_right_32_img);
            AppCompatTextView item_gym_title = holder.getView(R.id.item_gym_title);
            AppCompatTextView item_gym_tag = holder.getView(R.id.item_gym_tag);
            if(TextUtils.isEmpty( model.getTitle())) {
                item_gym_title.setVisibility(View.GONE);
                item_gym_tag.setVisibility(View.GONE);
                }else {
                item_gym_title.setVisibility(View.VISIBLE);
                item_gym_tag.setVisibility(View.VISIBLE);
                item_gym_title.setText(model.getTitle());
                // If reading the tag type throws, the exception is ignored. The title stays set,
                // and the tag keeps whatever text and background its view already had.
                try{
                    switch (model.getExtra().getTagType()){
                        case 1:
                            item_gym_tag.setText(R.string.smart_screen_ondemand);
                            item_gym_tag.setBackgroundResource(R.mipmap.img_dibbling);
                            break;
                        case 2:
                            item_gym_tag.setText(R.string.smart_screen_special);
                            item_gym_tag.setBackgroundResource(R.mipmap.img_topic);
                            break;
                        default:
                            item_gym_tag.setText(R.string.smart_screen_match);
                            item_gym_tag.setBackgroundResource(R.mipmap.img_event);
                            break;
                    }
                }catch (Exception e){

                }
            }
            // As in the other bind methods, the listener captures this bind's model and reads
            // itemClickListener only when clicked.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Uses the same view ids and the same title and tag rules as bindMovie32Item. It is called
         * for type 22, whose layout spans 6 grid columns instead of 4.
         */
        private void bindTaggedMovieItem(BaseViewHolder holder, GymListItemModel model) {
            ImageView item_same_movie_right_32_img = holder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(item_same_movie_right_32_img);
            AppCompatTextView item_gym_title = holder.getView(R.id.item_gym_title);
            AppCompatTextView item_gym_tag = holder.getView(R.id.item_gym_tag);
            if(TextUtils.isEmpty( model.getTitle())) {
                item_gym_title.setVisibility(View.GONE);
                item_gym_tag.setVisibility(View.GONE);
            }else {
                item_gym_title.setVisibility(View.VISIBLE);
                item_gym_tag.setVisibility(View.VISIBLE);
                item_gym_title.setText(model.getTitle());
                try{
                    switch (model.getExtra().getTagType()){
                        case 1:
                            item_gym_tag.setText(R.string.smart_screen_ondemand);
                            item_gym_tag.setBackgroundResource(R.mipmap.img_dibbling);
                            break;
                        case 2:
                            item_gym_tag.setText(R.string.smart_screen_special);
                            item_gym_tag.setBackgroundResource(R.mipmap.img_topic);
                            break;
                        default:
                            item_gym_tag.setText(R.string.smart_screen_match);
                            item_gym_tag.setBackgroundResource(R.mipmap.img_event);
                            break;
                    }
                }catch (Exception e){

                }
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Binds an image with an optional title and no tag. The title view is hidden when the
         * title is null or empty.
         */
        private void bindTitleItem(BaseViewHolder holder, GymListItemModel model) {
            ImageView item_same_movie_right_32_img = holder.getView(R.id.item_same_movie_right_32_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(item_same_movie_right_32_img);
            AppCompatTextView item_gym_title = holder.getView(R.id.item_gym_title);
            if(TextUtils.isEmpty( model.getTitle())) {
                item_gym_title.setVisibility(View.GONE);
            }else {
                item_gym_title.setVisibility(View.VISIBLE);
                item_gym_title.setText(model.getTitle());
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }

        /**
         * Binds a player cell with a picture, a name from getTitle and a tag line from getSummary.
         * The 100dp corner radius gives a round picture for any square view up to 200dp on a side,
         * matching the circular white placeholder.
         */
        private void bindPlayerItem(BaseViewHolder holder, GymListItemModel model) {
            ImageView item_gym_player_img = holder.getView(R.id.item_gym_player_img);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(100.0F)))
                            .placeholder(R.drawable.drawable_bg_circle_white))
                    .into(item_gym_player_img);
            TextView item_gym_player_name = holder.getView(R.id.item_gym_player_name);
            item_gym_player_name.setText(model.getTitle());
            TextView item_gym_player_tag = holder.getView(R.id.item_gym_player_tag);
            item_gym_player_tag.setText(model.getSummary());
            // Set VISIBLE on every bind, even when the summary is empty, so the tag view's
            // visibility never depends on a previous item.
            item_gym_player_tag.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }
}
