/*
 * Renders a banner row: each holder builds a BannerViewPager with image pages, a drawable
 * indicator, rounded corners and a click listener, plus a TextView for the current page's title.
 * Binding stores the row in the shared real4KBannerVM field, which the click listener reads to
 * post a MovieDetailEvent with the film id and isWhite on RxBus2. Page data is applied in a posted
 * runnable: an empty pager is filled with refreshData, while a filled one is replaced only if the
 * refreshData flag was true at bind time. The flag drops to false after every bind, so
 * setRefreshData(true) must come before a rebind meant to replace pages.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;
import com.zhpan.indicator.base.IIndicator;

import me.drakeet.multitype.ItemViewBinder;

public class Real4KBannerViewBinder extends ItemViewBinder<Real4KBannerVM, Real4KBannerViewBinder.ViewHolder> {
    private static final String TAG = Real4KBannerViewBinder.class.getSimpleName();
    private boolean isWhite = false;
    private Lifecycle lifecycle;

    /**
     * Starts true, so the first bind of an already filled pager replaces its pages;
     * onBindViewHolder sets it back to false each time.
     */
    private boolean refreshData = true;

    public Real4KBannerViewBinder(Lifecycle lifecycle, boolean isWhite) {
        this.lifecycle = lifecycle;
        this.isWhite = isWhite;
    }

    public boolean isRefreshData() {
        return refreshData;
    }

    public void setRefreshData(boolean refreshData) {
        this.refreshData = refreshData;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_real_four_k_banner, parent, false);
        return new ViewHolder(root, lifecycle, isWhite);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Real4KBannerVM item) {
        // Stored on the binder, not the holder, so every holder's click listener reads the row
        // bound most recently.
        this.real4KBannerVM = item;
        if (holder.bannerViewPager != null) {
            // Copied now because refreshData is cleared below, before the posted runnable runs.
            final boolean replaceData = refreshData;
            // The data change runs later from the view's message queue on the UI thread, reading
            // holder and item at that time.
            holder.bannerViewPager.post(new Runnable() {
                @Override
                public void run() {
                    // No data yet means a first fill, so refreshData loads item.items whatever the
                    // flag says.
                    if (holder.bannerViewPager.getData() == null || holder.bannerViewPager.getData().size() == 0) {
                        holder.bannerViewPager.refreshData(item.items);
                    } else {
                        // Otherwise the pager's list is cleared in place and item.items appended;
                        // with the flag false the existing pages stay as they are.
                        if (replaceData) {
                            holder.bannerViewPager.getData().clear();
                            holder.bannerViewPager.addData(item.items);
                        }
                    }
                }
            });
        }
        refreshData = false;
        // Shows the title of the page the banner is currently on, or of the first page when
        // item.items holds no entry at that index.
        if (!item.items.isEmpty()) {
            // Example: with 3 items and the pager on page 5, current becomes 0; on page 1 the
            // title of item 1 is shown.
            int current = holder.bannerViewPager.getCurrentItem() < item.items.size() ? holder.bannerViewPager.getCurrentItem() : 0;
            setText(holder.movieName, item.items.get(current).getTitle(),
                    item.items.get(current).getSubTitle());
        }
        // Each page change rewrites the title, indexing the item.items list captured by this bind.
        holder.bannerViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setText(holder.movieName, item.items.get(position).getTitle(), item.items.get(position).getSubTitle());
            }
        });
    }

    private Real4KBannerVM real4KBannerVM;

    /**
     * Non-static so the click listener can reach the binder's real4KBannerVM and TAG.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        BannerViewPager<VideoListResponse.ItemsBean> bannerViewPager;
        /**
         * The holder's own copy of isWhite, forwarded in each MovieDetailEvent.
         */
        private boolean isWhite = false;

        private TextView movieName;

        ViewHolder(View view, Lifecycle lifecycle, boolean isWhite) {
            super(view);

            this.isWhite = isWhite;
            movieName = view.findViewById(R.id.tv_movie_name);
            bannerViewPager = view.findViewById(R.id.vp_banner);
            bannerViewPager.setLifecycleRegistry(lifecycle)
                    .setAdapter(new Real4KBannerItemAdapter())
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {
                            XLog.error(TAG, "onPageClick-position:" + position);
                            // position indexes real4KBannerVM.items, the row bound last by this
                            // binder, not necessarily this holder's row.
                            RxBus2.get().post(new MovieDetailEvent(real4KBannerVM.items.get(position).getFilmId(),
                                    isWhite));
                        }
                    })
                    .setRoundCorner(bannerViewPager.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6))
                    .setIndicatorView(getVectorDrawableIndicator(bannerViewPager.getContext()))
                    .setIndicatorSlideMode(0)
                    .setIndicatorVisibility(View.VISIBLE)
                    .setIndicatorGravity(0)
                    .create();
        }

        /**
         * Uses the normal and focus drawables with a dp_2 gap between them; the third size
         * argument is dp_13 while the other three are dp_6.
         */
        private IIndicator getVectorDrawableIndicator(Context context) {
            int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
            return new DrawableIndicator(context)
                    .setIndicatorGap(context.getResources().getDimensionPixelOffset(R.dimen.dp_2))
                    .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
                    .setIndicatorSize(width, width, context.getResources().getDimensionPixelOffset(R.dimen.dp_13), width);
        }
    }

    /**
     * Example: title "A" and subtitle "B" give "A: B" with only "A" bold, since
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps appended text out of the span. A null TextView does nothing.
     */
    private void setText(TextView textView, String movieName, String startTime) {
        if (textView != null) {
            // 将标题的字体样式设置为粗体
            SpannableStringBuilder txtString = new SpannableStringBuilder(movieName);
            txtString.setSpan(new StyleSpan(Typeface.BOLD), 0, movieName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An empty subtitle leaves just the bold title with no ": " suffix.
            if (!TextUtil.isEmpty(startTime)) {
                txtString.append(": ").append(startTime);
            }
            textView.setText(txtString);
        }
    }
}
