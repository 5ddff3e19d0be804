/*
 * Shows episode numbers, each with an optional tag badge, in a horizontal list that snaps items
 * toward the centre. Tapping an item posts an EpisodeEvent with that episode's number on the
 * default EventBus. When a scroll comes to rest, the registered listener gets the last visible
 * adapter position. The adapter is built once in init() around the view's own empty list, and
 * callers reach it through getMultipleItemQuickAdapter() to supply episodes.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.EpisodeEvent;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SameEpisodeItemBoxRecyclerView extends RecyclerView {

    private EpisodeBoxAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter when it is built, and starts empty, so the list shows nothing until
     * data is supplied through the adapter.
     */
    private List<SameControllerMovieDetailEpisode> episodes = new ArrayList<>();
    /**
     * May stay null; the idle-scroll callback checks it before each call.
     */
    private OnScrollPositionListener scrollPositionListener;

    public SameEpisodeItemBoxRecyclerView(Context context) {
        this(context, null);
    }

    public SameEpisodeItemBoxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameEpisodeItemBoxRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The scroll callback reads this field each time scrolling stops, so it can be set or replaced
     * at any time; passing null stops the reports.
     */
    public void setOnScrollPosition(OnScrollPositionListener scrollPositionListener) {
        this.scrollPositionListener = scrollPositionListener;
    }

    /**
     * Kept as a field so the scroll callback can ask it for the last visible position.
     */
    private void init(Context context) {
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(SameEpisodeItemBoxRecyclerView.this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new EpisodeSpaceDecoration());
        // Assigning inside setAdapter keeps the field and the displayed adapter the same instance,
        // which getMultipleItemQuickAdapter() returns.
        setAdapter(adapter = new EpisodeBoxAdapter(episodes));

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once the list is at rest, so drags and flings in progress produce
                // no calls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is the last item that is even partly visible; for example, with items 3
                    // to 7 on screen it reports 7. With nothing laid out it is
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    int position = layoutManager.findLastVisibleItemPosition();
                    if (scrollPositionListener != null) {
                        scrollPositionListener.onScrollPosition(position);
                    }
                }
            }
        });
    }

    public EpisodeBoxAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Inner class that binds each episode to one item_episode_tag_tv row.
     */
    public class EpisodeBoxAdapter extends BaseQuickAdapter<SameControllerMovieDetailEpisode, BaseViewHolder> {

        public EpisodeBoxAdapter(List<SameControllerMovieDetailEpisode> items) {
            super(R.layout.item_episode_tag_tv, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, SameControllerMovieDetailEpisode item) {
            // If binding throws, the stack trace is printed and the row keeps whatever had been
            // set before the failure, instead of crashing the list.
            try {
                bindView(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindView(BaseViewHolder helper, SameControllerMovieDetailEpisode item) {
            TextView eNumTV = helper.getView(R.id.item_episode_eNum);
            TextView eTagTV = helper.getView(R.id.item_episode_tag);
            // Rows are recycled, so the background is reset on every bind rather than left from
            // the previous episode.
            eNumTV.setBackgroundResource(R.drawable.drawable_placeholder_bg_episode);
            // An isSelect of exactly 1 gives the color_2FA0E3 text; any other value gives white.
            eNumTV.setTextColor(ContextCompat.getColor(helper.itemView.getContext(),
                    item.getIsSelect() == 1 ? R.color.color_2FA0E3 : R.color.color_FFFFFF));
            // String concatenation makes setText take text, so a number is never read as a string
            // resource id.
            eNumTV.setText(item.getEpNum() + "");
            // Tag 0 gives no text, tag 1 gives the common_vip string, and any other value (2, or
            // even -1) gives common_predict.
            eTagTV.setText(item.getTag() == 0 ? "" : (item.getTag() == 1 ? eTagTV.getContext().getString(R.string.common_vip)
                    : eTagTV.getContext().getString(R.string.common_predict)));
            // A resource id of 0 removes the background, so untagged rows carry no leftover badge
            // from a recycled view.
            eTagTV.setBackgroundResource(item.getTag() == 0 ? 0
                    : (item.getTag() == 1 ? R.drawable.drawable_episode_vip_bg : R.drawable.drawable_episode_pre_bg));
            // GONE rather than INVISIBLE, so an untagged row reserves no space for the badge.
            eTagTV.setVisibility(item.getTag() == 0 ? View.GONE : View.VISIBLE);

            // The listener is set again on every bind, so a recycled row posts the episode it now
            // shows.
            helper.itemView.setOnClickListener(v -> postEpisodeEvent(item, v));
        }

        /**
         * The episode number travels as text, so 12 becomes "12". Any subscriber on the default
         * EventBus receives the event.
         */
        private void postEpisodeEvent(SameControllerMovieDetailEpisode item, View v) {
            EpisodeEvent episodeEvent = new EpisodeEvent(true, String.valueOf(item.getEpNum()));
            EventBus.getDefault().post(episodeEvent);
        }
    }

    /**
     * Receives the position reported after each scroll comes to rest, which can be -1.
     */
    public interface OnScrollPositionListener {
        void onScrollPosition(int position);
    }

    /**
     * The first item gets no left gap and 5dp on its right; middle items get 5dp on each side. The
     * last item gets a wide right gap of (screen width − 150dp) × 4/5, so the list can scroll past
     * its end. On a 1080 px screen at density 3, that is (1080 − 450) × 4 / 5 = 504 px, using
     * integer division.
     */
    class EpisodeSpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With a single item this branch wins, so that item gets no wide trailing gap. A view
            // being removed reports -1, and it falls into the middle-item branch unless the list
            // is empty.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = DisplayUtils.dpToPx(5.0F);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(150.0F)) * 4 / 5);
            } else {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            }
        }
    }
}
