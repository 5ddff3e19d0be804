/*
 * Backs the contacts screen's call features: loading an ad, checking a contact's online status,
 * marking and announcing a recall, and reading whether missed calls have been read. Each request
 * reads the stored call user as JSON under "key_call_user" and sends its token with a CallApi
 * call, and results reach the screen through a weak reference. loadAd, checkOnlineStatus and
 * loadMissedCalls run on the io scheduler and deliver on the main thread; markRecall and
 * sendMessage set no schedulers. The status and missed-calls requests show the loading indicator
 * while they run.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.UserNotAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class ContactsCallPresenter extends
        com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements CallContactView {

    /**
     * Set after construction by the members injector; every request below uses it.
     */
    CallApi callUseCase;

    /**
     * Weak so a pending request does not keep the closed screen alive; get() is null once it is
     * collected.
     */
    private WeakReference<ContactsWithControllerActivity> activityRef;

    /**
     * The view must be a ContactsWithControllerActivity, or this cast throws ClassCastException.
     */
    ContactsCallPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        this.activityRef = new WeakReference<>((ContactsWithControllerActivity) view);
    }

    /**
     * 获取广告并展示
     */
    public void loadAd() {

        CallUserInfo localUser = GsonProvider.getAdaptedGson().
                fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        // With no stored call user the app is switched to the not-logged-in state and two events
        // are posted for listeners; the re-login toast appears only while the screen exists.
        if (localUser == null) {
            if (activityRef.get() != null) {
                activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));

            }
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            EventBusHelper.getInstance().post(new UserInfoEvent());
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        // A plain Observer is used here, so onError and onComplete do nothing and a failed ad
        // request shows no message.
        callUseCase.getAd(localUser.getToken(), ApiHosts.withBaseUrl("/v100/call/showad"), "call_android")
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(Disposable o) {
                        attachDisposable(o);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any item that is not an AdModel makes this cast throw.
                        handleAd((AdModel) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleAd(AdModel models) {

                        if (activityRef.get() == null) {
                            return;
                        }

                        if (models instanceof AdModel) {
                            activityRef.get().showAd(models);
                        } else {
                            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_error_and_retry));
                        }
                    }


                });
    }


    /**
     * While this holds an undisposed request, checkOnlineStatus returns at once, so repeated taps
     * send only one status query.
     */
    Disposable statusDisposable;

    /**
     * 点击在线状态
     *
     * @param targetId
     * @param mobile
     */
    public void checkOnlineStatus(final String targetId, final String mobile) {

        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            return;
        }
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        // The loading indicator shows when the request is subscribed and hides when it ends by
        // success, error or disposal.
        callUseCase.getOnlineStatus(targetId, localUser.getToken())
                .subscribeOn(RxSchedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) d -> showRequestLoading(d))
                .doFinally(() -> hideRequestLoading())
                .observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                        // Kept so the next checkOnlineStatus can see a request is still pending.
                        statusDisposable = disposable;

                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleStatus((DBCallOnLineStatus) o);
                    }

                    public void handleStatus(DBCallOnLineStatus status) {

                        if (activityRef.get() != null) {
                            // The reply is stamped with the queried dbId and mobile before the
                            // screen gets it, so the status object carries which contact was asked
                            // about.
                            status.setDbId(targetId);
                            status.setMobile(mobile);
                            activityRef.get().handleOnLineStatus(status);
                        }

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base handling, the error's own message is shown as a toast.
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }

                });

    }

    /**
     * The screen is checked first because the request can outlive it.
     */
    private void showRequestLoading(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    private void hideRequestLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * 标识为回拨
     */
    public void markRecall(final String mobile, String dbid) {
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // The recall log is marked first, and the integer it returns becomes the call id for
        // sendRecallMessage, so a failed mark sends no message. No schedulers are set, so the
        // chain is subscribed on the calling thread.
        callUseCase.markRecallLog(localUser.getToken(),
                ApiHosts.withBaseUrl("/v100/call/mark_recall_log"),
                "call_android", dbid)
                .flatMap((io.reactivex.functions.Function<Integer, io.reactivex.ObservableSource<Object>>) integer -> sendRecallMessage(localUser, dbid, integer)).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {

                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {

                    }

                });
    }

    /**
     * 通知对方有回拨电话过来
     *
     * @param localUser
     * @param dbid
     * @param integer
     * @return
     */
    private io.reactivex.ObservableSource sendRecallMessage(CallUserInfo localUser, String dbid, Integer integer) throws Exception {
        // The call id is posted as a sticky event, so a subscriber that registers later still
        // receives it; for example 57 becomes "57" in both the event and the request.
        CallIdEvent event = new CallIdEvent(Integer.toString(integer));
        EventBus.getDefault().postSticky(event);
        // As in sendMessage, the dbid and the call id are sent. The last flag is fixed to false.
        return callUseCase.setCallFlag(localUser.getToken(), ApiHosts.withBaseUrl("/v100/call/send_message"), "call_android", dbid, Integer.toString(integer), false);

    }

    /**
     * 通知对方有回拨电话过来
     *
     * @param dbid
     * @param callId
     */
    public void sendMessage(final String dbid, final String callId, final boolean flag) {
        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // flag is forwarded as given, whereas the recall path always sends false; the reply is
        // only cast and discarded.
        callUseCase.setCallFlag(localUser.getToken(),
                ApiHosts.withBaseUrl("/v100/call/send_message"),
                "call_android", dbid, callId, flag).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {

                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {
                    }

                });
    }

    public void loadMissedCalls(final boolean isCloseOrBlock) {
        XLog.debug("99999", "查询未接来电记录");

        CallUserInfo localUser = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (localUser == null) {
            return;
        }
        callUseCase.getUserNoAnswer(ApiHosts.withBaseUrl("/v100/call/user_not_answer"), localUser.getToken(), "call_android")
                .subscribeOn(RxSchedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) d -> showLoading(d))
                .doFinally(() -> hideLoading())
                .observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        handleNotAnswer((UserNotAnswerModel) o);
                    }

                    public void handleNotAnswer(UserNotAnswerModel resp) {

                        if (activityRef.get() == null) {
                            return;
                        }
                        // Only a non-empty is_read is acted on: its read state is saved under
                        // "key_has_read_missed_calls" and passed to showRedDot, e.g. "0" stores
                        // and passes true, "1" false.
                        if (resp != null && !NullSafeUtils.isEmpty(resp.getIs_read())) {
                            SpUtils.putDefaultBoolean("key_has_read_missed_calls", isRead(resp.getIs_read()));
                            activityRef.get().showRedDot(isRead(resp.getIs_read()));
                        }

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);

                        // Failures show the retry toast, but only while the screen still exists.
                        if (activityRef.get() == null) {
                            return;
                        }
                        activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_error_and_retry));

                    }

                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void hideLoading() throws Exception {
        activityRef.get().hideLoading();
    }

    /**
     * 是否已读
     *
     * @param isRead
     * @return
     */
    public boolean isRead(String isRead) {
        // Only a value equal to "0" counts as read: "0" gives true, while "1" gives false.
        return NullSafeUtils.equalsSafe(isRead, "0");
    }
}
