/*
 * Drives the contact-search screen of SearchContactActivity against the call server. Each public
 * method parses the call user saved in preferences under "key_call_user" and sends that user's
 * token with a CallApi request. Results go back to the activity through a weak reference, which
 * the callbacks check for null. loadContacts, searchByMobile and queryOnlineStatus show loading
 * when the request is subscribed, hide it in doFinally, and register their subscriptions through
 * attachDisposable. SearchContactPresenterInjector writes the API fields after the constructor, so
 * they must be set before any request method runs. statusDisposable is kept across calls to
 * queryOnlineStatus so only one status query runs at a time.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.text.TextUtils;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class SearchContactPresenter extends RxBasePresenter implements SearchContactPresenterContract {

    /**
     * Package-private so SearchContactPresenterInjector.setCallRepository can write it. It stays
     * null until the factory's createPresenter has run.
     */
    CallApi callRepository;
    AppConfigApi contactRepository;
    UserApi userRepository;

    /**
     * Holds the subscription of the latest online-status query, saved in its onSubscribeCompat.
     * queryOnlineStatus returns early while this is set and isDisposed reports false.
     */
    Disposable statusDisposable;
    /**
     * Held weakly so a pending request does not keep the activity alive. get() can return null
     * once the activity is gone, which is why the callbacks test it before touching the UI.
     */
    private WeakReference<SearchContactActivity> activityRef;

    SearchContactPresenter(Viewer baseView) {
        // The Viewer must be a SearchContactActivity; any other type throws ClassCastException
        // here.
        activityRef = new WeakReference<>((SearchContactActivity) baseView);
    }

    /**
     * Fetches page 1 of the user's contacts from new_contacts, turns the response data into a
     * typed list, drops contacts in state "1" and shows the rest. Without a stored user it toasts
     * the re-login message, marks the user as not logged in, then posts UserInfoEvent and
     * LoginShowEvent, the same steps requireLogin takes.
     */
    public void loadContacts() {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            EventBusHelper.getInstance().post(new UserInfoEvent());
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        // Both map steps run before the result is moved to the main thread. Loading is shown when
        // the chain is subscribed and hidden by doFinally whether the chain completes, fails or is
        // disposed.
        callRepository.getContactPage(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/new_contacts"), "call_android", 1)
                .map(this::extractContacts)
                .map(SearchContactPresenter::filterContacts)
                .compose(RxCompat.subscribeOnNet())
                .doOnSubscribe(this::showContactsLoading)
                .doFinally(this::hideContactsLoading)
                .compose(RxCompat.observableOnMain()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchContactPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        // The unchecked cast holds because the last map step, filterContacts,
                        // emits a List of CallContactInfo.
                        handleContacts((List<CallContactInfo>) t);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handler runs first, then the toast shows the exception message
                        // unchanged.
                        super.onErrorCompat(e);
                        if (null != activityRef.get()) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleContacts(List<CallContactInfo> contactInfo) {
                        if (null != activityRef.get()) {
                            activityRef.get().showContacts(contactInfo);
                        }
                    }
                });
    }

    /**
     * The response data has no list type here, so it is serialized back to JSON and parsed with a
     * TypeToken into CallContactInfo objects. If the data is not a JSON array, Gson throws inside
     * the map and the error reaches onErrorCompat instead of onNextCompat.
     */
    private List<CallContactInfo> extractContacts(CallBaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), new TypeToken<List<CallContactInfo>>() {
        }.getType());
    }

    /**
     * Builds a new list of the contacts whose state is not "1" and sets type 1 on each one kept.
     * Example: states "0", "1" and null keep the first and third, since TextUtils.equals treats
     * null as unequal to "1". The result then has two entries, both of type 1.
     */
    private static List<CallContactInfo> filterContacts(List<CallContactInfo> contactInfos) throws Exception {
        List<CallContactInfo> contactInfo = new ArrayList<>();
        for (CallContactInfo info : contactInfos) {
            // contacts whose state is "1" are left out
            if (!TextUtils.equals(info.getState(), "1")) {
                // setType changes the contact object itself, so those same objects in the input
                // list also carry type 1.
                info.setType(1);
                contactInfo.add(info);
            }
        }
        return contactInfo;
    }

    /**
     * The Disposable parameter only makes the method fit doOnSubscribe; it is not read.
     */
    private void showContactsLoading(Disposable d) throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().showLoading();
        }
    }

    /**
     * Fits doFinally's Action, so it runs once when the load ends for any reason.
     */
    private void hideContactsLoading() throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * Looks up one registered user by mobile through search_mobile and shows that user as a
     * one-entry result list. Error code 211905 opens the invite prompt for the same criteria;
     * other errors become a toast. A missing stored user goes through requireLogin.
     */
    public void searchByMobile(String criteria) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            requireLogin();
            return;
        }
        // buildSelfContact runs after the loading hooks, so if it throws, the error still reaches
        // onErrorCompat and doFinally still hides loading.
        callRepository.getCallUser(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/search_mobile"), "call_android", criteria)
                .compose(RxCompat.subscribeOnNet())
                .doOnSubscribe(this::showSearchLoading)
                .doFinally(this::hideSearchLoading)
                .map(SearchContactPresenter::buildSelfContact)
                .compose(RxCompat.observableOnMain()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchContactPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        // The cast holds because buildSelfContact emits a List of CallContactInfo
                        // with exactly one entry.
                        handleSearchResults((List<CallContactInfo>) t);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // this error code leads to the invite prompt instead of a toast
                        if (e.getCode() == 211905 && null != activityRef.get()) {
                            activityRef.get().inviteOnLine(criteria);
                        } else if (null != activityRef.get()) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleSearchResults(List<CallContactInfo> contactInfos) {
                        if (null != activityRef.get()) {
                            activityRef.get().showSearchResults(contactInfos);
                        }
                    }
                });
    }

    private void showSearchLoading(Disposable d) throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().showLoading();
        }
    }

    private void hideSearchLoading() throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * Wraps the found user in a CallContactInfo so the view can show it like a contact. The remark
     * copies the nickname and the avatar is copied. State is "0", not the "1" that filterContacts
     * drops, and isRegister and type are both 1. The returned list always has exactly one element.
     */
    private static List<CallContactInfo> buildSelfContact(CallUserInfo userInfo) throws Exception {
        List<CallContactInfo> contactInfos = new ArrayList<>();
        CallContactInfo contactInfo = new CallContactInfo();
        contactInfo.setFriend(userInfo);
        contactInfo.setRemark(userInfo.getNickname());
        contactInfo.setState("0");
        contactInfo.setIsRegister(1);
        contactInfo.setType(1);
        contactInfo.setAvatar(userInfo.getAvatar());
        contactInfos.add(contactInfo);
        return contactInfos;
    }

    /**
     * Asks invite_register to send an invitation to the given number, then toasts that the number
     * was informed by SMS. It sets the io and main-thread schedulers directly and shows no
     * loading. A missing stored user goes through requireLogin.
     */
    public void inviteBySms(String number) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            requireLogin();
            return;
        }
        callRepository.inviteRegister(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/invite_register"), "call_android", number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchContactPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object t) {
                        // The Boolean is not inspected, so the SMS toast appears for true and
                        // false alike.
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
     * Fetches the online status of contact dbId and passes it to the activity with dbId and mobile
     * filled in. Calls made while a query is pending are dropped, not queued. The guard comes
     * before the stored user is read, so a pending query also skips requireLogin.
     */
    public void queryOnlineStatus(String dbId, String mobile) {
        // skip while a previous status query is still running
        if (null != statusDisposable && !statusDisposable.isDisposed()) {
            return;
        }
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            requireLogin();
            return;
        }
        callRepository.getOnlineStatus(dbId, userInfo.getToken())
                .compose(RxCompat.subscribeOnNet())
                .doOnSubscribe(this::showStatusLoading)
                .doFinally(this::hideStatusLoading)
                .compose(RxCompat.observableOnMain()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchContactPresenter.this.attachDisposable(d);
                        // Saving the subscription here is what arms the guard at the top of
                        // queryOnlineStatus for the next call.
                        SearchContactPresenter.this.statusDisposable = d;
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
                            // The server's status object is stamped with this request's dbId and
                            // mobile so the activity can match it to the contact. This happens
                            // only while the activity is still present.
                            status.setDbId(dbId);
                            status.setMobile(mobile);
                            activityRef.get().handleOnLineStatus(status);
                        }
                    }
                });
    }

    private void showStatusLoading(Disposable d) throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().showLoading();
        }
    }

    /**
     * Shows the re-login toast if the activity is still present. Either way it then marks the user
     * as not logged in and posts UserInfoEvent followed by LoginShowEvent.
     */
    private void requireLogin() {
        if (null != activityRef.get()) {
            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));
        }
        RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
        EventBusHelper.getInstance().post(new UserInfoEvent());
        EventBusHelper.getInstance().post(new LoginShowEvent());
    }

    private void hideStatusLoading() throws Exception {
        if (null != activityRef.get()) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * Logs a recall through mark_recall_log, then sends the returned call id to send_message with
     * the flag false, via sendCallMessage. No loading is shown for either request.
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
     * The event is posted before the send_message request is built, so listeners get the call id
     * even if that request fails. Example: callId 42 goes out as "42" in both the event and the
     * request.
     */
    private io.reactivex.ObservableSource sendCallMessage(CallUserInfo userInfo, String dbId, Integer callId) throws Exception {
        EventBus.getDefault().postSticky(new CallIdEvent(Integer.toString(callId)));
        return callRepository.setCallFlag(userInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/send_message"), "call_android", dbId, Integer.toString(callId), false);
    }

    /**
     * Calls send_message for dbId with a caller-supplied call id and the flag true, where
     * sendCallMessage passes false. No CallIdEvent is posted here.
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
