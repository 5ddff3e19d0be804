/*
 * Shows a horizontal row of episode cards with a LinearSnapHelper, each card sized so about four
 * fit across the screen. The adapter binds each episode's picture and title. A tap posts an
 * EpisodeEvent, carrying false and the episode id as text, on the default EventBus, so subscribers
 * to that event react rather than a listener on this view. When scrolling settles, the last
 * visible position goes to the position listener, if one is set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.EpisodeEvent;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.decoration.SpacingDecoration;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SameRelativeEpisodeBoxRecyclerView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private EpisodeAdapter adapter;
    private List<SameControllerMovieDetailEpisodeModel> items = new ArrayList<>();

    public SameRelativeEpisodeBoxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SameRelativeEpisodeBoxRecyclerView(Context context) {
        this(context, null);
    }

    public SameRelativeEpisodeBoxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // LinearSnapHelper settles each fling so the card nearest the row's centre ends up
        // centred.
        androidx.recyclerview.widget.LinearSnapHelper centerSnapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        centerSnapHelper.attachToRecyclerView(this);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        // This SpacingDecoration is the imported class from the detail decoration package, so its
        // insets are defined there, not in this file.
        addItemDecoration(new SpacingDecoration());
        adapter = new EpisodeAdapter(items);
        setAdapter(adapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findLastVisibleItemPosition returns NO_POSITION (-1) when no card is
                    // visible, and that value reaches the listener unchanged.
                    int position = layoutManager.findLastVisibleItemPosition();
                    if (null != positionListener) {
                        positionListener.onPositionChanged(position);
                    }
                }
            }
        });
    }

    public EpisodeAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class EpisodeAdapter extends BaseQuickAdapter<SameControllerMovieDetailEpisodeModel, BaseViewHolder> {

        public EpisodeAdapter(List<SameControllerMovieDetailEpisodeModel> list) {
            // A single layout serves every episode, so there is no view-type switch.
            super(R.layout.item_same_controller_movie_episode_item, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SameControllerMovieDetailEpisodeModel item) {
            try {
                // Errors before the inner try are printed here. Errors inside it are dropped
                // without a trace.
                bindEpisode(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindEpisode(BaseViewHolder helper, SameControllerMovieDetailEpisodeModel item) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // The width is set on every bind because cards are recycled. For example, a 1080 px
            // screen at a density of 3 gives (1080 - 180) / 4 = 225 px per card.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60)) / 4;

            ImageView epi_pic = helper.getView(R.id.item_same_movie_right_32_img);
            final TextView epi_name = helper.getView(R.id.item_same_movie_right_1_tv);
            // The title colour is reset on each bind so a recycled card always starts from the
            // same colour.
            epi_name.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a54_white));

            // The corner radius here is a raw 3 px rather than a dp value, and no placeholder is
            // set, so the view keeps whatever it held until the new image arrives.
            try {
                // 图片加载
                GlideApp.with(helper.itemView.getContext())
                        .load(item.getPic())
                        .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(3)}))
                        .into(epi_pic);

                epi_name.setText(item.getTitle());

                // The lambda captures this bind's item, so a recycled card posts the episode it
                // currently shows.
                helper.itemView.setOnClickListener(view -> onEpisodeClick(item, view));
            } catch (Exception e) {
            }
        }

        private void onEpisodeClick(SameControllerMovieDetailEpisodeModel item, View view) {
            // The id is turned into text, so an id of 42 becomes "42". The first argument is
            // always false from this view.
            EpisodeEvent event = new EpisodeEvent(false, String.valueOf(item.getId()));
            EventBus.getDefault().post(event);
        }
    }

    public interface OnScrollPositionListener {
        void onPositionChanged(int position);
    }

    private OnScrollPositionListener positionListener;

    /**
     * Replaces any earlier listener. Null stops the reports, since the scroll callback checks for
     * it.
     */
    public void setOnScrollPosition(OnScrollPositionListener positionListener) {
        this.positionListener = positionListener;
    }
}
