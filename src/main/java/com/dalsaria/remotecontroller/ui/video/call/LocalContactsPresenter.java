package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.event.UploadContactsEvent;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.ContactsUtils;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.PinyinUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalContactsPresenter
    extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter
    implements LocalContactsPresenterContract {
    CallApi callRepository;

    /**
     * A weak reference to the activity. Each callback checks get() before touching it.
     */
    private WeakReference<LocalContactsWithControllerActivity> viewRef;

    /**
     * The view must be a LocalContactsWithControllerActivity, or the cast throws.
     */
    LocalContactsPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((LocalContactsWithControllerActivity) view);
    }

    /**
     * 上传并且获取上传联系人。
     */
    public void syncLocalContacts() {
        // Uploads the device contacts that have phone numbers and shows the list the server
        // returns, sorted, under a header.
        io.reactivex.Observable.just("")
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> {
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .hideLoading();
                    }
                })
                .map(o -> {
                    // The activity itself is the context. It is null if the activity is already
                    // gone.
                    return ContactsUtils.getContacts(viewRef.get());
                })
                .map(contactModels -> {
                    List<ContactModel> models = new ArrayList<>();
                    for (ContactModel contactModel : (List<ContactModel>) contactModels) {
                        if (!PhoneUtils.isPhone(contactModel.getNumber())) {
                            continue;
                        }
                        models.add(contactModel);
                    }
                    return models;
                })
                .flatMap((io.reactivex.functions.Function<List, io.reactivex.ObservableSource<List<ContactModel>>>) contactModels -> {
                    CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                            .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                    // Everything after this step works on the list returned by the server, not on
                    // the uploaded list.
                    return callRepository.removeContacts(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/local_contacts"),
                            "call_android", contactModels);
                })
                .map((io.reactivex.functions.Function<List, List>) contactModels -> {
                    List list = new ArrayList();
                    // Sorts the returned list in place by the pinyin of each remark, ignoring
                    // case.
                    Collections.sort(contactModels, new Comparator<ContactModel>() {
                        @Override
                        public int compare(final ContactModel o1, final ContactModel o2) {
                            String pinyin1 = PinyinUtils.toPinyin(o1.getRemark());
                            String pinyin2 = PinyinUtils.toPinyin(o2.getRemark());
                            return pinyin1.compareToIgnoreCase(pinyin2);
                        }
                    });
                    for (ContactModel contactModel : (List<ContactModel>) contactModels) {
                        // The returned entries are filtered again by phone number before they
                        // become type 1 rows.
                        if (!PhoneUtils.isPhone(contactModel.getNumber())) {
                            continue;
                        }
                        contactModel.setType(1);
                        list.add(contactModel);
                    }
                    // The header (type 2) is added only when a row is present. An empty result
                    // stays empty.
                    if (!list.isEmpty()) {
                        ContactModel contactModel = new ContactModel();
                        contactModel.setType(2);
                        list.add(0, contactModel);
                    }
                    return list;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver<List>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        LocalContactsPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List contactModelList) {
                        handleContacts(contactModelList);
                        // UploadContactsEvent is posted after each result, even when the view is
                        // gone.
                        EventBus.getDefault()
                                .post(new UploadContactsEvent());
                    }

                    private void handleContacts(final List<ContactModel> contactModelList) {
                        if (viewRef.get() != null) {
                            viewRef.get()
                                    .showContacts(contactModelList);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get()
                                    .showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Two independent requests: one uploads this single contact with flag "1", the other sends the
     * invite. Neither waits for the other.
     */
    public void inviteContact(ContactModel model) {
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        List<ContactModel> list = new ArrayList<>();
        list.add(model);
        callRepository.syncContacts(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/local_contacts"), "call_android", "1", list)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver<List<ContactModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        LocalContactsPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<ContactModel> list) {
                        // Only a successful upload posts UploadContactsEvent. Failures stay
                        // silent.
                        EventBus.getDefault()
                                .post(new UploadContactsEvent());
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
        callRepository.inviteRegister(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/invite_register"), "call_android", model.getNumber())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        LocalContactsPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        handleInvited(aBoolean);
                    }

                    private void handleInvited(final Boolean aBoolean) {
                        if (viewRef.get() != null) {
                            viewRef.get()
                                    .showToast(RemoteControllerApplication.getInstance()
                                            .getResources()
                                            .getString(R.string.video_has_informed_by_sms));
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get()
                                    .showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds the latest online-status subscription for the guard in queryOnlineStatus.
     */
    Disposable searchDisposable;

    public void queryOnlineStatus(final String dbid, String number) {
        // skip while a previous query is still running
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            return;
        }
        // The number is not sent here. It and the dbid are copied onto the result before it reaches
        // the view.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callRepository.getOnlineStatus(dbid, callUserInfo.getToken())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> {
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .hideLoading();
                    }
                })
                .compose(RxSchedulers.applySchedulers()).subscribe(new CompatObserver<DBCallOnLineStatus>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        LocalContactsPresenter.this.attachDisposable(disposable);
                        // A new query is allowed only once this subscription reports disposed.
                        searchDisposable = disposable;
                    }

                    @Override
                    public void onNextCompat(DBCallOnLineStatus dbCallOnLineStatus) {
                        handleStatus(dbCallOnLineStatus);
                    }

                    private void handleStatus(final DBCallOnLineStatus dbCallOnLineStatus) {
                        if (viewRef.get() != null) {
                            dbCallOnLineStatus.setDbId(dbid);
                            dbCallOnLineStatus.setMobile(number);
                            viewRef.get()
                                    .handleOnLineStatus(dbCallOnLineStatus);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get()
                                    .showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Marks the recall, then sends a message for the call id that the server returns, with the
     * final flag false. The subscription is not registered with the presenter.
     */
    public void recallCall(String mobile, String dbid) {
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callRepository.markRecallLog(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/mark_recall_log"), "call_android", dbid)
                .flatMap((io.reactivex.functions.Function<Integer, io.reactivex.ObservableSource<Boolean>>) integer -> {
                    // Sticky, so a subscriber that registers later still receives the id.
                    EventBus.getDefault()
                            .postSticky(new CallIdEvent(Integer.toString(integer)));
                    // The integer id is sent as a decimal string, for example 42 becomes "42".
                    return callRepository.setCallFlag(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/send_message"),
                            "call_android", mobile, Integer.toString(integer), false);
                }).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean b) {
                        handleRecall(b);
                    }

                    private void handleRecall(final Boolean aBoolean) {

                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {

                    }
                });
    }

    /**
     * Uses the same send_message endpoint as recallCall, but with the final flag true. The result
     * is not used.
     */
    public void sendMessage(String dbid, String callId) {
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callRepository.setCallFlag(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/call/send_message"),
                "call_android", dbid, callId, true).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {

                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        handleSent(aBoolean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    private void handleSent(final Boolean aBoolean) {
                    }
                });
    }
}
