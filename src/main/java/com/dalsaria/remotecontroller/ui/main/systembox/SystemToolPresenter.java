/*
 * Builds the content of the box tool screen from a device record stored as JSON under the
 * "&user_device" key. requestBoxList sends the record's model, ROM code and launcher code to
 * BoxInteractor. It turns the returned BoxEntity flags into titled sections through initBoxFun and
 * initToolFunction, and shows a loading dialog while the request runs. requestDBDeviceConfig sends
 * similar values to a second request, writes the answer back into the stored record, then passes
 * it to the activity. Both subscriptions go to the base presenter through attachDisposable, and
 * the activity is reached only through a weak reference.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.SystemFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * description ：盒子
 */
public class SystemToolPresenter extends RxBasePresenter implements SystemToolContract.IPresenter {

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    BoxInteractor boxInteractor;

    /**
     * Weak so the presenter does not keep a finished activity alive; every use has to allow get()
     * to return null.
     */
    private WeakReference<SystemToolActivity> viewer;

    @Inject
    SystemToolPresenter(Viewer viewer) {
        // The cast requires the injected Viewer to be a SystemToolActivity; any other Viewer makes
        // construction throw ClassCastException.
        this.viewer = new WeakReference<SystemToolActivity>((SystemToolActivity) viewer);
    }

