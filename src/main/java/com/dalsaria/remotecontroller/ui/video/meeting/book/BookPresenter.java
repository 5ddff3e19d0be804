/*
 * Sends a meeting booking for BookActivity. bookMeeting reads the current user from JSON stored in
 * shared preferences, calls updateMeeting on an IO scheduler, shows the activity's loading dialog
 * on subscribe, hides it when the stream ends or is disposed, and hands the resulting model to the
 * activity on the main thread. The activity is reached through a weak reference. The CallApi field
 * must be set by BookPresenterInjector before bookMeeting runs.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BookPresenter extends RxBasePresenter implements BookContract {
    private WeakReference<BookActivity> activityRef;
    CallApi meetingService;

    BookPresenter(Viewer context) {
        // The Viewer must be a BookActivity, or this cast throws ClassCastException.
        activityRef = new WeakReference<>((BookActivity) context);
    }

    /**
     * 会议预定
     *
     * @param title     会议名称
     * @param pwd       密码
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void bookMeeting(String title, String pwd, String startTime, String endTime) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // When parsing yields no user, no request is made and the screen shows no message.
        if (userInfo == null) {
            return;
        }
        meetingService.updateMeeting(userInfo.getUserId(), pwd, title, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onBookingStart)
                .doFinally(this::onBookingFinished)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<UpdateMeetingModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription with the base presenter through
                        // attachDisposable.
                        BookPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(UpdateMeetingModel updateMeetingModel) {
                        onBooked(updateMeetingModel);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors get only the base observer's default handling; this class adds no
                        // booking-specific message.
                        super.onErrorCompat(e);
                    }

                });
    }

    private void onBookingStart(Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void onBookingFinished() throws Exception {
        activityRef.get().hideLoading();
    }

    private void onBooked(UpdateMeetingModel model) {
        activityRef.get().onMeetingBooked(model);
    }
}
