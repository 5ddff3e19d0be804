/*
 * Binds a list row that holds a paging image carousel of video items, with a caption showing the
 * current item's bold title and optional subtitle. Each holder builds and configures its carousel
 * once, including a drawable page indicator. Each bind queues the item list onto the carousel's
 * view and keeps the caption in step with page selection. Binding also stores the item in a
 * binder-wide field that the holder's click listener reads, so a page tap posts a detail event for
 * the film at that position of the most recently bound list. The event is tagged with the compact
 * flag given at construction.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public class BannerItemBinder extends me.drakeet.multitype.ItemViewBinder {
    private static final String TAG = BannerItemBinder.class.getSimpleName();
    /**
     * Starts true and is cleared by the first bind. While it is true, a bind that finds the
     * carousel already filled replaces its data. setFirstLoad(true) makes the next bind replace
     * again.
     */
    private boolean firstLoad = true;
    private boolean compact = false;
    private Lifecycle lifecycle;
    /**
     * Holds the most recently bound item and is shared with every holder's page click listener,
     * which indexes this item's list by the tapped page position.
     */
    private BannerItems bannerData;

    public BannerItemBinder(@NonNull Lifecycle lifecycle, boolean compact) {
        this.lifecycle = lifecycle;
        this.compact = compact;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindBanner((BannerHolder) holder, (BannerItems) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected BannerHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_real_four_k_banner, parent, false);
        // The holder gets the lifecycle and compact flag here because it configures the carousel
        // once, in its constructor.
        return new BannerHolder(view, lifecycle, compact);
    }

    /**
     * When item.items holds no entry at the banner's current position, the caption shows its first
     * entry.
     */
    protected void bindBanner(BannerHolder holder, BannerItems item) {
        bannerData = item;
        if (holder.banner != null) {
            // The flag is copied before firstLoad is cleared further down, because the posted
            // Runnable runs after this method returns and would otherwise always read false.
            final boolean reload = firstLoad;
            // The data swap goes through the view's message queue, so it runs after the caption
            // steps below.
            holder.banner.post(new Runnable() {
                @Override
                public void run() {
                    // Fill an empty banner; replace existing data only while still flagged as first load
                    if (holder.banner.getData() == null || holder.banner.getData().size() == 0) {
                        holder.banner.refreshData(item.items);
                    } else {
                        if (reload) {
                            holder.banner.getData().clear();
                            holder.banner.addData(item.items);
                        }
                    }
                }
            });
        }

        firstLoad = false;
        // An empty list leaves the caption unchanged, which also avoids calling get(0) on an empty
        // list.
        if (!item.items.isEmpty()) {
            // Worked example: if the carousel is on page 3 and the new list has two entries, 3 is
            // not below 2, so index 0 is used.
            int current = holder.banner.getCurrentItem() < item.items.size() ? holder.banner.getCurrentItem() : 0;
            bindTitle(holder.nameView, item.items.get(current).getTitle()
                    , item.items.get(current).getSubTitle());
        }
        // This callback captures the item from this bind, so titles shown on later page changes
        // come from that item's list.
        holder.banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                bindTitle(holder.nameView, item.items.get(position).getTitle()
                        , item.items.get(position).getSubTitle());
            }
        });
    }

    /**
     * Builds a caption in which the whole title is bold and ": " plus the subtitle is appended
     * only when the subtitle is non-empty. For example, title "A" with subtitle "B" shows a bold
     * "A" followed by ": B". If nameView is null, nothing is set.
     */
    private void bindTitle(TextView nameView, String name, String intro) {
        if (nameView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold span from growing over the ": subtitle" text
            // appended after it.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!NullSafeUtils.isEmpty(intro)) {
                builder.append(": ").append(intro);
            }
            nameView.setText(builder);
        }
    }

    /**
     * Looks up the caption and carousel views and configures the carousel once per inflated row,
     * so later binds only change its data and caption.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private BannerViewPager<VideoListResponse.ItemsBean> banner;
        private boolean compact = false;

        BannerHolder(View itemView, Lifecycle lifecycle, boolean compact) {
            super(itemView);
            this.compact = compact;

            nameView = itemView.findViewById(R.id.tv_movie_name);
            banner = itemView.findViewById(R.id.vp_banner);

            // These offsets become the indicator margins: 10dp on the start, top and end sides and
            // 24dp at the bottom.
            Resources resources = banner.getContext().getResources();
            int padding = resources.getDimensionPixelOffset(R.dimen.dp_10);
            int bottomPadding = resources.getDimensionPixelOffset(R.dimen.dp_24);

            // The chain ties the carousel to the given lifecycle, installs the adapter, the click
            // handler, rounded corners and the indicator settings, and ends with create() after
            // every setting is applied.
            banner.setLifecycleRegistry(lifecycle)
                    .setAdapter(new FourKBannerAdapter())
                    .setOnPageClickListener((view, position) -> {
                        XLog.error(TAG, "onPageClick-position:" + position);
                        // The click handler reads the binder field bannerData, not a per-holder
                        // list, so the position indexes the list of the item bound last.
                        EventBusHelper.getInstance().post(new MovieDetailEvent(bannerData.items.get(position).getFilmId(), compact));
                    })
                    .setRoundCorner(banner.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6))
                    .setIndicatorView(obtainIndicator(banner.getContext(), itemView))
                    .setIndicatorSlideMode(0).setIndicatorGravity(0)
                    .setIndicatorVisibility(4)
                    .setIndicatorMargin(padding, padding, padding, bottomPadding)
                    .create();
        }

        /**
         * Builds a new drawable indicator: each dot is 4dp square, the selected dot is 9dp wide by
         * 4dp high, and dots are 2dp apart.
         */
        private com.zhpan.indicator.base.IIndicator createIndicator(Context context) {
            int indicatorWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            int routeRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
            int selectedWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);
            return new DrawableIndicator(context)
                    .setIndicatorGap(routeRadius)
                    .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
                    .setIndicatorSize(indicatorWidth, indicatorWidth, selectedWidth, indicatorWidth);
        }

        /**
         * Uses the indicator view declared in the item layout if there is one and styles it the
         * same way as createIndicator. Otherwise it falls back to a newly created indicator.
         */
        private com.zhpan.indicator.base.IIndicator obtainIndicator(Context context, View parent) {
            DrawableIndicator indicatorView = parent.findViewById(R.id.indicator_view);

            if (indicatorView == null) {
                return createIndicator(context);
            }
            int indicatorWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            int routeRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
            int selectedWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);
            indicatorView.setIndicatorGap(routeRadius)
                    .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
                    .setIndicatorSize(indicatorWidth, indicatorWidth, selectedWidth, indicatorWidth);
            return indicatorView;
        }
    }

}
