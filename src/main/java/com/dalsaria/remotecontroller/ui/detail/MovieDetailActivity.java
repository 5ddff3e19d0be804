/*
 * Shows a film's detail list and title, loaded by an injected presenter for the FILM_ID from the
 * intent, again on refresh and again on a new intent. onCreate registers three event-bus
 * subscriptions for row actions. Collect events go to the presenter with the saved token,
 * jump-config events become a JumpConfig command sent over the WAN connection, and actor events
 * open ActorActivity. onReturnList gives the presenter the adapter's own list, and onRequestList
 * only notifies the adapter, so the rows shown are whatever that list holds. onDestroy unregisters
 * the subscriptions.
 */
package com.dalsaria.remotecontroller.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ActorInfoEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.actor.ActorActivity;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnLoadMoreOrRefreshListener;
import com.dalsaria.remotecontroller.ui.detail.view.MovieDetailRecyclerView;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreOrRefreshListener, MovieDetailContract.IMovieDetailViewer {

    private AppCompatImageView    back;
    private AppCompatTextView     titleTv;
    private MovieDetailRecyclerView recyclerView;
    /**
     * Defaults to 0 when the intent lacks FILM_ID; kept so onRefresh can request the same film
     * again.
     */
    private int   filmId;
    private RxBusSubscription<MovieCollectEvent> collectEventRxBusSubscription;
    private RxBusSubscription<JumpConfigEvent> jumpConfigEventRxBusSubscription;
    private RxBusSubscription<ActorInfoEvent> actorInfoEventRxBusSubscription;
    @Inject
    MovieDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        // Injection must precede bind, because the injector is what sets the presenter field.
        getViewerComponent().inject(MovieDetailActivity.this);
        presenter.bind(this);
        // initView issues the first detail request, so the presenter has to be bound before it
        // runs.
        initView();
        register();

    }

    private void initView() {
        back = findViewById(R.id.activity_movie_detail_back);
        recyclerView = findViewById(R.id.activity_movie_detail_recycle);
        titleTv = findViewById(R.id.activity_movie_detail_title);
        back.setOnClickListener(this);
        filmId = getIntent().getIntExtra("FILM_ID", 0);
        presenter.onRequestMovieDetail(filmId);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    private void register() {
        collectEventRxBusSubscription = RxBus2.get().register(MovieCollectEvent.class);
        // Each subscription delivers on the main scheduler, so its handler can touch views and the
        // presenter.
        collectEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                                     .observeOn(RxCompat.getSchedulerOnMain())
                                     .subscribe(collectEventRxBusSubscription.new RestrictedSubscriber<MovieCollectEvent>() {
                                         @Override
                                         public void onNextCompat(MovieCollectEvent event) {
                                             // The token is read from preferences on every event;
                                             // it is an empty string when none is stored.
                                             presenter.onRequestCollect(SpUtil.getString("token", ""), event.getRid(), event.getStatus());
                                         }
                                     });
        jumpConfigEventRxBusSubscription = RxBus2.get().register(JumpConfigEvent.class);
        jumpConfigEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                                        .observeOn(RxCompat.getSchedulerOnMain())
                                        .subscribe(jumpConfigEventRxBusSubscription.new RestrictedSubscriber<JumpConfigEvent>() {
                                            @Override
                                            public void onNextCompat(JumpConfigEvent event) {
                                                toPlay(event);
                                            }
                                        });
        actorInfoEventRxBusSubscription=RxBus2.get().register(ActorInfoEvent.class);
        actorInfoEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                                       .observeOn(RxCompat.getSchedulerOnMain())
                                       .subscribe(actorInfoEventRxBusSubscription.new RestrictedSubscriber<ActorInfoEvent>() {
                                           @Override
                                           public void onNextCompat(ActorInfoEvent event) {
                                               toActorInfo(event);
                                           }
                                       });
    }

    final void toActorInfo(ActorInfoEvent event){
        // A throttled call returns without opening anything.
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ActorActivity.class);
        // A null or zero actor id is sent as an empty string, otherwise as the id object itself;
        // for example, id 0 gives "" and id 42 gives 42.
        intent.putExtra("ActorId",(event.getActorId()==null  || event.getActorId().intValue()==0) ? "" : (Serializable) event.getActorId());
        intent.putExtra("ActorName",event.getActorName());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    final void toPlay(JumpConfigEvent event) {
        // Without a WAN connection only a toast is shown and no command is sent.
        if (!WanConnectionManager.getInstance().isConnected()) {
            showToast(getString(R.string.connect_broken));
            return;
        }
        WanMessageData data = new WanMessageData();
        WanMessageCommand command = new WanMessageCommand();
        data.setCommand(command);
        command.setCommand("JumpConfig");
        command.setValue("1100");
        command.setParams(event.getJumpConfig());
        JSONObject jsonObject;
        try {
            // The Gson output is parsed again into a JSONObject because sendMessage takes one; if
            // parsing fails, the trace is printed and nothing is sent.
            jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(data));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each subscription is removed under its own event class, so events posted after
        // destruction no longer reach this activity.
        if (jumpConfigEventRxBusSubscription != null) {
            RxBus2.get().unregister(JumpConfigEvent.class, jumpConfigEventRxBusSubscription);
        }
        if (collectEventRxBusSubscription != null) {
            RxBus2.get().unregister(MovieCollectEvent.class, collectEventRxBusSubscription);
        }
        if (actorInfoEventRxBusSubscription!=null){
            RxBus2.get().unregister(ActorInfoEvent.class,actorInfoEventRxBusSubscription);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_movie_detail_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void onRequestList(List<MovieDetailItemVM> list) {
        // The list argument is ignored; the adapter already holds the list the presenter got from
        // onReturnList.
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public List<MovieDetailItemVM> onReturnList() {
        return recyclerView.getMultiSeizeAdapter().getList();
    }

    @Override
    public void onSetTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void onRequestCollect(int index) {
        // The second argument is an item count, so index 3 marks four rows starting at row 3; the
        // full refresh after it redraws every row anyway.
        recyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(index, index + 1);
        //强制刷新集数
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void onRefresh() {
        // Reloads the same film, using the id from the latest intent.
        presenter.onRequestMovieDetail(filmId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the current film; a missing extra gives id 0.
        filmId = intent.getIntExtra("FILM_ID", 0);
        presenter.onRequestMovieDetail(filmId);
    }

    /**
     * Does nothing; only refresh reloads data.
     */
    @Override
    public void onLoadMore() {

    }
}
