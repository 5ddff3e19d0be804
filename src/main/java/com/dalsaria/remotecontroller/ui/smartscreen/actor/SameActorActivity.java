/*
 * Shows a list of actors for an id taken from the launching intent, together with that actor's
 * picture and a collect icon. The injected presenter loads the data and calls back into the show
 * and loading methods here. Two event bus subscriptions run for the page's lifetime: a home event
 * closes it, and a collect event updates the icon. A tap on the icon sends a command over the WAN
 * link. Leaving sends a back operation once, from onBackPressed or else from onDestroy, with
 * exitReported keeping the two paths from both sending.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameActorRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorCollectEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListBaseResponse;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameActorActivity extends BaseActivity implements SameActorView {
    /**
     * Package-private so SameActorActivity_MembersInjector can assign it; it is null until
     * getViewerComponent().inject runs in onCreate.
     */
    SameActorPresenter presenter   ;

    /**
     * These three views are assigned by ButterKnife.bind in onCreate and cleared again by the view
     * binding's unbind.
     */
    @BindView(R.id.activity_actor_recycle)
    SameActorRecyclerView actorRecyclerView;
    @BindView(R.id.activity_actor_img)
    ImageView             userImg;
    @BindView(R.id.activity_actor_collect)
    ImageView             collectImg;
    /**
     * Set only from collect events; showActorInfo changes the icon without touching this flag.
     */
    private boolean                          collected;
    /**
     * Stays 0 until a link parses, and keeps its last value when a later intent fails to parse.
     */
    private int                              actorId;
    SubscriptionManager<HomeEventModel>      homeEventSubscription;
    private boolean exitReported;
    SubscriptionManager<ActorCollectEventModel>        collectEventSubscription;
    /**
     * Reused for every collect command and cleared before each one, so no keys carry over between
     * sends.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's actor is loaded into the same screen, replacing the current list.
        parseJumpConfig(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_actor);
        // Views must be bound and the presenter injected and bound before parseJumpConfig, because
        // loading the list calls straight back into these views through the presenter.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        presenter.bind(this);
        parseJumpConfig(getIntent());
        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscription.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel model) {
                        // Any home event closes the page, whatever the model holds; onDestroy then
                        // sends the exit report.
                        finish();
                    }
                });
        collectEventSubscription = EventBusHelper.getInstance().register(ActorCollectEventModel.class);
        collectEventSubscription.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<ActorCollectEventModel>() {
                    @Override
                    public void accept(ActorCollectEventModel model) {
                        // Only the icon and the flag change here; the list is not reloaded.
                        collected = model.getActorCollectModel().isCollect();
                        collectImg.setImageResource(collected ? R.mipmap.icon_collected : R.mipmap.icon_collect_false);
                    }
                });
    }

    private void parseJumpConfig(Intent intent) {
        // Reads the actor id from the link of the jump config and loads the list for it
        try {
            String string = intent.getStringExtra("jumpconfig");
            JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(string, JumpConfig.class);
            // Any failure in these three lines, such as a missing extra, a missing link or text
            // that Integer.valueOf cannot parse, is swallowed, so the request below still runs
            // with the previous actorId.
            actorId = Integer.valueOf(StringFormatUtils.extractFirstNumber("(id=\\d+)", jumpConfig.getLink()));
        } catch (Exception e) {
        }
        presenter.loadActorList(actorId);
    }

    public void showLoading() {
        // Called by the presenter when the request is subscribed; hideLoading is called from its
        // doFinally, so the dialog closes after success, error or disposal.
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showActorList(List<ActorListModel> actorListModelList) {
        // Replaces the adapter's whole data set rather than appending to it.
        actorRecyclerView.getMultipleItemQuickAdapter().setNewInstance(actorListModelList);
    }

    public void showActorInfo(ListBaseResponse listBaseResponse) {
        // The presenter calls this from its parsing step, which sits before applySchedulers in its
        // chain, so the view work is posted to the UI thread here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(SameActorActivity.this)
                        .load(listBaseResponse.getPic())
                        .apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(100.0F))}).placeholder(R.drawable.drawable_bg_circle_white))
                        .into(userImg);
                // Only an isCollect of exactly 1 shows the collected icon; null or any other value
                // shows the uncollected one.
                collectImg.setImageResource(listBaseResponse.getIsCollect() != null && listBaseResponse.getIsCollect() == 1 ? R.mipmap.icon_collected : R.mipmap.icon_collect_false);
            }
        });
    }

    @OnClick(R.id.activity_actor_collect)
    public void collectAction(View view) {
        collectActor();
    }

    // Sends the collect command (commander type 6)
    private void collectActor() {
        // Without a WAN connection the user gets a toast and no command is built or sent.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData wanData = new EtnaData();//操作命令
        wanData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        wanData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        wanData.setCommanderCode(71);
        params.put("type", 16);

        // The params map is serialized to its own JSON string first, so with one entry it becomes
        // the text {"type":16}, which the outer message then carries as a string field.
        wanData.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(wanData));
    }

    /**
     * Sends the operation message used when leaving this page.
     */
    private void reportExit() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            // This toast also appears while the page is closing.
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        // The back operation carries an empty payload.
        LongMessageSender.sendLongMessage("Operation", WanMessageProtocol.OPERATION.BACK, "");
    }

    @Override
    public void onBackPressed() {
        reportExit();
        // Set even when reportExit returned early without a connection, so onDestroy does not try
        // again.
        exitReported = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers closes that skip onBackPressed, which already sent the report; a configuration
        // change only recreates the page, so it sends none.
        if (!exitReported && !isChangingConfigurations()) {
            reportExit();
        }
        // Each subscription is handed back to the bus only if onCreate got as far as registering
        // it.
        if (homeEventSubscription != null)
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
        if (collectEventSubscription != null)
            EventBusHelper.getInstance().unregister(ActorCollectEventModel.class, collectEventSubscription);
    }
}
