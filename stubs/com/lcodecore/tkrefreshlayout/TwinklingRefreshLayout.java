// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by any registry), written
// from this program's callers: pull down to refresh, pull up (or reach the end) to load more.
// It wraps the one content view given in the layout; the header shows above it and the footer below it.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.scroll.ScrollUtils;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private final int touchSlop;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private View contentView;
    private float headHeight;
    private float maxHeadHeight;
    private float bottomHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float pulled;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new com.lcodecore.tkrefreshlayout.a.b_2(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureContainers();
    }

    /** The first child is the content; the header and footer go on top of it. */
    private void ensureContainers() {
        if (headerContainer.getParent() != null) {
            return;
        }
        contentView = getChildAt(0);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && ScrollUtils.isAtBottom(recyclerView, (int) bottomHeight)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        this.headerView = headerView;
        headerContainer.removeAllViews();
        headerContainer.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        this.bottomView = bottomView;
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setMaxHeadHeight(float maxHeadHeight) {
        this.maxHeadHeight = maxHeadHeight;
        headHeight = Math.min(headHeight, maxHeadHeight);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Shows the header and asks the listener to refresh. */
    public void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        showHeader(headHeight);
        headerView.startAnim();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        headerView.onFinish();
        showHeader(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        bottomView.onFinish();
        showBottom(0);
    }

    /** Ends whatever is running, refresh or load-more. */
    public void closeHeaderOrFooter() {
        finishRefreshing();
        finishLoadmore();
    }

    private void startLoadMore() {
        if (!enableLoadmore || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        showBottom(bottomHeight);
        bottomView.startAnim();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void showHeader(float height) {
        ensureContainers();
        headerContainer.getLayoutParams().height = (int) height;
        headerContainer.requestLayout();
        if (contentView != null) {
            contentView.setTranslationY(height);
        }
    }

    private void showBottom(float height) {
        ensureContainers();
        bottomContainer.getLayoutParams().height = (int) height;
        bottomContainer.requestLayout();
        if (contentView != null) {
            contentView.setTranslationY(-height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && ScrollUtils.isAtTop(contentView, (int) headHeight)) {
                return true;
            }
            if (-dy > touchSlop && enableLoadmore && ScrollUtils.isAtBottom(contentView, (int) bottomHeight)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulled = ev.getY() - downY;
                if (pulled > 0 && enableRefresh) {
                    showHeader(Math.min(pulled, maxHeadHeight));
                    headerView.onPullingDown(pulled / headHeight);
                } else if (pulled < 0 && enableLoadmore) {
                    showBottom(Math.min(-pulled, bottomHeight));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= headHeight && enableRefresh) {
                    startRefresh();
                } else if (-pulled >= bottomHeight && enableLoadmore) {
                    startLoadMore();
                } else {
                    showHeader(0);
                    showBottom(0);
                }
                pulled = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
