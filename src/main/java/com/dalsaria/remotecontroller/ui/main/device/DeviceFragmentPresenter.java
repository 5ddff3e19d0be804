/*
 * Loads the device list for the device fragment and keeps it updated. onRequestDeviceInfo may
 * first fetch device info and start the DCA SDK, and each of its branches leads to
 * onRequestDevice, whose listener feeds onProcessDeviceList; that builds DeviceItemVMs on the
 * network scheduler, with a placeholder first, and hands them to the viewer on the main thread.
 * onRequestDevicePosition asks for missing locations and posts each result on RxBus2, while
 * updateDeviceInfo writes one location into the viewer's list and reports its index. Shared state
 * is read from SpUtil (token, userId, bind_device) and the DCAUtil singleton, and each
 * subscription's Disposable goes to the inherited attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import android.text.TextUtils;

import com.quavador.dca.smartHome.bean.AppliancePosResult;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.bean.UserDeviceInfoModel;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DeviceListInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceFragmentPresenter extends RxBasePresenter implements DeviceContract.IDevicePresenter {

    /**
     * Held weakly so the presenter does not keep the fragment reachable; every callback reads it
     * through get().
     */
    private WeakReference<DeviceListFragment> viewer;


    /**
     * Package-private so the members injector in this package can assign it after construction; it
     * is still null inside the constructor.
     */
    @Inject
    DeviceListInteractor deviceListInteractor;


    /**
     * The injected Viewer is cast to DeviceListFragment, so any other Viewer implementation fails
     * here with a ClassCastException.
     */
    @Inject
    DeviceFragmentPresenter(Viewer viewer) {
        this.viewer = new WeakReference<DeviceListFragment>((DeviceListFragment) viewer);
    }

    /**
     * Shows loading, then decides whether the SDK must be set up before listing. If the SDK is
     * already initialised, there is no token, or the stored user record lacks a connected device,
     * it lists at once; otherwise it first fetches device info for that device's model and ROM
     * version.
     */
    @Override
    public void onRequestDeviceInfo() {
        viewer.get().showLoading();

        if (DCAUtil.getInstance().dcaSdkInited()) {
            onRequestDevice();
            return;
        } else {

            // A missing token skips the device-info request and goes straight to the device query.
            String token = SpUtil.getString("token", "");
            if (TextUtils.isEmpty(token)) {
                onRequestDevice();
                return;
            }

            String userId = SpUtil.getString("userId", "");

            // The user record is stored as JSON under a key equal to the userId value itself, not
            // under a fixed name.
            String userString = SpUtil.getString(userId, "");
            UserDeviceInfoModel userInfo = GsonHelper.getGson().fromJson(userString, UserDeviceInfoModel.class);

            // Any missing link in the record's connected-device chain falls back to a plain device
            // query instead of dereferencing null.
            if (userInfo == null || userInfo.getConnectDeviceInfo() == null || userInfo.getConnectDeviceInfo().getData() == null) {
                onRequestDevice();
                return;
            }
            final HardDeviceModel device = userInfo.getConnectDeviceInfo().getData().getDevice();

            if (device == null) {
                onRequestDevice();
                return;
            }


            // The request runs on the network scheduler and its result is delivered on the main
            // thread.
            deviceListInteractor.requestDeviceInfo(device.getDeviceModel(), device.getRomVersion())
                    .compose(RxCompat.subscribeOnNet())
                    .compose(RxCompat.observableOnMain())
                    .subscribe(new RxCompatObserver<DeviceInfoModel>() {
                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            super.onErrorCompat(e);
                            // A failed info request still lists devices, only without starting the
                            // SDK.
                            onRequestDevice();
                        }

                        @Override
                        public void onNextCompat(DeviceInfoModel deviceInfoModel) {
                            // The fetched info is stored in the record, which is written back
                            // under the current userId key so later reads include it.
                            userInfo.setDeviceInfoModel(deviceInfoModel);
                            SpUtil.putString(SpUtil.getString("userId", ""), GsonHelper.getGson().toJson(userInfo));

                            // Model and ROM version are set on DCAUtil before onInitDCASdk starts
                            // the SDK.
                            DCAUtil.getInstance().setDeviceModel(device.getDeviceModel());
                            DCAUtil.getInstance().setRomVersion(device.getRomVersion());
                            onInitDCASdk();

                        }

                        @Override
                        public void onSubscribeCompat(Disposable disposable) {
                            attachDisposable(disposable);
                        }
                    });

        }

    }

    /**
     * Starts the DCA SDK and lists devices whether initialisation succeeds or fails. The listener
     * is registered before dcaSDKInit so it is in place when the result is reported.
     */
    private void onInitDCASdk() {
        DCAUtil.getInstance().setDcaInitListener(new DCAUtil.DCAInitListener() {
            @Override
            public void onInitSuccess() {
                onRequestDevice();
            }

            @Override
            public void onInitFailed() {
                onRequestDevice();
            }

        });
        DCAUtil.getInstance().dcaSDKInit(RemoteControllerApplication.instance);
    }

    @Override
    public void onRequestDevice() {

        // The listener is set before the query starts, so the query's result list reaches
        // onProcessDeviceList.
        DCAUtil.getInstance().setDcaDeviceListener(this::onProcessDeviceList);
        DCAUtil.getInstance().queryAllSmartHomeAppliance();

    }


    /**
     * Turns the SDK's device list into view models on the network scheduler, then decides on the
     * main thread whether the viewer shows the list or the default screen.
     */
    public void onProcessDeviceList(List<DeviceModel> list) {


        Observable.just(list)
                .compose(RxCompat.subscribeOnNet())
                .map(deviceModels -> {
                    final List<DeviceItemVM> deviceItemVMList = new ArrayList<>();

                    // Index 0 of the built list is a placeholder item with an empty applianceId,
                    // added before any real device.
                    DeviceModel model = new DeviceModel();

                    model.setApplianceId("");
                    deviceItemVMList.add(new DeviceItemVM(model));

                    // With no token only the placeholder is returned, and onNextCompat then clears
                    // it as well.
                    if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                        return deviceItemVMList;
                    }

                    for (int i = 0; i < list.size(); i++) {
                        // The JSON round trip yields a separate DeviceModel, so setting its icon
                        // does not change the object held in the SDK's list.
                        final String jsonModel = GsonHelper.getGson().toJson(list.get(i));
                        DeviceModel deviceModel = GsonHelper.getGson().fromJson(jsonModel, DeviceModel.class);


                        // iconName and iconResId are parallel arrays: a case-insensitive match on
                        // applianceType at index j takes iconResId[j], e.g. a type of fan matches
                        // FAN and gets icon_fan.
                        for (int j = 0; j < iconName.length; j++) {
                            if (iconName[j].equalsIgnoreCase(deviceModel.getApplianceType())) {
                                deviceModel.setIconRes(iconResId[j]);

                            }
                        }

                        // An icon still 0 after the scan means no type name matched, so the
                        // generic icon_nor is used.
                        deviceModel.setIconRes(deviceModel.getIconRes() == 0 ? R.mipmap.icon_nor : deviceModel.getIconRes());

                        deviceItemVMList.add(new DeviceItemVM(deviceModel));
                    }


                    return deviceItemVMList;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<DeviceItemVM>>() {
                    @Override
                    public void onNextCompat(List<DeviceItemVM> deviceItemVMS) {
                        viewer.get().disLoading();
                        // size() < 2 means only the placeholder is present. The default screen is
                        // shown and the list emptied when there is no token, or when there are no
                        // real devices and bind_device is false; with a token, no devices and
                        // bind_device true, the one-item list is shown with the default screen
                        // hidden.
                        if (TextUtils.isEmpty(SpUtil.getString("token", "")) || (deviceItemVMS.size() < 2 && !SpUtil.getBoolean("bind_device", false))) {
                            viewer.get().showDefault(true);
                            deviceItemVMS.clear();
                        } else {
                            viewer.get().showDefault(false);
                        }
                        viewer.get().onRequestDeviceResponse(deviceItemVMS);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // On error only the loading indicator is hidden; the viewer keeps whatever
                        // list it had.
                        viewer.get().disLoading();
                    }
                });
    }


    @Override
    public void onRequestDevicePosition(List<DeviceItemVM> list) {
        // Finds device items without a location and asks the SDK for their positions by skill id.
        // Results do not come back through this stream: each position arrives as a new DeviceModel
        // carrying only location and applianceId, posted on RxBus2, and onNextCompat ignores the
        // list.
        Observable.fromArray(list)
                .compose(RxCompat.subscribeOnNet())
                .map(deviceItemVMS -> {
                    List<String> skillIds = new ArrayList<>();

                    // Skill ids are deduplicated, so items sharing one are queried once; three
                    // locationless devices with skill ids A, A and B give [A, B].
                    for (DeviceItemVM deviceItemVM : deviceItemVMS) {
                        // view type 2 marks a device item
                        if (2 == deviceItemVM.getViewType()
                                && TextUtils.isEmpty(deviceItemVM.getModel().getLocation())
                                && !skillIds.contains(deviceItemVM.getModel().getSkillId())) {
                            skillIds.add(deviceItemVM.getModel().getSkillId());
                        }
                    }

                    // An empty id list skips the SDK call entirely.
                    if (!skillIds.isEmpty()) {
                        DCAUtil.getInstance().queryAppliancePositionAll(skillIds, appliancePosResult -> {
                            for (AppliancePosResult posResult : appliancePosResult) {
                                List<AppliancePosResult.DataBean> dataBeans = posResult.getData();
                                for (AppliancePosResult.DataBean bean : dataBeans) {
                                    DeviceModel deviceModel = new DeviceModel();
                                    deviceModel.setLocation(bean.getPosition());
                                    deviceModel.setApplianceId(bean.getApplianceId());
                                    RxBus2.get().post(deviceModel);
                                }
                            }
                        });
                    }

                    return deviceItemVMS;

                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<DeviceItemVM>>() {
                    @Override
                    public void onNextCompat(List<DeviceItemVM> deviceItemVMS) {
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }
                });
    }


    /*
     *  更新指定设备的位置信息，返回该设备在列表中的下标，不存在则返回 -1
     *  @param  deviceModel
     */
    @Override
    public void updateDeviceInfo(DeviceModel deviceModel) {
        // The matched index, or -1, is passed to viewer.updateDeviceInfo on the main thread.
        // Example: with the placeholder at 0 and devices x and y at 1 and 2, a model for y edits
        // item 2 and emits 2.
        Observable.just(deviceModel)
                .map(new Function<DeviceModel, Integer>() {
                    @Override
                    public Integer apply(DeviceModel deviceModel) throws Exception {
                        List<DeviceItemVM> deviceItemVMS = viewer.get().getDeviceItemList();
                        int index = -1;
                        for (int i = 0; i < deviceItemVMS.size(); i++) {
                            if (deviceModel.getApplianceId().equals(deviceItemVMS.get(i).getModel().getApplianceId())) {
                                index = i;
                                deviceItemVMS.get(i).getModel().setAlias(deviceItemVMS.get(i).getModel().getAlias());
                                deviceItemVMS.get(i).getModel().setLocation(deviceModel.getLocation());
                                // Returning on the first match leaves any later item with the same
                                // applianceId unchanged.
                                return index;
                            }
                        }

                        return index;
                    }
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer integer) {
                        // No match still reaches the viewer, as index -1.
                        viewer.get().updateDeviceInfo(integer);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }
                });
    }


    /**
     * Type names compared against applianceType; must keep the same length and order as iconResId,
     * because the lookup indexes iconResId with iconName's indices. Both hold 34 entries.
     */
    private String iconName[] = {
            "Add", "AIR_CONDITION", "AIR_FRESHER", "AIR_PURIFIER",
            "AROMA_DIFFUSER", "CURTAIN", "DISHWASHER", "FAN", "FRIDGE",
            "GAS_STOVE", "HANGER", "HEATER", "HIGH_SPEED_BLENDER",
            "HUMIDIFIER", "INDUCTION_COOKER", "LIGHT", "MICROWAVE_OVEN",
            "OVEN", "PRESSURE_COOKER", "RANGE_HOOD", "RICE_COOKER", "SENSOR",
            "SET_TOP_BOX", "SMART_GATING", "SOCKET", "STEAM_OVEN", "SWEEPING_ROOT",
            "SWITCH", "TV_SET", "WASHING_MACHINE", "WATER_HEATER", "WATER_PURIFIER",
            "WEBCAM", "TELECONTROLLER"
    };

    /**
     * Icon resources in the same order as iconName, so entry j is the icon for type name j.
     */
    private int iconResId[] = {
            R.mipmap.icon_add_device,
            R.mipmap.icon_air_condition,
            R.mipmap.icon_air_fresher,
            R.mipmap.icon_air_purifier,

            R.mipmap.icon_aroma_diffuser,
            R.mipmap.icon_curtain,
            R.mipmap.icon_dishwahser,
            R.mipmap.icon_fan,
            R.mipmap.icon_fridge,

            R.mipmap.icon_gas_stove,
            R.mipmap.icon_hanger,
            R.mipmap.icon_heater,
            R.mipmap.icon_high_speed_blender,

            R.mipmap.icon_humidifier,
            R.mipmap.icon_induction_cooker,
            R.mipmap.icon_light,
            R.mipmap.icon_microwave_oven,

            R.mipmap.icon_oven,
            R.mipmap.icon_pressure_cooker,
            R.mipmap.icon_range_hood,
            R.mipmap.icon_rice_cooker,
            R.mipmap.icon_sensor,

            R.mipmap.icon_set_top_box,
            R.mipmap.icon_smart_gating,
            R.mipmap.icon_socket,
            R.mipmap.icon_steam_oven,
            R.mipmap.icon_sweeping_probot,

            R.mipmap.icon_switch,
            R.mipmap.icon_tv_set,
            R.mipmap.icon_washing_machine,
            R.mipmap.icon_water_heater,
            R.mipmap.icon_water_purifier,

            R.mipmap.icon_webcam,
            R.mipmap.icon_remote
    };
}
