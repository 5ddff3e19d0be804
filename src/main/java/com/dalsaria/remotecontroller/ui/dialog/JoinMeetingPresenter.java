/*
 * Joins a meeting by number and password on behalf of the dialog activity. joinMeeting reads the
 * stored call user for its token and calls CallApi on the IO scheduler. A loading dialog shows on
 * subscribe and hides on termination. On success the result goes to the activity; on failure the
 * error is toasted and the dialog closed. callRepository must be injected before joinMeeting runs.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class JoinMeetingPresenter extends RxBasePresenter implements JoinMeetingView {

    CallApi callRepository;
    private WeakReference<DialogActivity> activityRef;

    /**
     * The view must be a DialogActivity, or the cast throws. It is held weakly, so it does not
     * keep the activity from being collected.
     */
    JoinMeetingPresenter(Viewer baseView) {
        this.activityRef = new WeakReference<>((DialogActivity) baseView);
    }

    public void joinMeeting(String meetingNo, String pwd) {
        // The token comes from the JSON saved under key_call_user, parsed with the app's Gson into
        // CallUserInfo.
        CallUserInfo loginResult = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // Network work runs on the IO scheduler and results are observed on the main thread.
        // doOnTerminate hides the loading dialog when the stream completes or fails, before that
        // terminal event reaches the observer.
        callRepository.getMeetingJoin(loginResult.getToken(), meetingNo, pwd)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) this::onSubscribe)
                .observeOn(AndroidSchedulers.mainThread()).doOnTerminate(this::onTerminate)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        onJoinSuccess((MeetingJoinModel) o);
                    }

                    public void onJoinSuccess(MeetingJoinModel meetingModel) {
                        activityRef.get().onMeetingJoined(meetingModel);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                        activityRef.get().closeDialog();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }
                });
    }

    private void onSubscribe(Disposable d) throws Exception {
        activityRef.get().showLoadingDialogWithoutText();
    }

    private void onTerminate() throws Exception {
        activityRef.get().hideLoadingDialog();
    }
}
