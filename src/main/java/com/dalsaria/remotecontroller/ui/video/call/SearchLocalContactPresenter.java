/*
 * Backs SearchLocalContactActivity. searchContacts filters the contact list the activity already
 * holds by substring and shows non-empty matches. The other methods call the server with the token
 * of the call user stored under "key_call_user". Callbacks reach the activity through a weak
 * reference and test it for null before touching the UI. When no stored user parses, inviteBySms
 * and queryOnlineStatus simply return, with no toast and no login events. statusDisposable is kept
 * across calls so only one online-status query runs at a time, and the API fields are set by
 * SearchLocalContactPresenterInjector after construction.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class SearchLocalContactPresenter extends RxBasePresenter implements SearchLocalContactPresenterContract {

    /**
     * Package-private so SearchLocalContactPresenterInjector can write it. It stays null until
     * then.
     */
    CallApi callRepository;
    AppConfigApi contactRepository;

    /**
     * Holds the subscription of the latest status query. It is set in onSubscribeCompat, and
     * queryOnlineStatus tests it before starting another query.
     */
    Disposable statusDisposable;
    private WeakReference<SearchLocalContactActivity> activityRef;

    SearchLocalContactPresenter(Viewer baseView) {
        // Casts the Viewer to SearchLocalContactActivity; any other Viewer fails here with
        // ClassCastException.
        this.activityRef = new WeakReference<>((SearchLocalContactActivity) baseView);
    }

    /**
     * Filters the activity's contact list by name without any request. It tracks
     * "mobile_search_res" and shows the list only when something matched. Nothing runs if the
     * activity is already gone.
     */
    public void searchContacts(String name) {
        if (null == this.activityRef.get()) {
            return;
        }
        // The list reference is taken now, on the calling thread, and the filter later reads this
        // same list.
        List<ContactModel> contactModels = activityRef.get().getContactList();
        // Observable.just(name) emits name itself, so filterContactModels gets the same string as
        // both originKey and key.
        Observable.just(name).map(p -> filterContactModels(contactModels, name, p))
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchLocalContactPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        handleContacts((List<ContactModel>) t);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (null != activityRef.get()) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleContacts(List<ContactModel> contacts) {
                        // An empty match list is dropped here, with no analytics event and no call
                        // to showContacts.
                        if (null != activityRef.get() && !contacts.isEmpty()) {
                            AnalyticsTracker.getInstance().trackEvent("mobile_search_res");
                            activityRef.get().showContacts(contacts);
                        }
                    }
                });
    }

    /**
     * Keeps, in input order, the contacts whose number or remark contains originKey as a
     * case-sensitive substring; key is not read. Example: for "380", a contact numbered "13800"
     * matches by number even if its remark lacks "380". A null number, or a null remark on a
     * contact whose number does not match, makes contains throw, so the stream ends in
     * onErrorCompat.
     */
    private static List<ContactModel> filterContactModels(List<ContactModel> contactModels, String originKey, String key) throws Exception {
        List<ContactModel> result = new ArrayList<>();
        for (ContactModel contact : contactModels) {
            if (contact.getNumber().contains(originKey) || contact.getRemark().contains(originKey)) {
                result.add(contact);
            }
        }
        return result;
    }

    /**
     * Asks invite_register to invite the number, then shows the SMS toast whatever Boolean comes
     * back. Without a parsed stored user it returns with no message.
     */
    public void inviteBySms(String number) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            return;
        }
        callRepository.inviteRegister(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/invite_register"), "call_android", number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchLocalContactPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        handleResult((Boolean) t);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (null != activityRef.get()) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleResult(Boolean res) {
                        if (null != activityRef.get()) {
                            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_has_informed_by_sms));
                        }
                    }
                });
    }

    /**
     * Fetches the profile for a token with loading shown meanwhile. The returned UserData is not
     * passed to the view.
     */
    public void loadContactDetail(String token) {
        // Loading is shown when the fetch is subscribed. doFinally sits after observeOn, so
        // hideDetailLoading runs on the main thread once the fetch ends or is disposed.
        contactRepository.fetchUserProfile(token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showDetailLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideDetailLoading).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchLocalContactPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        handleUserData((UserData) t);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (null != activityRef.get()) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleUserData(UserData data) {
                    }
                });
    }

    private void showDetailLoading(Disposable d) throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().showLoading();
        }
    }

    private void hideDetailLoading() throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * Fetches the online status of dbId and hands it to the activity's handleCallStatus, stamped
     * with dbId and mobile. While a query is pending, new calls return at once; a missing stored
     * user also returns silently.
     */
    public void queryOnlineStatus(String dbId, String mobile) {
        // skip while a previous status query is still running
        if (null != statusDisposable && !statusDisposable.isDisposed()) {
            return;
        }
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            return;
        }
        // doFinally comes after the switch to the main thread here, so the loading view is hidden
        // on the main thread.
        callRepository.getOnlineStatus(dbId, userInfo.getToken())
                .compose(RxCompat.subscribeOnNet())
                .doOnSubscribe(this::showStatusLoading)
                .compose(RxCompat.observableOnMain())
                .doFinally(this::hideStatusLoading).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchLocalContactPresenter.this.attachDisposable(d);
                        // Saving the subscription here arms the guard at the top of this method
                        // for later calls.
                        SearchLocalContactPresenter.this.statusDisposable = d;
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        handleStatus((DBCallOnLineStatus) t);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (null != activityRef.get()) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleStatus(DBCallOnLineStatus status) {
                        if (null != activityRef.get()) {
                            // The returned status is tagged with this request's own dbId and
                            // mobile before the activity sees it.
                            status.setDbId(dbId);
                            status.setMobile(mobile);
                            activityRef.get().handleCallStatus(status);
                        }
                    }
                });
    }

    private void showStatusLoading(Disposable d) throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().showLoading();
        }
    }

    private void hideStatusLoading() throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * Records the recall through mark_recall_log, then flatMaps the returned Integer into
     * sendCallMessage. That method posts a sticky CallIdEvent and calls send_message with the flag
     * false.
     */
    public void recallCall(String mobile, String dbid) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callRepository.markRecallLog(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/mark_recall_log"), "call_android", dbid)
                .flatMap((Function<Integer, io.reactivex.ObservableSource<Object>>) integer -> sendCallMessage(userInfo, dbid, integer)).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(Object t) {
                        handleResult((Boolean) t);
                    }

                    private void handleResult(Boolean res) {
                    }
                });
    }

    /**
     * The event is posted before the send_message request is built. Example: callId 7 goes out as
     * "7" in both the event and the request.
     */
    private io.reactivex.ObservableSource sendCallMessage(CallUserInfo userInfo, String dbId, Integer callId) throws Exception {
        EventBus.getDefault().postSticky(new CallIdEvent(Integer.toString(callId)));
        return callRepository.setCallFlag(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/send_message"), "call_android", dbId, Integer.toString(callId), false);
    }

    /**
     * Calls send_message for dbId with the given call id string and the flag true. Unlike
     * recallCall, it posts no CallIdEvent.
     */
    public void sendMessage(String dbId, String callId) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callRepository.setCallFlag(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/send_message"), "call_android", dbId, callId, true).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(Object t) {
                        handleResult((Boolean) t);
                    }

                    private void handleResult(Boolean res) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }
}
