/*
 * Sends a logout request and reports its outcome to the settings screen. The screen is held only
 * through a WeakReference, so a pending request does not keep it reachable. Every callback checks
 * that reference first and does nothing once it is cleared. The settingService field is assigned
 * by UserSettingPresenterMembersInjector after construction, and it must be set before logout
 * runs.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Posts a logout for the token to UserApi and passes the Boolean result to the settings activity
 * through onLogoutResult.
 */
public class UserSettingPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SettingContract {

    /**
     * Package-private so UserSettingPresenterMembersInjector can assign it after the constructor
     * runs; it is null until then.
     */
    UserApi settingService;

    private WeakReference<UserSettingWithControllerActivity> activityRef;

    UserSettingPresenter(com.allalor.mvparchitecture.library.viewer.Viewer activity) {
        // The cast throws ClassCastException if the supplied Viewer is not a
        // UserSettingWithControllerActivity.
        activityRef = new WeakReference<>((UserSettingWithControllerActivity) activity);
    }

    public void logout(String token) {
        // The later observeOn sets the thread for everything below it, so loading, results and
        // errors reach the activity on the main thread. doFinally hides the loading view after
        // success, error or disposal.
        settingService.logout(token)
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe(this::showLogoutLoading)
                .doFinally(this::hideLogoutLoading)
                .subscribe(new CompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean isLogoutSuccess) {
                        handleLogoutResult(isLogoutSuccess);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // On failure only a toast is shown, and onLogoutResult is never called.
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    public void handleLogoutResult(Boolean isLogoutSuccess) {
                        if (activityRef.get() != null) {
                            activityRef.get().onLogoutResult(isLogoutSuccess);
                        }
                    }

                });
    }


    /**
     * Runs through doOnSubscribe, before the logout request is made.
     */
    private void showLogoutLoading(Disposable d) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    private void hideLogoutLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }
}
