/*
 * Shows one education course with its episode list and forwards the user's taps as remote-control
 * commands. onCreate binds the views, has the presenter injected and bound, and subscribes to two
 * event-bus streams. initData then reads the course id from the launch intent and starts three
 * presenter requests, whose results come back through showEducation, showPlayRecord and
 * addVipItem. Taps on an episode, the collect icon, the play-type label or the full-screen button
 * are sent over the WAN connection as JSON commands. Leaving the screen tries to send a back
 * operation once, from onBackPressed or else from onDestroy.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.VipModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameEducationRightRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationDetailEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationDetailModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationPlayRecordModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.HashMap;
import java.util.Map;

public class SameEducationDetailActivity extends BaseActivity implements EducationDetailView {
    @BindView(R.id.education_title_tv)
    TextView educationTitleTv;
    @BindView(R.id.education_img)
    ImageView educationImg;
    @BindView(R.id.education_play_status)
    TextView educationPlayStatus;
    @BindView(R.id.education_collect_img)
    ImageView educationCollectImg;
    @BindView(R.id.education_play_full_tv)
    AppCompatTextView educationPlayFullTv;
    @BindView(R.id.education_play_type_tv)
    AppCompatTextView educationPlayTypeTv;
    @BindView(R.id.education_play_type_vip)
    ImageView eduVipBtn;

    @BindView(R.id.education_play_list)
    SameEducationRightRecyclerView educationPlayList;
    private String educationId;
    private Drawable singleCycleIcon;
    private Drawable listCycleIcon;
    /**
     * A raw map reused by both senders; each sender clears it first so that keys from the previous
     * command, such as "position", do not carry into the next one.
     */
    private Map requestParams = new HashMap();
    SubscriptionManager<HomeEventModel> homeEventSubscriber;
    /**
     * Set by onBackPressed so that onDestroy does not send the back operation a second time.
     */
    private boolean exitReported;
    SubscriptionManager<EducationDetailEventModel> educationDetailSubscriber;
    /**
     * Package-private so EducationDetailPresenterInjector can assign it; onCreate dereferences it
     * right after getViewerComponent().inject(this).
     */
    EducationDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        // Injection must come before presenter.bind, because bind is called on the injected field.
        setContentView(R.layout.activity_same_education_detail);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        presenter.bind(this);

        singleCycleIcon = ContextCompat.getDrawable(this, R.mipmap.icon_single_cycle);
        listCycleIcon = ContextCompat.getDrawable(this, R.mipmap.icon_list_cycle);
        // setCompoundDrawables draws with the bounds already on the drawable, so each icon is
        // given its intrinsic size once here; without this the icons would draw with empty bounds.
        singleCycleIcon.setBounds(0, 0, singleCycleIcon.getIntrinsicWidth(), singleCycleIcon.getIntrinsicHeight());
        listCycleIcon.setBounds(0, 0, listCycleIcon.getIntrinsicWidth(), listCycleIcon.getIntrinsicHeight());
        // Any HomeEventModel posted on the bus closes this screen; the content of the event is
        // ignored.
        homeEventSubscriber = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscriber.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new SafeSubscriber<HomeEventModel>() {
            @Override
            public void accept(HomeEventModel event) {
                finish();
            }
        });
        // Each EducationDetailEventModel refreshes the collect icon and the play-mode label. A
        // playType of 1 selects the first label with the single-cycle icon; any other value
        // selects the second label with the list-cycle icon.
        educationDetailSubscriber = EventBusHelper.getInstance().register(EducationDetailEventModel.class);
        educationDetailSubscriber.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new SafeSubscriber<EducationDetailEventModel>() {
            @Override
            public void accept(EducationDetailEventModel event) {
                EducationDetailModel educationDetail = event.getEducationDetailModel();
                educationCollectImg.setImageResource(educationDetail.isCollected() ? R.mipmap.icon_collected : R.mipmap.icon_collect_false);
                educationPlayTypeTv.setText(educationDetail.getPlayType() == 1 ? "单集循环" : "顺序播放");
                educationPlayTypeTv.setCompoundDrawables(educationDetail.getPlayType() == 1 ? singleCycleIcon : listCycleIcon, null, null, null);
            }
        });

        initData();
    }

    private void initData() {
        // Parses the "jumpconfig" extra as a JumpConfig and takes the course id from its link
        // using the pattern id=\d+, which matches text such as id=42.
        educationId = StringFormatUtils.extractFirstNumber("(id=\\d+)", GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra("jumpconfig"), JumpConfig.class).getLink());
        // Three independent requests: the play record uses "0" for both cid and type, and the
        // presenter skips the user-info request when no token is stored.
        presenter.loadEducation(educationId);
        presenter.loadPlayRecord("0", educationId, "0");
        presenter.loadUserInfo(SpUtils.getDefaultString("token", ""));
        educationPlayList.setOnClickRightItemListener(new SameEducationRightRecyclerView.EducationItemClickListener() {
            @Override
            public void onItemClick(int position, EducationResponseModel.Item item, boolean isHasJumpConfig) {
                // An episode tap first sends its position to the remote side, then marks the
                // episode selected by parsing its id as a float. Item ids therefore must be
                // numeric strings, or parseFloat throws NumberFormatException.
                sendPlayPosition(position);
                educationPlayList.getMultipleItemQuickAdapter().setSelectedId(Float.parseFloat(item.getId()));
                // The jump only happens when the flag is true.
                if (!isHasJumpConfig) return;
                JumpUtil.dealWithJumpConfig(SameEducationDetailActivity.this, item.getJumpConfig());
            }
        });
    }

    /**
     * Called by the presenter when loadEducation subscribes; hideLoading is its doFinally
     * counterpart.
     */
    public void showLoading() {
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * bindDetail runs before addPlayList, so an exception while binding the header skips the list
     * as well. Any exception is caught and dropped, and the screen stays as far as it got.
     */
    public void showEducation(EducationResponseModel educationResponseModel) {
        try {
            bindDetail(educationResponseModel);
            addPlayList(educationResponseModel);
        } catch (Exception e) {

        }
    }

    /**
     * Gives the adapter the first VIP entry whose title contains the fixed substring, then stops;
     * if no entry matches, the adapter is left unchanged.
     */
    public void addVipItem(UserLocalModel userLocalModel) {
        for (VipModel vipModel : userLocalModel.getVip()) {
            if (vipModel.getTitle().contains("教育")) {
                educationPlayList.getMultipleItemQuickAdapter().setVipModel(vipModel);
                return;
            }
        }
    }

    /**
     * Selects the last-played episode; its id is parsed as a float to match the float ids set on
     * episode taps.
     */
    public void showPlayRecord(EducationPlayRecordModel.Params params) {
        educationPlayList.getMultipleItemQuickAdapter().setSelectedId(Float.parseFloat(params.getId()));
    }

    /**
     * Appends to the adapter's existing data instead of replacing it, then redraws the whole list.
     */
    private void addPlayList(EducationResponseModel educationResponseModel) {
        educationPlayList.getMultipleItemQuickAdapter().getData().addAll(educationResponseModel.getList());
        educationPlayList.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    private void bindDetail(final EducationResponseModel educationResponseModel) {
        educationTitleTv.setText(educationResponseModel.getDetail().getTitle());
        // A null sell hides the VIP button and skips the image load. The click listener below is
        // set either way, but it reads getSell() only when tapped, and a GONE view cannot be
        // tapped.
        eduVipBtn.setVisibility(educationResponseModel.getDetail().getSell() == null ? View.GONE : View.VISIBLE);
        if (educationResponseModel.getDetail().getSell() != null) {
            GlideApp.with(this).load(educationResponseModel.getDetail().getSell().getPic()).into(eduVipBtn);
        }
        eduVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.dealWithJumpConfig(SameEducationDetailActivity.this, educationResponseModel.getDetail().getSell().getJumpConfig());
            }
        });
    }

    @OnClick({R.id.education_collect_img, R.id.education_play_full_tv, R.id.education_play_type_tv})
    public void onViewClicked(View view) {
        // Collect and play-type taps only send a command. Full screen first opens
        // SameControllerActivity with the playing title and option 19, then sends 19, so the new
        // screen opens even when the send is refused for lack of a connection.
        switch (view.getId()) {
            case R.id.education_collect_img:
                sendEventType(18);
                break;
            case R.id.education_play_type_tv:
                sendEventType(17);
                break;
            case R.id.education_play_full_tv:
                Bundle bundle = new Bundle();
                bundle.putString(SameControllerActivity.EXTRA_DATA, educationPlayList.getMultipleItemQuickAdapter().getPlayingTitle());
                bundle.putInt(SameControllerActivity.EXTRA_FULL_SCREEN_OPTION, 19);
                turnToNext(bundle, SameControllerActivity.class);
                sendEventType(19);
                break;
        }
    }

    /**
     * Sends a launcher command with code 71 whose params are the JSON of {"type": type}. For type
     * 17 the params string is {"type":17}, nested as a string inside the serialized EtnaData.
     * Without a WAN connection it shows a toast and sends nothing.
     */
    private void sendEventType(int type) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        requestParams.put("type", type);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        String params = GsonProvider.getAdaptedGson().toJson(etnaData);
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, params);
    }

    /**
     * Uses the same envelope as sendEventType, but with type 22 and the tapped position, giving
     * params such as {"type":22,"position":3}; the key order follows the HashMap.
     */
    private void sendPlayPosition(int position) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        requestParams.put("type", 22);

        requestParams.put("position", position);

        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        String params = GsonProvider.getAdaptedGson().toJson(etnaData);
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, params);
    }

    /**
     * Sends the back operation with an empty body. When disconnected it only shows the toast, and
     * onBackPressed still counts the exit as reported.
     */
    private void sendOperationEvent() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        LongMessageSender.sendLongMessage("Operation", WanMessageProtocol.OPERATION.BACK, "");
    }

    @Override
    public void onBackPressed() {
        sendOperationEvent();
        // Set before super.onBackPressed finishes the activity, so that onDestroy does not send a
        // second back.
        exitReported = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reached without a back press when the screen closes some other way, for example through
        // finish() after a HomeEventModel.
        if (!exitReported) {
            sendOperationEvent();
        }
        // Unregisters the two subscriptions made in onCreate; the null checks cover an onCreate
        // that stopped before registering them.
        if (homeEventSubscriber != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscriber);
        }
        if (educationDetailSubscriber != null) {
            EventBusHelper.getInstance().unregister(EducationDetailEventModel.class, educationDetailSubscriber);
        }
    }
}
