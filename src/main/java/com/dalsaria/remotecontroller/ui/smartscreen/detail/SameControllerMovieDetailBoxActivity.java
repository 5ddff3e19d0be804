/*
 * Episode panel for a smart-screen home feed, drawn over the feed's image with a blur layer.
 * parseIntent reads the feed and an optional prefetched detail from the intent, loads the image,
 * ties recycler scrolling to position commands, and asks the presenter for episodes, which come
 * back through showEpisodes. A home event closes the panel. An EpisodeEvent on the default
 * EventBus builds a play jump for the chosen episode or entry. On destroy the panel sends a final
 * position command and unregisters from both buses.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.EpisodeEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerDetailBoxRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.github.mmin18.widget.RealtimeBlurView;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SameControllerMovieDetailBoxActivity extends BaseActivity implements SameControllerMovieDetailBoxView {

    private static final String TAG = SameControllerMovieDetailBoxActivity.class.getSimpleName();
    @BindView(R.id.same_detail_bg)
    ImageView sameDetailBg;
    @BindView(R.id.same_detail_blur)
    RealtimeBlurView sameDetailBlur;
    @BindView(R.id.same_detail_recycler)
    SameControllerDetailBoxRecyclerView sameDetailRecycler;

    private SubscriptionManager<HomeEventModel> homeEventSubscription;
    /**
     * Rebuilt on every parseIntent; sendPosition overwrites its code and params before each send.
     */
    private EtnaData etnaData;
    /**
     * Parsed from the intent; playEpisode reads its vid and source type.
     */
    private HomeFeed feed;

    SameControllerMovieDetailBoxPresenterImpl presenter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_movie_detail_box);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        presenter.bind(this);
        parseIntent(getIntent());
        subscribeHomeEvents();
    }

    private void subscribeHomeEvents() {
        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscription
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel o) {
                        onBackPressed();
                    }
                });
        EventBus.getDefault().register(this);
    }

    /**
     * With no thread mode set, EventBus calls this on the posting thread. The link carries the
     * feed's vid and its source type, with 12 sent as 0. An episode event appends number=, and any
     * other event appends tvId=. Example: vid 100, source type 12 and episode id 3 give
     * id=100&type=0&number=3.
     */
    @Subscribe
    public void playEpisode(EpisodeEvent event) {
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setType(0);
        StringBuilder jumpLink = new StringBuilder();
        jumpLink.append("db://filmfullplay");
        jumpLink.append("?id=");
        jumpLink.append(feed.getVid());
        jumpLink.append("&type=");
        jumpLink.append((feed.getSourceType() != 12 ? feed.getSourceType() : 0));
        if (event.isEpisode()) {
            jumpLink.append("&number=");
            jumpLink.append(event.getId());
        } else {
            jumpLink.append("&tvId=");
            jumpLink.append(event.getId());
        }
        jumpConfig.setLink(jumpLink.toString());
        JumpUtil.dealWithJumpConfig(this, jumpConfig);
    }

    /**
     * Runs again for every new intent, replacing the feed, envelope and scroll listener and
     * reloading. When jumpData is absent, Gson returns null for it and the presenter fetches the
     * list itself.
     */
    private void parseIntent(Intent intent) {
        etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);

        final String str = intent.getStringExtra("jumpInfo");
        feed = GsonProvider.getAdaptedGson().fromJson(str, HomeFeed.class);
        SameMovieDetailResponseModel data = GsonProvider.getAdaptedGson().fromJson(intent.getStringExtra("jumpData"),
                SameMovieDetailResponseModel.class);
        /*
            use glide load box image and blur back
         */
        Glide.with(this).asBitmap().load(feed.getImgUrl()).into(sameDetailBg);
        // Each scroll to a row reports that row as the sub-focus position; a pull-down closes the
        // panel.
        sameDetailRecycler.setOnScrollToListener(new SameControllerDetailBoxRecyclerView.OnScrollToListener() {
            @Override
            public void onScrolledTo(int index) {
                sendPosition(true, index, 0);
            }

            @Override
            public void onPullDown() {
                onBackPressed();
            }
        });
        presenter.loadEpisodes(feed, data);
    }

    private void updateRecycler(List list) {
        sameDetailRecycler.getMultipleItemQuickAdapter().setList(list);
    }

    public void showEpisodes(List<SameControllerMovieDetailLineModel> episodes) {
        // Replaces the adapter list 200 ms later, on the UI thread, through the recycler's message
        // queue.
        sameDetailRecycler
                .postDelayed(() -> updateRecycler(episodes), 200);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.movie_detail_out_bottom);
    }

    /**
     * Sends code 71 with type 24, the focus flag and both positions; the params become a JSON
     * string inside the plain-Gson envelope. Example: scrolling to row 4 sends isSubFocus true,
     * position 4, subPosition 0.
     */
    private void sendPosition(boolean isSubFocus, int position, int subPosition) {
        etnaData.setCommanderCode(71);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("type", 24);
        objectMap.put("isSubFocus", isSubFocus);
        objectMap.put("position", position);
        objectMap.put("subPosition", subPosition);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(objectMap));
        presenter.sendUniversalCommand("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL,
                GsonProvider.getPlainGson().toJson(etnaData));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a last position with isSubFocus false and zeros, before unregistering.
        sendPosition(false, 0, 0);
        if (homeEventSubscription != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
        }
        EventBus.getDefault().unregister(this);
    }
}
