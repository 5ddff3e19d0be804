/*
 * Cancels the signed-in account for the logout screen and reports progress and the outcome back to
 * that screen. logout calls UserApi.cancelAccount on the network scheduler and delivers on the
 * main thread. It shows a loading dialog on subscribe, hides it when the stream ends for any
 * reason, and passes the Boolean result or the error message to the activity. The activity is held
 * weakly, so every callback first checks that it still exists.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class LogoutPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements LogoutComponent {
    /**
     * Weak so a request that is still running does not keep a finished activity in memory; get()
     * can return null at any time.
     */
    private WeakReference<LogoutWithControllerActivity> activityRef;
    @Inject
    UserApi userRepository;

    /**
     * The viewer must be a LogoutWithControllerActivity, or the cast throws ClassCastException
     * when the presenter is built.
     */
    LogoutPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        activityRef = new WeakReference<>((LogoutWithControllerActivity) view);
    }


    /**
     * userRepository must be injected before this runs, which the factory does right after it
     * constructs the presenter.
     */
    public void logout(String token) {
        userRepository.cancelAccount(token)
                .compose(com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat.subscribeOnNet())
                .compose(com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat.observableOnMain())
                .doOnSubscribe((Consumer<Disposable>) this::onLogoutStart)
                .doFinally(this::onLogoutFinish)
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription with the base presenter so the base presenter
                        // can release it along with the presenter.
                        LogoutPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleLogout((Boolean) o);
                    }

                    public void handleLogout(Boolean result) {
                        // The screen is only told the result when it still exists; a result that
                        // arrives after it is gone is dropped.
                        if (activityRef.get() != null) {
                            activityRef.get().onLogoutResult(result);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handling runs first; then the error message is shown as a toast
                        // if the screen still exists.
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Runs from doOnSubscribe before the request is sent.
     */
    private void onLogoutStart(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    /**
     * Runs from doFinally, so the loading dialog is hidden after success, error or disposal alike.
     */
    private void onLogoutFinish() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }


}
