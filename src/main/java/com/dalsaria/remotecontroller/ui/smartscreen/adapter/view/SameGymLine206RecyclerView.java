/*
 * Shows match cards in a horizontal list that snaps items toward the centre. Each card holds a
 * round title, two sides with icons and names, centre text, a time and a type badge. After each
 * scroll settles, the first completely visible position is reported to an optional scroll
 * listener. Taps hand the card's model to an optional click listener. Both listeners are fields
 * read when the event happens, and the adapter, built in init() around an empty list, is exposed
 * for supplying data.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymGameItemModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SameGymLine206RecyclerView extends RecyclerView {
    private GymLine206Adapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter receives this list when built; with no data supplied through the adapter,
     * nothing is shown.
     */
    private List<GymGameItemModel> items = new ArrayList<>();
    /**
     * Optional; the scroll callback calls it only when it is non-null.
     */
    private GymLine206ScrollToListener scrollToListener;
    /**
     * Optional; each card checks it on tap, so it may be set before or after data is bound.
     */
    private GymLine206ItemClickListener itemClickListener;

    public SameGymLine206RecyclerView(Context context) {
        this(context, null);
    }

    public SameGymLine206RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameGymLine206RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Can be changed at any time, since the field is read on every idle scroll; null turns
     * reporting off.
     */
    public void setOnScrollToListener(GymLine206ScrollToListener scrollToListener) {
        this.scrollToListener = scrollToListener;
    }

    public void setOnItemClickListener(GymLine206ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The layout manager is kept in a field for the scroll callback's position lookup.
     */
    private void init(Context context) {
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(SameGymLine206RecyclerView.this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new GymLine206SpaceDecoration());
        // One adapter instance serves both the view and getMultipleItemQuickAdapter().
        setAdapter(adapter = new GymLine206Adapter(items));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No calls happen while the list is moving; only the settled state reports.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollToListener != null) {
                        // Reports a position only when a card is wholly on screen; otherwise, or
                        // with no cards, the value is -1.
                        scrollToListener.onScrollTo(layoutManager.findFirstCompletelyVisibleItemPosition());
                    }
                }

            }
        });
    }

    public GymLine206Adapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Binds each GymGameItemModel to the item_gym_206 card layout.
     */
    public class GymLine206Adapter extends BaseQuickAdapter<GymGameItemModel, BaseViewHolder> {

        public GymLine206Adapter(List<GymGameItemModel> items) {
            super(R.layout.item_gym_206, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, GymGameItemModel item) {
            // A failure during binding prints its stack trace and leaves the card partly filled,
            // rather than ending the list.
            try {
                bindView(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills every text and image on the card and re-sets the click handler. The time is shown
         * exactly as given, with nothing appended.
         */
        private void bindView(BaseViewHolder helper, GymGameItemModel item) {

            ((TextView) helper.getView(R.id.item_gym_game_title)).setText(item.getRound());

            ImageView leftImgIV = helper.getView(R.id.item_gym_game_left_img);
            // One icon serves as both the loading placeholder and the error image, so a failed or
            // slow load still shows a picture on each side.
            GlideApp.with(helper.itemView.getContext()).load(item.getLeftIcon()).placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online).into(leftImgIV);
            ImageView rightImgIV = helper.getView(R.id.item_gym_game_right_img);
            GlideApp.with(helper.itemView.getContext()).load(item.getRightIcon()).placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online).into(rightImgIV);
            ((TextView) helper.getView(R.id.item_gym_game_left_name)).setText(item.getLeftName());
            ((TextView) helper.getView(R.id.item_gym_game_right_name)).setText(item.getRightName());
            ((TextView) helper.getView(R.id.item_gym_game_center)).setText(item.getCenter());
            ((TextView) helper.getView(R.id.item_gym_game_time)).setText(item.getTime());
            TextView typeTV = helper.getView(R.id.item_gym_game_type);
            // Types 1, 2 and 3 pick the rebroadcast, live and appointment badges, each with its
            // own text colour and background. Other values leave the badge untouched, so a
            // recycled card shows what it had before.
            switch (item.getType()) {
                case 1:
                    typeTV.setText(R.string.smart_screen_rebroadcast);
                    typeTV.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a40_black));
                    typeTV.setBackgroundResource(R.drawable.drawable_bg_1a000000_corner);
                    break;
                case 2:
                    typeTV.setText(R.string.smart_screen_live_broadcast);
                    typeTV.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FF9304));
                    typeTV.setBackgroundResource(R.drawable.drawable_bg_stroke_ff9304_corner);
                    break;
                case 3:
                    typeTV.setText(R.string.smart_screen_make_an_appointment);
                    typeTV.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_2FA0E3));
                    typeTV.setBackgroundResource(R.drawable.drawable_bg_stroke_2fa0e3_corner);
                    break;
            }

            // The handler holds the model bound now, and since it is re-set on each bind, a
            // recycled card never reports a stale item.
            GymGameItemModel model = item;
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener registered after
                    // binding is still called.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    /**
     * Gets the first fully visible card position, or -1, after each scroll settles.
     */
    public interface GymLine206ScrollToListener {
        void onScrollTo(int position);
    }

    /**
     * Gets the model of the card that was tapped.
     */
    public interface GymLine206ItemClickListener {
        void onItemClick(GymGameItemModel gymGameItemModel);
    }

    /**
     * Uniform 5dp on each side of every card: 10dp between cards and 5dp at both ends of the list.
     */
    class GymLine206SpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }
}
