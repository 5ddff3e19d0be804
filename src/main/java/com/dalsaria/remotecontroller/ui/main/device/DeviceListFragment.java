/*
 * Shows the user's remote-control device list and serves as the viewer for the injected presenter.
 * The presenter fetches devices and calls back into onRequestDeviceResponse, showDefault,
 * updateDeviceInfo and the loading methods, and reads the adapter's list through
 * getDeviceItemList. Requests start in onResume when the network is up, in onRetry, and whenever a
 * DeviceModel, BrandModel or ConnectEvent arrives on the event bus. Taps on the add button, the
 * brand icon or the first two list item types go through toBrandList, which checks login and
 * stored IoT support before opening the brand list. Bus subscriptions last from the first onResume
 * until onDestroy.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.bean.UserDeviceInfoModel;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.base.webH5.MyWebView;
import com.dalsaria.remotecontroller.ui.brandlist.BrandListActivity;
import com.dalsaria.remotecontroller.ui.device.DeviceDefaultActivity;
import com.dalsaria.remotecontroller.ui.devicesetting.DeviceActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.device.view.DeviceRecyclerView;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class DeviceListFragment extends BaseFragment
        implements View.OnClickListener, OnItemViewHolderListener, DeviceContract.IDeviceViewer, NetworkView.OnNetworkListener {
    private static final String TAG = DeviceListFragment.class.getSimpleName();


    /**
     * Set by injection in onCreateView; onResume and every bus callback call it, so nothing may
     * use it before the view is created.
     */
    @Inject
    DeviceFragmentPresenter devicePresenter;
    /**
     * Each stays null until the first onResume registers it, and that null check is what stops
     * later resumes from subscribing a second time.
     */
    private RxBusSubscription<DeviceModel> deviceModelRxBusSubscription;
    private RxBusSubscription<BrandModel> brandModelRxBusSubscription;
    private RxBusSubscription<ConnectEvent> connectEventRxBusSubscription;

    private DeviceRecyclerView deviceRecyclerView;
    private LinearLayout itemDefault;
    private Button addDevice;
    private MyWebView webView;
    private DBImageView backImg;
    private DBTextView titleTv;
    private DBImageView brandImg;
    private DBImageView instructionImg;
    private NetworkView networkView;
    /**
     * Lets showLoading open the loading dialog only on its first call, so later refreshes happen
     * without a dialog.
     */
    private boolean isFirst = true;
    /**
     * Set on the first showDefault call, so the guide page is loaded into the web view once per
     * fragment instance.
     */
    private boolean webLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_device_list, container, false);
        // Injection must happen here because onResume, which runs after onCreateView, immediately
        // calls the presenter.
        getViewerComponent().inject(this);
        deviceRecyclerView = view.findViewById(R.id.activity_device_list_rv);
        itemDefault = view.findViewById(R.id.item_device_default_parent);
        addDevice = view.findViewById(R.id.item_device_default_add);
        webView = view.findViewById(R.id.item_device_default_webview);
        networkView = view.findViewById(R.id.device_network);
        networkView.setOnNetworkListener(this);
        addDevice.setOnClickListener(this);
        deviceRecyclerView.setOnItemViewHolderListener(this);
        backImg = view.findViewById(R.id.activity_device_list_back_img);
        // INVISIBLE hides the back image but keeps its space in the layout.
        backImg.setVisibility(View.INVISIBLE);
        titleTv = view.findViewById(R.id.activity_device_list_title_tv);
        brandImg = view.findViewById(R.id.activity_device_list_brand_img);
        instructionImg = view.findViewById(R.id.activity_device_list_instruction_img);
        brandImg.setOnClickListener(this);
        instructionImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        return view;
    }

    @Override
    public void updateDeviceInfo(int result) {
        // result is the first changed position and the full list size is the item count; for
        // example, result 2 with five items notifies a range starting at 2 with count 5.
        List<DeviceItemVM> list = deviceRecyclerView.getMultiSeizeAdapter().getList();
        deviceRecyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(result, list.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but register skips any subscription that already exists, so each
        // event type is subscribed once.
        register();
        if (!NetUtil.isNetAvailable(getContext())) {//无网络时显示
            networkView.setVisibility(View.VISIBLE);
        } else {
            networkView.setVisibility(View.GONE);
            // Online, the banner is hidden, device info is requested and an iot_modular event
            // tagged with the stored user id is logged; offline, nothing is requested until
            // onRetry succeeds.
            devicePresenter.onRequestDeviceInfo();
            HashMap hashMaps = new HashMap();
            hashMaps.put("UserId", SpUtil.getString("userId", ""));
            DataAnalyzeUtil.getInstance().addEvent("iot_modular", hashMaps);
        }
    }

    /**
     * A DeviceModel triggers a single-device update, a BrandModel reloads the device list and a
     * ConnectEvent re-requests device info. Each stream subscribes on the database scheduler and
     * delivers on the main thread, so the presenter is always called on the main thread.
     */
    private void register() {
        if (deviceModelRxBusSubscription == null) {
            deviceModelRxBusSubscription = RxBus2.get().register(DeviceModel.class);
            deviceModelRxBusSubscription
                    .subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RestrictedSubscriber<DeviceModel>() {
                        @Override
                        public void onNextCompat(DeviceModel model) {
                            devicePresenter.updateDeviceInfo(model);
                        }
                    });
        }
        if (brandModelRxBusSubscription == null) {
            brandModelRxBusSubscription = RxBus2.get().register(BrandModel.class);
            brandModelRxBusSubscription
                    .subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RestrictedSubscriber<BrandModel>() {
                        @Override
                        public void onNextCompat(BrandModel brandModel) {
                            devicePresenter.onRequestDevice();
                        }
                    });
        }
        if (connectEventRxBusSubscription == null) {
            connectEventRxBusSubscription = RxBus2.get().register(ConnectEvent.class);
            connectEventRxBusSubscription
                    .subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RestrictedSubscriber<ConnectEvent>() {
                        @Override
                        public void onNextCompat(ConnectEvent connectEvent) {
                            devicePresenter.onRequestDeviceInfo();
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        // The add button and the brand icon both open the brand list with isAdd false; the
        // instruction icon opens the default device screen, and other ids do nothing.
        switch (v.getId()) {
            case R.id.item_device_default_add:
            case R.id.activity_device_list_brand_img:
                toBrandList(false);
                break;
            case R.id.activity_device_list_instruction_img:
                startActivity(new Intent(getActivity(), DeviceDefaultActivity.class));
                break;
        }
    }

    /**
     * isAdd only chooses the analytics event logged after the brand list opens: add_device for
     * true, choose_brand for false.
     */
    private void toBrandList(boolean isAdd) {
        // Not logged in: ask for login first
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        // Any exception below, such as a host that is not a MainActivity or stored text that is
        // not valid JSON, is swallowed, and the user stays on this screen.
        try {
            if (getActivity() == null) return;
            MainActivity activity = (MainActivity) getActivity();
            // The device record is read as JSON from a preference whose key is the user id value;
            // when no record is stored, Gson returns null for the empty string and the disconnect
            // tip is shown.
            UserDeviceInfoModel userDeviceInfoModel = GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
            if (userDeviceInfoModel == null || userDeviceInfoModel.getDeviceInfoModel() == null) {
                // Without device info, the activity's own message is shown if it has one;
                // otherwise the iot_disconnect text is shown.
                activity.showTipDialog(TextUtils.isEmpty(activity.getSupportIotMsg()) ? getString(R.string.iot_disconnect) : activity.getSupportIotMsg(), getString(R.string.confirm_know));
                return;
            }
            // A support result of 0 blocks navigation and shows the iot text or the activity's
            // message.
            if (activity.getSupportIotResult() == 0) {
                activity.showTipDialog(TextUtils.isEmpty(activity.getSupportIotMsg()) ? getString(R.string.iot) : activity.getSupportIotMsg(), getString(R.string.confirm_know));
                return;
            }
            // The analytics event is logged only after every check has passed and the activity has
            // been started.
            startActivity(new Intent(getActivity(), BrandListActivity.class));
            HashMap hashMaps = new HashMap();
            hashMaps.put("UserId", SpUtil.getString("userId", ""));
            if (isAdd) {
                DataAnalyzeUtil.getInstance().addEvent("add_device", hashMaps);
            } else {
                DataAnalyzeUtil.getInstance().addEvent("choose_brand", hashMaps);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onItemViewClick(int type, int position) {
        // Types 0 and 1 both open the brand list and count as an add; type 2 opens settings for
        // the tapped device; any other type is ignored.
        switch (type) {
            case 0:
                toBrandList(true);
                break;
            case 1:
                toBrandList(true);
                break;
            case 2:
                DeviceItemVM deviceItemVM = deviceRecyclerView.getMultiSeizeAdapter().getItem(position);
                DeviceModel model = deviceItemVM.getModel();
                Intent intent = new Intent(getActivity(), DeviceActivity.class);
                // The model is passed as a Gson JSON string under the DeviceModel extra, so the
                // receiving screen must parse it back into the same type.
                intent.putExtra("DeviceModel", GsonHelper.getGson().toJson(model));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemViewHolderLongClick(int position) {

    }

    @Override
    public void onRequestDeviceResponse(List<DeviceItemVM> deviceItemVMList) {
        // The adapter's own list is cleared and refilled in place rather than replaced, so
        // getDeviceItemList keeps returning the list the adapter shows.
        deviceRecyclerView.getMultiSeizeAdapter().getList().clear();
        deviceRecyclerView.getMultiSeizeAdapter().getList().addAll(deviceItemVMList);
        deviceRecyclerView.getMultiSeizeAdapter().notifyDataSetChanged();

        // The presenter receives the list only after the adapter holds it and has been notified.
        devicePresenter.onRequestDevicePosition(deviceItemVMList);

        // With no stored user id, only the count event is skipped; the list has already been
        // updated above.
        if (TextUtils.isEmpty(SpUtil.getString("userId", ""))) return;
        HashMap hashMaps = new HashMap();
        hashMaps.put("UserId", SpUtil.getString("userId", ""));
        // The reported count is the list size minus one; for example, five items report 4.
        hashMaps.put("UserHaveDeviceCount", deviceItemVMList.size() - 1);
        DataAnalyzeUtil.getInstance().addEvent("iot_device_count", hashMaps);
    }

    @Override
    public void showDefault(boolean flag) {
        Activity activity = getActivity();
        if (activity == null) return;
        // View changes are posted to the UI thread, so a caller on any thread still touches the
        // views on the main thread; once the fragment has no activity, the call does nothing.
        activity.runOnUiThread(() -> {
            // true shows the empty-state panel and hides the instruction icon; false does the
            // reverse.
            itemDefault.setVisibility(flag ? View.VISIBLE : View.GONE);
            instructionImg.setVisibility(flag ? View.GONE : View.VISIBLE);
            // The guide loads on the first call whatever the flag is, and never again for this
            // instance.
            if (webLoaded) return;
            webLoaded = true;
            webView.loadUrl(WebApiConstants.formatHttpWebApi("/ykq/toolkit/guide.html"));
        });
    }

    @Override
    public List<DeviceItemVM> getDeviceItemList() {
        // Gives the presenter the same adapter list that onRequestDeviceResponse refills.
        return deviceRecyclerView.getMultiSeizeAdapter().getList();
    }


    @Override
    public void showLoading() {
        // The dialog appears only when the host is a BaseActivity; on any other host, loading
        // shows nothing.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            if (isFirst) {
                isFirst = false;
                ((BaseActivity) getActivity()).showLoadingDialog("加载中");
            }
        }
    }

    @Override
    public void disLoading() {
        // Cancels on every call, even when showLoading did not open a dialog.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelLoadingView();
        }
    }

    @Override
    public void onRetry() {
        // While the device is still offline, the banner stays visible and the retry does nothing.
        if (!NetUtil.isNetAvailable(getContext())) {
            return;
        } else {
            devicePresenter.onRequestDeviceInfo();
            networkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Each subscription is unregistered only if register created it; the fields keep their
        // references afterwards.
        super.onDestroy();
        if (deviceModelRxBusSubscription != null) {
            RxBus2.get().unregister(DeviceModel.class, deviceModelRxBusSubscription);
        }
        if (brandModelRxBusSubscription != null) {
            RxBus2.get().unregister(BrandModel.class, brandModelRxBusSubscription);
        }
        if (connectEventRxBusSubscription != null) {
            RxBus2.get().unregister(ConnectEvent.class, connectEventRxBusSubscription);
        }
    }
}
