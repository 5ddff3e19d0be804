/*
 * Drives the meeting contacts screen by calling CallApi endpoints and pushing results to a
 * MeetingContactsWithControllerActivity held through a weak reference. Each public operation first
 * restores the signed-in call user from the JSON stored under key_call_user; when that yields no
 * object, the re-login steps run and the request is skipped. Requests run on an io scheduler,
 * results arrive on the main thread, and each subscription is handed to attachDisposable. Contact
 * lists come either from the server contact list, sorted by pinyin with the own entry first, or
 * from a single mobile search, and channel invitations that succeed also add the mobile as a
 * contact.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import android.text.TextUtils;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingUserStatusModel;
import com.dalsaria.remotecontroller.util.PinyinUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends RxBasePresenter, whose attachDisposable receives every subscription opened in this
 * class.
 */
public class MeetingContactsPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements ContactsBaseView {

    /**
     * Set by MeetingContactsPresenter_MembersInjector after the constructor has run, so it is
     * still null inside the constructor and must be injected before any request method is called.
     */
    CallApi callApi;

    /**
     * Held weakly so the presenter does not keep the activity from being collected; every callback
     * dereferences it with get().
     */
    private WeakReference<MeetingContactsWithControllerActivity> activityRef;

    /**
     * Casts the supplied Viewer to MeetingContactsWithControllerActivity, so any other Viewer
     * fails with ClassCastException at construction.
     */
    MeetingContactsPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        activityRef = new WeakReference<>((MeetingContactsWithControllerActivity) view);
    }

    /**
     * Looks up one user by mobile number and shows the hit as a one-entry result list; the error
     * code 41212 goes to promptInviteUnregistered for that number instead of a toast.
     */
    public void searchPhone(final String mobile) {


        // Restores the signed-in user from the JSON kept in preferences under key_call_user; its
        // token authorizes the request below.
        CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (needReLogin(callUser)) return;

        // Loading is shown when the chain is subscribed and hidden in doFinally, which runs after
        // success, error or disposal alike.
        callApi
                .getCallUser(
                        callUser.getToken(),
                        MeetHosts.withBaseUrl("/v100/user/search_mobile"),
                        "meeting_android",
                        mobile
                )
                .subscribeOn(RxSchedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    showLoadingSearch(disposable);
                })
                .doFinally(() -> {
                    hideLoadingSearch();
                })
                .map(callUserInfo -> {
                    // Runs on the io thread before observeOn, so a NumberFormatException thrown by
                    // toContactList becomes an error for the observer below instead of escaping on
                    // the UI thread.
                    return toContactList(callUserInfo);
                })
                .observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<List<CallContactInfo>>() {
                    @Override
                    public void onNextCompat(List<CallContactInfo> callContactInfos) {
                        activityRef.get().showSearchResults(callContactInfos);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Error code 41212 is routed to promptInviteUnregistered with the searched
                        // mobile; any other code only shows the error message.
                        if (41212 == e.getCode()) {
                            activityRef.get().promptInviteUnregistered(mobile);
                        } else {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Passes the subscription to RxBasePresenter's attachDisposable, as every
                        // observer in this class does.
                        attachDisposable(d);
                    }
                });
    }

    /**
     * Signature and throws clause match the doOnSubscribe Consumer it is called from.
     */
    private void showLoadingSearch(Disposable disposable) throws java.lang.Exception {
        activityRef.get().showLoading();
    }

    private void hideLoadingSearch() throws java.lang.Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Returns false when a user was restored; otherwise it toasts the re-login message, marks the
     * application as not logged in, posts UserInfoEvent then LoginShowEvent, and returns true so
     * the caller aborts.
     */
    private boolean needReLogin(CallUserInfo callUser) {
        if (null != callUser) return false;
        activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));
        RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
        EventBusHelper.getInstance().post(new UserInfoEvent());
        EventBusHelper.getInstance().post(new LoginShowEvent());
        return true;
    }

    /**
     * Wraps a single search hit as a contact entry with isSelf "0", type 2 (sorted server contacts
     * get type 1) and the nickname as remark.
     */
    private static List<CallContactInfo> toContactList(CallUserInfo callUserInfo) throws java.lang.Exception {

        List<CallContactInfo> contacts = new ArrayList<>();
        CallContactInfo info = new CallContactInfo();
        info.setFriend(callUserInfo);
        info.setRemark(callUserInfo.getNickname());
        info.setIsSelf("0");
        info.setType(2);
        // userId must be a decimal integer string: "1024" gives friendId 1024, while a non-numeric
        // or out-of-int-range id throws NumberFormatException.
        info.setFriendId(Integer.parseInt(callUserInfo.getUserId()));
        contacts.add(info);
        return contacts;

    }

    /**
     * Fetches the user's server contact list and shows it sorted; a missing stored user runs the
     * same steps as needReLogin, written out inline here.
     */
    public void loadContacts() {

        CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        if(null == callUser){
            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            EventBusHelper.getInstance().post(new UserInfoEvent());
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }

        callApi
                .getContactList(
                        callUser.getToken(),
                        MeetHosts.withBaseUrl("/v100/user/contacts"),
                        "meeting_android"
                )
                .subscribeOn(RxSchedulers.io())
                .map(callContactInfos -> {
                    // Sorting happens on the io thread before results move to the main thread.
                    return sortContacts(callContactInfos);
                })
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    showLoadingContacts(disposable);
                })
                .doFinally(() -> {
                    hideLoadingContacts();
                })
                .observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<List<CallContactInfo>>() {
                    @Override
                    public void onNextCompat(List<CallContactInfo> callContactInfos) {
                        activityRef.get().showContacts(callContactInfos);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Orders by the pinyin form of the remark, or of the friend's userId when the remark is empty,
     * ignoring case; with an empty remark and userId "42" the key is the pinyin of "42".
     */
    private static int compareByPinyin(CallContactInfo o1, CallContactInfo o2) {
        String strO1 = PinyinUtils.toPinyin(NullSafeUtils.isEmpty(o1.getRemark()) ? o1.getFriend().getUserId() : o1.getRemark());
        String strO2 = PinyinUtils.toPinyin(NullSafeUtils.isEmpty(o2.getRemark()) ? o2.getFriend().getUserId() : o2.getRemark());
        return strO1.compareToIgnoreCase(strO2);
    }

    /**
     * Sorts the passed list in place, then copies it with every entry set to type 1 and each
     * isSelf "1" entry inserted at the front. Sorted [A, Self, B] gives [Self, A, B]; with two
     * self entries the later one ends up first, since each is inserted at index 0.
     */
    private static List<CallContactInfo> sortContacts(List<CallContactInfo> contacts) throws java.lang.Exception {
        Collections.sort(contacts, (o1, o2) -> compareByPinyin(o1, o2));
        List<CallContactInfo> result = new ArrayList<>();
        for (CallContactInfo contact : contacts) {
            contact.setType(1);
            // TextUtils.equals treats two nulls as equal, so an entry with a null isSelf never
            // matches "1".
            if (TextUtils.equals(contact.getIsSelf(), "1")) {
                result.add(0, contact);
            } else {
                result.add(contact);
            }
        }
        return result;
    }

    private void showLoadingContacts(Disposable disposable) throws java.lang.Exception {
        activityRef.get().showLoading();
    }

    private void hideLoadingContacts() throws java.lang.Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Fetches the state of a mobile and passes it to handleUserStatus, marking whether that mobile
     * belongs to the signed-in user.
     */
    public void loadUserStatus(final String mobile) {

        CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (needReLogin(callUser)) return;

        callApi
                .getMobileState(
                        callUser.getToken(),
                        mobile
                )
                .map(s -> {
                    // The raw response string is parsed with the shared Gson; subscribeOn placed
                    // after map still moves this parsing onto the io thread, since it acts on the
                    // whole upstream.
                    return parseUserStatus(s);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    showLoadingStatus(disposable);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<MeetingUserStatusModel>() {
                    @Override
                    public void onNextCompat(MeetingUserStatusModel meetingUserStatusModel) {
                        meetingUserStatusModel.setMobile(mobile);
                        meetingUserStatusModel.setSelf(NullSafeUtils.equalsSafe(mobile, callUser.getMobile()));
                        activityRef.get().handleUserStatus(meetingUserStatusModel);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // This chain has no doFinally, so the error path hides the loading shown
                        // in doOnSubscribe itself before reporting the message.
                        activityRef.get().hideLoading();
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    private static MeetingUserStatusModel parseUserStatus(String s) throws java.lang.Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, MeetingUserStatusModel.class);
    }

    private void showLoadingStatus(Disposable disposable) throws java.lang.Exception {
        activityRef.get().showLoading();
    }

    /**
     * Sends an invitation for the channel. On success it shows a confirmation and adds the mobile
     * through addContact.
     */
    public void inviteByMobile(String mobile, String channelNo, String type) {

        final CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (needReLogin(callUser)) return;
        // Only the loading indicator, the toast and the follow-up addContact depend on this call;
        // the emitted Boolean is not read.
        callApi
                .mobileInvite(
                        callUser.getToken(),
                        mobile,
                        channelNo,
                        type
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    showLoadingInvite(disposable);
                })
                .doFinally(() -> {
                    hideLoadingInvite();
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean ignored) {


                        activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_invitation_has_been_send));
                        // Reuses the token captured at the start, so addContact runs for the same
                        // user even if the stored preferences change meanwhile.
                        addContact(callUser.getToken(), mobile);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    private void showLoadingInvite(Disposable disposable) throws java.lang.Exception {
        activityRef.get().showLoading();
    }

    private void hideLoadingInvite() throws java.lang.Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Sends an invite notice and a mobile invitation for the same channel at once and reports
     * success once both have answered.
     */
    public void inviteWithCheck(final String mobile, final String channelNo, final String type) {

        final CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (needReLogin(callUser)) return;
        // zip subscribes to both requests and pairs their first results; if either fails, the
        // whole chain errors and no contact is added.
        io.reactivex.Observable
                .zip(
                        callApi.inviteNotice(
                                callUser.getToken(),
                                mobile,
                                channelNo
                        ),
                        callApi.mobileInvite(
                                callUser.getToken(),
                                mobile,
                                channelNo,
                                type
                        ),
                        (success1, success2) -> anyTrue(success1, success2)
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    showLoadingBatch(disposable);
                })
                .doFinally(() -> {
                    hideLoadingBatch();
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean ignored1) {
                        activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_invitation_has_been_send));
                        addContact(callUser.getToken(), mobile);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * (true, false) and (false, true) give true, only (false, false) gives false; onNextCompat
     * shows the same toast whatever the combined value.
     */
    private static Boolean anyTrue(Boolean success1, Boolean success2) throws java.lang.Exception {
        // 有一个成功就算成功
        return success1 || success2;
    }

    private void showLoadingBatch(Disposable disposable) throws java.lang.Exception {
        activityRef.get().showLoading();
    }

    private void hideLoadingBatch() throws java.lang.Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Saves the mobile to the contact list in the background; success and failure leave the UI
     * unchanged, with errors going only to CompatObserver's default handling.
     */
    private void addContact(String token, String mobile) {
        callApi
                .addContact(
                        token,
                        MeetHosts.withBaseUrl("/v100/user/contacts_add"),
                        "meeting_android",
                        mobile,
                        ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean ignored) {
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * Asks the server to send a registration invitation to the number; unlike the other requests
     * no loading indicator is shown, and success only raises a toast.
     */
    public void inviteBySms(final String invitedPhone) {
        // 短信邀请

        final CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (needReLogin(callUser)) return;
        callApi
                .inviteRegister(
                        callUser.getToken(),
                        MeetHosts.withBaseUrl("/v100/user/invite_register"),
                        "meeting_android",
                        invitedPhone
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean ignored) {
                        activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_has_informed_by_sms));
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }
}
