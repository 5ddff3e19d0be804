/*
 * Every request here reads the call user stored as JSON under key_call_user and subscribes its
 * network work on the io scheduler. Each registers its disposable with the base presenter through
 * attachDisposable. Both list loaders chain a user-detail lookup into a meeting-page request and
 * save the refreshed account id and token before requesting the page. They then convert the page
 * to models and merge them into the activity's own list. createMeeting passes the new channel
 * number into joinMeeting, and a join failure with one specific code reloads page 1.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles MeetingMainActivity's work: creating and joining meetings, paging the history list with
 * date headers, and loading the ad and user profile. The view is held weakly, so every callback
 * checks it before use.
 */
public class MeetingPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements MeetingPresenter {

    /**
     * Meeting service used to create, list and join meetings and to fetch the ad.
     */
    @Inject
    CallApi dataManager;
    @Inject
    UserApi userApi;
    @Inject
    AppConfigApi appConfigApi;

    private WeakReference<MeetingMainActivity> viewRef;

    MeetingPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast requires the viewer to be a MeetingMainActivity; any other Viewer throws
        // ClassCastException here.
        this.viewRef = new WeakReference<>((MeetingMainActivity) view);
    }


    public void createMeeting() {
        // Gson returns null for an empty string, so nothing happens until a call user has been
        // stored.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }
        dataManager.createMeeting(callUserInfo.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Only the show hook is attached here. On success the dialog is hidden only
                    // through joinMeeting's own finish hook.
                    showLoadingOnCreate(disposable);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<UpdateMeetingModel>() {
                    @Override
                    public void onNextCompat(UpdateMeetingModel updateMeetingModel) {
                        // Chains straight into joinMeeting for the new channel, with an empty
                        // password.
                        joinMeeting(updateMeetingModel.getChannelNo(), "");
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Errors hide the dialog, since no finish hook exists on this chain.
                        if (viewRef.get() != null) {
                            viewRef.get().hideLoading();
                        }
                    }
                });

    }

    /**
     * The disposable parameter exists only to match doOnSubscribe's consumer signature and is
     * unused.
     */
    private void showLoadingOnCreate(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    /**
     * @param page 加载会议列表的页码
     */
    public void loadMeetings(int page) {
        // Same chain as loadMeetingsWithAd, minus the ad request. Results go straight to
        // showMeetings, and errors only hide the dialog.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }
        // Fresh account details are fetched first, and their access token replaces the stored one
        // before the page call uses it. The observeOn before the append step runs the list
        // mutation on the main thread, where the adapter's list lives. subscribeOn moves the
        // upstream subscription onto io.
        userApi.getUserDetail(callUserInfo.getUserId(), "YOUR_APP_KEY")
                .flatMap(callUserInfo1 -> fetchMeetingPageAndSaveUser(callUserInfo, page, callUserInfo1))
                .map(this::parseMeetingListFromResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .map(meetingModels -> appendMeetingItemsWithAd(page, meetingModels))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingOnLoad)
                .doFinally(this::hideLoadingOnLoad)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<List<MeetingModel>>() {
                    @Override
                    public void onNextCompat(List<MeetingModel> items) {
                        if (viewRef.get() != null) {
                            viewRef.get().showMeetings(items);
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get().hideLoading();
                        }
                    }
                });


    }

    /**
     * Mutates the stored call user with the fresh account id and access token, persists it, then
     * requests the given page with that token. A later read of key_call_user therefore sees the
     * new token.
     */
    private ObservableSource<CallBaseResponse<List>> fetchMeetingPageAndSaveUser(CallUserInfo request, int page, CallUserInfo cacheUserInfo) throws Exception {
        request.setAccountId(cacheUserInfo.getAccountId());
        request.setToken(cacheUserInfo.getAccessToken());
        SpUtils.putDefaultString("key_call_user", GsonProvider.getAdaptedGson().toJson(request));
        return (ObservableSource) dataManager.getCallResponse(request.getToken(), page);
    }

    /**
     * Same steps as fetchMeetingPageAndSaveUser; used by loadMeetingsWithAd.
     */
    private ObservableSource<CallBaseResponse<List>> fetchMeetingPage(CallUserInfo request, int page, CallUserInfo cacheUserInfo) throws Exception {
        request.setAccountId(cacheUserInfo.getAccountId());
        request.setToken(cacheUserInfo.getAccessToken());
        SpUtils.putDefaultString("key_call_user", GsonProvider.getAdaptedGson().toJson(request));
        return (ObservableSource) dataManager.getCallResponse(request.getToken(), page);
    }

    /**
     * Converts the untyped data list to typed MeetingModel objects by serialising it to JSON and
     * parsing it back. As a side step, it reports the server's total page count to the view.
     */
    private List<MeetingModel> parseMeetingListFromResponse(CallBaseResponse<List> baseResponse) throws Exception {
        Gson gson = GsonProvider.getAdaptedGson();
        List<MeetingModel> list = gson.fromJson(gson.toJson(baseResponse.getData()),
                new TypeToken<List<MeetingModel>>() {
                }.getType());
        if (viewRef.get() != null) {
            viewRef.get().setTotalPages(baseResponse.getExtra().getPage().getTotalPages());
        }
        return list;
    }

    /**
     * Edits the activity's current list in place and returns it. If the view is gone, the parsed
     * models come back unchanged with no types set. Page 1 clears the list first, and an empty
     * list gets three leading rows of types 5, 0 and 1. Each incoming meeting becomes type 4,
     * preceded by a type 3 header whenever its join date differs from the previous row's.
     */
    private List<MeetingModel> appendMeetingItemsWithAd(int refreshPage, List<MeetingModel> meetingModels) throws Exception {
        MeetingMainActivity view = viewRef.get();
        if (view == null) {
            return meetingModels;
        }
        List<MeetingModel> st = view.getMeetings();
        if (refreshPage == 1) {
            st.clear();
        }
        if (st.isEmpty()) {
            //佔位需求
            MeetingModel ad = new MeetingModel();
            ad.setType(5);
            st.add(ad);

            // 把“快速加入”类型添加到列表中
            MeetingModel meetingModel = new MeetingModel();
            meetingModel.setType(0);
            st.add(meetingModel);

            // 把“加入”类型添加到列表中
            MeetingModel meetingModel1 = new MeetingModel();
            meetingModel1.setType(1);
            st.add(meetingModel1);
        }
        // 保证历史会议列表按照加入时间前后顺序显示在同一分组下
        MeetingModel contentModelTemp = st.get(st.size() - 1);
        for (MeetingModel meetingModel : meetingModels) {
            if (!NullSafeUtils.equalsSafe(contentModelTemp.getJoinDate(), meetingModel.getJoinDate())) {
                //因为此属性参与到判断顾需要提前记录
                contentModelTemp = new MeetingModel();
                contentModelTemp.setType(3);
                contentModelTemp.setJoinDate(meetingModel.getJoinDate());
                st.add(contentModelTemp);
            }
            meetingModel.setType(4);
            st.add(meetingModel);
        }

        return st;
    }

    private void showLoadingOnLoad(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideLoadingOnLoad() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    /**
     * @param channelNo 频道号
     * @param pwd       密码
     *                  加入房间
     */
    public void joinMeeting(final String channelNo, final String pwd) {
        // Requests entry to the channel with the stored token. On success the activity opens the
        // room with the same channel number and password.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        dataManager.getMeetingJoin(callUserInfo.getToken(), channelNo, pwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingOnJoin)
                .doFinally(this::hideLoadingOnJoin)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<MeetingJoinModel>() {
                    @Override
                    public void onNextCompat(MeetingJoinModel joinModel) {
                        if (viewRef.get() != null) {
                            viewRef.get().enterRoom(joinModel, channelNo, pwd);
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // One specific error code triggers a reload of page 1, which also saves a
                        // refreshed token, before the error message is toasted.
                        if(e.getCode() == 211908) {
                            loadMeetings(1);
                        }
                        if (viewRef.get() != null) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    private void showLoadingOnJoin(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideLoadingOnJoin() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }


    /**
     * @param token token
     */
    public void loadUserData(String token) {
        // The returned profile data is not used. Success only tells the view to open the user info
        // screen, and failure toasts the error message.
        appConfigApi.fetchUserProfile(token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingOnUserData)
                .doFinally(this::hideLoadingOnUserData)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompatObserver<UserData>() {
                    @Override
                    public void onNextCompat(UserData userData) {
                        if (viewRef.get() != null) {
                            viewRef.get().openUserInfo();
                        }

                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    private void showLoadingOnUserData(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideLoadingOnUserData() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    // 同时请求会议列表和广告
    public void loadMeetingsWithAd(int refreshPage) {
        // Runs the meeting chain and the ad request in parallel into one observer. mergeDelayError
        // lets either source still deliver if the other fails, and reports at most one error after
        // both have ended.
        final CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (callUser == null) {
            return;
        }
        // Raw Observable types let both sources merge into Observer<Object>, which sorts emissions
        // by their runtime class.
        Observable meetingFlowable = userApi.getUserDetail(callUser.getUserId(), "YOUR_APP_KEY")
                .flatMap(callUserInfo -> fetchMeetingPage(callUser, refreshPage, callUserInfo))
                .map(this::parseMeetingList)
                .observeOn(AndroidSchedulers.mainThread())
                .map(meetingModels -> appendMeetingItems(refreshPage, meetingModels))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingOnFetch)
                .doFinally(this::hideLoadingOnFetch)
                .observeOn(AndroidSchedulers.mainThread());

        // This request starts in parallel with the user-detail lookup, so it uses the token stored
        // before that lookup refreshes it.
        Observable adFlowable = dataManager.getAd(callUser.getToken(), MeetHosts.withBaseUrl("/v100/meeting/showad"), "meeting_android")
                .compose(RxCompat.subscribeOnNet())
                .doOnSubscribe(this::showAdLoading)
                .doFinally(this::hideAdLoading)
                .compose(RxCompat.observableOnMain());

        Observable.mergeDelayError(meetingFlowable, adFlowable).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                // An AdModel goes to the banner, and the meeting list is recognised only if its
                // runtime class is ArrayList. Any other emission, including a list of another
                // class, shows the generic retry toast.
                if (o instanceof AdModel) {
                    if (viewRef.get() != null) {
                        viewRef.get().showAd((AdModel) o);
                    }

                } else if (o instanceof ArrayList) {
                    if (viewRef.get() != null) {
                        viewRef.get().showMeetings((List<MeetingModel>) o);
                    }
                } else {
                    if (viewRef.get() != null) {
                        viewRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_error_and_retry));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure from either source, or both, surfaces only as this single generic
                // toast.
                if (viewRef.get() != null) {
                    viewRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_error_and_retry));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same conversion as parseMeetingListFromResponse, including the totalPages update.
     */
    private List<MeetingModel> parseMeetingList(CallBaseResponse<List> response) throws Exception {
        Gson gson = GsonProvider.getAdaptedGson();
        List<MeetingModel> st = gson.fromJson(gson.toJson(response.getData()),
                new TypeToken<List<MeetingModel>>() {
                }.getType());
        if (viewRef.get() != null) {
            viewRef.get().setTotalPages(response.getExtra().getPage().getTotalPages());
        }
        return st;
    }

    /**
     * Same in-place merge and date grouping as appendMeetingItemsWithAd, used for the combined
     * load.
     */
    private List<MeetingModel> appendMeetingItems(int refreshPage, List<MeetingModel> meetingModels) throws Exception {
        MeetingMainActivity view = viewRef.get();
        if (view == null) {
            return meetingModels;
        }
        List<MeetingModel> st = view.getMeetings();
        if (refreshPage == 1) {
            st.clear();
        }
        if (st.isEmpty()) {
            //佔位需求
            MeetingModel ad = new MeetingModel();
            ad.setType(5);
            st.add(ad);

            // 把“快速加入”类型添加到列表中
            MeetingModel meetingModel = new MeetingModel();
            meetingModel.setType(0);
            st.add(meetingModel);

            // 把“加入”类型添加到列表中
            MeetingModel meetingModel1 = new MeetingModel();
            meetingModel1.setType(1);
            st.add(meetingModel1);
        }
        // 保证历史会议列表按照加入时间前后顺序显示在同一分组下
        MeetingModel contentModelTemp = st.get(st.size() - 1);
        for (MeetingModel meetingModel : meetingModels) {
            if (!NullSafeUtils.equalsSafe(contentModelTemp.getJoinDate(), meetingModel.getJoinDate())) {
                //因为此属性参与到判断顾需要提前记录
                contentModelTemp = new MeetingModel();
                contentModelTemp.setType(3);
                contentModelTemp.setJoinDate(meetingModel.getJoinDate());
                st.add(contentModelTemp);
            }
            meetingModel.setType(4);
            st.add(meetingModel);
        }

        return st;
    }

    private void showLoadingOnFetch(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideLoadingOnFetch() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    /**
     * The ad request toggles the same loading dialog as the meeting chain. Whichever finishes
     * first calls hideLoading even if the other is still pending.
     */
    private void showAdLoading(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideAdLoading() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }
}
