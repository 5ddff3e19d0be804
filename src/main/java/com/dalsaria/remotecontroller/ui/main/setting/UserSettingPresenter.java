package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Asks UserApi whether a phone is verified and passes the Boolean result to the settings activity
 * through onLogoutResult.
 */
public class UserSettingPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SettingContract {

    UserApi settingService;

    /**
     * Held weakly so a pending request never keeps a finished activity alive; every callback
     * checks get() for null before using it.
     */
    private WeakReference<UserSettingWithControllerActivity> activityRef;

    /**
     * The view must be a UserSettingWithControllerActivity; any other view type throws
     * ClassCastException here.
     */
    UserSettingPresenter(com.allalor.mvparchitecture.library.viewer.Viewer activity) {
        activityRef = new WeakReference<>((UserSettingWithControllerActivity) activity);
    }

    public void saveSetting(String phone) {
        settingService.logout(phone)
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe(this::showSavingStatus)
                .doFinally(this::hideSavingStatus)
                .subscribe(new CompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean isLogoutSuccess) {
                        onSaved(isLogoutSuccess);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // If the activity is already gone when the error arrives, the message is
                        // dropped.
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    public void onSaved(Boolean isLogoutSuccess) {
                        if (activityRef.get() != null) {
                            activityRef.get().onLogoutResult(isLogoutSuccess);
                        }
                    }

                });
    }


    /**
     * The Disposable parameter only fits the callback shape and is not read.
     */
    private void showSavingStatus(Disposable d) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    private void hideSavingStatus() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }
}
