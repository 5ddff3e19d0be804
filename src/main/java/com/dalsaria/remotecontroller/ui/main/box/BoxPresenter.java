/*
 * Builds the item lists for the toolbox screen and hands them to a BoxFragment held by weak
 * reference. requestCommandList assembles the fixed layout: a top row, the system commands from
 * two maps keyed by icon, and an empty installed-apps section. requestAppList builds the app
 * section from the package names in the stored device JSON, looked up through boxInteractor.
 * requestUpdateMode relabels two switch items inside the view's own list using the same stored
 * JSON. Each Rx chain's disposable goes to attachDisposable, and results reach the view on the
 * main thread through RxCompat.
 */
package com.dalsaria.remotecontroller.ui.main.box;

import android.text.TextUtils;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.bean.UserDeviceInfoModel;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxPresenter extends RxBasePresenter implements BoxContract.IBoxPresenter {

    @Inject
    BoxInteractor boxInteractor;

    @Inject
    MainInteractor mainInteractor;
    /**
     * Held weakly so the presenter does not keep the fragment alive; every callback dereferences
     * it with get().
     */
    private WeakReference<BoxFragment> viewer;
    private LinkedHashMap<Integer, String> systemCommandName;//图标与名称的map集合
    private LinkedHashMap<Integer, String> systemCommandCode;//图标与对应指令的map集合
    /**
     * Time in ms of the last accepted requestAppList call; it starts at 0, so the first call goes
     * through.
     */
    private long currentTime;

    @Inject
    BoxPresenter(Viewer viewer) {
        // The cast requires the injected Viewer to be a BoxFragment, and the labels below are read
        // once from its context, so it must already have one.
        this.viewer = new WeakReference<BoxFragment>((BoxFragment) viewer);

        // Both maps use the same icon keys, and LinkedHashMap keeps insertion order, which fixes
        // the order of the system commands in the list.
        systemCommandName = new LinkedHashMap<Integer, String>() {
            {
                put(R.mipmap.icon_set, ((BoxFragment) viewer).getContext().getString(R.string.box_setting));
                put(R.mipmap.icon_telecontroller, ((BoxFragment) viewer).getContext().getString(R.string.box_find_controller));
                put(R.mipmap.icon_focusing, ((BoxFragment) viewer).getContext().getString(R.string.box_focus));
                put(R.mipmap.icon_correcting, ((BoxFragment) viewer).getContext().getString(R.string.box_fix));
                put(R.mipmap.icon_close_device, ((BoxFragment) viewer).getContext().getString(R.string.box_show_down));
                put(R.mipmap.icon_clean, ((BoxFragment) viewer).getContext().getString(R.string.box_clean));
                put(R.mipmap.icon_switch_1, ((BoxFragment) viewer).getContext().getString(R.string.box_smart));
                put(R.mipmap.icon_switch_2, ((BoxFragment) viewer).getContext().getString(R.string.box_child));
            }
        };

        // Each code becomes a system item's command code in initSystemCommand; an icon missing
        // here would give that item a null code.
        systemCommandCode = new LinkedHashMap<Integer, String>() {
            {
                put(R.mipmap.icon_set, "102");
                put(R.mipmap.icon_telecontroller, "101");
                put(R.mipmap.icon_focusing, "103");
                put(R.mipmap.icon_correcting, "104");
                put(R.mipmap.icon_close_device, "108");
                put(R.mipmap.icon_clean, "1100");
                put(R.mipmap.icon_switch_1, "105");
                put(R.mipmap.icon_switch_2, "107");
            }
        };
    }

    /**
     * 首行的数据
     *
     * @return
     */
    private List<BoxItemVM> initBoxTop() {
        // Three fixed entries, which become indices 0 to 2 of the full list from
        // requestCommandList; only the second carries a URL, formatted through WebApiConstants.
        List<BoxItemVM> list = new ArrayList<>();
        BoxModel model3 = new BoxModel();//同屏遥控
        model3.setIconRes(R.mipmap.img_same_controller);
        model3.setType(7);
        list.add(new BoxItemVM(model3));
        BoxModel model1 = new BoxModel();//家政服务
        model1.setIconRes(R.mipmap.img_housekeeping);
        model1.setUrl(WebApiConstants.formatHttpWebApi("/ykq/toolkit/toolkit_remote"));
        model1.setType(0);
        list.add(new BoxItemVM(model1));
        BoxModel model2 = new BoxModel();//版面设置
        model2.setIconRes(R.mipmap.img_board);
        model2.setType(4);
        list.add(new BoxItemVM(model2));
        return list;
    }

    /**
     * 界面开头数据
     *
     * @return
     */
    private List<BoxItemVM> initSystemCommand() {
        // A type 1 header first, then one type 2 item per map entry: with eight entries that is
        // nine items, indices 3 to 11 after the three top items.
        List<BoxItemVM> list = new ArrayList<>();
        BoxModel model = new BoxModel();
        model.setCommandName(RemoteControllerApplication.instance.getResources().getString(R.string.box_system));
        model.setType(1);//二级标题
        list.add(new BoxItemVM(model));

        // The icon key looks up both the label and the command code, so the two maps must stay in
        // step.
        for (int icon : systemCommandName.keySet()) {
            BoxModel boxModel = new BoxModel();
            boxModel.setIconRes(icon);
            boxModel.setCommandName(systemCommandName.get(icon));
            boxModel.setCommandCode(systemCommandCode.get(icon));
            boxModel.setType(2);
            list.add(new BoxItemVM(boxModel));
        }
        try {
            // The value stored under "userId" is itself the key of the device-info JSON; any
            // exception in this block is caught below and leaves the list without the app-center
            // item.
            UserDeviceInfoModel userDeviceInfoModel = GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
            if (userDeviceInfoModel != null) {
                if (userDeviceInfoModel.getConnectDeviceInfo() != null) {
                    if (userDeviceInfoModel.getConnectDeviceInfo().getData() != null) {
                        HardDeviceModel device = userDeviceInfoModel.getConnectDeviceInfo().getData().getDevice();
                        if (device == null) {
                            return list;
                        }
                        String model1 = device.getDeviceModel();
                        // Appending "" turns the ROM code into text; the key is the model followed
                        // by the ROM code, so model "A1" with ROM code 5 reads key "A15".
                        String romCode = device.getRomCode() + "";
                        DBDeviceInfo dbDeviceInfo = GsonHelper.getGson().fromJson(SpUtil.getString(model1 + romCode, ""), DBDeviceInfo.class);
                        if (dbDeviceInfo != null) {
                            boolean controllerScreen = dbDeviceInfo.getToolBox().isApplications();
                            // The app-center item is added only when the stored device info
                            // reports that the toolbox supports applications.
                            if (!controllerScreen) {
                                return list;
                            }
                            // Appended after the eight commands, so it never shifts indices 10 and
                            // 11 used by requestUpdateMode.
                            BoxModel model2 = new BoxModel();//应用中心
                            model2.setIconRes(R.mipmap.icon_center);
                            model2.setCommandName(viewer.get().getContext().getResources().getString(R.string.box_app_center));
                            model2.setType(5);
                            list.add(new BoxItemVM(model2));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return list;
    }


    /**
     * 获取安装的应用
     */
    @Override
    public void requestAppList() {
        // Calls less than 2000 ms apart are dropped: after an accepted call at t=1000, one at
        // t=2500 (gap 1500) returns here, while one at t=3100 (gap 2100) proceeds and resets the
        // stamp.
        if (System.currentTimeMillis() - currentTime < 2000) { //距上次请求不足2s则忽略
            return;
        }
        currentTime = System.currentTimeMillis(); //赋值全局的currentTime

        // The stored device JSON is read while the chain is being built, on the calling thread.
        // It is parsed in flatMap, and the steps from flatMap onward run on the network scheduler.
        Observable.just(SpUtil.getString(SpUtil.getString("userId", ""), ""))
                .flatMap((String json) -> {
                    // Null data, or a missing or empty install list, resolves to an empty list,
                    // which the map step turns into the empty-section layout.
                    UserDeviceInfoModel dataModel = GsonHelper.getGson().fromJson(json, UserDeviceInfoModel.class);
                    ArrayList<AppInfoModel> appInfoModels = new ArrayList<>();
                    if (dataModel == null) {
                        return Observable.just(appInfoModels);
                    }
                    try {
                        List<AppInfo> installApps = dataModel.getInstallApp();
                        if (installApps == null || installApps.isEmpty()) {
                            return Observable.just(appInfoModels);
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (AppInfo installApp : installApps) {
                            stringBuilder.append(installApp.getPackageName());
                            stringBuilder.append(",");
                        }
                        // Removes the trailing comma: packages a and b give "a,b," and then "a,b";
                        // the emptiness check above ensures at least one comma exists.
                        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                        // The joined package names and the stored token go to boxInteractor, and
                        // its emitted list flows into the map step below.
                        return boxInteractor.requestAppInfoByName(SpUtil.getString("token", ""), stringBuilder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only after an exception, which is printed and turned into an empty
                    // list.
                    return Observable.just(appInfoModels);
                })
                .map(dataModels -> {
                    List<BoxItemVM> list = new ArrayList<>();
                    BoxItemVM installedTopBar;
                    // No apps gives a plain header plus a type 6 item; otherwise a single header
                    // carries the count, so three apps show the installed label followed by "(3)".
                    if (dataModels.isEmpty()) {
                        BoxModel ap = new BoxModel();
                        ap.setCommandName(RemoteControllerApplication.instance.getResources().getString(R.string.box_app_installed));
                        ap.setType(1);
                        list.add(new BoxItemVM(ap));
                        BoxModel no = new BoxModel();
                        no.setType(6);
                        installedTopBar = new BoxItemVM(no);
                    } else {
                        BoxModel has = new BoxModel();
                        has.setCommandName(RemoteControllerApplication.instance.getResources().getString(R.string.box_app_installed) + "(" + dataModels.size() + ")");
                        has.setType(1);
                        installedTopBar = new BoxItemVM(has);
                    }
                    list.add(installedTopBar);

                    // Each app becomes a type 3 item; with an empty list the loop adds nothing.
                    for (AppInfoModel appInfoModel : dataModels) {
                        BoxModel model = new BoxModel();
                        model.setPackageName(appInfoModel.getPackname());
                        model.setId(appInfoModel.getAppid());
                        model.setAppURL(appInfoModel.getReurl());
                        model.setIconUrl(appInfoModel.getAppico());
                        model.setAppName(appInfoModel.getApptitle());
                        model.setJumpConfig(appInfoModel.getJumpConfig());
                        model.setType(3);
                        list.add(new BoxItemVM(model));
                    }
                    return list;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<BoxItemVM>>() {
                    @Override
                    public void onNextCompat(List<BoxItemVM> dataModels) {
                        // The view receives only the installed-apps section, not the top row or
                        // the system items.
                        viewer.get().onRequestAppList(dataModels);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }

    /**
     * 获取获取应用指令
     * 仅指令
     */
    @Override
    public void requestAppListCommand() {
        // The command is attached before its fields are set; this works because data keeps the
        // reference and both fields are filled before serialization.
        WanMessageData data = new WanMessageData();
        WanMessageCommand command = new WanMessageCommand();
        data.setCommand(command);
        command.setCommand("App");
        command.setValue("1002");

        try {
            // The Gson output is re-parsed because sendMessage is given a JSONObject; nothing here
            // waits for a reply, and a JSONException is only printed.
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(data));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取指令列表
     */
    @Override
    public void requestCommandList() {
        // The list is built on the network scheduler and delivered on the main thread, like the
        // other chains here.
        Observable.just("")
                .map(s -> {
                    List<BoxItemVM> list = new ArrayList<>();
                    // Order: three top items, the system section, then an installed-apps header
                    // with a type 6 item, the same layout requestAppList produces when it finds no
                    // apps.
                    list.addAll(initBoxTop());
                    list.addAll(initSystemCommand());

                    BoxModel app = new BoxModel();
                    app.setCommandName(RemoteControllerApplication.instance.getResources().getString(R.string.box_app_installed));
                    app.setType(1);
                    list.add(new BoxItemVM(app));
                    BoxModel appNo = new BoxModel();
                    appNo.setType(6);
                    list.add(new BoxItemVM(appNo));
                    return list;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<BoxItemVM>>() {
                    @Override
                    public void onNextCompat(List<BoxItemVM> dataModels) {
                        viewer.get().onRequestCommand(dataModels);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }

    /**
     * 更新内容
     */
	/*
	 * 1.在dataMode 是否为 null
	 * 2.判断电视是否连接云端
	 * 3.根据电视连接云端判断 电视连线后的模式
	 * 4.设置数据到集合中
	 */
    @Override
    public void requestUpdateMode() {
        Observable.just("")
                .map(s -> {
                    // This is the view's own list, changed in place on the network scheduler
                    // before updateMode runs on the main thread.
                    List<BoxItemVM> list = this.viewer.get().returnBoxItemVMList();

                    //TV模式
                    BoxItemVM switch1 = list.get(10);
                    UserDeviceInfoModel dataModel = GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
                    if (dataModel == null) {
                        // Without stored data both labels stay unchanged, but onNext still
                        // triggers updateMode.
                        return 0;
                    }
                    String name = RemoteControllerApplication.getInstance().getResources().getString(R.string.box_smart);
                    String type;
                    // "normal" picks box_smart_ty and any other value, null included, picks
                    // box_smart_yx; this choice is used only when the next line's condition holds.
                    type = "normal".equals(dataModel.getProjectMode()) ? RemoteControllerApplication.getInstance().getResources().getString(R.string.box_smart_ty) : RemoteControllerApplication.getInstance().getResources().getString(R.string.box_smart_yx);
                    // The mode label shows only while the user is connected and the project mode
                    // is non-empty; otherwise the plain box_smart label is set.
                    String finalName = (WanConnectionManager.getInstance().isUserConnected() && !TextUtils.isEmpty(dataModel.getProjectMode())) ? type : name;
                    switch1.getModel().setCommandName(finalName);


                    //幼童模式
                    BoxItemVM switch2 = list.get(11);
                    String name2 = RemoteControllerApplication.getInstance().getResources().getString(R.string.box_child);
                    String type2;
                    // Same rule for the launcher mode: "parent" selects box_child_parent, any
                    // other value selects box_child_child, and the plain box_child label is used
                    // when disconnected or when the mode is empty.
                    type2 = "parent".equals(dataModel.getLauncherMode()) ? RemoteControllerApplication.getInstance().getResources().getString(R.string.box_child_parent) : RemoteControllerApplication.getInstance().getResources().getString(R.string.box_child_child);
                    String finalName2 = (WanConnectionManager.getInstance().isUserConnected() && !TextUtils.isEmpty(dataModel.getLauncherMode())) ? type2 : name2;
                    switch2.getModel().setCommandName(finalName2);
                    // The returned value only signals completion; the subscriber ignores it.
                    return 0;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer integer) {
                        viewer.get().updateMode();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }

    /**
     * 从服务器获取用户信息
     *
     * @param userId
     */
    @Override
    public void requestUserInfo(String userId) {
        // A null or empty id skips the request, so the loading indicator is never shown.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        mainInteractor.requestUserInfo(userId)
                .map(userModel -> {
                    // The fetched user is cached as JSON under "key_userInfo_new" before the view
                    // is told of success.
                    SpUtil.putString("key_userInfo_new", GsonHelper.getGson().toJson(userModel));
                    return userModel;
                })
                .doOnSubscribe(disposable -> viewer.get().showLoading())
                .doFinally(() -> {
                    viewer.get().disLoading();
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<UserData>() {

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onNextCompat(UserData userModel) {
                        viewer.get().onRequestUserInfoSuccess();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }

}
