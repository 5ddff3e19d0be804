/*
 * Runs the location screen's work through CustomSettingAddInteractor and DCAUtil and reports the
 * results to DeviceSettingActivity. The two Rx requests read the "token" string from SpUtil, run
 * on the network scheduler, map their replies into list indexes or item models, and are observed
 * on the main thread. Each disposable is handed to attachDisposable. The activity is held through
 * a WeakReference, and the DCAUtil callbacks return early if it has been cleared.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CustomSettingAddInteractor;
import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceSettingPresenter extends RxBasePresenter implements DeviceSettingContract.IDeviceSettingPresenter {

    @Inject
    CustomSettingAddInteractor customSettingAddInteractor;
    /**
     * A weak reference does not stop the activity from being collected.
     */
    private WeakReference<DeviceSettingActivity> viewer;

    @Inject
    DeviceSettingPresenter(Viewer viewer) {
        // The injected Viewer is cast to DeviceSettingActivity, so this presenter works only with
        // that activity.
        this.viewer = new WeakReference<>((DeviceSettingActivity) viewer);
    }

    @Override
    public void requestDeletePosition(final String position) {
        customSettingAddInteractor.requestDeletePosition(SpUtil.getString("token", ""), position)
                .compose(RxCompat.<Boolean>subscribeOnNet())
                .doOnSubscribe(disposable -> viewer.get().showLoading())
                .map(
                        success -> {
                            // On success, finds the first item whose text equals the deleted
                            // position. For example, deleting Kitchen from [Bedroom, Kitchen, add]
                            // gives 1. A failed delete or a missing item leaves -1.
                            List<DeviceSettingItemVM> list = viewer.get().getDeviceSettingItemList();
                            int index = -1;
                            if (success) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (position.equals(list.get(i).getModel())) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            return index;
                        })
                .compose(RxCompat.<Integer>observableOnMain())
                .doOnComplete(() -> viewer.get().disLoading())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer integer) {
                        int index = integer;
                        // -1 covers both a failed delete and an item no longer in the list, and
                        // both show the same failure toast.
                        if(index != -1){
                            viewer.get().onRefreshPosition(index);
                        } else {
                            viewer.get().showToast("删除失败");
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().disLoading();
                        viewer.get().showToast("删除失败");
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }
                });

    }

    @Override
    public void requestDevicePositionList() {
        customSettingAddInteractor.requestDevicePosition(SpUtil.getString("token", ""))
                .compose(RxCompat.<List<String>>subscribeOnNet())
                .doOnSubscribe(disposable -> viewer.get().showLoadingDialog(""))
                .map(list -> {
                    // Wraps each location string in an item and appends one fixed add entry last.
                    // For example, [Bedroom, Kitchen] becomes three items. The activity's
                    // addPosition relies on that entry staying last.
                    List<DeviceSettingItemVM> list1 = new ArrayList<>();
                    for (String li : list) {
                        DeviceSettingItemVM vm = new DeviceSettingItemVM(li);
                        list1.add(vm);
                    }
                    DeviceSettingItemVM vm1 = new DeviceSettingItemVM("添加自定义");
                    list1.add(vm1);
                    return list1;
                })
                .compose(RxCompat.<List<DeviceSettingItemVM>>observableOnMain())
                .doOnComplete(() -> viewer.get().disLoading())
                .subscribe(new RxCompatObserver<List<DeviceSettingItemVM>>() {
                    @Override
                    public void onNextCompat(List<DeviceSettingItemVM> list) {
                        viewer.get().onResponsePositionList(list);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().disLoading();
                        // Only this error code shows the network retry view; any other error just
                        // ends the loading view.
                        if(e.getCode() == 10061874){
                            viewer.get().showNetworkError();
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }
                });

    }

    @Override
    public void updateDevicePosition(String applianceId, String skillId, String position) {
        // This path uses DCAUtil callbacks instead of Rx. The listener is set on the shared
        // instance before updateApplianceCustomPosition, so the result of this call has a handler.
        viewer.get().showLoading();
        DCAUtil.getInstance().setDCAUpdateDevicePositionListener(new DCAUtil.DCAUpdateDevicePositionListener() {
            @Override
            public void updatePositionFailed(String msg) {
                DeviceSettingActivity activity = viewer.get();
                if (activity == null) {
                    return;
                }
                activity.onUpdatePositionFailed(msg);
                activity.disLoading();
            }

            @Override
            public void updatePositionSuccess(String position) {
                DeviceSettingActivity activity = viewer.get();
                if (activity == null) {
                    return;
                }
                // The activity marks the position reported by the callback, not the one passed in
                // here.
                activity.onUpdatePositionSuccess(position);
                activity.disLoading();
            }
        });
        DCAUtil.getInstance().updateApplianceCustomPosition(applianceId, skillId, position);
    }

}
