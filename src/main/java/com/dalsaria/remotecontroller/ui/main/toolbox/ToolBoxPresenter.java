/*
 * Builds the tool box screen's sectioned list and runs the screen's other requests for the
 * ToolBoxActivity it was created with. requestBoxList asks for the box functions of the device
 * stored under "&user_device" and turns the enabled switches into function entries with
 * initBoxFun. It then adds a shortcut-app section filtered against the device's uploaded apps;
 * requestShortCutApp rebuilds only that app section. The remaining methods check the remote online
 * status, fetch and store the device config, and fetch and store user info. Each request hands its
 * subscription to the base presenter, and the observer callbacks check the weak activity reference
 * before touching the UI.
 */
package com.dalsaria.remotecontroller.ui.main.toolbox;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.util.SendMessageUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for ToolBoxContract. The three interactor fields are assigned by field injection after
 * the constructor returns, so they are still unset inside the constructor.
 */
public class ToolBoxPresenter extends RxBasePresenter implements ToolBoxContract.IPresenter {


    @Inject
    BoxInteractor boxInteractor;
    @Inject
    CallInteractor callInteractor;
    /**
     * Held weakly so the presenter does not keep a finished activity alive; callbacks read it with
     * get() and skip the UI work when it returns null.
     */
    private WeakReference<ToolBoxActivity> viewer;
    @Inject
    MainInteractor mainInteractor;
    /**
     * Flag values for the BoxEntity switches; initBoxFun adds a function only when its switch
     * equals ENABLE.
     */
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;

