/*
 * A vertical video feed list that plays the row nearest its top once scrolling stops, and asks its
 * host for more rows near the end. A MultiSeizeAdapter holds the VideoItemVM list and picks a
 * video, load-more or load-failed holder by view type, and a BaseRecyclerAdapter wraps it for the
 * RecyclerView. setData appends rows and schedules a playback check, and the scroll listener
 * chooses a target row, snaps it to the top and starts its player after a 500 ms delay. The
 * loading flag is shared with the host: this class sets it when it requests more data, and only
 * setLoading clears it. isFront gates autoPlay, and currentPosition lets setFront(true) replay the
 * last target.
 */
package com.dalsaria.remotecontroller.ui.main.hot.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnLoadMoreOrRefreshListener;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.LoadFailedHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.LoadMoreHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.VideoHolder;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.VideoHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.dalsaria.remotecontroller.ui.widget.MyJzvdStd;
import com.dalsaria.remotecontroller.util.CountUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.wxapi.NetworkUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.Calendar;
import java.util.List;

public class VideoRecyclerView extends DBVerticalRecyclerView implements OnItemViewHolderListener {
    private MultiSeizeAdapter<VideoItemVM> multiSeizeAdapter;
    private Context mContext;
    public OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener;
    public OnItemViewHolderListener onItemViewHolderListener;
    /**
     * Set to true just before onLoadMore fires and cleared only through setLoading, so the host
     * must call setLoading(false) once a load ends; until then neither load-more nor the
     * bottom-of-list autoplay runs.
     */
    private boolean loading = false;
    private LinearLayoutManager linearLayoutManager;
    private int visibleItemCount;
    private BaseRecyclerAdapter adapter;
    /**
     * The position autoPlay last targeted while this view was in front; setFront(true) plays it
     * again.
     */
    private int currentPosition = 0;
    private boolean isFront = false;
    private VideoHolderOwner videoHolderOwner;
    private LoadMoreHolderOwner loadMoreHolderOwner;
    private LoadFailedHolderOwner loadFailedHolderOwner;


    public VideoRecyclerView(Context context) {
        this(context, null);
    }

