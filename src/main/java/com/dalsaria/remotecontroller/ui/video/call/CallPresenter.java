/*
 * Drives the call screen's server requests and its two timers. Each request method reads the
 * stored call user as JSON under "key_call_user" and stops if it parses to null. Otherwise it
 * calls a CallApi method with that user's token, runs the call on the io scheduler and handles the
 * outcome on the main thread, passing the subscription to attachDisposable. The countdown and
 * wait-timeout timers are kept in their own fields instead. The screen is reached through a weak
 * reference, and most callbacks check that it still exists before closing or updating it.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class CallPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements CallPresenterContract {

    /**
     * Set after construction through the factory rather than the constructor, so it is null until
     * then and every request method needs it in place first.
     */
    CallApi callUseCase;
    /**
     * Weak so a pending request or timer does not keep a closed screen alive; get() returns null
     * once the activity has been collected, which is why most callbacks check it.
     */
    private WeakReference<CallActivity> activityRef;

    /**
     * The view must be a CallActivity; any other Viewer makes this cast throw ClassCastException.
     */
    CallPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        this.activityRef = new WeakReference<>((CallActivity) view);
    }

    /**
     * 邀请上线
     */
    public void inviteOnline(final String dbId, String mobile, String callId) {
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // With no stored call user nothing is sent, and the screen closes as it does after the
        // invite either way.
        if (localUser == null) {
            if (activityRef.get() != null) {
                activityRef.get().finish();
            }
            return;
        }
        // Whether the invite succeeds or fails, the screen is finished once the outcome arrives on
        // the main thread; the reply value itself is not read.
        callUseCase.inviteOnline(localUser.getToken(),
                ApiHosts.withBaseUrl("/v100/user/invite_online"),
                "call_android", mobile, callId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    // Every request in this class hands its subscription to attachDisposable from
                    // the base presenter in the same way.
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        // The item must be a Boolean; any other type makes this cast throw before
                        // the screen is closed.
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                        if (activityRef.get() != null) {
                            activityRef.get().finish();
                        }

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handler runs first, then the screen closes exactly as on
                        // success.
                        super.onErrorCompat(e);

                        if (activityRef.get() != null) {
                            activityRef.get().finish();
                        }

                    }
                });

    }

    /**
     * 查询通话方的 dbid
     *
     * @param dbid
     * @param status
     */
    public void lookupDbId(final String dbid, final String status) {
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // Without a stored user no lookup happens and no caller info is shown.
        if (localUser == null) {
            return;
        }
        // The lookup and the contact add form one chain: a failed lookup skips addContact, and the
        // status string is passed through to it. The flatMap sits above observeOn, so addContact
        // runs on the io scheduler.
        callUseCase.getCallerInfo(localUser.getToken(),
                ApiHosts.withBaseUrl("/v100/user/dbid"),
                "call_android", dbid)
                .flatMap((io.reactivex.functions.Function<CallUserInfo, io.reactivex.ObservableSource<Object>>) callUserInfo -> addContact(status, localUser, callUserInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    // The final reply is only cast to Boolean; neither it nor an error changes the
                    // screen.
                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);

                    }
                });
    }

    /**
     * The caller info is shown, with the status text given to lookupDbId, before the contact is
     * added.
     */
    private io.reactivex.ObservableSource addContact(String status, CallUserInfo localUser, CallUserInfo callerUser) throws Exception {
        activityRef.get().showCallUserInfo(callerUser, status);
        // The contact is added with the mobile and dbid from the lookup reply and the local user's
        // token; the returned source supplies the chain's final item.
        return callUseCase.addContact(localUser.getToken(), ApiHosts.withBaseUrl("/v100/user/contacts_add")
                , "call_android", callerUser.getMobile(), callerUser.getDbid());
    }

    /**
     * An empty or missing juphoonCallId sends nothing. Only a failure closes the screen; success
     * leaves it open.
     */
    public void reportStart(String dbid, String juphoonCallId) {
        if (NullSafeUtils.isEmpty(juphoonCallId)) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // Besides the call id and token, this report also carries dbid; no URL is passed, unlike
        // the invite and the lookup.
        callUseCase.reportStart(dbid, juphoonCallId,
                localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().finish();
                        }

                    }
                });

    }


    /**
     * 上报通话结束
     *
     * @param juphoonCallId
     */
    public void reportEnd(String juphoonCallId) {
        // Nothing is sent for a null juphoonCallId or when no user is stored.
        if (juphoonCallId == null) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {

            return;
        }
        // The reply is not read and a failure only reaches the base handler, so the screen is left
        // as it is either way.
        callUseCase.reportEnd(juphoonCallId,
                localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);


                    }
                });
    }

    /**
     * 上报通话接通
     *
     * @param juphoonCallId
     */
    public void reportAnswer(String juphoonCallId) {
        // Only a null id is rejected; an empty id is still sent. The result is ignored, and errors
        // reach only the base handler.
        if (juphoonCallId == null) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        callUseCase.reportAnswer(juphoonCallId,
                localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);


                    }
                });
    }

    /**
     * 上报对方拒接
     *
     * @param juphoonCallId
     */
    public void reportRefuse(String juphoonCallId) {

        // As in reportEnd, only a null id is rejected, so an empty string is still sent.
        if (juphoonCallId == null) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // The reply is ignored and errors stop at the base handler.
        callUseCase.reportRefuse(juphoonCallId,
                localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);


                    }
                });
    }

    /**
     * 上报无人接听
     *
     * @param juphoonCallId
     */
    public void reportNoAnswer(String juphoonCallId) {
        // Same guards as reportRefuse: a null id or no stored user sends nothing.
        if (juphoonCallId == null) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // Neither the reply nor a failure changes the screen.
        callUseCase.reportNoAnswer(juphoonCallId,
                localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);


                    }
                });
    }

    /**
     * 上报取消通话
     *
     * @param juphoonCallId
     */
    public void reportCancel(String juphoonCallId) {
        // A null id returns before the stored user is even read.
        if (juphoonCallId == null) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // The cancel report ignores its reply; errors reach only the base handler.
        callUseCase.reportCancel(juphoonCallId,
                localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);


                    }
                });

    }

    /**
     * 上报旋转状态
     *
     * @param dbid
     * @param switchType
     */
    public void reportOrientationSwitch(String dbid, String switchType) {
        // Neither dbid nor switchType is checked; both go out as given, and only a missing user
        // stops the report.
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // The report goes through confirmCall aimed at the landscape/portrait switch path, with
        // switchType as its last argument; the reply is ignored.
        callUseCase.confirmCall(localUser.getToken(),
                ApiHosts.withBaseUrl("/v100/report/switch_landscape_portrait"),
                "call_android", dbid, switchType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);


                    }
                });
    }

    /**
     * Shows the tips for three seconds, but only for a video call with an online peer and
     * carrierMobile set; for example (true, true, false) returns at once and nothing is shown.
     */
    public void startCountdown(boolean isVideoCall, boolean isOnline, boolean carrierMobile) {
        if (!carrierMobile || !isOnline || !isVideoCall) {
            return;
        }

        // A countdown still pending is left alone, so calls within the three seconds neither
        // restart nor extend it.
        if (startDisposable != null && !startDisposable.isDisposed()) {
            return;
        }
        activityRef.get().setTipsVisible(true);
        // timer emits one 0L after three seconds on the computation scheduler, and the hide step
        // runs on the main thread. The handle is kept in startDisposable, not passed to
        // attachDisposable.
        startDisposable = io.reactivex.Observable.timer(3L, TimeUnit.SECONDS)
                .take(1L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> onCountdownFinished(s));
    }

    /**
     * The emitted value is ignored; the tips are hidden only if the screen still exists.
     */
    private void onCountdownFinished(Long s) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().setTipsVisible(false);
        }
    }

    /**
     * Once the timer has emitted and completed, its observer reports disposed, which lets a later
     * startCountdown start a new one.
     */
    Disposable startDisposable;

    /**
     * Set by startTimeout and cleared by cancelTimeout.
     */
    Disposable timeoutDisposable;

    /**
     * 关闭未接通的通话
     *
     * @param callId
     */
    public void closeNoAnswer(String callId) {
        // callId goes out unchecked; only a missing stored user stops the request.
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // The reply is ignored and errors reach only the base handler, so the screen stays open.
        callUseCase.closeNoAnswer(callId, localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);

                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                });
    }

    public void inviteRecall(String mobile) {
        // mobile is sent unchecked together with the token; the recall invite's outcome is not
        // shown.
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        callUseCase.inviteRecall(mobile, localUser.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }


    /**
     * 通话等待超时,默认120s
     */
    public void startTimeout() {
        // Two minutes equals the 120 s in the comment above; when it ends, onTimeout asks the
        // screen to reject or invite. Each call overwrites timeoutDisposable, so cancelTimeout
        // only stops the timer from the latest call.
        timeoutDisposable = io.reactivex.Observable.timer(2L, TimeUnit.MINUTES)
                .take(1L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> onTimeout(s));
    }

    /**
     * Runs on the main thread after the wait; nothing happens if the screen is already gone.
     */
    private void onTimeout(Long s) throws Exception {

        if (activityRef.get() != null) {
            activityRef.get().rejectOrInvite();
        }
    }

    /**
     * Does nothing when no timer is stored or it has already fired; after disposing, the field is
     * cleared so a second call is a no-op until startTimeout runs again.
     */
    public void cancelTimeout() {

        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }


    }

}
