/*
 * Presenter for a WebSocketService, held only through a weak reference. requestUpdateUserStatus
 * reads the stored call user and starts three server requests in parallel on the io scheduler,
 * logging any failure on the main thread. requestHeartData cancels any pending heartbeat, then
 * waits HEART seconds and sends one ping built from the stored connection through the
 * CallSocketClient singleton. The mDisposable field links successive heartbeat calls, so at most
 * one ping is pending. Each call sends a single ping, so the caller must call it again for the
 * next one.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.MeetingApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.websocket.CallSocketClient;
import com.dalsaria.remotecontroller.websocket.Response;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WebServicePresenter extends RxBasePresenter implements WebServiceContact.IPresenter {


    @Inject
    WebSocketInteractor socketInteractor;
    /**
     * Delay in seconds before the single ping of requestHeartData is emitted; it is static and not
     * final, so it is shared by every presenter.
     */
    private static int HEART = 120;

    /**
     * A weak reference, so the presenter does not keep the service reachable.
     */
    private WeakReference<WebSocketService> viewer;

    /**
     * Subscription of the pending heartbeat timer, kept so the next requestHeartData can cancel
     * it.
     */
    private Disposable mDisposable;


    @Inject
    WebServicePresenter(Viewer viewer) {
        // The injected Viewer must be a WebSocketService, or this cast throws ClassCastException.
        this.viewer = new WeakReference<>((WebSocketService) viewer);
    }

    @Override
    public void requestUpdateUserStatus(String type) {

        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        // With no stored user, no request is made.
        if (callUserInfo == null) return;

        // mergeDelayError runs all three requests together: ws id updates with the call token and
        // the meeting token, plus the online log. A failure does not cancel the others, and errors
        // are delivered once after all of them end.
        Observable.mergeDelayError(
                socketInteractor.requestUpdateWSID(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/user/update_ws_id"), "call_android", type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                socketInteractor.requestUploadUserOnLine(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/on_line_log"), "call_android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                socketInteractor.requestUpdateWSID(callUserInfo.getMeetingToken(), MeetingApiConstants.formatHttpWebApi("/v100/user/update_ws_id"), "meeting_android", type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription through the base presenter's
                        // attachDisposable.
                        attachDisposable(d);
                    }


                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The "--" suffix marks the end of the message in the log.
                        XLogUtil.log_e(e.getMessage() + "--");
                    }

                    // The Boolean results are ignored; only failures are acted on.
                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                    }
                });
    }

    @Override
    public void requestHeartData() {
        // Cancelling first means a repeated call restarts the countdown instead of queuing a
        // second ping.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        String call_ws_connect = SpUtil.getString("key_call_ws_connect", "");

        // Without a stored connection, nothing is scheduled, and the earlier timer is already
        // cancelled, so heartbeats stop.
        if (TextUtil.isEmpty(call_ws_connect)) {
            return;
        }


        // The timer emits once after HEART seconds on the computation scheduler, and the map runs
        // there. The connection is read again when the timer fires, so a value stored during the
        // 120 s wait is the one used.
        Observable.timer(HEART, TimeUnit.SECONDS)
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        String con = SpUtil.getString("key_call_ws_connect", "");

                        Response response = GsonHelper.getGson().fromJson(con, Response.class);

                        // The ping copies the request id and the ws and room routing ids from the
                        // stored connection, and carries an empty data field.
                        Response re0 = new Response();
                        re0.setRequest_id(response.getRequest_id());
                        re0.setCmd("ping");
                        re0.setAppkey(CallApiConstants.getAPPKey());
                        re0.setTo_ws_id(response.getTo_ws_id());
                        re0.setFrom_room_id(response.getFrom_room_id());
                        re0.setTo_room_id(response.getTo_room_id());
                        re0.setFrom_ws_id(response.getFrom_ws_id());
                        re0.setData("");
                        return GsonHelper.getGson().toJson(re0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next requestHeartData can dispose this timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread because of the observeOn above.
                        CallSocketClient.getInstance().sendHeart(s);
                    }

                    // A failure in building the ping is dropped: no ping is sent and nothing is
                    // retried.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