    public VideoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        this.mContext = context;
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // 设置 itemType 的获取方法
        multiSeizeAdapter.setGetItemType(VideoItemVM::getViewType);
        videoHolderOwner = new VideoHolderOwner(context, multiSeizeAdapter);
        videoHolderOwner.setOnItemViewHolderListener(this);
        multiSeizeAdapter.addSupportViewHolder(0, videoHolderOwner);
        loadMoreHolderOwner = new LoadMoreHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1, loadMoreHolderOwner);
        loadFailedHolderOwner = new LoadFailedHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(2, loadFailedHolderOwner);

        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        // The seize adapter is attached to this view and then wrapped in the BaseRecyclerAdapter,
        // which is the adapter the RecyclerView actually uses.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    // Bottom reached, for example with 10 rows and the last visible position at 9.
                    // The row that is last completely visible plays in place, and the return skips
                    // autoPlay, so no snap scroll pulls the list back up.
                    if (last == getMultiSeizeAdapter().getItemCount() - 1) {
                        //滑到底部了
                        if (!loading) {
                            int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                            lastAutoPlay(position);
                        }
                        return;
                    }

                    // Otherwise the target is the first visible row if at least half of it shows,
                    // else the next row. That row is snapped to the top and played.
                    int position = onScrollToPosition(firstCompletelyVisibleItemPosition);
                    autoPlay(position, false);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging pauses the current player. Any other state, such as settling,
                    // releases all videos.
                    Jzvd.goOnPlayOnPause();
                } else {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls check for prefetch.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Fires within two rows of the end. For example, 3 children plus first visible
                    // 5 plus 2 equals 10, which is at least a total of 10, so more data is
                    // requested once.
                    if (!loading && (visibleItemCount + firstVisibleItemPosition + 2) >= totalItemCount) {
                        if (onLoadMoreOrRefreshListener != null) {
                            loading = true;
                            onLoadMoreOrRefreshListener.onLoadMore();
                        }
                    }
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.item_video_player);
                // When the row being detached holds the URL now playing, all videos are released,
                // except when the current player's screen value is 1.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
        if (!isFront) {
            return;
        }
        // isResume true lets the mobile-data dialog show instead of playing.
        autoPlay(currentPosition, true);
    }


    public MultiSeizeAdapter<VideoItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setData(List<VideoItemVM> list) {
        // Rows are appended and the list is never cleared here, so a refresh needs the list
        // emptied elsewhere.
        getMultiSeizeAdapter().getList().addAll(list);
        getMultiSeizeAdapter().notifyDataSetChanged();
        // Waits 500 ms so the new rows are laid out, then applies the same top-row rule as the
        // idle scroll. It does nothing if the last row is already visible.
        postDelayed(() -> {
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (linearLayoutManager.findLastVisibleItemPosition() == getMultiSeizeAdapter().getItemCount() - 1) {
                return;
            }
            int position = onScrollToPosition(firstCompletelyVisibleItemPosition);
            autoPlay(position, false);
        }, 500);
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener) {
        this.onLoadMoreOrRefreshListener = onLoadMoreOrRefreshListener;
        if (loadFailedHolderOwner != null) {
            loadFailedHolderOwner.setOnLoadMoreOrRefreshListener(onLoadMoreOrRefreshListener);
        }
    }

    @Override
    public void onItemViewClick(int viewType, int position) {
        // A tap plays the tapped row with isResume true, so off Wi-Fi the dialog may appear.
        autoPlay(position, true);
    }

    @Override
    public void onItemViewHolderLongClick(int position) {
    }

    /**
     * For example, a row 40% visible gives 0.4, which is below 0.5, so the next position is
     * returned. A null view also counts as 0 and moves to the next row.
     */
    public int onScrollToPosition(int firstCompletelyVisibleItemPosition) {
        View view = linearLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        float visiblePercent = getViewVisiblePercent(view);
        if (visiblePercent >= 0.5) {
            return firstCompletelyVisibleItemPosition;
        } else {
            return firstCompletelyVisibleItemPosition + 1;
        }
    }

    private void autoPlay(int position, boolean isResume) {
        // While in the background nothing plays and currentPosition keeps its old value.
        if (!isFront) {
            return;
        }
        currentPosition = position;
        TopSmoothScroller scroller = new TopSmoothScroller(mContext);
        scroller.setTargetPosition(position);
        linearLayoutManager.startSmoothScroll(scroller);
        // After 500 ms the player is read from the first visible row, which the snap scroll is
        // expected to have placed at the top. Any exception, such as a null view or a missing
        // player, is caught and printed.
        postDelayed(() -> {
            try {
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);

                MyJzvdStd jzvdStd = view.findViewById(R.id.item_video_player);
                // An automatic play (isResume false) off Wi-Fi just stops and skips the dialog. A
                // user-driven play goes on to the dialog check.
                if (!isResume && !JZUtils.isWifiConnected(mContext)) {
                    return;
                }
                if (isResume && isShowWifiDialog()) {
                    // The dialog shows the size of the item at position, converted from KB to MB,
                    // and playback waits for the user.
                    jzvdStd.showWifiDialog(CountUtil.convertKbToMb(getMultiSeizeAdapter().getList().get(position).getModel().getSize().intValue()));
                    return;
                }
                // 5: paused state
                if (jzvdStd.state == 5) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    jzvdStd.startVideo();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);

    }

    private void lastAutoPlay(int position) {
        // Unlike autoPlay, this does not scroll, does not check isFront and does not update
        // currentPosition. It uses the view at the given position, and exceptions are swallowed
        // without logging.
        postDelayed(() -> {
            try {
                View view = linearLayoutManager.findViewByPosition(position);
                MyJzvdStd jzvdStd = view.findViewById(R.id.item_video_player);
                if (!JZUtils.isWifiConnected(mContext)) {
                    return;
                }
                if (isShowWifiDialog()) {
                    jzvdStd.showWifiDialog(CountUtil.convertKbToMb(getMultiSeizeAdapter().getList().get(position).getModel().getSize().intValue()));
                    return;
                }
                // 5: paused state
                if (jzvdStd.state == 5) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    jzvdStd.startVideo();
                }

            } catch (Exception e) {

            }
        }, 500);

    }

    /**
     * Returns the visible fraction of the view's height. For example, a 400 px row whose local
     * visible rect spans 100 to 400 gives 300 / 400 = 0.75. A null view, or getLocalVisibleRect
     * reporting nothing visible, gives 0.
     */
    public float getViewVisiblePercent(View view) {
        if (view == null) {
            return 0.0F;
        }
        float duck = view.getHeight();
        // 包含内部区域
        Rect rect = new Rect();
        // 将view内部区域的坐标记录在rect中
        boolean partVisible2Parent = view.getLocalVisibleRect(rect);
        if (partVisible2Parent) {
            // 当前可见高度
            float visibleHeight = rect.bottom - rect.top;
            // 获取当前可见高度与自身高度的比值
            return visibleHeight / duck;
        }
        return 0;
    }

    public boolean isShowWifiDialog() {
        // Checks run in order: on Wi-Fi no dialog; an empty network type means no dialog; a
        // never-saved "last_select_time" means show the dialog.
        if (JZUtils.isWifiConnected(getContext())) {
            return false;
        }
        String networkType = NetworkUtil.getNetworkType(RemoteControllerApplication.getInstance());
        if (TextUtils.isEmpty(networkType)) {
            return false;
        }
        if (SpUtil.getLong("last_select_time", 0) == 0) {
            return true;
        }
        // Only the day of the year is compared. A saved time on a different day means the dialog
        // shows again; on the same day the "video_check_not_tips" flag decides.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SpUtil.getLong("last_select_time", 0));
        int lastSaveDay = calendar.get(Calendar.DAY_OF_YEAR);
        if (currentDay != lastSaveDay) {
            return true;
        }
        boolean isNotShow = SpUtil.getBoolean("video_check_not_tips", false);
        return !isNotShow;
    }

    /**
     * Scrolls so the target row's start lines up with the top (or left) edge of the list, which
     * lets autoPlay read the target as the first visible row.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * 刷新指定item当前显示的内容
     */
    public void notifyItemImg(VideoItemVM itemVM) {
        if (itemVM == null) {
            return;
        }
        // indexOf matches by equals. An item not in the list gives -1, and a row off screen has no
        // holder, so in both cases the instanceof check fails and nothing is refreshed.
        int position = getMultiSeizeAdapter().getList().indexOf(itemVM);
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (!(viewHolder instanceof VideoHolder)) {
            return;
        }
        ((VideoHolder) viewHolder).notifyDataChange(itemVM);
    }
}
