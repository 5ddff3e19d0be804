/*
 * Shows the signed-in user's avatar, name, gender and VIP entries, and sends one command to the
 * connected device when the screen closes. onCreate binds the views, injects and binds the
 * presenter, and fills the header from cached data. It then subscribes to HomeEventModel events
 * that close the screen and asks the presenter to load user info with the saved token;
 * showUserInfo adds the loaded VIP entries to the list. On closing, onBackPressed sends the
 * command and sets userRecordsRequested, and onDestroy sends it only while that flag is still
 * false.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.VipModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameUserInfoRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SameUserInfoActivity extends BaseActivity implements SameUserInfoView {

    @BindView(R.id.activity_same_user_info_img)
    ImageView activitySameUserInfoImg;
    @BindView(R.id.activity_same_user_info_name)
    TextView activitySameUserInfoName;
    @BindView(R.id.activity_same_user_info_gender_img)
    ImageView activitySameUserInfoGenderImg;
    @BindView(R.id.activity_same_user_info_list)
    SameUserInfoRecyclerView activitySameUserInfoList;
    @Inject
    SameUserInfoPresenterImpl presenter;
    /**
     * 事件订阅生命周期管理
     */
    SubscriptionManager<HomeEventModel> eventSubscription;
    /**
     * Reused for every command and cleared before each build, so keys from an earlier send never
     * carry over.
     */
    private Map requestParams = new HashMap<String, Object>();
    /**
     * Set after a back press so that onDestroy does not send the same command a second time.
     */
    private boolean userRecordsRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_user_info);
        // Views must be bound before initUserInfo writes to them, and the presenter must be
        // injected and bound before loadUserInfo is called below.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        presenter.bind(this);
        initUserInfo();
        eventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        // Any HomeEventModel event, whatever its content, finishes this activity, and the callback
        // runs on the main thread.
        eventSubscription.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        finish();
                    }
                });
        presenter.loadUserInfo(SpUtils.getDefaultString("token", ""));
        // Tapping a VIP entry hands its jump configuration to JumpUtil, and the boolean result is
        // ignored here.
        activitySameUserInfoList.setOnItemClickListener(this::openVipItem);

    }

    private void openVipItem(VipModel vipModel) {
        JumpUtil.dealWithJumpConfig(this, vipModel.getJumpConfig());
    }

    private void initUserInfo() {
        // Reads the cached user JSON stored under "key_userInfo_new". A saved user is expected to
        // have a TyUserInfo; with none saved, the default image and an empty name are shown.
        UserData userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo_new", ""), UserData.class);
        RoundedCorners transformation = new RoundedCorners(DisplayUtils.dpToPx(40.0F));
        GlideApp.with(this).load(userInfo == null ? "" : userInfo.getTyUserInfo().getHeadImgUrl()).placeholder(R.mipmap.icon_monster_online).apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new CenterCrop(), transformation})).error(R.mipmap.icon_monster_online).into(activitySameUserInfoImg);
        activitySameUserInfoName.setText(userInfo == null ? "" : userInfo.getTyUserInfo().getNickName());
        // Gender comes from the current user, not from the cached JSON. Sex 1 shows the men icon
        // and any other non-null value shows the women icon; null passes 0, which leaves the view
        // with no drawable.
        activitySameUserInfoGenderImg.setImageResource(RemoteControllerApplication.getInstance().getCurrentUser().getSex() != null ? (RemoteControllerApplication.getInstance().getCurrentUser().getSex() == 1 ? R.mipmap.icon_men : R.mipmap.icon_women) : 0);
    }

    public void showLoading() {
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showUserInfo(UserLocalModel userLocalModel) {
        // Null is treated as the men icon here, whereas initUserInfo shows no icon for null; for
        // example, sex 2 gives the women icon and null gives the men icon.
        activitySameUserInfoGenderImg.setImageResource(userLocalModel.getSex() != null && userLocalModel.getSex().intValue() != 1 ? R.mipmap.icon_women : R.mipmap.icon_men);
        // Appends rather than replaces, so each call adds its VIP entries after those already
        // shown.
        activitySameUserInfoList.getMultipleItemQuickAdapter().getData().addAll(userLocalModel.getVip());
        activitySameUserInfoList.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    /**
     * When the WAN connection is down it only shows a toast and sends nothing. Otherwise it builds
     * an EtnaData command from Android to the launcher with code 71 and params holding only type
     * -1. The params are serialized with the adapted Gson into a string field, and the whole
     * envelope with the plain Gson.
     */
    private void requestUserRecords() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(SameUserInfoActivity.this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        requestParams.put("type", -1);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        presenter.sendCommand(GsonProvider.getPlainGson().toJson(etnaData));
    }


    @Override
    public void onBackPressed() {
        // The command is sent before the flag is set and before the default back handling finishes
        // the activity. The flag is set even when the connection was down and nothing went out.
        requestUserRecords();
        userRecordsRequested = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy not preceded by a back press, including the finish caused by a HomeEventModel.
        if (!userRecordsRequested) {
            requestUserRecords();
        }
        // The null check covers a destroy that happens before the event registration in onCreate.
        if (eventSubscription != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, eventSubscription);
        }
    }
}
