/*
 * Lists the apps installed on the connected device and lets the user choose and order the ones
 * saved as selected. Opened with need_send_app and a live WAN link, it asks the device for its
 * installed list and polls the presenter every five seconds until a list arrives. Otherwise it
 * loads once. A RefreshInstallAppEvent also triggers a reload. Saving writes the dragged selection
 * under a per-device key that the presenter reads back, posts a sticky refresh event and closes
 * after a short delay.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.loadsir.EmptyCallback;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.RefreshInstallAppEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.SelectAppRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppManageActivity extends BaseManageActivity implements AppManageView {
    @Inject
    AppManagePresenter presenter;


    public static void start(Context context) {
        // The plain entry point always asks the device to resend its app list.
        startSendingApps(context, true);
    }

    public static void startSendingApps(Context context, boolean isSendApp) {
        Intent intent = new Intent(context, AppManageActivity.class);
        intent.putExtra("need_send_app", isSendApp);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        getViewerComponent().inject(this);
        EventBus.getDefault().register(this);
        // The intent extra defaults to false, so only launches through startSendingApps(..., true)
        // with a live connection send the request and start polling.
        if (WanConnectionManager.getInstance().isConnected() && getIntent().getBooleanExtra("need_send_app", false)) {
            LongMessageSender.sendLongMessage("App", WanMessageProtocol.APP.INSTALLED, "");
            // Polling continues until showAppList receives any list, empty or not, or until the
            // screen is destroyed.
            presenter.startPolling();
        } else {
            // Without a request, the list comes only from the device data already stored in
            // preferences.
            presenter.loadApps();
        }
    }


    @Override
    protected void save() {
        //防止1300毫秒内重复点击
        if (ClickThrottleUtils.isWithinInterval(1300L)) {
            return;
        }

        LongMessageData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

        // When nothing is stored, the parse gives null and the key falls back to "unknown".
        String deviceId = data == null ? "unknown" : data.getDeviceInfo().getDeviceId();
        // For device id "abc" the key is "abc&key_select_app", the same key
        // AppManagePresenter.buildModels reads back.
        String key = deviceId + "&key_select_app";//增加区分（deviceid）

        HomeTypeModel model = new HomeTypeModel();
        model.setType(HomeTypeModel.TYPE_APP_DRAG);
        model.setAppInfoList(dataRecycler.getDragAppList());
        SpUtils.putDefaultString(key, GsonProvider.getAdaptedGson().toJson(model));

        // Sticky, so a screen that registers later still receives the refresh.
        EventBus.getDefault().postSticky(new SelectAppRefreshEvent());

        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.edit_fun_save));
        // Closes after the same 1300 ms that the throttle covers, giving the toast time to show.
        saveTv.postDelayed(this::finishActivity, 1300L);
    }


    public void showAppList(List<HomeTypeModel> modelList) {
        // Any delivered list, including the empty list sent on error, ends polling.
        presenter.stopPolling();

        if (modelList.isEmpty()) {
            // The save button stays invisible on an empty list, because BaseManageActivity hides
            // it at creation.
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(SuccessCallback.class);
            dataRecycler.setDataList(modelList);
            saveTv.setVisibility(View.VISIBLE);
        }


    }


    private void finishActivity() {
        finish();
    }


    @Subscribe
    public void onRefresh(RefreshInstallAppEvent event) {
        presenter.loadApps();
    }

    /**
     * Polling is stopped before unregistering so that no tick reloads for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        presenter.stopPolling();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
