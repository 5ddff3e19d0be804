package com.dalsaria.remotecontroller.ui.video.call;

import android.text.TextUtils;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.ContactsUtils;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContactsPresenter
    extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter
    implements ContactsPresenterContract {
    /**
     * A weak reference, so the presenter does not keep the fragment alive. Every callback checks
     * get() because the view may already be gone.
     */
    private WeakReference<ContactsFragment> viewRef;

    /**
     * Any view that is not a ContactsFragment fails here with a ClassCastException.
     */
    ContactsPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((ContactsFragment) view);
    }

    CallApi callRepository;

    AppConfigApi contactRepository;

    UserApi callStatusRepository;

    /**
     * Asks the server to send an invite to the number. On success only a toast is shown, and the
     * returned Boolean is not read.
     */
    public void inviteBySms(String number) {
        CallUserInfo callUserInfo =
                GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            if (viewRef.get() != null) {
                viewRef.get()
                        .showToast(RemoteControllerApplication.getInstance()
                                .getResources()
                                .getString(R.string.video_need_re_login));
            }
            return;
        }
        callRepository.inviteRegister(callUserInfo.getToken(),
                ApiHosts.withBaseUrl("/v100/user/invite_register"), "call_android", number)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Registers the request with the base presenter, so it shares that
                        // presenter's disposal.
                        ContactsPresenter.this.attachDisposable(disposable);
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
     * Pages start at 1, and zero or negative values are treated as 1. Page 1 builds a fresh list
     * with a header and footer. Later pages are merged into the list the view already shows.
     */
    public void loadContacts(final int page) {
        final int currentPage = page <= 0? 1:page;
        CallUserInfo callUserInfo =
                GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // No stored call user means the session is unusable. Show a toast, mark the user logged
        // out, post the events that refresh user info and open login, and make no request.
        if (callUserInfo == null) {
            if (viewRef.get() != null) {
                viewRef.get()
                        .showToast(RemoteControllerApplication.getInstance()
                                .getResources()
                                .getString(R.string.video_need_re_login));
            }
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            EventBusHelper.getInstance()
                    .post(new UserInfoEvent());
            EventBusHelper.getInstance()
                    .post(new LoginShowEvent());
            return;
        }
        callRepository.getContactPage(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/new_contacts"), "call_android", currentPage)
                .map(callBaseResponse -> {
                    // On this path the title comes from status.detail.title.
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .setTitle(callBaseResponse.getStatus()
                                        .getDetail()
                                        .getTitle());
                    }
                    // The untyped data is serialized and parsed again to get a typed
                    // List<CallContactInfo>.
                    List<CallContactInfo> callContactInfoList = GsonProvider.getAdaptedGson()
                            .fromJson(GsonProvider.getAdaptedGson()
                                    .toJson(callBaseResponse.getData()),
                                    new TypeToken<List<CallContactInfo>>() {}.getType());
                    return callContactInfoList;
                })
                .map(o -> {
                    // Row types: 1 is a contact, 2 the header, 3 the user's own entry and 4 the
                    // footer. Entries with neither a number nor a friend are dropped.
                    List<CallContactInfo> callContactInfoList = new ArrayList<>();
                    for (CallContactInfo callContactInfo : o) {
                        if (TextUtils.equals(callContactInfo.getIsSelf(), "1")) {
                            // The own entry is kept only on page 1, so later pages never repeat
                            // it.
                            if(currentPage == 1) {
                                callContactInfo.setType(3);
                                callContactInfoList.add(0, callContactInfo);
                            }
                        } else if (TextUtils.isEmpty(callContactInfo.getNumber()) && callContactInfo.getFriend() == null) {
                            continue;
                        } else {
                            callContactInfo.setType(1);
                            callContactInfoList.add(callContactInfo);
                        }
                    }
                    // Example: page 1 holding self S and contacts A and B gives [header(2), S(3),
                    // A(1), B(1), footer(4)].
                    if (currentPage == 1) {
                        CallContactInfo header = new CallContactInfo();
                        header.setType(2);
                        callContactInfoList.add(0, header);
                        CallContactInfo footer = new CallContactInfo();
                        footer.setType(4);
                        callContactInfoList.add(footer);
                    }
                    return callContactInfoList;
                })
                .map(data -> {
                    // Page 1 replaces the list. Other pages are inserted into the view's current
                    // list in place.
                    if (viewRef.get() != null) {
                        List list = viewRef.get()
                                .getContacts();
                        if (currentPage == 1) {
                            return data;
                        }
                        // Inserts before the last item, the footer. For example, [H,S,A,B,F] plus
                        // [C] gives [H,S,A,B,C,F]. An empty current list gives index -1, and
                        // addAll then throws.
                        list.addAll(list.size() - 1, data);
                        return list;
                    }
                    // The view is gone, so an empty list is emitted and nothing is merged.
                    return new ArrayList<>();
                })
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> {
                    // The loader is shown when subscribing and hidden by the paired action below.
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
                .compose(RxSchedulers.applySchedulers()).subscribe(new CompatObserver<List>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ContactsPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List contactModelList) {
                        handleContacts(contactModelList);
                    }

                    private void handleContacts(final List<CallContactInfo> contactModelList) {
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
     * Reads the device contacts, keeps phone numbers, uploads them, then reloads page 1 of the
     * server contacts. The result always replaces the whole list.
     */
    public void loadLocalContacts() {
        io.reactivex.Observable.just("")
                .map(o -> {
                    // A null context is passed when the view is already gone.
                    return ContactsUtils.getContacts(viewRef.get() != null? viewRef.get()
                            .getContext():null);
                })
                .map(contactModels -> {
                    List<ContactModel> models = new ArrayList<>();
                    for (ContactModel contactModel : (List<ContactModel>) contactModels) {
                        // Only numbers that PhoneUtils accepts as phones are uploaded.
                        if (!PhoneUtils.isPhone(contactModel.getNumber())) {
                            continue;
                        }
                        models.add(contactModel);
                    }
                    return models;
                })
                .flatMap((io.reactivex.functions.Function<List, io.reactivex.ObservableSource<? extends CallBaseResponse>>) contactModels -> {
                    CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                            .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                    return callRepository.callContacts(callUserInfo.getToken(),
                            ApiHosts.withBaseUrl("/v100/user/local_contacts"), "call_android", contactModels);
                })
                .flatMap((io.reactivex.functions.Function<CallBaseResponse, io.reactivex.ObservableSource<? extends CallBaseResponse>>) o -> {
                    // The summary comes from the upload response, before the contacts are fetched.
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .setSummary(o.getStatus()
                                        .getSummary());
                    }
                    CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                            .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                    // Always page 1, so the header, own entry and footer rules below apply
                    // unconditionally.
                    return callRepository.getContactPage(callUserInfo.getToken(), ApiHosts.withBaseUrl("/v100/user/new_contacts"),
                            "call_android", 1);
                })
                .map((io.reactivex.functions.Function<CallBaseResponse, List>) callBaseResponse -> {
                    // Here the title is taken from status.summary, not from detail.title as in
                    // loadContacts.
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .setTitle(callBaseResponse.getStatus()
                                        .getSummary());
                    }
                    return GsonProvider.getAdaptedGson()
                            .fromJson(GsonProvider.getAdaptedGson()
                                    .toJson(callBaseResponse.getData()),
                                    new TypeToken<List<CallContactInfo>>() {}.getType());
                })
                .map((io.reactivex.functions.Function<List, List>) o -> {
                    List<CallContactInfo> callContactInfoList = new ArrayList<>();
                    for (CallContactInfo callContactInfo : (List<CallContactInfo>) o) {

                        // The own entry always goes first, since this result is always page 1.
                        if (TextUtils.equals(callContactInfo.getIsSelf(), "1")) {
                            callContactInfo.setType(3);
                            callContactInfoList.add(0, callContactInfo);
                        } else if (TextUtils.isEmpty(callContactInfo.getNumber()) && callContactInfo.getFriend() == null) {
                            continue;
                        } else {
                            callContactInfo.setType(1);
                            callContactInfoList.add(callContactInfo);
                        }
                    }
                    // The header is placed before the own entry and the footer last, giving
                    // [header, self, contacts..., footer].
                    CallContactInfo header = new CallContactInfo();
                    header.setType(2);
                    callContactInfoList.add(0, header);
                    CallContactInfo footer = new CallContactInfo();
                    footer.setType(4);
                    callContactInfoList.add(footer);
                    return callContactInfoList;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                }).subscribe(new CompatObserver<List>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        ContactsPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List contactModelList) {
                        handleContacts(contactModelList);
                    }

                    private void handleContacts(final List<CallContactInfo> contactModelList) {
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
}
