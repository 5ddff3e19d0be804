/*
 * Reports the user's socket status to the call and meeting back ends and schedules heartbeat pings
 * over the call socket. requestUpdateUserStatus reads the saved call user from preferences, starts
 * three requests on the IO scheduler, and logs an error only after all of them have ended.
 * requestHeartData waits HEART seconds, builds a ping from the saved connection record and hands
 * it to CallSocketClient. Each timer fires once, and each call cancels the previous one, so
 * pinging continues only while something keeps calling requestHeartData.
 */
package com.dalsaria.remotecontroller.ui.video;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.MeetingApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.service.WebSocketService;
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
    WebSocketInteractor webSocketInteractor;

    /**
     * Delay in seconds before the single ping; 120 means two minutes after each call.
     */
    private static int HEART = 120;
    /**
     * The constructor casts the injected Viewer to WebSocketService, so any other Viewer fails at
     * construction.
     */
    private WeakReference<WebSocketService> viewer;
    /**
     * Handle to the pending heartbeat timer. It is set in onSubscribe and disposed at the start of
     * the next requestHeartData.
     */
    private Disposable mDisposable;

    @Inject
    WebServicePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((WebSocketService) viewer);
    }

    @Override
    public void requestUpdateUserStatus(String status){
        Observable<Boolean> updateCall;
        Observable<Boolean> updateOnLine;
        Observable<Boolean> updateMj;

        // When the key is missing, Gson parses the empty string to null, and the method returns
        // without making any request.
        String string = SpUtil.getString("key_call_user", "");
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(string, CallUserInfo.class);
        if(callUserInfo == null){
            return;
        }
        // Uses the call token against the call API with the "call_android" tag and passes the
        // status through.
        updateCall = webSocketInteractor.requestUpdateWSID(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/user/update_ws_id"),"call_android", status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The on-line log request takes only the token and tag; it does not take the status.
        updateOnLine = webSocketInteractor.requestUploadUserOnLine(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/on_line_log"),"call_android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Uses the meeting token and the meeting API, tagged "meeting_android", with the same
        // status.
        updateMj = webSocketInteractor.requestUpdateWSID(callUserInfo.getMeetingToken(), MeetingApiConstants.formatHttpWebApi("/v100/user/update_ws_id"),"meeting_android", status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // mergeDelayError subscribes to all three at once and holds back any error until the
        // others finish, so one failed request does not cancel the rest.
        Observable.mergeDelayError(updateCall, updateOnLine, updateMj)
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean o) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        XLogUtil.log_e(e.getMessage() + "--");
                    }
                });
    }

    @Override
    public void requestHeartData() {

        // Cancels any pending timer, so repeated calls never stack pings.
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        // With no saved connection record there is nothing to address a ping to; because the old
        // timer is already cancelled, returning here also stops the heartbeat.
        if(TextUtil.isEmpty(SpUtil.getString("key_call_ws_connect", ""))){
            return;
        }

        // After HEART seconds, build a ping from the stored connection info and send it
        Observable.timer(HEART, TimeUnit.SECONDS)
        .map(new Function<Long, String>() {

            @Override
            public String apply(Long aLong) {
                Response request;
                // This map runs on RxJava's computation scheduler, where Observable.timer emits by
                // default; only delivery moves to the main thread.
                Response response = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_ws_connect", ""), Response.class);
                request = new Response();
                // Copies the routing fields from the saved record and sets cmd to "ping" with
                // empty data.
                request.setRequest_id(response.getRequest_id());
                request.setCmd("ping");
                request.setAppkey((CallApiConstants.getAPPKey()));
                request.setTo_ws_id(response.getTo_ws_id());
                request.setFrom_room_id(response.getFrom_room_id());
                request.setTo_room_id(response.getTo_room_id());
                request.setFrom_ws_id(response.getFrom_ws_id());
                request.setData("");
                return GsonHelper.getGson().toJson(request);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so the next requestHeartData can cancel it.
                mDisposable = d;
            }

            @Override
            public void onNext(String msg) {
                // Sends the serialized ping on the main thread.
                CallSocketClient.getInstance().sendHeart(msg);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
