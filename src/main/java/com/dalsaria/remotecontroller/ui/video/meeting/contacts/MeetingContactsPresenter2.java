/*
 * Presents the meeting contact list for MeetingLocalContactsWithControllerActivity. It loads phone
 * contacts from the device, sends them through the CallApi local_contacts call, then sorts and
 * tags the returned list; it also searches that list, checks one number's status, sends
 * invitations and adds invited numbers as contacts. Each method builds one RxJava chain that works
 * on the io scheduler and delivers results on the main thread, where callbacks reach the activity
 * only through a weak reference that may already be cleared. Every request gets the user's token
 * by parsing the stored "key_call_user" JSON at the time of the call. contactRepository must be
 * injected before any method runs.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import android.content.Context;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.UploadContactsEvent;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingUserStatusModel;
import com.dalsaria.remotecontroller.util.ContactsUtils;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.PinyinUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MeetingContactsPresenter2 extends RxBasePresenter implements ContactsContract2 {

    /**
     * Package-private so MeetingContactsPresenterInjector can assign it after construction; it
     * stays null until then, and every request method dereferences it.
     */
    CallApi contactRepository;

    /**
     * Held weakly so a pending request does not keep a closed activity in memory; every callback
     * calls get() again and skips the view call when it returns null.
     */
    private WeakReference<MeetingLocalContactsWithControllerActivity> activityRef;

    MeetingContactsPresenter2(Viewer baseView) {
        // The cast throws ClassCastException when the Viewer passed in is any other kind of view.
        this.activityRef = new WeakReference<>((MeetingLocalContactsWithControllerActivity) baseView);
    }

    @Override
    public void loadLocalContacts(Context context) {
        // The empty string only starts the chain: because the device query happens inside map,
        // subscribeOn(io) moves it off the caller's thread.
        Observable.just("")
                .map(new Function<String, List<ContactModel>>() {
                    @Override
                    public List<ContactModel> apply(String s) throws Exception {
                        return ContactsUtils.getContacts(context);
                    }
                })
                .map(new Function<List<ContactModel>, List<ContactModel>>() {
                    @Override
                    public List<ContactModel> apply(List<ContactModel> models) throws Exception {
                        // Keeps only entries whose number PhoneUtils.isPhone accepts, so those are
                        // all that reach the server; an empty device list passes on as an empty
                        // list.
                        List<ContactModel> validContactModels = new ArrayList<>();
                        for (ContactModel model: models) {
                            if (!PhoneUtils.isPhone(model.getNumber())) {
                                continue;
                            }

                            validContactModels.add(model);
                        }

                        return validContactModels;
                    }
                })
                .flatMap(new Function<List<ContactModel>, ObservableSource<List<ContactModel>>>() {
                    @Override
                    public ObservableSource<List<ContactModel>> apply(List<ContactModel> contactModels) throws Exception {

                        // Parsed when the chain runs on the io thread, so the token belongs to
                        // whichever user is stored at that moment.
                        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                        String token = callUserInfo.getToken();

                        String url = MeetHosts.withBaseUrl("/v100/user/local_contacts");
                        // From here on, the list returned by the server feeds the rest of the
                        // chain, not the local list built above.
                        return contactRepository.removeContacts(token, url, "meeting_android", contactModels);
                    }
                })
                .map(new Function<List<ContactModel>, List<ContactModel>>() {
                    @Override
                    public List<ContactModel> apply(List<ContactModel> _contactModels) throws Exception {


                        List<ContactModel> contactModels = new ArrayList<>();

                        // 过滤
                        Collections.sort(_contactModels, new Comparator<ContactModel>() {
                            @Override
                            public int compare(ContactModel o1, ContactModel o2) {
                                // Sorts the server list in place by comparing the toPinyin form of
                                // each remark ignoring case; if those forms are "Wang" and "li",
                                // "li" comes first.
                                return PinyinUtils.toPinyin(o1.getRemark()).compareToIgnoreCase(PinyinUtils.toPinyin(o2.getRemark()));
                            }
                        });

                        for (ContactModel contactModel: _contactModels) {

                            // The server's entries are checked with isPhone again, so a number it
                            // returns in another form can still be dropped here.
                            if (!PhoneUtils.isPhone(contactModel.getNumber())) {
                                continue;
                            }

                            // Each kept model is tagged with type 1 in place before being
                            // collected, so the shown list carries that tag.
                            contactModel.setType(1);
                            contactModels.add(contactModel);
                        }

                        return contactModels;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that
                    // calls loadLocalContacts rather than on io.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (activityRef.get() != null) {
                            activityRef.get().showLoading();
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after completion, after an error and on disposal, so the
                        // indicator is hidden in each of these cases.
                        if (activityRef.get() != null) {
                            activityRef.get().hideLoading();
                        }
                    }
                })
                .subscribe(new CompatObserver<List<ContactModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter's attachDisposable; every
                        // chain in this class does the same.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ContactModel> models) {
                        if (activityRef.get() != null) {
                            // UploadContactsEvent is posted only while the activity still exists,
                            // and only after the list has been passed to it.
                            activityRef.get().showContacts(models);
                            EventBus.getDefault().post(new UploadContactsEvent());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        // The base handling runs first; the toast then shows the exception's
                        // message.
                        super.onErrorCompat(exception);

                        if (activityRef.get() != null) {
                            activityRef.get().showToast(exception.getMessage());
                        }
                    }
                });

    }

    @Override
    public void inviteUser(String phone) {

        // Unlike loadLocalContacts, this request shows no loading indicator.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        String token = callUserInfo.getToken();

        String url = MeetHosts.withBaseUrl("/v100/user/invite_register");

        contactRepository.inviteRegister(token, url, "meeting_android", phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        // The Boolean is not inspected: true or false, any emitted value shows the
                        // SMS-notified string.
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_has_informed_by_sms));
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);

                        if (activityRef.get() != null) {
                            activityRef.get().showToast(exception.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadUserStatus(final String phone) {
        // Kept final so the success callback can compare the queried phone with the stored user's
        // mobile after the request returns.
        final CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        String authToken = callUserInfo.getToken();

        contactRepository.getMobileState(authToken, phone)
                .map(new Function<String, MeetingUserStatusModel>() {
                    @Override
                    public MeetingUserStatusModel apply(String json) throws Exception {
                        // getMobileState yields raw JSON, which is parsed into a
                        // MeetingUserStatusModel here on the io thread.
                        return GsonProvider.getAdaptedGson().fromJson(json, MeetingUserStatusModel.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        // This chain has no doFinally; the only hideLoading in this method is the
                        // one in onErrorCompat.
                        if (activityRef.get() != null) {
                            activityRef.get().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<MeetingUserStatusModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(final MeetingUserStatusModel meetingUserStatusModel) {
                        // mobile and self are filled in on the main thread after parsing; self is
                        // true only when the queried phone matches the stored mobile according to
                        // NullSafeUtils.equalsSafe.
                        meetingUserStatusModel.setMobile(phone);
                        meetingUserStatusModel.setSelf(NullSafeUtils.equalsSafe(phone, callUserInfo.getMobile()) ? true: false);

                        if (activityRef.get() != null) {
                            activityRef.get().handleUserStatus(meetingUserStatusModel);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);

                        if (activityRef.get() != null) {
                            // The indicator is hidden before the error toast is shown.
                            activityRef.get().hideLoading();
                            activityRef.get().showToast(exception.getMessage());
                        }
                    }
                });
    }

    @Override
    public void sendInvitation(final String mobile, final String channelNo, final String type) {
        // Also kept final so the success callback can reuse the token for addContact.
        final CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        // Same loading, toast and error pattern as loadLocalContacts, with doOnSubscribe below
        // subscribeOn so the indicator appears on the caller's thread.
        contactRepository.mobileInvite(callUserInfo.getToken(), mobile, channelNo, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (activityRef.get() != null) {
                            activityRef.get().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        if (activityRef.get() != null) {
                            activityRef.get().hideLoading();
                        }
                    }
                })
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {

                        if (activityRef.get() != null) {
                            // The follow-up addContact is a separate request, started only while
                            // the activity still exists, and its outcome is not reported back to
                            // the view.
                            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_invitation_has_been_send));

                            // 将其添加至联系人中
                            addContact(callUserInfo.getToken(), mobile);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(exception.getMessage());
                        }
                    }
                });
    }

    @Override
    public void sendInvitationAfterCheck(final String mobile, final String channelNo, final String type) {
        final CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        // combineLatest subscribes to both requests at once rather than one after the other;
        // nothing reaches onNext until each has emitted at least once, and an error from either
        // one ends the chain, so neither the toast nor addContact runs.
        Observable.combineLatest(
                contactRepository.inviteNotice(callUserInfo.getToken(), mobile, channelNo),
                contactRepository.mobileInvite(callUserInfo.getToken(), mobile, channelNo, type),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean noticeResult, Boolean inviteResult) throws Exception {
                        // Succeeds if either request succeeded: notice false with invite true gives
                        // true. onNext ignores the value anyway, and each later emission from
                        // either source repeats the toast and addContact.
                        return noticeResult || inviteResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        if (activityRef.get() != null) {
                            activityRef.get().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        if (activityRef.get() != null) {
                            // Hides the indicator once the combined stream completes, fails or is
                            // disposed.
                            activityRef.get().hideLoading();
                        }
                    }
                })
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {

                        if (activityRef.get() != null) {
                            // Shows the same sent-invitation string as sendInvitation, then adds
                            // the number as a contact.
                            activityRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_invitation_has_been_send));

                            // 将其添加至联系人中
                            addContact(callUserInfo.getToken(), mobile);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);

                        if (activityRef.get() != null) {
                            activityRef.get().showToast(exception.getMessage());
                        }
                    }
                });
    }

    // 搜索
    @Override
    public void searchContacts(String query, final List<ContactModel> contactModels) {

        // A contact matches when its number starts with the query or its remark contains it, both
        // case-sensitive; an empty query matches every contact.
        Observable.just(query)
                .map(new Function<String, List<ContactModel>>() {
                    @Override
                    public List<ContactModel> apply(String q) throws Exception {
                        List<ContactModel> searchContacts = new ArrayList<>();
                        // An empty input list gives an empty result without looping.
                        if (!contactModels.isEmpty()) {
                            for (ContactModel contactModel: contactModels) {

                                // Every contact is read for a number and a remark, so each model
                                // needs both set.
                                if (contactModel.getNumber().startsWith(q) || contactModel.getRemark().contains(q)) {

                                    // 如果结果为空
                                    if (searchContacts.isEmpty()) {
                                        // The first match gets type 2 and every later match type
                                        // 3, changing the caller's models in place. For query
                                        // "138" over numbers 13800…, 15900… and 13812…, the first
                                        // gets 2, the third gets 3 and the second is left out.
                                        contactModel.setType(2);
                                    } else {
                                        contactModel.setType(3);
                                    }

                                    searchContacts.add(contactModel);
                                }
                            }
                        }

                        return searchContacts;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<List<ContactModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ContactModel> contactModels) {

                        if (activityRef.get() != null) {
                            // The result list is passed as a whole, with the type tags from the
                            // mapping step.
                            activityRef.get().showSearchResults(contactModels);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);

                        if (activityRef.get() != null) {
                            activityRef.get().showToast(exception.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the number to contacts_add with the given token; the result is ignored, and errors get
     * only the base handling, with no toast or loading indicator.
     */
    private void addContact(String authToken, String account) {
        String url = MeetHosts.withBaseUrl("/v100/user/contacts_add");

        contactRepository.addContact(authToken, url, "meeting_android", account, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                    }
                });
    }
}
