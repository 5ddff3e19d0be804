/*
 * Shows one short video as a card with an inline looping player, title and subtitle, and feeds the
 * video's comments through the danmaku library into a container on the card. Binding sets up the
 * player and listens to its progress and state: the first progress callback while no comments are
 * held records the video duration and posts a RequestCommentEvent for the film. When setComments
 * supplies a list, it configures the danmaku context on this card's container and starts a timer
 * that spreads the comments evenly over the recorded duration, sending one per tick and then
 * cycling. Player state changes restart, rewind, stop or reset this cycle.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.event.RequestCommentEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.DataBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.main.discovery.player.CardVideoPlayer;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import top.littlefogcat.danmakulib.danmaku.Danmaku;
import top.littlefogcat.danmakulib.danmaku.b_2;

public class ShortvideoViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = ShortvideoViewHolder.class.getSimpleName();
    /**
     * Comment timer of this card only. Starting or stopping comments on one card leaves the timers
     * of other cards running.
     */
    private Disposable disposable;

    /**
     * Comments for the current video; null stops ticks from sending and, while lastProgress is
     * also 0, lets onVideoProgress request a fresh list.
     */
    private List<DataBean> dataList;

    @BindView(R.id.player)
    CardVideoPlayer player;
    @BindView(R.id.tv_video_title)
    TextView name;
    @BindView(R.id.tv_introduction)
    TextView introduction;
    @BindView(R.id.rl_card)
    RelativeLayout card;
    @BindView(R.id.drama_container)
    FrameLayout dramaContainer;

    /**
     * One Danmaku object is reused for every comment; each tick overwrites one of its fields with
     * the next comment title before handing it to danmakuContext.
     */
    private Danmaku danmaku;
    private b_2 danmakuContext;
    /**
     * Holds the duration from the first progress callback, not the playback position; 0 together
     * with a null dataList marks that comments still need requesting.
     */
    private int lastProgress;
    /**
     * Index of the next comment to send; reset to 0 by setComments, by state 3 and after the last
     * comment has been sent.
     */
    private int currentIndex = 0;

    private ShortVideoAdapter adapter;

    public ShortvideoViewHolder(ViewGroup viewGroup, ShortVideoAdapter adapter) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shortvideo, viewGroup, false));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        card.setOnClickListener(this);
        this.adapter = adapter;
    }

    public CardVideoPlayer getPlayer() {
        return player;
    }

    /**
     * scheduleCommentTimer does nothing until this method has stored a non-empty list and created
     * both danmakuContext and danmaku. Calling it again replaces the list, restarts from the first
     * comment and, through scheduleCommentTimer, replaces any running timer.
     */
    public void setComments(List<DataBean> comments) {
        dataList = comments;
        b_2.a().a(itemView.getContext(), dramaContainer);
        danmakuContext = b_2.a();

        b_2.a_2 config = danmakuContext.b();
        danmakuContext.a(10);

        config.c(3);
        config.b(5000);
        config.a(DisplayUtils.dpToPx(25.0F));

        danmakuContext.a(dramaContainer);

        danmaku = new Danmaku();
        danmaku.b = DisplayUtils.spToPx(16.0F);
        currentIndex = 0;

        scheduleCommentTimer();
    }

    /**
     * Spreads the loaded comments evenly over the video duration and sends them one by one.
     */
    private void scheduleCommentTimer() {
        // Returns without touching a running timer when comments or the danmaku objects are
        // missing.
        if (dataList == null || dataList.size() == 0 || danmakuContext == null || danmaku == null) {
            return;
        }
        // Disposing first keeps at most one timer per holder, so a repeat call does not double the
        // send rate.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The period in milliseconds is duration divided by comment count, truncated by the int
        // cast: a 60,000 ms video with 20 comments ticks every 3,000 ms.
        float v = (float) lastProgress / dataList.size();
        XLog.error("HHH", v + "----" + lastProgress);
        // The first tick fires at once (initial delay 0); ticks are produced on the io scheduler
        // but delivered on the main thread, so the danmaku calls and index updates below run
        // there.
        Observable.interval(0L, (int) v, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // A subscription still held in the field is disposed before it is
                        // replaced.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // The newest subscription is kept in the field so later binds and
                        // state changes can reach it.
                        disposable = d;
                    }

                    @Override
                    public void onNextCompat(Long along) {
                        if (dataList == null) {
                            return;
                        }
                        DebugLog.log("onNextCompat: along = " + along);
                        // After the last comment one tick only resets the index: with 3 comments,
                        // ticks 0 to 2 send comments 0 to 2, tick 3 sends nothing, and tick 4
                        // starts again at comment 0.
                        if (currentIndex < dataList.size()) {
                            DataBean dataBean = dataList.get(currentIndex);
                            danmaku.a = dataBean.getCmtTitle();
                            danmakuContext.a(danmaku);
                            currentIndex++;
                        } else {
                            currentIndex = 0;
                        }
                    }

                    @Override
                    public void onCompleteCompat() {
                        currentIndex = 0;
                    }
                });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // A null item returns before the old timer is stopped, so the previous entry's player
        // setup and listeners stay in place.
        ShortVideoResponse.DataBean.ListBean itemsBean = adapter.getItem(getAdapterPosition());
        if (itemsBean == null) {
            return;
        }
        // Old comment views are removed from the container only when this card's timer exists.
        if (disposable != null) {
            disposable.dispose();
            dramaContainer.removeAllViews();
        }

        // A new thumbnail ImageView is created on every bind and filled asynchronously by Glide.
        ImageView thumbImageView = new ImageView(itemView.getContext());
        GlideApp.with(itemView.getContext()).load(itemsBean.getPic()).into(thumbImageView);
        // trim() strips surrounding whitespace from the URL before it reaches the player.
        player.setUp(itemsBean.getVideoUrl().trim(), false, itemsBean.getTitle());
        player.setThumbImageView(thumbImageView);
        player.getTitleTextView().setVisibility(View.GONE);
        player.setLooping(true);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setDismissControlTime(0);
        player.setPlayPosition(getAdapterPosition());
        player.setBottomProgressBarDrawable(itemView.getResources().getDrawable(R.drawable.video_progress_bg));
        player.setReleaseWhenLossAudio(false);
        player.setShowFullAnimation(true);
        player.setIsTouchWiget(false);
        // The lambda captures this bind's item, so comments are requested for the entry bound when
        // the listener was set; a later bind sets a new listener with its own item.
        player.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> onVideoProgress(itemsBean, progress, secProgress, currentPosition, duration));
        name.setText(itemsBean.getFilmName());
        introduction.setText(itemsBean.getTitle());
        player.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    // Dropping the list and the duration makes the next progress callback record
                    // the duration again and request a fresh list.
                    case 1: {
                        dataList = null;
                        lastProgress = 0;
                        break;
                    }
                    case 2: {
                        // Resumes ticking with the list already held; nothing starts if
                        // setComments has not run yet.
                        scheduleCommentTimer();
                        break;
                    }
                    case 3: {
                        // Rewinds to the first comment without touching the timer.
                        currentIndex = 0;
                        break;
                    }
                    // Released (another card plays) or paused: this card's timer stops, as the
                    // comment manager feeds one container at a time.
                    case 0:
                    case 5: {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only the first callback after a reset acts: it copies duration into lastProgress, which
     * blocks repeats, and posts the request; progress, secProgress and currentPosition are not
     * used. If duration arrives as 0 the test stays true and the request is posted again on the
     * next callback.
     */
    private void onVideoProgress(ShortVideoResponse.DataBean.ListBean item, int progress, int secProgress, int currentPosition, int duration) {
        if (dataList == null && lastProgress == 0) {
            lastProgress = duration;
            // The request goes through EventBus.getDefault(), not the EventBusHelper used for
            // clicks, so it reaches only subscribers registered on the default bus.
            EventBus.getDefault().post(new RequestCommentEvent(item.getFilmId()));
        }
    }


    @Override
    public void onClick(View view) {
        // Both itemView and the card use this listener, but only the card's id posts a detail
        // event; taps handled by itemView fall to default and do nothing.
        switch (view.getId()) {
            case R.id.rl_card: {
                if (adapter.getItem(getAdapterPosition()) == null) {
                    return;
                }
                EventBusHelper.getInstance().post(new MovieDetailEvent(adapter.getItem(getAdapterPosition()).getFilmId()));
                break;
            }
            default:
                break;
        }
    }
}
