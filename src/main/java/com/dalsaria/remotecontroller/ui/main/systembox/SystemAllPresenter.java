/*
 * Loads the two sections of the system screen and sends badge-read updates. loadData reads the
 * stored device JSON for the model, ROM code and launcher code, requests the switch-mode flags and
 * the system function list from BoxApi, maps each into title-plus-body HomeTypeModel rows, and
 * zips them so the switch-mode rows come first. Loading is shown on subscribe and hidden when the
 * stream ends either way, and the result, or an empty list on error, goes to the activity's
 * showSystemList. The activity is held through a WeakReference, and each subscription is handed to
 * attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SystemAllPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SystemAllPresenterApi {

    /**
     * Set by SystemAllPresenter_MembersInjector after construction, so it is still null inside the
     * constructor.
     */
    BoxApi systemRepository;

    /**
     * Weak, so pending requests do not keep a finished activity alive; each callback checks get()
     * before use.
     */
    private WeakReference<SystemAllActivity> activityRef;

    SystemAllPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast means the view must be a SystemAllActivity; any other Viewer throws
        // ClassCastException here.
        activityRef = new WeakReference<>((SystemAllActivity) view);
    }

    public void loadData() {
        // Defaults are used when no device is stored; romCode also stays 0 when the stored data
        // has no device info.
        String deviceModel = "unknown";
        int romCode = 0;
        String longMessage = SpUtils.getDefaultString("&user_device", "");
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(longMessage, LongMessageData.class);
        if (longMessageData != null) {
            deviceModel = longMessageData.getDeviceModel();
            if (longMessageData.getDeviceInfo() != null) {
                romCode = longMessageData.getDeviceInfo().getRomCode();
            }
        }
        int version = DeviceUtils.getVersionCode();
        String deviceId = NetworkInfo2.getInstance().getDeviceId();
        int launcherCode = longMessageData == null ? 0 : longMessageData.getLauncherCode();
        io.reactivex.Observable<List<HomeTypeModel>> shortcut = systemRepository.getFunctions(deviceModel, romCode, launcherCode).map(this::buildSwitchModeList);
        io.reactivex.Observable<List<HomeTypeModel>> extra = systemRepository.getFunParent(deviceModel, romCode, version, deviceId).map(this::buildAllSystemList);
        // zip pairs the single result of each request, adds the system rows after the switch-mode
        // rows in l1 and returns that list; for example, 2 switch rows and 2 system rows give 4
        // rows. An error from either request ends in onErrorCompat.
        io.reactivex.Observable.zip(shortcut, extra, new io.reactivex.functions.BiFunction<List<HomeTypeModel>, List<HomeTypeModel>, List<HomeTypeModel>>() {

            @Override
            public List<HomeTypeModel> apply(List<HomeTypeModel> l1, List<HomeTypeModel> l2) throws Exception {
                l1.addAll(l2);
                return l1;
            }
        }).doOnSubscribe(this::showLoading).doFinally(this::hideLoading).compose(RxSchedulers.applySchedulers()).subscribe(new CompatObserver<List<HomeTypeModel>>() {
           @Override
           public void onNextCompat(List<HomeTypeModel> data) {
               applyHomeTypes(data);
           }

           @Override
           public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
               attachDisposable(d);
           }


            public void applyHomeTypes(List<HomeTypeModel> data) {
                // Skipped when the activity has been collected, so late results are dropped.
                if (activityRef.get() != null) {
                    activityRef.get().showSystemList(data);
                }
            }

            @Override
           public void onErrorCompat(RxCompatException e) {
               super.onErrorCompat(e);
               if (activityRef.get() != null) {
                   activityRef.get().showSystemList(new ArrayList<>());
               }
           }
       });
    }

    /**
     * If no mode flag is set, the result is empty and no title appears; otherwise it is a title
     * row plus a type-2 row holding the models. For example, bzty=1 and zb=1 give two rows, with
     * two models in the second.
     */
    private List buildSwitchModeList(FunctionModel functionModel) throws Exception {
        List<HomeTypeModel> data = new ArrayList<>();
        List<FunModel> modelList = buildFunModels(functionModel);
        if (!modelList.isEmpty()) {
            HomeTypeModel switchTitle = new HomeTypeModel();
            switchTitle.setType(HomeTypeModel.TYPE_TITLE);
            switchTitle.setTitle(activityRef.get().getResources().getString(R.string.main_system_box_switch_mode));
            data.add(switchTitle);
            HomeTypeModel switchBox = new HomeTypeModel();
            switchBox.setType(2);
            switchBox.setBoxModelList(modelList);
            data.add(switchBox);
        }
        return data;
    }

    /**
     * Always yields a title row and a TYPE_FUN_SYSTEM row, even when getSystem_all is empty, and
     * saves the body row as JSON under "key_all_system".
     */
    private List buildAllSystemList(FunParentModel extraSystemModel) throws Exception {
        List<HomeTypeModel> data = new ArrayList<>();
        HomeTypeModel titleTips = new HomeTypeModel();
        titleTips.setType(HomeTypeModel.TYPE_TITLE);
        titleTips.setTitle(activityRef.get().getResources().getString(R.string.main_system_box_short_function));
        data.add(titleTips);
        HomeTypeModel FunParentModels = new HomeTypeModel();
        FunParentModels.setType(HomeTypeModel.TYPE_FUN_SYSTEM);
        FunParentModels.setBoxModelList(extraSystemModel.getSystem_all());
        data.add(FunParentModels);
        SpUtils.putDefaultString("key_all_system", GsonProvider.getAdaptedGson().toJson(FunParentModels));
        return data;
    }

    /**
     * Takes a Disposable only to fit doOnSubscribe's Consumer; the dialog is shown with an empty
     * message.
     */
    private void showLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoadingDialog("");
        }
    }

    /**
     * Runs through doFinally after completion, error or disposal, so loading is hidden on every
     * path.
     */
    private void hideLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().cancelLoadingView();
        }
    }

    /**
     * Each of the three flags equal to 1 adds a type "107" model, with params "1", "2" and "3" in
     * that order; all flags set gives three models.
     */
    private List<FunModel> buildFunModels(FunctionModel functionModel) {
        List<FunModel> funModels = new ArrayList<>();
        if (functionModel.getBzty() == 1) {
            FunModel boxHappyModel = new FunModel();
            boxHappyModel.setType("107");
            boxHappyModel.setParam("1");
            boxHappyModel.setName(activityRef.get().getResources().getString(R.string.box_standard_model));
            funModels.add(boxHappyModel);
        }
        if (functionModel.getSe() == 1) {
            FunModel boxHappyModel = new FunModel();
            boxHappyModel.setType("107");
            boxHappyModel.setParam("2");
            boxHappyModel.setName(activityRef.get().getResources().getString(R.string.box_child_child));
            funModels.add(boxHappyModel);
        }
        if (functionModel.getZb() == 1) {
            FunModel boxHappyModel = new FunModel();
            boxHappyModel.setType("107");
            boxHappyModel.setParam("3");
            boxHappyModel.setName(activityRef.get().getResources().getString(R.string.box_elder));
            funModels.add(boxHappyModel);
        }
        return funModels;
    }

    /**
     * 标记所有红点已读
     */
    public void markBadgesRead(List<FunModel> list) {
        // The list is wrapped and flatMapped into reportBadgeTypes, which may skip the network
        // call; the Boolean result is ignored and errors go to the base handler.
        io.reactivex.Observable.<List<FunModel>>just(list).flatMap((io.reactivex.functions.Function<List<FunModel>, ObservableSource<Boolean>>) items -> reportBadgeTypes(items)).compose(RxSchedulers.applySchedulers()).subscribe(new CompatObserver<Boolean>() {
            @Override
            public void onNextCompat(Boolean data) {
                handleResult(data);
            }

            @Override
            public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
            }
            public void handleResult(Boolean data) {

            }
        });
    }

    /**
     * Joins the types of badged items with commas, then drops the trailing one. Badged types "12"
     * and "30" give "12,30". With nothing badged, updateRedDot is skipped and true is wrapped
     * instead.
     */
    private ObservableSource reportBadgeTypes(List<FunModel> list) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        for (FunModel funModel : list) {
            if (funModel.getShowBadge() == 1) {
                stringBuilder.append(funModel.getType()).append(",");
            }
        }
        if (stringBuilder.toString().endsWith(",")) {
            stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
        }
        if (NullSafeUtils.isEmpty(stringBuilder.toString())) {
            return  io.reactivex.Observable.just(true);
        }
        return systemRepository.updateRedDot(stringBuilder.toString());
    }

    /**
     * Sends a single type, as opposed to the comma-joined batch in markBadgesRead; the result is
     * ignored.
     */
    public void markRead(String type) {
        systemRepository.updateRedDot(type).compose(RxSchedulers.applySchedulers()).subscribe(new CompatObserver<Boolean>() {
            @Override
            public void onNextCompat(Boolean data) {
                handleResult(data);
            }

            @Override
            public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
            }

            public void handleResult(Boolean data) {

            }
        });
    }
}
