/*
 * Drives the two network steps of changing the account's phone number and reports each result back
 * to the change-phone activity. requestCode asks the server to text a verification code.
 * changePhone submits the change, then uses the token in the reply to load two user-info records
 * and merges them into one. Both chains subscribe through the library's CompatObserver, hand their
 * Disposable to the base presenter with attachDisposable, and reach the screen only through a weak
 * reference. The two use-case fields are set after construction, so neither method may run before
 * injection has finished.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import android.util.Log;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhoneView;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;

/**
 * 更换手机
 */

public class ChangePhonePresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements BindPhoneView, ChangePhoneComponent {

    /**
     * Set by ChangePhonePresenter_MembersInjector after the constructor runs, so this and
     * changePhoneUseCase are null until then.
     */
    UserApi sendCodeUseCase;
    UserLoginApi changePhoneUseCase;

    /**
     * Weak so that a pending request does not keep the activity alive; each callback checks get()
     * for null before touching the screen.
     */
    private WeakReference<ChangePhoneWithControllerActivity> activityRef;

    /**
     * The cast throws ClassCastException unless the viewer passed in is a
     * ChangePhoneWithControllerActivity.
     */
    ChangePhonePresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        activityRef = new WeakReference<ChangePhoneWithControllerActivity>((ChangePhoneWithControllerActivity) baseView);
    }

    /**
     * Strips the spaces that the activity's input formatting inserts from both numbers before
     * sending them, so "138 1234 5678" goes out as "13812345678".
     */
    public void requestCode(String token, String mobile, String type, String oldMobile) {
        sendCodeUseCase.sendUserSms(token, mobile.replaceAll(" ", ""), type, oldMobile.replaceAll(" ", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ChangePhonePresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean callObtainCodeModel) {
                        Log.i("TAG", "onNextCompat: 发送成功");
                        if (activityRef.get() != null) {
                            // Only a true result starts the resend countdown; false leaves the
                            // code button enabled so the user can ask again.
                            activityRef.get().updateCodeButton(callObtainCodeModel.booleanValue());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException compatException) {
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(compatException.getMessage());
                        }
                    }
                });
    }

    public void changePhone(String token, String phone, String code,
                            String password) {
        // The fourth parameter is forwarded to modifyMobile with spaces removed, and the activity
        // passes the old phone number there. The argument order changes on the way: phone, code,
        // token, then that value.
        changePhoneUseCase
                .modifyMobile(phone.replaceAll(" ", ""), code, token, password.replaceAll(" ", ""))
                .flatMap((io.reactivex.functions.Function<DBLoginModel, ObservableSource<CallUserInfo>>) dbLoginPayResponse -> mapLoginToUserInfo(dbLoginPayResponse))
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) calluserInfo -> onChangeStart(calluserInfo))
                .doFinally(() -> onChangeFinished())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<CallUserInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ChangePhonePresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(CallUserInfo callObtainCodeModel) {
                        Log.i("TAG", "onNextCompat: ");

                        if (activityRef.get() != null) {
                            activityRef.get().onChangeSuccess();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException compatException) {
                        // The base error handling runs first, then the message is shown on the
                        // screen if it still exists.
                        super.onErrorCompat(compatException);
                        if (activityRef.get() != null) {
                            activityRef.get().showMessage(compatException.getMessage());
                        }
                    }
                });
    }

    private static void onChangeStart(Disposable d) throws Exception {
    }

    private static void onChangeFinished() throws Exception {
    }

    private ObservableSource<CallUserInfo> mapLoginToUserInfo(DBLoginModel callLoginModelDBResponse) throws Exception {
        // zip pairs one item from each lookup, so success needs both calls to emit, and an error
        // in either one fails the whole change.
        return io.reactivex.Observable.zip(changePhoneUseCase.getCallUserInfo(callLoginModelDBResponse.getToken()),
                changePhoneUseCase.getMeetingUserInfo(callLoginModelDBResponse.getToken()),
                (callUserInfo, userCallInfo) -> mergeUserInfo(callUserInfo, userCallInfo));

    }

    /**
     * 合并客户信息
     */
    private static CallUserInfo mergeUserInfo(CallUserInfo callUserInfo, CallUserInfo userCallInfo) throws Exception {
        // Mutates and returns the first record, keeping its own fields and replacing only its call
        // data with the second record's.
        callUserInfo.setCallData(userCallInfo.getCallData());
        return callUserInfo;
    }
}