    @Override
    public void requestBoxList() {
        // The stored record is parsed again on each call; when no record is parsed, the request
        // falls back to "unknown" and zeros.
        LongMessageData messageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""),
                LongMessageData.class);
        String model = messageData == null ? "unknown" : messageData.getDeviceModel();
        // A record without device info still sends its model and launcher code, with a ROM code of
        // 0.
        int romCode = (messageData == null || messageData.getDeviceInfo() == null) ? 0 : messageData.getDeviceInfo().getRomCode();
        int code = (messageData == null) ? 0 : messageData.getLauncherCode();
        boxInteractor.requestBoxFunction(model, romCode, code)
                .map(new Function<BoxEntity, List<BoxTypeModel>>() {
                    @Override
                    public List<BoxTypeModel> apply(BoxEntity boxEntity) throws Exception {
                        // Sections are appended in a fixed order: a switch-mode title (type 1) and
                        // one type 2 entry holding all mode items, then a shortcut title (type 1)
                        // and one type 5 entry holding the shortcut items. For example, with bzty
                        // and zb equal to 1, se equal to 0, and only sz equal to 1, the result has
                        // four entries: title, type 2 with two items, title, type 5 with one item.
                        // A group and its title are left out when its item list is empty, so an
                        // entity with no flag set yields an empty list.
                        List<BoxTypeModel> boxTypeModelList = new ArrayList<>();
                        List<BoxFunctionModel> boxFunctionModelList = initBoxFun(boxEntity);
                        if (!boxFunctionModelList.isEmpty()) {
                            BoxTypeModel boxSwitchTitleModel = new BoxTypeModel();
                            boxSwitchTitleModel.setType(1);
                            // The titles and item names are read from the activity's resources, so
                            // the activity must still be reachable when the response is mapped.
                            boxSwitchTitleModel.setTitle(viewer.get().getResources().getString(R.string.main_system_box_switch_mode));
                            boxTypeModelList.add(boxSwitchTitleModel);

                            BoxTypeModel boxTypeModel = new BoxTypeModel();
                            boxTypeModel.setType(2);
                            boxTypeModel.setBoxModelList(boxFunctionModelList);
                            boxTypeModelList.add(boxTypeModel);
                        }
                        List<SystemFunctionModel> systemFunctionModelList = initToolFunction(boxEntity);
                        if (!systemFunctionModelList.isEmpty()) {
                            BoxTypeModel systemFunTitleModel = new BoxTypeModel();
                            systemFunTitleModel.setType(1);
                            systemFunTitleModel.setTitle(viewer.get().getResources().getString(R.string.main_system_box_short_function));
                            boxTypeModelList.add(systemFunTitleModel);

                            BoxTypeModel systemFunModel = new BoxTypeModel();
                            systemFunModel.setType(5);
                            systemFunModel.setSystemFunctionModelList(initToolFunction(boxEntity));
                            boxTypeModelList.add(systemFunModel);
                        }
                        return boxTypeModelList;
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The loading dialog opens at subscription and closes in doFinally, which runs
                // after completion, error or disposal, so a failed or cancelled request does not
                // leave it open.
                if (viewer.get() != null) {
                    viewer.get().showLoadingDialog("");
                }
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (viewer.get() != null) {
                    viewer.get().cancelLoadingView();
                }
            }
        }).compose(RxCompat.<List<BoxTypeModel>>observableOnMain())
                .subscribe(new RxCompatObserver<List<BoxTypeModel>>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Handing the Disposable to the base presenter lets it be disposed
                        // together with the presenter's other subscriptions.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<BoxTypeModel> boxTypeModels) {
                        if (viewer.get() != null) {
                            viewer.get().onResponseBoxList(boxTypeModels);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        // After the base handling, a failed request closes the activity instead of
                        // leaving an empty screen.
                        super.onErrorCompat(rxCompatException);
                        if (viewer.get() != null) {
                            viewer.get().finish();
                        }
                    }
                });
    }

    /**
     * 初始化 切换模式的功能
     */
    private List<BoxFunctionModel> initBoxFun(BoxEntity boxEntity) {
        // A flag adds an item only when it equals exactly 1; any other value, including 0, leaves
        // it out. Items keep the order standard (type 1), child (type 2), elder (type 3), so the
        // type number identifies the mode, not the list position.
        List<BoxFunctionModel> boxFunctionModelList = new ArrayList<>();
        if (boxEntity.getBzty() == 1) {
            BoxFunctionModel standard = new BoxFunctionModel();
            standard.setType(1);
            standard.setIcon(R.mipmap.icon_system_standard);
            standard.setBackGround(R.drawable.toolbox_function_f5fbfa);
            standard.setName(viewer.get().getResources().getString(R.string.box_standard_model));
            boxFunctionModelList.add(standard);
        }
        if (boxEntity.getSe() == 1) {
            BoxFunctionModel standard = new BoxFunctionModel();
            standard.setType(2);
            standard.setIcon(R.mipmap.icon_system_child);
            standard.setBackGround(R.drawable.toolbox_function_fcfbf2);
            standard.setName(viewer.get().getResources().getString(R.string.box_child_child));
            boxFunctionModelList.add(standard);
        }
        if (boxEntity.getZb() == 1) {
            BoxFunctionModel standard = new BoxFunctionModel();
            standard.setType(3);
            standard.setIcon(R.mipmap.icon_system_elder);
            standard.setBackGround(R.drawable.toolbox_function_f7f8fd);
            standard.setName(viewer.get().getResources().getString(R.string.box_elder));
            boxFunctionModelList.add(standard);
        }
        return boxFunctionModelList;
    }

    /**
     * 初始化 快捷功能
     */
    private List<SystemFunctionModel> initToolFunction(BoxEntity boxEntity) {
        // Uses the same rule as initBoxFun. Seven flags are checked in a fixed order, and each
        // value of 1 adds one shortcut with a name, an icon and a command string. The command is
        // fixed per flag, such as "102" for sz and "1100" for yjql.
        List<SystemFunctionModel> functionModelList = new ArrayList<>();
        if (boxEntity.getSz() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.box_opensetting));
            standard.setIcon(R.mipmap.icon_system_setting);
            standard.setCommand("102");
            functionModelList.add(standard);
        }
        if (boxEntity.getZykq() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.main_system_box_find_control));
            standard.setIcon(R.mipmap.icon_system_findcontroller);
            standard.setCommand("101");
            functionModelList.add(standard);
        }
        if (boxEntity.getZddj() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.box_focus));
            standard.setIcon(R.mipmap.icon_system_auto_focus);
            standard.setCommand("103");
            functionModelList.add(standard);
        }
        if (boxEntity.getTxxz() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.box_fix));
            standard.setIcon(R.mipmap.icon_auto_correction);
            standard.setCommand("104");
            functionModelList.add(standard);
        }
        if (boxEntity.getGj() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.box_show_down));
            standard.setIcon(R.mipmap.icon_system_power);
            standard.setCommand("108");
            functionModelList.add(standard);
        }
        if (boxEntity.getYjql() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.box_clean));
            standard.setIcon(R.mipmap.icon_system_clean);
            standard.setCommand("1100");
            functionModelList.add(standard);
        }
        if (boxEntity.getZnyx() == 1) {
            SystemFunctionModel standard = new SystemFunctionModel();
            standard.setName(viewer.get().getResources().getString(R.string.main_system_box_smart_speaker));
            standard.setIcon(R.mipmap.icon_speaker);
            standard.setCommand("105");
            functionModelList.add(standard);
        }
        return functionModelList;
    }

    @Override
    public void requestDBDeviceConfig() {
        // Unlike requestBoxList, no defaults are used: without a stored record nothing is
        // requested and the view gets no callback.
        LongMessageData messageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""),
                LongMessageData.class);
        if (messageData == null) {
            return;
        }
        // Wrapping the record in Observable.just lets the request parameters be read inside the
        // stream.
        Observable.just(messageData)
                .flatMap(new Function<LongMessageData, ObservableSource<DBDeviceFunModel>>() {
                    @Override
                    public ObservableSource<DBDeviceFunModel> apply(LongMessageData longMessageData) throws Exception {
                        HardDeviceModel hardDeviceModel = longMessageData.getDeviceInfo();
                        if (hardDeviceModel == null) {
                            // With no device info, the stream completes without an item, so
                            // onResponseDBDeviceConfig is not called and nothing is logged.
                            return Observable.empty();
                        }
                        String model = hardDeviceModel.getDeviceModel();
                        // Numbers are sent as strings by concatenation; for example, a ROM code of
                        // 25 becomes "25".
                        String romCode = hardDeviceModel.getRomCode() + "";
                        // Calling equals on the literal keeps a null launcher mode safe and maps
                        // it to "0"; only the exact value "child" gives "1".
                        String videoType = "child".equals(longMessageData.getLauncherMode()) ? "1":"0";
                        String launcherCode = longMessageData.getLauncherCode() + "";
                        return boxInteractor.requestConnectDBDeviceConfig(model, romCode, videoType, launcherCode);
                    }
                })
                .map(new Function<DBDeviceFunModel, DBDeviceFunModel>() {
                    @Override
                    public DBDeviceFunModel apply(DBDeviceFunModel dbDeviceFunModel) throws Exception {
                        // The record is read again here instead of reusing the one captured
                        // earlier, so fields written under the key since the request started are
                        // kept when the result is stored back.
                        LongMessageData longMessageData = GsonHelper.getGson()
                                .fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                        longMessageData.setDbDeviceFunInfo(dbDeviceFunModel);
                        // The whole record is serialized and overwritten, with dbDeviceFunInfo
                        // replaced by the new answer.
                        SpUtil.putString("&user_device", GsonHelper.getGson().toJson(longMessageData));
                        return dbDeviceFunModel;
                    }
                })
                .compose(RxCompat.<DBDeviceFunModel>subscribeOnNet())
                .compose(RxCompat.<DBDeviceFunModel>observableOnMain())
                .subscribe(new RxCompatObserver<DBDeviceFunModel>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(DBDeviceFunModel dbDeviceFunModel) {
                        viewer.get().onResponseDBDeviceConfig(dbDeviceFunModel);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        // Failures are only logged with their code and message; the view gets no
                        // callback and stays open, unlike in requestBoxList.
                        XLogUtil.log_e(rxCompatException.getCode() + ":::" + rxCompatException.getMessage());
                    }
                });
    }
}
