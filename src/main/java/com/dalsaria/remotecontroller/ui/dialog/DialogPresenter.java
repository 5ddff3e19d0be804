/*
 * Sends a meeting reject or join request for the call dialog and reports the outcome back to it.
 * Both request methods read the stored call user from preferences and pass its meeting token to
 * the injected CallInteractor. They run the call on the io scheduler, show loading while it runs,
 * and hide loading on the main thread afterwards. The dialog is held only through a weak
 * reference, so every callback first checks that the activity still exists. Reject ends in
 * onReject whether the call succeeds or fails, while join hands the result to onJoin and falls
 * back to a toast plus onReject on error.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DialogPresenter extends RxBasePresenter implements DialogContract.IPresenter {
    @Inject
   CallInteractor callInteractor;
    /**
     * Weak so that a pending request does not keep the activity alive; get() returns null once the
     * activity has been collected, which is why each callback checks it.
     */
    private WeakReference<DialogActivity> viewer;
    @Inject
    DialogPresenter(Viewer viewer){
        // The cast means the injected Viewer must be a DialogActivity, or construction throws
        // ClassCastException.
        this.viewer = new WeakReference<>((DialogActivity) viewer);
    }

    @Override
    public void requestRejectMeeting(String meetingId, String remark) {
        // The call user is kept in preferences as JSON under "key_call_user", and its meeting
        // token goes with the reject request.
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        callInteractor.requestRejectMeeting(callUserInfo.getMeetingToken(), meetingId, remark)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (viewer.get() != null) {
                            viewer.get().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (viewer.get() != null) {
                            viewer.get().disLoading();
                        }
                    }
                })
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        if (viewer.get() != null) {
                            viewer.get().onReject();
                        }
                    }

                    // The disposable is not stored, so nothing here cancels the request; the null
                    // checks on the weak reference are what guard the callbacks.
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // A failed reject still calls onReject, so the dialog ends the same way as
                        // on success.
                        super.onErrorCompat(e);   if (viewer.get() != null) {
                            viewer.get().onReject();
                        }
                    }
                });
    }

    @Override
    public void requestJoinMeeting(String meetingId, String remark) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        callInteractor.requestJoinMeeting(callUserInfo.getMeetingToken(), meetingId, remark)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (viewer.get() != null) {
                            viewer.get().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (viewer.get() != null) {
                            viewer.get().disLoading();
                        }
                    }
                })
                .subscribe(new RxCompatObserver<MeetingJoinModel>() {
                    @Override
                    public void onNextCompat(MeetingJoinModel meetingJoinModel) {
                        if (viewer.get() != null) {
                            viewer.get().onJoin(meetingJoinModel);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            // Unlike reject, a failed join shows the error message to the user
                            // before treating the call as rejected.
                            viewer.get().showToast(e.getMessage());
                            viewer.get().onReject();
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }
                });
    }
}
