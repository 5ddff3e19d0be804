/*
 * Loads a call ad, checks whether a contact is online, and starts a recall. Each request first
 * reads the call user saved as JSON under key_call_user and signs the request with its token.
 * callInteractor is set by field injection after construction, so it must be in place before any
 * request method runs. Results go back to the activity through a weak reference. Only requestAd
 * and requestOnLineStatus switch to the main thread and hand their subscriptions to the base
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AdPresenter extends RxBasePresenter implements AdContract.IPresenter {

    @Inject
    CallInteractor callInteractor;
    /**
     * Held weakly so the presenter does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<ContactsWithControllerActivity> viewer;

    @Inject
    AdPresenter(Viewer viewer) {
        // The injected Viewer must really be a ContactsWithControllerActivity, otherwise this cast
        // throws ClassCastException.
        this.viewer = new WeakReference<>((ContactsWithControllerActivity) viewer);

    }

    @Override
    public void requestAd() {

        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        // If no call user can be read, requestAd treats the user as logged out.
        // requestOnLineStatus and requestUserOnLine just return in that case.
        if (callUserInfo == null) {
            viewer.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));
            // The account is switched to not-logged-in before the events are posted, so
            // UserInfoEvent listeners see the logged-out state and LoginShowEvent can bring up
            // login.
            RemoteControllerApplication.getInstance().doSwitchUser(User.USER_NOT_LOGIN);
            RxBus2.get().post(new UserInfoEvent());
            RxBus2.get().post(new LoginShowEvent());
            return;
        }

        // Asks the showad endpoint for an ad, tagged with the "call_android" client string. Work
        // runs on the network scheduler and results are observed on the main thread, so onNext may
        // touch the view.
        callInteractor.requestShowAd(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/showad"), "call_android")
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new Observer<AdModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter instead of keeping it here.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(AdModel o) {
                        if (o instanceof AdModel) {
                            viewer.get().onResponseAdModel(o);
                        } else {
                            viewer.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_error_and_retry));
                        }
                    }

                    // A failed ad request sends nothing to the viewer: no toast and no callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestOnLineStatus(String dbId, String mobile) {

        // Without a call user saved under key_call_user no request is sent, since its token is
        // needed.
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }
        // Loading is shown when the subscription starts. doFinally hides it after success, error
        // or disposal, so the indicator is cleared on every path that ends the stream.
        callInteractor.requestOnLineStatus(dbId, callUserInfo.getToken())
                .compose(RxCompat.observableOnNet())
                .doOnSubscribe(disposable -> {
                    viewer.get().showLoading();
                })
                .compose(RxCompat.observableOnMain())
                .doFinally(() -> {
                    viewer.get().disLoading();
                })
                .subscribe(new RxCompatObserver<DBCallOnLineStatus>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }
                    @Override
                    public void onNextCompat(DBCallOnLineStatus dbCallOnLineStatus) {
                        // Copies the dbId and mobile from the request onto the result so the
                        // viewer can tell which contact the status is for.
                        dbCallOnLineStatus.setDbId(dbId);
                        dbCallOnLineStatus.setMobile(mobile);
                        viewer.get().onResponseOnLineStatus(dbCallOnLineStatus);
                    }
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base error handling runs first; the exception message is then shown
                        // as a toast.
                        super.onErrorCompat(e);
                        viewer.get().showToast(e.getMessage());
                    }
                });


    }

    @Override
    public void requestUserOnLine(String userId, String mobile) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }
        // Logs the recall first, because its Integer result is the call id that the two later
        // requests need. This chain has no main-thread step, since nothing in it touches the view.
        callInteractor.requestMarkRecallLog(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/mark_recall_log"), "call_android", mobile)
                .compose(RxCompat.observableOnNet())
                .flatMap(new Function<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Integer integer) throws Exception {
                        // The call id is sent as text: a result of 42 becomes "42" in the event
                        // and in both requests.
                        CallIdEvent callIdEvent=new CallIdEvent(Integer.toString(integer));
                        // A sticky post keeps the latest CallIdEvent, so a subscriber that
                        // registers later still gets this call id.
                        EventBus.getDefault().postSticky(callIdEvent);
                        Observable<Boolean> userOnLine = callInteractor.requestInviteOnline(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/user/invite_online"), "call_android", userId, Integer.toString(integer));
                        Observable<Boolean> push = callInteractor.requestPush(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/send_message"), "call_android", mobile, Integer.toString(integer));
                        // merge subscribes to both requests at once, so the push does not wait for
                        // the invite, and a failure in either one ends the merged stream.
                        return Observable.merge(userOnLine,push);

                    }
                }).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {

            }

            @Override
            public void onNextCompat(Boolean o) {

            }
        });

    }


}