    /**
     * Casts the injected viewer to ToolBoxActivity, so a Viewer of any other class fails here with
     * a ClassCastException.
     */
    @Inject
    ToolBoxPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ToolBoxActivity) viewer);
    }

    /**
     * Requests the box functions for the stored device, assembles the sections in the map step and
     * delivers them to the activity; a failure closes the activity.
     */
    @Override
    public void requestBoxList() {
        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        String modle;
        int code;
        int launcherCode;
        // With no stored device the request still goes out, using model "unknown" and both codes
        // 0.
        if (longMessageData == null) {
            modle = "unknown";
            code = 0;
            launcherCode = 0;
        } else {
            modle = longMessageData.getDeviceModel();//盒子型号
            HardDeviceModel deviceInfo = longMessageData.getDeviceInfo();
            // When the record has no device info, only the rom code falls back to 0; the model and
            // launcher code still come from the stored record.
            code = deviceInfo != null ? deviceInfo.getRomCode() : 0;//rom版本号
            launcherCode = longMessageData.getLauncherCode();//Launcher版本号
        }

        //请求盒子功能
        boxInteractor.requestBoxFunction(modle, code, launcherCode)
                .map(func -> {
                    //响应盒子功能的处理逻辑
                    List<BoxTypeModel> boxTypeModelList = new ArrayList<>();
                    // An empty function list adds neither the heading (type 1) nor the grid (type
                    // 2), so the result can start directly with the app sections or be empty.
                    List<BoxFunctionModel> boxModelList = initBoxFun(func);
                    if (!boxModelList.isEmpty()) {
                        BoxTypeModel boxTypeModel = new BoxTypeModel();
                        boxTypeModel.setType(1);
                        // The heading carries only a title from the activity's resources; the
                        // functions themselves go into the separate type 2 entry.
                        boxTypeModel.setTitle(viewer.get().getResources().getString(R.string.tab_tool_box_function));
                        boxTypeModelList.add(boxTypeModel);

                        BoxTypeModel boxTypeModel1 = new BoxTypeModel();
                        boxTypeModel1.setType(2);
                        boxTypeModel1.setBoxModelList(boxModelList);
                        boxTypeModelList.add(boxTypeModel1);
                    }
                    //构造 应用列表
                    LongMessageData upAPPInfo = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                    // The app sections appear only when a device with device info is stored and
                    // the WAN user connection is up.
                    if (upAPPInfo != null && upAPPInfo.getDeviceInfo() != null && WanConnectionManager.getInstance().isUserConnected()) {
                        BoxTypeModel boxTypeModelTitle = new BoxTypeModel();
                        // The type 3 entry carries only its type, with no title or data.
                        boxTypeModelTitle.setType(3);
                        boxTypeModelList.add(boxTypeModelTitle);

                        // Saved shortcut apps are kept per device, under its device id followed by
                        // "&key_select_app".
                        String key = upAPPInfo.getDeviceInfo().getDeviceId() + "&key_select_app";
                        String appListString = SpUtil.getString(key, "");
                        // Null when nothing is saved for this device; the filter is then skipped,
                        // "[]" is stored and the view gets only the placeholder entry.
                        List<AppInfoModel> appInfoOftenList = GsonHelper.getGson().fromJson(appListString, new TypeToken<List<AppInfoModel>>() {
                        }.getType());

                        List<AppInfoModel> appInfoOnceShotList = new ArrayList<>();
                        BoxTypeModel boxTypeModelAPP = new BoxTypeModel();
                        boxTypeModelAPP.setType(4);
                        // Keeps the saved apps that are still in the uploaded list, in upload
                        // order: saved [A, B, C] with uploaded [C, A, D] gives [C, A]. The break
                        // stops at the first saved match for each upload, but a package uploaded
                        // twice is added twice.
                        if (upAPPInfo.getUpload() != null && appInfoOftenList != null) {
                            for (AppInfo appInfo : upAPPInfo.getUpload()) {
                                for (AppInfoModel appModel : appInfoOftenList) {
                                    if (TextUtil.isEquals(appModel.getPackname(), appInfo.getPackageName())) {//如果包名相等
                                        appInfoOnceShotList.add(appModel);
                                        break;
                                    }
                                }
                            }
                        }
                        // The pruned list is written back before the placeholder is inserted, so
                        // storage loses apps no longer uploaded and does not hold the blank entry.
                        SpUtil.putString(key, GsonHelper.getGson().toJson(appInfoOnceShotList));
                        // The blank AppInfoModel at index 0 goes only to the view; it stands for
                        // no app.
                        appInfoOnceShotList.add(0, new AppInfoModel());
                        boxTypeModelAPP.setAppInfoList(appInfoOnceShotList);
                        boxTypeModelList.add(boxTypeModelAPP);
                    }
                    return boxTypeModelList;
                })
                .doOnSubscribe(disposable -> {
                    if (viewer.get() != null) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewer.get() != null) {
                        viewer.get().disLoading();
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<BoxTypeModel>>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<BoxTypeModel> value) {
                        if (viewer.get() != null) {
                            viewer.get().onResponseBoxList(value);
                            // Only after the list is delivered to a live activity is an
                            // App/INSTALLED message sent, with an empty payload.
                            SendMessageUtil.sendMessage("App", WanMessageProtocol.APP.INSTALLED, "");
                        }

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            // A failed box request closes the activity after the base error
                            // handling has run.
                            viewer.get().finish();
                        }
                    }
                });

    }


    /**
     * Re-filters the saved shortcut apps for the stored device and places them into the last
     * section of the list the activity returns, then tells the activity to refresh.
     */
    @Override
    public void requestShortCutApp() {
        Observable.just("")
                .map(s -> {
                    BoxTypeModel boxTypeModelAPP = null;

                    // With no activity the map emits an empty list, and onNextCompat then does
                    // nothing.
                    if (viewer.get() == null) {
                        return new ArrayList<BoxTypeModel>();
                    } else {
                        LongMessageData upAPPInfo = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                        String key = upAPPInfo.getDeviceInfo().getDeviceId() + "&key_select_app";
                        String appListString = SpUtil.getString(key, "");
                        List<AppInfoModel> appInfoOftenList = GsonHelper.getGson().fromJson(appListString, new TypeToken<List<AppInfoModel>>() {
                        }.getType());
                        List<AppInfoModel> appInfoOnceShotList = new ArrayList<>();
                        // Same filtering, pruning and placeholder as in requestBoxList.
                        if (upAPPInfo.getUpload() != null && appInfoOftenList != null) {
                            for (AppInfo appInfo : upAPPInfo.getUpload()) {
                                for (AppInfoModel appModel : appInfoOftenList) {
                                    if (TextUtil.isEquals(appModel.getPackname(), appInfo.getPackageName())) {//如果包名相等
                                        appInfoOnceShotList.add(appModel);
                                        break;
                                    }
                                }
                            }
                        }
                        SpUtil.putString(key, GsonHelper.getGson().toJson(appInfoOnceShotList));
                        appInfoOnceShotList.add(0, new AppInfoModel());
                        List<BoxTypeModel> value = viewer.get().onReturnBoxList();
                        // The last section becomes the app section (type 4) whatever its previous
                        // type was; when CollectionUtil reports the list empty, nothing is changed
                        // and the list is returned as is.
                        if (!CollectionUtil.isEmpty(value)) {
                            boxTypeModelAPP = value.get(value.size() - 1);
                            boxTypeModelAPP.setType(4);
                            boxTypeModelAPP.setAppInfoList(appInfoOnceShotList);
                        }
                        return value;
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<BoxTypeModel>>() {
                    @Override
                    public void onNextCompat(List<BoxTypeModel> value) {
                        if (viewer.get() != null) {
                            // The rebuilt list is not passed on; the activity is only told that
                            // the app section changed.
                            viewer.get().onResponseUpdateApp();
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            // Errors are shown as a toast with the exception message.
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 请求打开远控手机
     */
    @Override
    public void requestRemoteHome() {
        // Without a saved call user the method returns with no request and no feedback to the
        // user.
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }
        // Asks for the online status using the saved id and token; the result is true only when
        // tv_state equals 1, and any other value yields false.
        callInteractor.requestOnLineStatus(callUserInfo.getDbId(), callUserInfo.getToken())
                .map(dbCallOnLineStatus -> dbCallOnLineStatus.getTv_state() == 1)
                .doOnSubscribe(disposable -> {
                    if (viewer.get() != null) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewer.get() != null) {
                        viewer.get().disLoading();
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean value) {
                        if (viewer.get() != null) {
                            // Passes the online flag to the activity, which decides what to open.
                            viewer.get().onRequestRemoteHome(value);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Turns the switches of the response into function entries in a fixed order: mftp or mftptwo,
     * sjtp, spth, sphy, yckj, pmjt, scyy, lyb, yyzx, fwd. Each entry gets a type, an icon, a
     * background and a name read from the activity's resources.
     */
    private List<BoxFunctionModel> initBoxFun(BoxEntity body) {
        List<BoxFunctionModel> boxFunctionModels = new ArrayList<>();
        // When mftptwo is 1, mftp is cleared on the response object itself, so types 8 and 13,
        // which share an icon and name, never both appear: mftp 1 with mftptwo 1 yields only type
        // 13.
        if (body.getMftptwo() == 1) {
            body.setMftp(0);
        }
        if (body.getMftp() == ENABLE) {
            BoxFunctionModel boxFunctionModel = new BoxFunctionModel();
            boxFunctionModel.setType(8);
            boxFunctionModel.setIcon(R.mipmap.icon_toobox_function_samescreen);
            boxFunctionModel.setBackGround(R.drawable.toolbox_function_fcf7fd);
            boxFunctionModel.setName(viewer.get().getResources().getString(R.string.tab_tool_box_samescreen));
            boxFunctionModels.add(boxFunctionModel);
        }

        // Checked against the literal 1, which has the same value as ENABLE.
        if (body.getMftptwo() == 1) {
            BoxFunctionModel boxFunctionModel = new BoxFunctionModel();
            boxFunctionModel.setType(13);
            boxFunctionModel.setIcon(R.mipmap.icon_toobox_function_samescreen);
            boxFunctionModel.setBackGround(R.drawable.toolbox_function_fcf7fd);
            boxFunctionModel.setName(viewer.get().getResources().getString(R.string.tab_tool_box_samescreen));
            boxFunctionModels.add(boxFunctionModel);
        }

        if (body.getSjtp() == ENABLE) {
            BoxFunctionModel boxFunctionModel1 = new BoxFunctionModel();
            boxFunctionModel1.setType(9);
            boxFunctionModel1.setIcon(R.mipmap.icon_toolbox_function_phonescreen);
            boxFunctionModel1.setBackGround(R.drawable.toolbox_function_f7f8fd);
            boxFunctionModel1.setName(viewer.get().getResources().getString(R.string.tab_tool_box_phonescreen));
            boxFunctionModels.add(boxFunctionModel1);
        }

        if (body.getSpth() == ENABLE) {
            BoxFunctionModel boxFunctionModel5 = new BoxFunctionModel();
            boxFunctionModel5.setType(6);
            boxFunctionModel5.setIcon(R.mipmap.icon_toolbox_function_video_call);
            boxFunctionModel5.setBackGround(R.drawable.toolbox_function_f5fbfa);
            boxFunctionModel5.setName(viewer.get().getResources().getString(R.string.tab_tool_box_videocall));
            boxFunctionModels.add(boxFunctionModel5);
        }


        if (body.getSphy() == ENABLE) {
            BoxFunctionModel boxFunctionModel = new BoxFunctionModel();
            boxFunctionModel.setType(10);
            boxFunctionModel.setIcon(R.mipmap.icon_toolbox_function_video_meeting);
            boxFunctionModel.setBackGround(R.drawable.toolbox_function_fbf4f5);
            boxFunctionModel.setName(viewer.get().getResources().getString(R.string.tab_tool_box_videoconference));
            boxFunctionModels.add(boxFunctionModel);
        }
        if (body.getYckj() == ENABLE) {
            BoxFunctionModel boxFunctionModel = new BoxFunctionModel();
            boxFunctionModel.setType(11);
            boxFunctionModel.setIcon(R.mipmap.icon_toolbox_function_remote_video);
            boxFunctionModel.setBackGround(R.drawable.toolbox_function_fcfbf2);
            boxFunctionModel.setName(viewer.get().getResources().getString(R.string.tab_tool_box_longchackhome));
            boxFunctionModels.add(boxFunctionModel);
        }

        if (body.getPmjt() == ENABLE) {
            BoxFunctionModel boxFunctionModel4 = new BoxFunctionModel();
            boxFunctionModel4.setType(7);
            boxFunctionModel4.setIcon(R.mipmap.icon_toolbox_function_screen_pic);
            boxFunctionModel4.setBackGround(R.drawable.toolbox_function_fff96f);
            boxFunctionModel4.setName(viewer.get().getResources().getString(R.string.tab_tool_box_screen_pic));
            boxFunctionModels.add(boxFunctionModel4);
        }

        if (body.getScyy() == ENABLE) {
            BoxFunctionModel boxFunctionModel7 = new BoxFunctionModel();
            boxFunctionModel7.setType(12);
            boxFunctionModel7.setIcon(R.mipmap.icon_toolbox_function_upload_apk);
            boxFunctionModel7.setBackGround(R.drawable.toolbox_function_f2fbff);
            boxFunctionModel7.setName(viewer.get().getResources().getString(R.string.tab_tool_box_upload_apk));
            boxFunctionModels.add(boxFunctionModel7);
        }
        //留言板
        if (body.getLyb() == ENABLE) {
            BoxFunctionModel boxFunctionModel2 = new BoxFunctionModel();
            boxFunctionModel2.setType(4);
            boxFunctionModel2.setIcon(R.mipmap.icon_toolbox_function_board);
            boxFunctionModel2.setBackGround(R.drawable.toolbox_function_fcfbf2);
            boxFunctionModel2.setName(viewer.get().getResources().getString(R.string.tab_tool_box_messageboard));
            boxFunctionModels.add(boxFunctionModel2);
        }
        if (body.getYyzx() == ENABLE) {
            BoxFunctionModel boxFunctionModel3 = new BoxFunctionModel();
            boxFunctionModel3.setType(5);
            boxFunctionModel3.setIcon(R.mipmap.icon_toolbox_function_app);
            boxFunctionModel3.setBackGround(R.drawable.toolbox_function_fcf7fd);
            boxFunctionModel3.setName(viewer.get().getResources().getString(R.string.tab_tool_box_applicationcenter));
            boxFunctionModels.add(boxFunctionModel3);
        }

        // fwd is also compared with the literal 1 rather than ENABLE; both have the value 1.
        if (body.getFwd() == 1) {
            BoxFunctionModel boxFunctionModel7 = new BoxFunctionModel();
            boxFunctionModel7.setType(14);
            boxFunctionModel7.setIcon(R.mipmap.icon_toolbox_function_atmosphere);
            boxFunctionModel7.setBackGround(R.drawable.toolbox_function_f7f8fd);
            boxFunctionModel7.setName(viewer.get().getResources().getString(R.string.tab_tool_box_atmosphere));
            boxFunctionModels.add(boxFunctionModel7);
        }
        // An empty result, with no switch on, makes requestBoxList skip both function sections.
        return boxFunctionModels;
    }

    /**
     * Fetches the device function config for the stored device and saves it into the stored device
     * record; nothing is shown to the user.
     */
    @Override
    public void requestDBDeviceConfig() {
        LongMessageData data = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        // With no stored device, no request is made.
        if (data == null) {
            return;
        }
        Observable.just(data).flatMap(new Function<LongMessageData, ObservableSource<DBDeviceFunModel>>() {
            @Override
            public ObservableSource<DBDeviceFunModel> apply(LongMessageData longMessageData) throws Exception {
                HardDeviceModel deviceInfo = longMessageData.getDeviceInfo();
                // Without device info the chain completes empty, so no request is sent and nothing
                // is stored.
                if (deviceInfo == null) {
                    return Observable.empty();
                }
                String boxModel = deviceInfo.getDeviceModel();
                // The rom code and launcher version are sent as decimal strings.
                String rom = deviceInfo.getRomCode() + "";
                // A launcher mode of "child" is sent as "1"; any other mode, null included, is
                // sent as "0".
                String child = "child".equals(longMessageData.getLauncherMode()) ? "1" : "0";
                String launcherVersion = longMessageData.getLauncherCode() + "";

                return boxInteractor.requestConnectDBDeviceConfig(boxModel, rom, child, launcherVersion);
            }
        })
                .map(new Function<DBDeviceFunModel, DBDeviceFunModel>() {
                    // Runs upstream of observableOnMain, so the preference write happens before
                    // the result moves to the main thread.
                    @Override
                    public DBDeviceFunModel apply(DBDeviceFunModel body) throws Exception {
                        // Re-reads the record instead of reusing data, so changes stored since the
                        // request began are kept and only the config field is replaced.
                        LongMessageData data = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                        data.setDbDeviceFunInfo(body);
                        SpUtil.putString("&user_device", GsonHelper.getGson().toJson(data));
                        return body;
                    }
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<DBDeviceFunModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(DBDeviceFunModel value) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors are only logged with their code and message; the base error
                        // handling is not called and no toast is shown.
                        XLogUtil.log_e(e.getCode() + ":::" + e.getMessage());
                    }
                });


    }

    /**
     * Fetches user info with the given token, stores it before notifying the activity, and shows a
     * network-error toast on failure.
     */
    @Override
    public void requestUserInfo(String token) {
        mainInteractor.requestUserInfo(token)
                .map(new Function<UserData, UserData>() {
                    @Override
                    public UserData apply(UserData userData) throws Exception {
                        // Stored in the map step, so the saved JSON under "key_userInfo_new"
                        // exists before onResponseUserInfo runs.
                        SpUtil.putString("key_userInfo_new", GsonHelper.getGson().toJson(userData));
                        return userData;
                    }
                })
                .doOnSubscribe(disposable -> {
                    if (viewer.get() != null) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewer.get() != null) {
                        viewer.get().disLoading();
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<UserData>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);

                    }

                    @Override
                    public void onNextCompat(UserData value) {
                        if (viewer.get() != null) {
                            viewer.get().onResponseUserInfo();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showToast(viewer.get().getString(R.string.net_error));//获取用户信息失败
                        }
                    }
                });
    }
}
