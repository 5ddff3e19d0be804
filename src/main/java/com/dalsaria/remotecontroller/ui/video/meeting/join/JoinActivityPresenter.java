/*
 * Sends a meeting join request for JoinActivity and turns the result into calls on that activity.
 * requestJoin reads the stored call user, calls CallApi.getMeetingJoin subscribed on an IO
 * scheduler, shows the loading view on subscribe and hides it once the request ends, and delivers
 * results on the main thread. Success navigates to the room; failures are sorted by error code
 * into a password prompt, a wrong-password tip or a toast. callService must be injected before
 * requestJoin is called.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 加入界面的presenter
 */

public class JoinActivityPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements JoinPresenter {

    /**
     * Casts the viewer to JoinActivity, so any other Viewer fails here with ClassCastException;
     * the activity is held weakly so the presenter does not keep it from being collected.
     */
    JoinActivityPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        activityRef = new WeakReference<>((JoinActivity) baseView);
    }

    private WeakReference<JoinActivity> activityRef;

    CallApi callService;

    /**
     * 请求加入会议
     *
     * @param channelNo   会议号
     * @param meetingPwd  会议密码 默认为空
     */
    public void requestJoin(String channelNo, String meetingPwd) {
        // The user id comes from the JSON stored under key_call_user at call time, so each request
        // uses the latest stored value.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callService.getMeetingJoin(callUserInfo.getUserId(), channelNo, meetingPwd)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onJoinRequestStart)
                .doFinally(this::onJoinRequestFinish)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompatObserver<MeetingJoinModel>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(MeetingJoinModel m) {
                        onJoinSuccess(m);
                    }

                    // 进入会议成功
                    public void onJoinSuccess(MeetingJoinModel m) {
                        // channelNo and meetingPwd are the captured arguments, so the room
                        // receives exactly the number and password that succeeded.
                        activityRef.get().navigateToRoom(m, channelNo, meetingPwd);
                    }


                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Code 211906 leads to the password prompt and 211604 to the
                        // wrong-password tip, matching the inline notes; any other code shows the
                        // exception message as a toast.
                        if (e.getCode() == 211906) {
                            // 房间密码
                            activityRef.get().showPasswordDialog();
                        } else if (e.getCode() == 211604) {
                            // 房间密码错误
                            activityRef.get().showPasswordErrorDialog();
                        } else {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }


    private void onJoinRequestStart(Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void onJoinRequestFinish() throws Exception {
        activityRef.get().hideLoading();
    }
}
