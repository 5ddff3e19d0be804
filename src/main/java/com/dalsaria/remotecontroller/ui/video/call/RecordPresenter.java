/*
 * Fetches the call log for the stored call user and hands the records to a RecordFragment, or
 * shows a retry toast on error. The call user is read as JSON from shared preferences under
 * key_call_user. If no user can be parsed, the app is switched to the logged-out state and login
 * events are posted instead of sending a request. The request runs on the io scheduler and
 * delivers results on the main thread. The fragment is held only through a weak reference, and
 * each view call checks it first, so nothing is shown once the fragment has been collected.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecordPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements RecordPresenterContract {

    /**
     * Set by RecordPresenter_MembersInjector after construction, so it is null inside the
     * constructor and must be injected before loadCallLog runs.
     */
    CallApi callRepository;
    AppConfigApi deviceRepository;
    UserApi userRepository;

    /**
     * Weak so that the presenter does not keep the fragment alive; get() can return null at any
     * later point.
     */
    private WeakReference<RecordFragment> viewRef;

    /**
     * The viewer is cast to RecordFragment here, so passing any other Viewer type throws
     * ClassCastException at construction.
     */
    RecordPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((RecordFragment) view);
    }

    public void loadCallLog() {
        // A missing preference falls back to the empty-string default; a null parse result is
        // taken to mean there is no usable call user.
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (userInfo == null) {
            if (null != viewRef.get()) {
                viewRef.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.video_need_re_login));
            }
            // Marks the user as logged out, then posts events that ask listeners to refresh user
            // info and show login; the early return means no request is made.
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            EventBusHelper.getInstance().post(new UserInfoEvent());
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        // The request carries the stored token, the fixed client tag "call_android" and the user's
        // dbId against the /v100/call/log path.
        callRepository.getRecords(ApiHosts.withBaseUrl("/v100/call/log"), userInfo.getToken(), "call_android", userInfo.getDbId())
                .subscribeOn(RxSchedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .observeOn(RxSchedulers.mainThread())
                .doFinally(() -> onLoadFinish()).subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription with the base presenter's disposables through
                        // attachDisposable.
                        RecordPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object value) {
                        // The emitted value is cast unchecked to List<CallRecordModel> before it
                        // reaches the fragment.
                        showRecords((List<CallRecordModel>) value);
                    }

                    public void showRecords(List<CallRecordModel> list) {
                        if (viewRef.get() != null) {
                            viewRef.get().showRecords(list);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base observer's error handling runs before the retry toast is added.
                        super.onErrorCompat(e);
                        if (null != viewRef.get()) {
                            viewRef.get().showToast(RemoteControllerApplication.getInstance().getResources().
                                    getString(R.string.video_error_and_retry));
                        }
                    }
                });
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void onLoadFinish() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }
}
