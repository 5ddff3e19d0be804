/*
 * Loads the two model groups for the special-manage screen from shared preferences and hands them
 * to the activity. loadSpecialData builds a per-device shortcut key from the stored device record,
 * parses the stored shortcut group and the stored full group with the adapted Gson, and badges
 * full-group entries missing from the shortcuts. The work runs on the io scheduler, and the result
 * comes back on the main thread to an activity reached only through a weak reference.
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

public class SpecialManagePresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SpecialManagePresenter {

    /**
     * Weak so the presenter does not keep the activity alive; every callback checks for null
     * before using it.
     */
    private WeakReference<SpecialManageActivity> activityRef;

    SpecialManagePresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        super();
        // The viewer must be a SpecialManageActivity, or this cast throws ClassCastException.
        activityRef = new WeakReference<>((SpecialManageActivity) view);
    }

    public void loadSpecialData() {
        // Observable.just emits one dummy item, so the map runs once; it executes on the io
        // scheduler and its result is observed on the Android main thread.
        io.reactivex.Observable.just("")
                .map(type -> {
                    List<HomeTypeModel> homeTypeModels = new ArrayList<>();
                    LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
                    // Shortcuts are stored per device: with device id d the key is
                    // key_shortcut_special&d, and with no stored device record the suffix is
                    // unknown.
                    String uuid = "key_shortcut_special&" + (longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId());
                    String shortcutStr = SpUtils.getDefaultString(uuid, "");
                    HomeTypeModel shortcutModel = GsonProvider.getAdaptedGson().fromJson(shortcutStr, HomeTypeModel.class);
                    // No stored shortcuts: default to one remote-controller entry of type ykq,
                    // named from the app's string resources.
                    if (shortcutModel == null) {
                        shortcutModel = new HomeTypeModel();
                        FunModel remoteFunModel = new FunModel();
                        remoteFunModel.setType("ykq");
                        remoteFunModel.setName(RemoteControllerApplication.instance.getString(R.string.remote_controller));
                        shortcutModel.setBoxModelList(new ArrayList<FunModel>() {
                            {
                                add(remoteFunModel);
                            }
                        });
                    }
                    shortcutModel.setType(HomeTypeModel.TYPE_SPECIAL_DRAG);
                    // The shortcut group always goes first in the list and the full group second.
                    homeTypeModels.add(shortcutModel);
                    String cacheStr = SpUtils.getDefaultString("key_all_special", "");
                    HomeTypeModel cacheModel = GsonProvider.getAdaptedGson().fromJson(cacheStr, HomeTypeModel.class);
                    // Nothing cached yet: an empty model still fills the second slot, so the
                    // activity always receives two groups.
                    if (cacheModel == null) {
                        cacheModel = new HomeTypeModel();
                    }
                    cacheModel.setType(HomeTypeModel.TYPE_SPECIAL_MANAGER);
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
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<List<HomeTypeModel>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        // Passes the subscription to the base presenter's attachDisposable.
                        SpecialManagePresenterImpl.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<HomeTypeModel> apps) {
                        showHomeTypes(apps);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base handling, the activity, if still alive, is given an empty
                        // list in place of the models.
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showModels(new ArrayList<>());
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
