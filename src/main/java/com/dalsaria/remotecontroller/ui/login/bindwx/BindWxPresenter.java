/*
 * Binds a WeChat account and completes the login. login() sends the WeChat data and bind sign to
 * UserDataApi. If the returned user needs no further binding, it is stored under "key_userInfo",
 * and the call and meeting profiles are fetched in parallel with its token. The two profiles are
 * merged into one CallUserInfo, which is saved, broadcast on both event buses, and passed to the
 * application as the logged-in user before the activity closes. The activity is held weakly and
 * checked before each use, so a request that outlives the screen does not keep it alive or touch
 * it after it is gone.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class BindWxPresenter extends RxBasePresenter implements BindWxPresenterContract {
    UserDataApi userService;
    UserLoginApi userInfoService;

    /**
     * Holding the activity weakly lets it be collected while a request is still pending. Every
     * access checks get() for null.
     */
    private WeakReference<BindWxActivity> activityRef;

    /**
     * The cast means this presenter only works with a BindWxActivity. Any other Viewer throws
     * ClassCastException here.
     */
    BindWxPresenter(Viewer view) {
        activityRef = new WeakReference<>((BindWxActivity) view);
    }

    public void login(String wxData, String bindSign) {
        // The steps run in this order: bind request, then the profile fetch (or an empty result),
        // loading shown on subscribe, scheduling applied, and finally loading hidden and the
        // button enabled again once the stream completes, fails or is disposed.
        userService.bindWeChat(wxData, bindSign)
                .flatMap(this::buildUserInfoFlow)
                .doOnSubscribe(this::showLoading)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(this::hideLoading)
                .subscribe(new CompatObserver() {

                    @Override
                    public void onNextCompat(Object obj) {
                        // Reached only when buildUserInfoFlow did not return an empty result. A
                        // bind that needs further action completes without onNext, so the activity
                        // stays open.
                        handleCallUserInfo((CallUserInfo) obj);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Tying the subscription to the presenter lets the base presenter dispose
                        // of it along with its other work.
                        attachDisposable(d);
                    }

                    public void handleCallUserInfo(CallUserInfo info) {
                        SpUtils.putDefaultString("key_call_user", GsonProvider.getAdaptedGson().toJson(info));
                        // Reads back the record that buildUserInfoFlow saved before the zip
                        // started, so the stored value always exists by the time this runs.
                        UserData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
                        RemoteControllerApplication.instance.onUserLogin(data.getUser());
                        // The same login result goes out twice: the raw CallUserInfo on the
                        // greenrobot bus, and a UserInfoEvent on the app's own bus.
                        EventBus.getDefault().post(info);
                        UserInfoEvent infoEvent = new UserInfoEvent();
                        infoEvent.setUserInfo(data.getUser());
                        EventBusHelper.getInstance().post(infoEvent);
                        if (activityRef.get() != null) {
                            activityRef.get().close();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException ex) {
                        super.onErrorCompat(ex);
                        // A failure at any stage, including one of the two profile fetches,
                        // removes the user record saved earlier, so no partial login stays stored.
                        SpUtils.putDefaultString("key_userInfo", "");
                        if (activityRef.get() != null) {
                            activityRef.get().cancelLoadingView();
                            activityRef.get().showToast(ex.getMessage());
                        }
                    }
                });
    }

    private ObservableSource<CallUserInfo> buildUserInfoFlow(UserData userInfo) throws Exception {
        // A null result, or needBindWeChat equal to 1, counts as a failed authorization. The
        // returned empty stream completes without emitting, so no login happens.
        if (null == userInfo || userInfo.getNeedBindWeChat() == 1) {
            if (activityRef.get() != null && activityRef.get().context() != null) {
                activityRef.get().showToast(activityRef.get().context().getString(R.string.login_auth_failed));
            }
            return Observable.empty();
        }

        // Saved before the profile requests so that handleCallUserInfo can read the user back from
        // storage.
        SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userInfo));

        // zip emits only after both requests have emitted, and an error in either one fails the
        // whole chain.
        return Observable.zip(
                userInfoService.getCallUserInfo(userInfo.getDbInfo().getToken()),
                userInfoService.getMeetingUserInfo(userInfo.getDbInfo().getToken()),
                (d1, d2) -> mergeUserInfo(userInfo, d1, d2));
    }

    /**
     * Takes the call profile d1, copies the user call info from the meeting profile d2 into it,
     * and sets the login token on it. For example, d1 carrying A and d2 carrying B gives d1 with
     * B's user call info and the DbInfo token. d1 itself is changed and returned.
     */
    private static CallUserInfo mergeUserInfo(UserData userInfo, CallUserInfo d1, CallUserInfo d2) throws Exception {
        d1.setUserCallInfo(d2.getUserCallInfo());
        d1.setToken(userInfo.getDbInfo().getToken());
        return d1;
    }

    /**
     * Takes the Disposable only to match doOnSubscribe's consumer shape. The value is not read.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoadingDialog("");
        }
    }

    private void hideLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().cancelLoadingView();
            // Enables the authorize button again after onWxUserInfo disabled it, on success and
            // failure alike.
            activityRef.get().dialogLogin.setEnabled(true);
        }
    }
}
