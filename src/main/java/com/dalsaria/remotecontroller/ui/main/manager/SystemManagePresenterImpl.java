/*
 * Loads the two model groups for the system-manage screen from shared preferences and hands them
 * to the activity. loadSystemData builds a per-device shortcut key from the stored device record,
 * parses the stored shortcut group and the stored full group with the adapted Gson, and badges
 * full-group entries missing from the shortcuts. Parsing runs on the io scheduler; the result or
 * the failure is delivered on the main thread to an activity held only weakly.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemManagePresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SystemManagePresenter {

    /**
     * Weak so the presenter does not keep the activity alive; every callback checks for null
     * before using it.
     */
    private WeakReference<SystemManageActivity> activityRef;

    SystemManagePresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        super();
        // The viewer must be a SystemManageActivity, or this cast throws ClassCastException.
        activityRef = new WeakReference<>((SystemManageActivity) view);
    }

    public void loadSystemData() {
        // Observable.just emits one dummy item, so the map runs once; it executes on the io
        // scheduler and its result is observed on the Android main thread.
        io.reactivex.Observable.just("")
                .map(type -> {
                    List<HomeTypeModel> homeTypeModels = new ArrayList<>();
                    LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
                    // Shortcuts are stored per device: with device id d the key is
                    // key_shortcut_system&d, and with no stored device record the suffix is
                    // unknown.
                    String uuid = "key_shortcut_system&" + (longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId());
                    String shortcutStr = SpUtils.getDefaultString(uuid, "");
                    HomeTypeModel shortcutModel = GsonProvider.getAdaptedGson().fromJson(shortcutStr, HomeTypeModel.class);
                    // No stored shortcuts: default to one entry of type zykq, named from the app's
                    // string resources.
                    if (shortcutModel == null) {
                        shortcutModel = new HomeTypeModel();
                        FunModel remoteFunModel = new FunModel();
                        remoteFunModel.setType("zykq");
                        remoteFunModel.setName(RemoteControllerApplication.instance.getString(R.string.main_system_box_find_control));
                        shortcutModel.setBoxModelList(new ArrayList<FunModel>() {
                            {
                                add(remoteFunModel);
                            }
                        });
                    }
                    // The shortcut group's type is set to the literal 7 and it always goes first
                    // in the list.
                    shortcutModel.setType(7);
                    homeTypeModels.add(shortcutModel);
                    String cacheStr = SpUtils.getDefaultString("key_all_system", "");
                    HomeTypeModel cacheModel = GsonProvider.getAdaptedGson().fromJson(cacheStr, HomeTypeModel.class);
                    // The type is set only when a cached model was parsed; the model then takes
                    // the second slot either way.
                    if (cacheModel != null) {
                        cacheModel.setType(HomeTypeModel.TYPE_SYSTEM_MANAGER);
                    }
                    homeTypeModels.add(cacheModel);
                    if (cacheModel.getBoxModelList() != null) {
                        // badge every entry that is not yet among the shortcuts
                        Iterator iterator = cacheModel.getBoxModelList().iterator();
                        while (iterator.hasNext()) {
                            FunModel funModel = (FunModel) iterator.next();
                            // Membership uses FunModel equality: with shortcuts [A] and cached [A,
                            // B], A gets badge 0 and B gets badge 1.
                            funModel.setShowBadge(shortcutModel.getBoxModelList().contains(funModel) ? 0 : 1);
                        }
                    }
                    return homeTypeModels;
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<List<HomeTypeModel>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        // Passes the subscription to the base presenter's attachDisposable.
                        SystemManagePresenterImpl.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<HomeTypeModel> apps) {
                        showHomeTypes(apps);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base handling, the activity, if still alive, is asked for its
                        // empty view rather than given an empty list.
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showEmptyView();
                        }
                    }

                    private void showHomeTypes(List<HomeTypeModel> homeTypes) {
                        if (activityRef.get() != null) {
                            activityRef.get().showModels(homeTypes);
                        }
                    }

                });
    }
}
