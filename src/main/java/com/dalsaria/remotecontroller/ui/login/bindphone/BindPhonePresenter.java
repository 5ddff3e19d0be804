/*
 * Requests an SMS verification code through UserLoginApi, using the token of the user saved as
 * JSON in preferences. A loading dialog is shown when the request is subscribed and hidden when it
 * ends; on error, the message is also shown as a toast. The activity is held weakly, and every
 * view call checks that it is still there.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class BindPhonePresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements BindPhonePresenterContract {
    /**
     * A weak reference lets a finished activity be collected; each use checks get() for null
     * first.
     */
    private WeakReference<BindPhoneActivity> viewRef;

    /**
     * Package-private and left null by the constructor; the members injector sets it afterwards.
     */
    UserLoginApi repository;


    BindPhonePresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast means this constructor only accepts a BindPhoneActivity; any other Viewer
        // throws ClassCastException.
        this.viewRef = new WeakReference<>((BindPhoneActivity) view);
    }


    public void sendUserSms(String mobile, String opt, String oldMobile) {
        // When no saved user or user object is present, nothing is sent and only an error is
        // logged.
        UserData userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);

        if (userData != null && userData.getUser() != null) {

            // The activity passes opt "bind" with an empty oldMobile when the code view is tapped.
            repository.sendUserSms(userData.getUser().getToken(), mobile, opt, oldMobile)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            onBindStart(disposable);
                        }
                    })
                    .doFinally(() -> onBindFinish())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CompatObserver<Boolean>() {
                        @Override
                        public void onSubscribeCompat(Disposable disposable) {
                            // Hands the subscription to the base presenter so it can be disposed
                            // together with the presenter's others.
                            attachDisposable(disposable);
                        }

                        @Override
                        public void onNextCompat(Boolean aBoolean) {
                            handleResult(aBoolean);
                        }

                        public void handleResult(Boolean aBoolean) {
                            aBoolean.booleanValue();
                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            // Error handling also cancels the loading view and shows the error
                            // message, as long as the activity still exists.
                            super.onErrorCompat(e);
                            if (viewRef.get() != null) {
                                viewRef.get().cancelLoadingView();
                                viewRef.get().showToast(e.getMessage());
                            }
                        }
                    });

        } else {
            XLog.error("BindPhonePresenter", "user is null");
        }
    }

    /**
     * The disposable parameter is not used; only the loading dialog is shown.
     */
    private void onBindStart(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoadingDialog("");
        }
    }

    private void onBindFinish() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().cancelLoadingView();
        }
    }
}
