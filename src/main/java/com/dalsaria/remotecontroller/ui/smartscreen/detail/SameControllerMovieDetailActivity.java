/*
 * Detail screen for a movie that is opened from a jump config and that drives the smart screen
 * showing the same movie. parseIntent takes the movie id and type from the config's link and asks
 * the injected presenter to load detail rows into the recycler; a new intent or a pull-to-refresh
 * repeats that load. Three event-bus subscriptions turn collect events and key events into long
 * messages sent through the presenter, and turn home events into closing the screen. Collect
 * events, key events and the close notice sent from onDestroy share one EtnaData envelope.
 * onDestroy also unregisters the subscriptions.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.listener.OnRefreshListener;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerMovieDetailRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameControllerMovieDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, SameControllerMovieDetailView {

    private static final String TAG = SameControllerMovieDetailActivity.class.getSimpleName();
    @BindView(R.id.activity_movie_detail_recycle)
    SameControllerMovieDetailRecyclerView recyclerView;

    private SubscriptionManager<MovieCollectEvent> movieCollectSubscription;
    private SubscriptionManager<SameControllerEvent> sameControllerSubscription;
    /**
     * Envelope reused for every command sent to the smart screen. initSubscriptions creates it
     * with the source and command type fixed, and each sender overwrites the commander code and
     * params before sending, so it must exist before any event arrives or onDestroy runs.
     */
    EtnaData etnaData;
    /**
     * Text taken from the jump link; movieId later goes through Integer.parseInt, so it must hold
     * a decimal integer or a NumberFormatException is thrown.
     */
    private String movieId;
    private String movieType;
    private SubscriptionManager<HomeEventModel> homeEventSubscription;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    MovieDetailPresenterImpl presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_movie_detail);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        presenter.bind(this);
        parseIntent(getIntent());
        initSubscriptions();
    }

    /**
     * Each subscription delivers on the main thread, so its handler runs on the same thread as
     * onDestroy when it uses etnaData.
     */
    private void initSubscriptions() {
        etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);

         /*
             监听收藏信息
         */
        movieCollectSubscription = EventBusHelper.getInstance().register(MovieCollectEvent.class);
        movieCollectSubscription.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(movieCollectSubscription.new ManagedSubscriber<MovieCollectEvent>() {
                    // Updates the collection through the presenter with the saved token, which is
                    // an empty string when none is stored, and then mirrors the change to the
                    // screen: status 1 sends COLLECT, and any other status sends UNCOLLECT.
                    @Override
                    public void accept(MovieCollectEvent movieCollectEvent) {
                        /*
                            响应收藏操作
                         */
                        presenter.collectMovie(SpUtils.getDefaultString("token", ""), movieCollectEvent.getRid(), movieCollectEvent.getStatus());
                         /*
                            通知智能屏收藏发生变化
                         */
                        etnaData.setCommanderCode(movieCollectEvent.getStatus() == 1 ? WanMessageProtocol.OPERATION.COLLECT : WanMessageProtocol.OPERATION.UNCOLLECT);
                        // Params are cleared so values left by an earlier key event are not sent
                        // again with the collect command.
                        etnaData.setParams("");
                        presenter.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL,
                                GsonProvider.getAdaptedGson().toJson(etnaData));
                    }
                });

    /*
         监听按键信息
    */
        sameControllerSubscription = EventBusHelper.getInstance().register(SameControllerEvent.class);
        sameControllerSubscription.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(sameControllerSubscription.new ManagedSubscriber<SameControllerEvent>() {
                    // Forwards the key's code and params as they are; only FULLSCREEN also opens
                    // the full controller, and only after the command has been sent.
                    @Override
                    public void accept(SameControllerEvent event) {
                        etnaData.setCommanderCode(event.getCode());
                        etnaData.setParams(event.getParams());
                        presenter.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL,
                                GsonProvider.getAdaptedGson().toJson(etnaData));
                        if (event.getCode() == WanMessageProtocol.OPERATION.FULLSCREEN) {
                            jumpToSameController();
                        }

                    }
                });

        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscription.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    // Any home event closes this screen, which then runs onDestroy and sends its
                    // close notice.
                    @Override
                    public void accept(HomeEventModel o) {
                        finish();
                    }
                });
    }

    /**
     * Builds the extras for the full controller from the adapter rows. The first row's items are
     * round-tripped through Gson to get typed models, and the first model's title becomes
     * EXTRA_DATA. The third row's model is added as EXTRA_EPISODE only when at least three rows
     * exist and that row's code is 102 or 2: rows with codes [x, y, 2] add it, while two rows do
     * not. An empty row or item list throws, and the catch ends the method without navigating.
     */
    final void jumpToSameController() {
        try {
            Bundle bundle = new Bundle();
            SameControllerMovieDetailModel feed = GsonProvider.getAdaptedGson().<List<SameControllerMovieDetailModel>>
                    fromJson(GsonProvider.getAdaptedGson().toJson(recyclerView.getMultiSeizeAdapter().getList().get(0).getModel().getItems()),
                    new TypeToken<List<SameControllerMovieDetailModel>>() {
                    }.getType()).get(0);
            if (
                    recyclerView.getMultiSeizeAdapter().getList().size() > 2
                            && (recyclerView.getMultiSeizeAdapter().getList().get(2).getCode() == 102 || recyclerView.getMultiSeizeAdapter().getList().get(2).getCode() == 2)
                    ) {
                bundle.putString(SameControllerActivity.EXTRA_EPISODE, GsonProvider.getAdaptedGson().toJson(recyclerView.getMultiSeizeAdapter().getList().get(2).getModel()));
            }
            bundle.putString(SameControllerActivity.EXTRA_DATA, feed.getTitle());
            turnToNext(bundle, SameControllerActivity.class);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the raw config string to the screen as a JumpConfig message, then matches the id= and
     * type= patterns in the link. A link without a numeric id makes Integer.parseInt throw here.
     */
    private void parseIntent(Intent intent) {
        final String str = intent.getStringExtra("jumpconfig");
        JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(str, JumpConfig.class);
        presenter.sendLongMessage("JumpConfig", "1100", str);
        movieId = StringFormatUtils.extractFirstNumber("(id=\\d+)", jumpConfig.getLink());
        movieType = StringFormatUtils.extractFirstNumber("(type=\\d+)", jumpConfig.getLink());
        presenter.loadMovieLines(Integer.parseInt(movieId), movieType);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    /**
     * Redraws every row from whatever list the adapter currently holds.
     */
    public void refreshList(List<MovieDetailLineVM> lines) {
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    public List<MovieDetailLineVM> getMovieLines() {
        return recyclerView.getMultiSeizeAdapter().getList();
    }

    public void showLoading() {
        showLoadingDialog(getString(R.string.loading), R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void refreshItem(int positionIndex) {
        recyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(positionIndex, positionIndex + 1);
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    /**
     * After the toast, a separate thread waits about one second and then finishes the screen. If
     * that thread is interrupted, it prints the trace and the screen stays open.
     */
    public void showErrorAndExit(String message) {
        showToast(message);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Only the back view is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.activity_movie_detail_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads using the id and type saved by the last parseIntent.
        presenter.loadMovieLines(Integer.parseInt(movieId), movieType);
    }

    /**
     * 通知智能屏详情页已关闭
     */
    private void notifyRemoteFinish() {
        XLog.debug(TAG, "finishRemote: ");
        // Without a live WAN connection, only a toast is shown and nothing is sent.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        // Sends code 72 with params type -1 and the current movie id. Params are serialized with
        // the adapted Gson and the envelope with the plain one, so the params travel as a JSON
        // string inside the message.
        etnaData.setCommanderCode(72);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("type", -1);
        objectMap.put("id", movieId);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(objectMap));
        presenter.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL,
                GsonProvider.getPlainGson().toJson(etnaData));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The close notice goes out before unregistering and reuses etnaData, so initSubscriptions
        // must already have run. Each subscription is unregistered only if it was created.
        notifyRemoteFinish();
        if (sameControllerSubscription != null) {
            EventBusHelper.getInstance().unregister(SameControllerEvent.class, sameControllerSubscription);
        }
        if (movieCollectSubscription != null)
            EventBusHelper.getInstance().unregister(MovieCollectEvent.class, movieCollectSubscription);
        if (homeEventSubscription != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
        }
    }

}
