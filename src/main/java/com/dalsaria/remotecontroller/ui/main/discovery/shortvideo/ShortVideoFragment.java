/*
 * Shows short videos as a vertical list in which each fling settles on one full card, and starts
 * the player of the card that settles. Data comes through the injected presenter: loadVideos ends
 * in renderVideo or showError, and requestComment ends in showComments. currentPosition, the
 * adapter index of the active card, is shared by the scroll listener, playFirstVideo,
 * requestComment and showComments. The fragment listens on EventBus only between onResume and
 * onPause, posting BlackWhiteChangeEvent true on resume and false on pause.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.BlackWhiteChangeEvent;
import com.dalsaria.remotecontroller.event.PauseVideoEvent;
import com.dalsaria.remotecontroller.event.RequestCommentEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.DataBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.ShortVideoAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.ShortvideoViewHolder;
import com.dalsaria.remotecontroller.ui.main.discovery.player.CardVideoPlayer;
import com.dalsaria.remotecontroller.ui.widget.CustomRefreshView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.shuyu.gsyvideoplayer.b_2;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortVideoFragment extends BaseFragment implements ShortVideoContract.View2 {
    private final static String TAG = ShortVideoFragment.class.getSimpleName();
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShortVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * Adapter index of the active card; playFirstVideo resets it to 0 and the scroll listener
     * updates it when a different card settles.
     */
    private int currentPosition;
    /**
     * Package-private so ShortVideoFragmentMembersInjector can assign it; it stays null until
     * injection.
     */
    ShortVideoPresenter presenter;
    /**
     * Film id of the last comment request; starts at 0 and is changed only in requestComment.
     */
    private int currentFilmId;

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because bind is called on the presenter field that
        // injection fills.
        getViewerComponent().inject(this);
        presenter.bind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_shortvideo, null);
        recyclerView = rootView.findViewById(R.id.rv_short_video);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // setupViews creates the adapter, layout manager and snap helper that onResume and the
        // scroll listener read; onCreateView runs before onResume, so they exist when onResume
        // uses them.
        setupViews();
        addScrollListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new BlackWhiteChangeEvent(true));
        // An empty adapter means nothing has loaded yet, so a fetch starts; otherwise the list is
        // kept and the first visible card's player gets one of the two calls below, chosen by its
        // state value.
        if (adapter.getSourceItemCount() == 0) {
            presenter.loadVideos();
        } else {
            int itemPosition = layoutManager.findFirstVisibleItemPosition();
            View view = layoutManager.findViewByPosition(itemPosition);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null && holder instanceof ShortvideoViewHolder) {
                    CardVideoPlayer player = ((ShortvideoViewHolder) holder).getPlayer();
                    if (player.getCurrentState() == 5) {
                        b_2.C();
                    } else {
                        player.i();
                    }
                }
            }
        }
        // Guarded because greenrobot EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setupViews() {
        CustomRefreshView customRefreshView = new CustomRefreshView(getContext());
        customRefreshView.setArrowResource(R.mipmap.icon_arrow);
        customRefreshView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        customRefreshView.setRefreshArrowTint(ContextCompat.getColor(getContext(), R.color.white));
        refreshLayout.setHeaderView(customRefreshView);
        // Both pulls start disabled; renderVideo and showError enable pull-to-refresh only after
        // the first load ends, so a pull cannot start while it is running.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.loadVideos();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        // PagerSnapHelper makes each scroll settle with exactly one card snapped, which the
        // listener reads back with findSnapView.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new ShortVideoAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is the only section, so RecyclerView positions are passed straight to
        // adapter.getItem(). Adding a section before it would shift those positions.
        BaseRecyclerAdapter seizeAdapter = new BaseRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{adapter});
        recyclerView.setAdapter(seizeAdapter);

    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the settled state matters; positions passed through mid-scroll are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        View view = snapHelper.findSnapView(layoutManager);
                        // Any exception here, such as when no view is snapped, is caught and
                        // leaves currentPosition unchanged.
                        int newPosition = recyclerView.getChildAdapterPosition(view);
                        // Example: settling on card 3 after card 2 sets currentPosition to 3 and
                        // starts card 3; settling back on the same card does nothing.
                        if (currentPosition != newPosition) {
                            currentPosition = newPosition;
                            b_2.A();
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                            if (holder != null && holder instanceof ShortvideoViewHolder) {
                                CardVideoPlayer player = ((ShortvideoViewHolder) holder).getPlayer();
                                player.getStartButton().setVisibility(View.GONE);
                                player.i();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Subscribe
    public void pauseVideo(PauseVideoEvent pauseVideoEvent) {
        b_2.B();
        EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
    }

    /**
     * Runs only when the event's film id differs from currentFilmId; the id stored and requested
     * is the one of the card at currentPosition. Example: with currentFilmId 0 and an event for
     * film 42, comments are loaded for the active card's film.
     */
    @Subscribe
    public void requestComment(RequestCommentEvent requestCommentEvent) {
        if (currentFilmId != requestCommentEvent.getFilmId()) {
            currentFilmId = adapter.getItem(currentPosition).getFilmId();
            presenter.loadComments(adapter.getItem(currentPosition).getFilmId());
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The toast appears only while the fragment is marked visible to the user, but the refresh
        // header is always reset.
        if (getUserVisibleHint()) {
            showToast(errorMsg);
        }
        refreshLayout.finishRefreshing();
        refreshLayout.setEnableRefresh(true);
    }


    @Override
    public void renderVideo(ShortVideoResponse.DataBean data) {
        // The new list replaces the adapter's items, and notifyDataSetChanged redraws them all.
        adapter.setItems(data.getList());
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefreshing();
        refreshLayout.setEnableRefresh(true);
        // The delay gives the RecyclerView time to lay out the new items; if card 0 still has no
        // view, playFirstVideo returns without starting anything.
        recyclerView.postDelayed(() -> playFirstVideo(data), 500);
    }

    private void playFirstVideo(ShortVideoResponse.DataBean videos) {
        if (videos.getList().size() > 0) {
            // Reset even when card 0 has no view yet, so later comment requests use the first
            // card.
            currentPosition = 0;
            View view = layoutManager.findViewByPosition(0);
            if (view == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder != null && holder instanceof ShortvideoViewHolder) {
                ShortvideoViewHolder shortvideoViewHolder = (ShortvideoViewHolder) holder;
                shortvideoViewHolder.getPlayer().getStartButton().setVisibility(View.GONE);
                shortvideoViewHolder.getPlayer().i();
            }
        }
    }

    @Override
    public void showComments(List<DataBean> data, int filmid) {
        // Discards stale replies: filmid is the id the request was made for. Example: comments for
        // film 42 arriving after the user moved to a card for film 57 are dropped.
        if (filmid != adapter.getItem(currentPosition).getFilmId()) {
            return;
        }
        // Returns null when the active card is not laid out, in which case the comments are
        // dropped.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder != null && viewHolder instanceof ShortvideoViewHolder) {
            ShortvideoViewHolder holder = (ShortvideoViewHolder) viewHolder;
            CardVideoPlayer player = holder.getPlayer();
            if (player.ap()) {
                holder.setComments(data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
        // Unregistering here means pause and comment events are ignored while the fragment is not
        // resumed; onResume registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        int itemPosition = layoutManager.findFirstVisibleItemPosition();
        // A negative position means no item is laid out, so A is called and nothing else is
        // checked.
        if (itemPosition < 0) {
            b_2.A();
            return;
        }
        View view = layoutManager.findViewByPosition(itemPosition);
        if (view == null) {
            b_2.A();
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null || !(holder instanceof ShortvideoViewHolder)) {
            return;
        }
        CardVideoPlayer player = ((ShortvideoViewHolder) holder).getPlayer();
        // State values 2 and 5 lead to B; every other state leads to A.
        if (player.getCurrentState() == 2 || player.getCurrentState() == 5) {
            b_2.B();
        } else {
            b_2.A();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.A();
    }

}
