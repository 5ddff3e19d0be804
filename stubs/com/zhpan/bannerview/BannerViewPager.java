// Stand-in for BannerViewPager (com.zhpan.bannerview, com.zhpan.indicator; not served by any registry),
// written from this program's callers: a ViewPager2 of pages bound by a BaseBannerAdapter, turning
// every 3 s while its lifecycle is resumed, with a page indicator and page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private IIndicator indicator;
    private int indicatorVisibility = VISIBLE;
    private boolean resumed = true;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (resumed && adapter != null && adapter.getItemCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getItemCount());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrentPosition(position);
                }
            }
        });
    }

    /** Pages turn only while the lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            resumed = source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            if (event == Lifecycle.Event.ON_DESTROY) {
                handler.removeCallbacks(turnPage);
            }
        });
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.onPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.onPageClickListener = onPageClickListener;
        }
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    /** An indicator that is not yet in a layout is shown over the bottom of the pages. */
    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        if (indicator instanceof View && ((View) indicator).getParent() == null) {
            addView((View) indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return this;
    }

    /** Only the plain slide mode is drawn. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        return this;
    }

    /** The indicator stays centred at the bottom. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        if (indicator instanceof View && ((View) indicator).getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) ((View) indicator).getLayoutParams()).setMargins(left, top, right, bottom);
        }
        return this;
    }

    public void create() {
        viewPager.setAdapter(adapter);
        if (indicator instanceof View && ((View) indicator).getParent() == this) {
            ((View) indicator).setVisibility(indicatorVisibility);
        }
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, INTERVAL);
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.data;
    }

    public void refreshData(List<T> list) {
        adapter.data.clear();
        addData(list);
        viewPager.setCurrentItem(0, false);
    }

    public void addData(List<T> list) {
        adapter.data.addAll(list);
        adapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.setPageSize(adapter.data.size());
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** One callback at a time: a later one replaces the earlier, as the list rows bound again expect. */
    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = callback;
        viewPager.registerOnPageChangeCallback(callback);
    }
}
