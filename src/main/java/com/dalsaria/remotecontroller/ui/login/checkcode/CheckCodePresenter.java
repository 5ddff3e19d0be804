/*
 * Runs phone binding and phone changing as two request chains on LoginInteractor. Each chain sends
 * the code request, then starts the call login and meeting login together with the returned token
 * and merges both replies into one CallUserInfo. Loading is shown on subscribe and hidden when the
 * chain ends. The outcome is reported to the BindPhoneActivity held weakly by the presenter.
 * Binding also rewrites the stored user JSON under "key_userInfo" and "key_call_user", while a
 * phone change only broadcasts its result.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CheckCodePresenter extends RxBasePresenter implements CheckCodeContract.IPresenter {

    @Inject
    LoginInteractor loginInteractor;

    /**
     * Held weakly so the presenter does not keep the activity alive, which is why every callback
     * checks get() for null before using it.
     */
    private WeakReference<BindPhoneActivity> viewer;

    @Inject
    public CheckCodePresenter(Viewer viewer) {
        // The cast means the injected Viewer must be a BindPhoneActivity, or construction throws
        // ClassCastException.
        this.viewer = new WeakReference<>((BindPhoneActivity) viewer);

    }


    @Override
    public void requestBindPhone(String phone, String checkCode) {
        // The current token comes from the user JSON stored at login, so binding needs that entry
        // to be present.
        String userData = SpUtil.getString("key_userInfo", "");


        UserData userInfo1 = GsonHelper.getGson().fromJson(userData, UserData.class);
        // When decoding yields null, the method logs and returns before any request is made, so no
        // loading indicator appears and the viewer gets no callback.
        if (userInfo1 == null) {
            XLogUtil.log_e("userData is null");
            return;
        }

        // Spaces are removed from the number, so "138 0013 8000" is sent as "13800138000".
        loginInteractor.requestBindPhone(phone.replaceAll(" ", ""), checkCode,userInfo1.getUser().getToken()).flatMap(new Function<UserData, ObservableSource<CallUserInfo>>() {
            @Override
            public ObservableSource<CallUserInfo> apply(UserData userData) throws Exception {
                // The new user data is stored before the two logins start, so it stays saved even
                // if one of them later fails.
                SpUtil.putString("key_userInfo", GsonHelper.getGson().toJson(userData));
                // zip emits only after both logins reply, and an error from either one fails the
                // whole chain. The result is the call-login object with the meeting-login token
                // copied into it.
                return Observable.zip(loginInteractor.requestCallLogin(userData.getDbInfo().getToken()), loginInteractor.requestMeetingLogin(userData.getDbInfo().getToken()), new BiFunction<CallUserInfo, CallUserInfo, CallUserInfo>() {
                    @Override
                    public CallUserInfo apply(CallUserInfo o, CallUserInfo callUserInfo) throws Exception {
                        o.setMeetingToken(callUserInfo.getToken());
                        return o;
                    }
                });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (viewer.get() != null) {
                    viewer.get().showLoading();
                }
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (viewer.get() != null) {
                    viewer.get().disLoading();
                }
            }
        }).compose(RxCompat.observableOnMain()
        )
                .subscribe(new RxCompatObserver<CallUserInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter through attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(CallUserInfo userData) {
                        // The merged call user is saved, then posted on RxBus2 for other
                        // listeners, and only then is the activity told it succeeded.
                        SpUtil.putString("key_call_user", GsonHelper.getGson().toJson(userData));

                        RxBus2.get().post(userData);

                        if (viewer.get() != null) {
                            viewer.get().onRequestBindPhoneSuccess();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        if (viewer.get() != null) {
                            // Loading is hidden here and again by doFinally, so the indicator is
                            // dismissed before the failure message is shown.
                            viewer.get().disLoading();
                            viewer.get().onRequestFailed(error.getMessage());
                        }
                    }
                });

    }

    @Override
    public void requestChangePhone(String token, String phone, String checkCode,String prePhone) {
        // Both phone and prePhone must be non-null because replaceAll is called on each. Unlike
        // binding, the token comes from the caller and not from storage.
        loginInteractor.requestChangePhone(phone.replaceAll(" ", ""), checkCode, token,prePhone.replaceAll(" ", "")).flatMap(new Function<DBLoginModel, ObservableSource<CallUserInfo>>() {
            @Override
            public ObservableSource<CallUserInfo> apply(DBLoginModel loginModel) throws Exception {
                // The DB login token returned by the change request feeds both logins. Nothing
                // from this chain is written to SpUtil.
                return Observable.zip(loginInteractor.requestCallLogin(loginModel.getToken()), loginInteractor.requestMeetingLogin(loginModel.getToken()), new BiFunction<CallUserInfo, CallUserInfo, CallUserInfo>() {
                    @Override
                    public CallUserInfo apply(CallUserInfo o, CallUserInfo callUserInfo) throws Exception {
                        o.setMeetingToken(callUserInfo.getToken());
                        return o;
                    }
                });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (viewer.get() != null) {
                    viewer.get().showLoading();
                }
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (viewer.get() != null) {
                    viewer.get().disLoading();
                }
            }
        }).compose(RxCompat.observableOnMain())

                .subscribe(new RxCompatObserver<CallUserInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(CallUserInfo userInfo) {

                        // The result goes out on EventBus rather than RxBus2, so listeners of this
                        // flow must subscribe there.
                        EventBus.getDefault().post(userInfo);

                        BindPhoneActivity activity = viewer.get();
                        if (activity != null) {
                            // A phone change reports success through the same callback as binding.
                            activity.onRequestBindPhoneSuccess();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        if (viewer.get() != null) {
                            viewer.get().disLoading();
                            viewer.get().onRequestFailed(error.getMessage());
                        }
                    }
                });

    }


}
