/*
 * Shows a film's detail screen that also works as a remote control, sending play, jump and 4K
 * cache commands to a device over the WAN connection. onCreate injects and binds the presenter,
 * wires the views and reads the film id from the intent. The presenter then loads the details and
 * calls back through onMovieDetailLoaded, updateItemList and onCollectChanged. In 4K mode the
 * cache button runs a small state machine: cacheStatus holds the state on screen,
 * changeCacheStatus turns a click into a device command, and device replies arrive as
 * FourKStateEvent and are drawn by updateCacheView. Events come from EventBusHelper subscriptions
 * and from EventBus, and onDestroy unregisters both.
 */
package com.dalsaria.remotecontroller.ui.detail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.ActorInfoEvent;
import com.dalsaria.remotecontroller.event.CacheActionEvent;
import com.dalsaria.remotecontroller.event.FourKErrorEvent;
import com.dalsaria.remotecontroller.event.FourKStateEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.ShowCacheHintEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.DownloadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.actor.ActorWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.base.listener.OnRefreshListener;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.detail.view.MovieDetailRecyclerView;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.FilePathUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.ViewAnimUtils;

import com.dalsaria.xlog.XLog;

import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.func.XFunc1;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailWithControllerActivity extends BaseActivity3 implements View.OnClickListener, OnRefreshListener, MovieDetailHost, XFunc1 {

    /**
     * Filled by getViewerComponent().inject(this) in onCreate, so it is null until injection runs;
     * every use happens after that point.
     */
    MovieDetailLoader presenter;
    private AppCompatImageView backButton;
    private MovieDetailRecyclerView recyclerView;
    private AppCompatTextView titleView;
    private AppCompatTextView helpDocView;

    /**
     * 普通
     */
    private View actionLayout;
    private LinearLayout collectionLayout;
    private LinearLayout playLayout;
    private AppCompatImageView collectIcon;
    private TextView collectText;

    /**
     * 4K
     */
    private View fourKActionLayout;
    private AppCompatTextView cacheDotView;
    private RelativeLayout cacheLayout;
    private LinearLayout play4kLayout;
    private AppCompatImageView cacheIcon;
    private TextView cacheText;
    private ProgressBar progressBar;
    /**
     * Kept so the next updateCacheView can stop a caching animation that is still running before
     * it redraws the button.
     */
    private AnimationDrawable cacheAnimation;

    /**
     * Each SubscriptionManager below is created in subscribeEvents and unregistered in onDestroy,
     * where the null checks cover an activity that finished before subscribing.
     */
    private SubscriptionManager<MovieCollectEvent> collectSubscriber;

    private SubscriptionManager<JumpConfigEvent> jumpConfigSubscriber;

    private SubscriptionManager<ActorInfoEvent> actorInfoSubscriber;

    private SubscriptionManager<ShowCacheHintEvent> cacheHintSubscriber;
    private SubscriptionManager<CacheActionEvent> cacheActionSubscriber;

    /**
     * Read from the "FILM_ID" extra, where 0 means missing and closes the screen. It is also the
     * film id sent in FourKFilmModel, so device replies are matched against it in
     * onFourKStateEvent.
     */
    private int intentFilmId;

    /**
     * Set per intent by handleIntent; changeCacheStatus and updateCacheView return at once when it
     * is false, so the cache state machine only runs on 4K screens.
     */
    private boolean is4K = false;

    /**
     * Holds either a negative pseudo state (-3 timed out, -2 sending, -1 querying) or a
     * DownloadStatus ordinal. It starts at -1, is written only by updateCacheView and is read by
     * the cache click.
     */
    private int cacheStatus = -1;

    /**
     * Handle for the single five-second timeout started for states -2 and -1; each redraw and
     * onDestroy dispose it so a stale timer cannot turn a newer state into -3.
     */
    private Disposable cacheStatusDisposable = null;
    /**
     * These analytics fields are filled only by recordMovieClick, so dev_details events sent
     * before it runs carry 0 and null; filmSize also feeds the size shown on the idle cache label.
     */
    private int cid;
    private String filmSize;
    private String title;
    private int filmId;
    private String source;
    /**
     * Created lazily and reused for every hint, with fresh arguments set on each showTipsDialog
     * call.
     */
    private DeleteDialog tipsDialog;
    /**
     * Null until onMovieDetailLoaded; the click handlers and the 4K command paths check it before
     * reading getDetail().
     */
    private MovieDetailModel movieDetailModel;


    /**
     * When the activity gets a new intent instead of being recreated, the screen reloads for the
     * film id and 4K flag it carries.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        // Injection must come before presenter.bind, and binding before initViews, because
        // initViews ends in handleIntent, which calls presenter.loadMovieDetail.
        getViewerComponent().inject(this);
        presenter.bind(this);
        initViews();
        presenter.checkUserProtocol();
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        //注册事件
        subscribeEvents();
        // Registered last, so FourKStateEvent and FourKErrorEvent are only delivered once the
        // views and presenter are ready.
        EventBus.getDefault().register(this);
    }

    /**
     * Each subscription ends on the main thread before it touches the presenter, dialogs or views.
     * The ManagedSubscriber inner instances belong to their manager, which is what onDestroy
     * unregisters.
     */
    private void subscribeEvents() {
        collectSubscriber = EventBusHelper.getInstance()
                .register(MovieCollectEvent.class);
        collectSubscriber
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(collectSubscriber.new ManagedSubscriber<MovieCollectEvent>() {
                    @Override
                    public void accept(final MovieCollectEvent obj) {
                        // The token is read from preferences when the event arrives, and the
                        // status is the toggled value that onClick computed when it posted this
                        // event.
                        presenter.collectMovie(SpUtils.getDefaultString("token", ""),
                                obj.getRid(),
                                obj.getStatus());
                    }
                });

        jumpConfigSubscriber = EventBusHelper.getInstance()
                .register(JumpConfigEvent.class);
        jumpConfigSubscriber
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(jumpConfigSubscriber.new ManagedSubscriber<JumpConfigEvent>() {
                    @Override
                    public void accept(final JumpConfigEvent obj) {
                        // Jump events posted from elsewhere take the same route as the play
                        // button, which calls handleJumpConfig directly.
                        handleJumpConfig(obj);
                    }
                });


        actorInfoSubscriber = EventBusHelper.getInstance()
                .register(ActorInfoEvent.class);
        actorInfoSubscriber
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(actorInfoSubscriber.new ManagedSubscriber<ActorInfoEvent>() {
                    @Override
                    public void accept(final ActorInfoEvent obj) {
                        openActor(obj);
                    }
                });

        cacheHintSubscriber = EventBusHelper.getInstance()
                .register(ShowCacheHintEvent.class);

        cacheHintSubscriber.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(cacheHintSubscriber.new ManagedSubscriber<ShowCacheHintEvent>() {
                    @Override
                    public void accept(final ShowCacheHintEvent event) {
                        // The cancel label is null here, while the hints raised by clicks on this
                        // screen pass confirm_ok.
                        showTipsDialog(event.getTitle(),
                                event.getContent(),
                                event.getConfirm(),
                                null);
                    }
                });
        cacheActionSubscriber = EventBusHelper.getInstance()
                .register(CacheActionEvent.class);
        cacheActionSubscriber.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(cacheActionSubscriber.new ManagedSubscriber<CacheActionEvent>() {
                    @Override
                    public void accept(final CacheActionEvent event) {
                        // The sender supplies the status it saw; changeCacheStatus picks the
                        // device command from that status.
                        changeCacheStatus(event.getCacheStatueNow(), event.getMovieDetailModel());
                    }
                });
    }

    /**
     * The collect views are looked up inside actionLayout and the cache views inside
     * fourKActionLayout, so both containers must be found first.
     */
    private void initViews() {
        backButton = (AppCompatImageView) findViewById(R.id.activity_movie_detail_back);
        recyclerView = (MovieDetailRecyclerView) findViewById(R.id.activity_movie_detail_recycle);
        titleView = (AppCompatTextView) findViewById(R.id.activity_movie_detail_title);
        helpDocView = (AppCompatTextView) findViewById(R.id.tv_help_doc);
        actionLayout = findViewById(R.id.item_movie_action);
        fourKActionLayout = findViewById(R.id.item_movie_action_four_k);
        collectionLayout = ((LinearLayout) actionLayout.findViewById(R.id.movie_collection));
        playLayout = ((LinearLayout) actionLayout.findViewById(R.id.movie_play));
        collectIcon = actionLayout.findViewById(R.id.iv_movie_collect);
        collectText = actionLayout.findViewById(R.id.tv_movie_collect);
        cacheLayout = fourKActionLayout.findViewById(R.id.movie_cache);
        cacheDotView = fourKActionLayout.findViewById(R.id.tv_movie_cache_dot);
        play4kLayout = fourKActionLayout.findViewById(R.id.movie_play_4k);
        cacheIcon = fourKActionLayout.findViewById(R.id.iv_movie_cache);
        cacheText = fourKActionLayout.findViewById(R.id.tv_movie_cache);
        progressBar = fourKActionLayout.findViewById(R.id.progress_bar);

        backButton.setOnClickListener(this);
        helpDocView.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        play4kLayout.setOnClickListener(this);
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        // Runs last because handleIntent sets titleView and helpDocView and, in 4K mode, redraws
        // the cache views found above.
        handleIntent(getIntent());
    }


    /**
     * A missing or zero FILM_ID shows a toast and finishes without loading anything.
     */
    private void handleIntent(final Intent intent) {
        intentFilmId = intent.getIntExtra("FILM_ID", 0);
        if (intentFilmId == 0) {
            showToast(R.string.message_data_error);
            finish();
            return;
        }
        if (intent.hasExtra("is4K")) {
            is4K = intent.getBooleanExtra("is4K", false);
        } else {
            is4K = false;
        }
        presenter.loadMovieDetail(intentFilmId, is4K);
        titleView.setText(R.string.movie_actor_details);
        if (is4K) {
            helpDocView.setVisibility(View.VISIBLE);
            // On first launch movieDetailModel is still null, so this redraw only shows the
            // querying state and starts the five-second timeout; the query itself is sent from
            // onMovieDetailLoaded.
            updateCacheView(-1);
        } else {
            helpDocView.setVisibility(View.GONE);
        }

    }


    /**
     * The argument is not read; the adapter is only told to redraw, so the list returned by
     * getItemList must already hold the new items.
     */
    public void updateItemList(final List<MovieDetailItemVM> itemList) {
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so handleJumpConfig sees whatever items are currently
     * displayed.
     */
    public List<MovieDetailItemVM> getItemList() {
        return recyclerView.getMultiSeizeAdapter().getList();
    }

    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Swaps which action bar is visible. In 4K mode it asks the device for this film's download
     * state, and the reply comes back as FourKStateEvent and replaces the querying view set by
     * handleIntent.
     */
    public void onMovieDetailLoaded(final MovieDetailModel movieDetailModel) {
        this.movieDetailModel = movieDetailModel;
        if (is4K) {
            actionLayout.setVisibility(View.GONE);
            fourKActionLayout.setVisibility(View.VISIBLE);
            if (this.movieDetailModel != null) {
                sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_DOWNLOAD_SINGLE);
            }
        } else {
            actionLayout.setVisibility(View.VISIBLE);
            fourKActionLayout.setVisibility(View.GONE);
            updateCollectView();
        }
    }

    /**
     * The argument is not read; updateCollectView uses getIs_collect from movieDetailModel, so the
     * model's flag must already hold the new value.
     */
    public void onCollectChanged(final int isCollection) {
        updateCollectView();
    }

    /**
     * Copies the detail's ids, title, size and source into fields that later dev_details events
     * reuse, then sends a click_movie event with them.
     */
    public void recordMovieClick(final MovieDetailModel movieDetailModel) {
        cid = movieDetailModel.getDetail().getCid();
        filmSize = movieDetailModel.getDetail().getFilmsize();
        title = movieDetailModel.getDetail().getTitle();
        filmId = movieDetailModel.getDetail().getId();
        source = movieDetailModel.getDetail().getSource();
        AnalyticsTracker.getInstance().trackEvent("movie_content",
                "click_movie",
                String.valueOf(filmId),
                title,
                String.valueOf(cid),
                source);
    }

    @Override
    public void onClick(final View v) {
        if (R.id.activity_movie_detail_back == v.getId()) {
            finish();
        } else if (R.id.tv_help_doc == v.getId()) {
            // The 4K help URL comes from the user protocol JSON cached in preferences; if parsing
            // gives null, the click only logs.
            String json = SpUtils.getDefaultString("key_user_protocol", "");
            UserProtocolModel userProtocolModel = GsonProvider.getAdaptedGson()
                    .fromJson(json, UserProtocolModel.class);
            if (userProtocolModel == null) {
                DebugLog.log("userProtocolModel==null");
                return;
            }
            JSInterface.NewContainerInfo jsonObj = new JSInterface.NewContainerInfo();
            jsonObj.title = getString(R.string.common_help_doc);
            jsonObj.url = userProtocolModel.getFourKHelp();
            // Opens the help page in a web container; clickHelpDoc and onSpecialContent also reach
            // this branch through performClick.
            EventBusHelper.getInstance().post(new PageOpenEvent(jsonObj));
        } else if (R.id.movie_collection == v.getId()) {
            // Without a stored token the user is asked to log in and nothing is sent.
            if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
                EventBusHelper.getInstance().post(new LoginShowEvent());
                return;
            }
            if (movieDetailModel != null) {
                AnalyticsTracker.getInstance().trackEvent("dev_details",
                        "click_collect",
                        String.valueOf(filmId),
                        title,
                        String.valueOf(cid),
                        source);
                // Posts the toggled flag instead of calling the presenter directly, and
                // collectSubscriber carries it on: is_collect 1 posts 0 (uncollect), 0 posts 1
                // (collect).
                EventBusHelper.getInstance()
                        .post(new MovieCollectEvent(movieDetailModel.getDetail().getId(),
                                movieDetailModel.getDetail().getIs_collect() != 0 ? 0 : 1));
            }
        } else if (R.id.movie_play == v.getId()) {
            if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
                EventBusHelper.getInstance().post(new LoginShowEvent());
                return;
            }
            if (movieDetailModel != null) {
                // The detail's own jump config goes through handleJumpConfig, which may open a
                // selection screen or send the config to the device.
                handleJumpConfig(new JumpConfigEvent(movieDetailModel.getDetail().getJumpConfig()));
                AnalyticsTracker.getInstance().trackEvent("dev_details",
                        "click_remote_play",
                        String.valueOf(filmId),
                        title,
                        String.valueOf(cid),
                        source);
            }
        } else if (R.id.movie_play_4k == v.getId()) {
            XLog.debug("MovieDetailWithControl", "远程播放");
            // The 4K buttons need a live WAN connection; without one the not-connected dialog is
            // shown and no other check runs.
            if (!WanConnectionManager.getInstance().isConnected()) {
                DoubleClickDialog.showDeviceNotConnected(this, "MovieDetailWithControl");
                return;
            }
            if (movieDetailModel != null) {
                // Before the policy is agreed, a hint explains how to play remotely, with the
                // stored tab name placed between the brackets, and confirming it opens the help
                // doc.
                if (RemoteControllerApplication.getInstance().getAgreedPolicy()) {
                    sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_PLAY);
                    AnalyticsTracker.getInstance().trackEvent("dev_details",
                            "click_remote_play",
                            String.valueOf(filmId),
                            title,
                            String.valueOf(cid),
                            source);
                } else {

                    showTipsDialog(getString(R.string.how_to_remote_play),
                            String.format("%s【%s】%s",
                                    getString(R.string.movie_cache_hint_content1),
                                    SpUtils.getDefaultString("x_view_tab_name", ""),
                                    getString(R.string.movie_cache_hint_content_play)),
                            getString(R.string.go_to_look), getString(R.string.confirm_ok));
                }
            }
        } else if (R.id.movie_cache == v.getId()) {
            if (!WanConnectionManager.getInstance().isConnected()) {
                DoubleClickDialog.showDeviceNotConnected(this, "MovieDetailWithControl");
                return;
            }

            // The policy hint is checked before the model, so it appears even while details are
            // still loading.
            if (!RemoteControllerApplication.getInstance().getAgreedPolicy()) {
                showTipsDialog(getString(R.string.how_to_remote_cache),
                        String.format("%s【%s】%s",
                                getString(R.string.movie_cache_hint_content1),
                                SpUtils.getDefaultString("x_view_tab_name", ""),
                                getString(R.string.movie_cache_hint_content_cache)),
                        getString(R.string.go_to_look), getString(R.string.confirm_ok));
                return;
            }

            if (movieDetailModel != null) {
                XLog.debug("MovieDetailWithControl", "cacheState ===== " + cacheStatus);
                // Only a click that starts a cache (from idle or cancelled) is counted; pause,
                // resume and play clicks are not tracked here.
                if (cacheStatus == DownloadStatus.idle.ordinal() || cacheStatus == DownloadStatus.cancelled.ordinal()) {
                    AnalyticsTracker.getInstance().trackEvent("dev_details",
                            "click_remote_cache",
                            String.valueOf(filmId),
                            title,
                            String.valueOf(cid),
                            source);
                }
                // Passes the state shown on screen; changeCacheStatus chooses the command from it,
                // for example downloading leads to a pause command.
                changeCacheStatus(cacheStatus, movieDetailModel);
            }
        }
    }


    private void openActor(final ActorInfoEvent obj) {
        // Repeated fast taps open only one actor screen.
        if (ClickThrottleUtils.isTooFastClick()) return;
        Intent intent = new Intent(getApplicationContext(), ActorWithControllerActivity.class);
        // A null or zero actor id becomes an empty String. The extra is therefore a Serializable
        // holding either "" or the Integer id, and the reading screen must accept both types.
        intent.putExtra("ActorId",
                (obj.getActorId() == null || obj.getActorId() == 0) ? "" : obj.getActorId());
        intent.putExtra("ActorName", obj.getActorName());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    /**
     * Type 1 with at least one item opens MovieSelectActivity with the first item, which must be
     * Serializable at runtime. Any other case, including type 1 with an empty list, falls through
     * and sends the config to the device.
     */
    private void handleJumpConfig(final JumpConfigEvent obj) {
        if (1 == obj.getType()) {
            if (getItemList() != null
                    && getItemList().size() > 0) {
                Intent intent = new Intent(this, MovieSelectActivity.class);
                intent.putExtra("movie_detail",
                        (Serializable) getItemList().get(0));
                startActivity(intent);
                return;
            }
        }
        if (!WanConnectionManager.getInstance().isConnected()) {
            DoubleClickDialog.showDeviceNotConnected(this, "MovieDetailWithControl");
            return;
        }
        // The config is wrapped as a LongMessageData whose command is "JumpConfig" with value
        // "1100" and the event's config as params.
        LongMessageData data = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        data.setCommand(command);
        command.setCommand("JumpConfig");
        command.setValue("1100");
        command.setParams(obj.getJumpConfig());
        try {
            // Gson first writes a JSON string, which is reparsed into a JSONObject because
            // sendMessage takes a JSONObject; a JSONException is only printed.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(data));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The push analytics event is recorded even if the conversion above failed.
        Map<String, String> map = new HashMap<>();
        map.put(AppConstants.SearchNames.remotePlayKey, AppConstants.SearchNames.remotePlayLabel);
        PushSdkManager.getInstance().onEventWithParams("Movies", "影视", map);
    }


    /**
     * Arguments are replaced on each call, so the reused dialog shows the latest title and
     * content. The listener is attached after show, and confirm leads to the help doc through
     * clickHelpDoc.
     */
    public void showTipsDialog(String title, String content,
                               final String confirm, final String cancel) {
        if (tipsDialog == null) {
            tipsDialog = new DeleteDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Content", content);
        bundle.putString("Confirm", confirm);
        bundle.putString("Cancel", cancel);
        bundle.putInt("Content_Gravity", Gravity.CENTER_VERTICAL);
        tipsDialog.setArguments(bundle);
        tipsDialog.show(getSupportFragmentManager(), "Tips");
        tipsDialog.setListener(this::clickHelpDoc);
    }

    /**
     * A confirm press simulates a tap on the help view, reusing the onClick branch that opens the
     * 4K help page; any other press does nothing.
     */
    private void clickHelpDoc(final boolean isConfirm) {
        if (isConfirm) {
            helpDocView.performClick();
        }
    }


    /**
     * Callback from XFunc1; the value is cast to String, so any other type throws a
     * ClassCastException.
     */
    @Override
    public void call(final Object o) {
        onSpecialContent((String) o);
    }

    public void onTextReceived(final String text) {

    }

    // Sends a 4K cache command for the current film to the connected device
    private void sendRemoteCommand(final int commanderCode) {
        // Every caller goes through this connection check, so even the automatic state query in
        // onMovieDetailLoaded can show the not-connected dialog.
        if (!WanConnectionManager.getInstance().isConnected()) {
            DoubleClickDialog.showDeviceNotConnected(this, "MovieDetailWithControl");
            return;
        }
        if (movieDetailModel != null) {
            // The message marks Android as sender and targets the launcher with the given code.
            // Its params hold the film as a JSON string, and the whole EtnaData is serialized
            // again and sent as a long message on the Universal channel with the FOUR_K type.
            EtnaData data = new EtnaData();
            data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
            data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
            data.setCommanderCode(commanderCode);
            FourKFilmModel fourKFilmModel = new FourKFilmModel();
            // Uses the intent's film id rather than the detail's id, which is the value
            // onFourKStateEvent compares replies against.
            fourKFilmModel.setFilmId(intentFilmId);
            fourKFilmModel.setFilmName(movieDetailModel.getDetail().getTitle());
            fourKFilmModel.setFilmUrl(movieDetailModel.getDetail().getDownUrl());
            data.setParams(GsonProvider.getAdaptedGson().toJson(fourKFilmModel));
            LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.FOUR_K, GsonProvider.getAdaptedGson().toJson(data));
        } else {
            XLog.error("MovieDetailWithControl", "this.movieDetailModel is null");
        }
    }

    /**
     * Delivered on the main thread. Replies for other film ids are logged and dropped; a matching
     * status is drawn by updateCacheView, which also cancels the pending timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourKStateEvent(FourKStateEvent event) {
        if (event != null && event.getFourKFilmModel() != null) {
            if (intentFilmId != event.getFourKFilmModel().getFilmId()) {
                XLog.error("MovieDetailWithControl", "filmId:" + intentFilmId + "___getFilmId:" + event.getFourKFilmModel().getFilmId());
                return;
            }
            updateCacheView(event.getFourKFilmModel().getStatus());
        } else {
            XLog.error("MovieDetailWithControl", "onFourKStateEvent null");
        }
    }

    /**
     * Shows any non-empty error text, then returns the button to the querying state and asks the
     * device again for this film's state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourKErrorEvent(FourKErrorEvent event) {
        XLog.error("MovieDetailWithControl", "onFourKErrorEvent:" + event.getMessage());

        if (!TextUtils.isEmpty(event.getMessage())) {
            showToast(event.getMessage());
        }
        updateCacheView(-1);

        if (this.movieDetailModel != null) {
            sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_DOWNLOAD_SINGLE);
        }
    }

    /**
     * Turns the state on screen into one device command: completed plays the cached file, idle,
     * paused, pauseding, cancelled and error start or resume the download, and connecting,
     * waiting, start, downloading and resumed pause it. For example, paused draws -2 and then
     * sends TYPE_4K_OPERATE_DOWNLOAD.
     */
    final void changeCacheStatus(int nowStatus, MovieDetailModel movieDetailModel) {
        if (!this.is4K) {
            XLog.error("MovieDetailWithControl", "changCacheStatus is not 4k");
            return;
        }

        XLog.error("MovieDetailWithControl", "changCacheStatus-nowStatus:" + nowStatus);

        // -2: request being sent, -1: querying; nothing to do while waiting
        if (-2 == nowStatus || -1 == nowStatus) {
            return;
        }

        // -3: request timed out
        if (-3 == nowStatus) {
            updateCacheView(-1);
            return;
        }

        // Playing a completed cache leaves the button unchanged and starts no timeout.
        if (DownloadStatus.completed.ordinal() == nowStatus) {
            if (this.movieDetailModel != null) {
                sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_PLAY_FILE);
            }
            return;
        }

        // The sending view is drawn before the command goes out, which disables the button and
        // starts the five-second timeout. A status in neither list below still shows sending and,
        // with no reply, drops to -3.
        updateCacheView(-2);

        if (DownloadStatus.idle.ordinal() == nowStatus
                || DownloadStatus.paused.ordinal() == nowStatus
                || DownloadStatus.pauseding.ordinal() == nowStatus
                || DownloadStatus.cancelled.ordinal() == nowStatus
                || DownloadStatus.error.ordinal() == nowStatus) {

            if (this.movieDetailModel != null) {
                sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_OPERATE_DOWNLOAD);
            }
        }

        if (DownloadStatus.connecting.ordinal() == nowStatus
                || DownloadStatus.waiting.ordinal() == nowStatus
                || DownloadStatus.start.ordinal() == nowStatus
                || DownloadStatus.downloading.ordinal() == nowStatus
                || DownloadStatus.resumed.ordinal() == nowStatus) {
            if (this.movieDetailModel != null) {
                sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_OPERATE_PAUSE);
            }
        }
    }

    /**
     * Stores the new state, resets every cache widget to its default (animation stopped, dots
     * hidden, icon shown, progress hidden, button enabled), and then applies only what the state
     * changes.
     */
    private void updateCacheView(final int newCacheStatue) {
        if (!this.is4K) {
            XLog.error("MovieDetailWithControl", "cacheStatusChanged is not 4k");
            return;
        }
        XLog.error("MovieDetailWithControl", "newCacheStatue:" + newCacheStatue);
        cacheStatus = newCacheStatue;
        if (cacheAnimation != null && cacheAnimation.isRunning()) {
            cacheAnimation.stop();
        }
        ViewAnimUtils.stopLoadingDots();
        cacheDotView.setVisibility(View.GONE);
        cacheIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        cacheLayout.setEnabled(true);

        // Once the cache is complete the cache button itself becomes play cached film, so the
        // separate play button is hidden.
        play4kLayout.setVisibility(newCacheStatue == DownloadStatus.completed.ordinal() ? View.GONE : View.VISIBLE);

        if (newCacheStatue == -3) {
            cacheIcon.setImageResource(R.mipmap.icon_real_four_k_cache_failed);
            cacheText.setText(R.string.movie_remote_get_failed);
        } else if (newCacheStatue == -2) {
            cacheIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            cacheText.setText(R.string.movie_remote_sending);
            cacheDotView.setVisibility(View.VISIBLE);
            ViewAnimUtils.startLoadingDots(cacheDotView);

            // The button stays disabled while sending, so a second tap cannot send another command
            // before a reply or the timeout.
            cacheLayout.setEnabled(false);

        } else if (newCacheStatue == DownloadStatus.idle.ordinal() || newCacheStatue == DownloadStatus.cancelled.ordinal()) {
            cacheIcon.setImageResource(R.mipmap.icon_real_four_k_cache);
            // filmSize must be a decimal number of bytes for Long.parseLong; the label then reads
            // like "cache (size)" using the formatted size.
            if (!NullSafeUtils.isEmpty(filmSize)) {
                cacheText.setText(String
                        .format("%s (%s)", DisplayUtils.getString(R.string.movie_remote_cache),
                                FilePathUtils.formatFileSize(Long.parseLong(filmSize))));
            } else {
                cacheText.setText(R.string.movie_remote_cache);
            }

        } else if (newCacheStatue == DownloadStatus.downloading.ordinal()
                || newCacheStatue == DownloadStatus.start.ordinal()
                || newCacheStatue == DownloadStatus.connecting.ordinal()
                || newCacheStatue == DownloadStatus.resumed.ordinal()) {
            cacheIcon.setImageResource(R.drawable.animation_list_caching);
            ((AnimationDrawable) cacheIcon.getDrawable()).start();
            if (cacheIcon.getDrawable() instanceof AnimationDrawable) {
                // Stored so the next redraw can stop this animation.
                cacheAnimation = ((AnimationDrawable) cacheIcon.getDrawable());
                cacheAnimation.start();
            }
            cacheText.setText(R.string.movie_caching);
            cacheDotView.setVisibility(View.VISIBLE);
            ViewAnimUtils.startLoadingDots(cacheDotView);

        } else if (newCacheStatue == DownloadStatus.paused.ordinal()
                || newCacheStatue == DownloadStatus.pauseding.ordinal()) {
            cacheIcon.setImageResource(R.mipmap.icon_real_four_k_cache_stopped);
            cacheText.setText(R.string.movie_cache_stopped);

        } else if (newCacheStatue == DownloadStatus.completed.ordinal()) {
            cacheIcon.setImageResource(R.mipmap.icon_real_four_k_cached);
            cacheText.setText(R.string.play_cached_film);

        } else if (newCacheStatue == DownloadStatus.error.ordinal()) {
            cacheIcon.setImageResource(R.mipmap.icon_real_four_k_cache_failed);
            cacheText.setText(R.string.movie_cache_failed);

        } else if (newCacheStatue == DownloadStatus.waiting.ordinal()) {
            cacheIcon.setImageResource(R.drawable.animation_list_caching);
            ((AnimationDrawable) cacheIcon.getDrawable()).start();
            if (cacheIcon.getDrawable() instanceof AnimationDrawable) {
                cacheAnimation = ((AnimationDrawable) cacheIcon.getDrawable());
                cacheAnimation.start();
            }
            cacheText.setText(R.string.cache_waiting);

        } else {
            // querying the device for the cache state
            cacheIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            cacheText.setText(R.string.movie_remote_getting_cache);
            cacheDotView.setVisibility(View.VISIBLE);
            ViewAnimUtils.startLoadingDots(cacheDotView);

            cacheLayout.setEnabled(false);

            if (this.movieDetailModel != null) {
                sendRemoteCommand(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_DOWNLOAD_SINGLE);
            }
        }

        // Any new state cancels the previous timeout, so a reply that arrives in time keeps the
        // screen from dropping to -3.
        if (cacheStatusDisposable != null) {
            cacheStatusDisposable.dispose();
            cacheStatusDisposable = null;
        }
        if (newCacheStatue == -2 || newCacheStatue == -1) {//远控请求
            // interval with take(1) emits once after five seconds and then completes. For example,
            // -2 drawn at 0 s with no reply by 5 s leads onComplete to redraw -3, the get-failed
            // view.
            Observable.interval(5, 5, TimeUnit.SECONDS)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Called when subscribing, before any emission, so the handle exists
                            // for the next redraw to dispose.
                            cacheStatusDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            XLog.error("MovieDetailWithControl", "onNext:" + aLong);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            XLog.error("MovieDetailWithControl", "onComplete:");
                            updateCacheView(-3);
                        }
                    });
        }
    }

    /**
     * Opens the help doc only when the text equals the special-content string resource; other text
     * is only logged.
     */
    public void onSpecialContent(final String s) {
        XLog.error("MovieDetailWithControl", "s:" + s);
        if (getString(R.string.movie_cache_hint_special_content).equals(s)) {
            helpDocView.performClick();
        }
    }

    /**
     * Only an is_collect of exactly 1 shows the collected state; any other value shows the collect
     * prompt.
     */
    private void updateCollectView() {
        if (movieDetailModel.getDetail().getIs_collect() == 1) {
            collectIcon.setImageResource(R.mipmap.icon_collected);
            collectText.setText(R.string.video_collected);
        } else {
            collectIcon.setImageResource(R.mipmap.icon_movie_top_uncollect2x);
            collectText.setText(R.string.video_collect);
        }
    }

    /**
     * Unregisters the bus subscriptions and cancels the timeout so its onComplete cannot redraw a
     * destroyed screen. ViewAnimUtils dots are stopped through a static call, then EventBus
     * delivery ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpConfigSubscriber != null) {
            EventBusHelper.getInstance()
                    .unregister(JumpConfigEvent.class, jumpConfigSubscriber);
        }
        if (collectSubscriber != null) {
            EventBusHelper.getInstance()
                    .unregister(MovieCollectEvent.class, collectSubscriber);
        }
        if (actorInfoSubscriber != null) {
            EventBusHelper.getInstance()
                    .unregister(ActorInfoEvent.class, actorInfoSubscriber);
        }
        if (cacheHintSubscriber != null) {
            EventBusHelper.getInstance()
                    .unregister(ShowCacheHintEvent.class, cacheHintSubscriber);
        }
        if (cacheHintSubscriber != null) {
            EventBusHelper.getInstance()
                    .unregister(CacheActionEvent.class, cacheActionSubscriber);
        }
        if (cacheStatusDisposable != null) {
            cacheStatusDisposable.dispose();
            cacheStatusDisposable = null;
        }
        ViewAnimUtils.stopLoadingDots();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull to refresh reloads the same film in the same mode; the 4K flag is not reread from the
     * intent.
     */
    @Override
    public void onRefresh() {
        presenter.loadMovieDetail(intentFilmId, is4K);
    }
}
