/*
 * Sends the server-side bookkeeping that follows a WebSocket connect, and keeps a single delayed
 * ping pending. updateWsId reads the stored call user and fires three requests at the call and
 * meeting hosts together. startPing rebuilds a ping frame from the stored connect message and
 * sends it through WebSocketManager after a fixed delay. WebSocketService.handleMessage writes
 * both preferences, calls startPing on every incoming message and calls updateWsId after each
 * connect.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.CallHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.websocket.Response;
import com.dalsaria.remotecontroller.websocket.WebSocketManager;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class WebSocketPresenter extends RxBasePresenter implements WebSocketServiceComponent {
    /**
     * Package-visible so WebSocketPresenterMembersInjector can set it after construction;
     * updateWsId dereferences it, so it must be injected before that call.
     */
    InviteApi callStore;
    private WeakReference<WebSocketService> serviceRef;

    WebSocketPresenter(Viewer baseView) {
        // The cast throws ClassCastException unless the viewer is a WebSocketService, and the weak
        // reference does not keep that service reachable.
        serviceRef = new WeakReference<WebSocketService>((WebSocketService) baseView);
    }

    public void updateWsId(String wsId) {
        // Gson returns null for the empty default, so with no stored user the check below ends the
        // method without any request.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if(callUserInfo==null){
            return;
        }
        // mergeDelayError lets all three requests finish even if one fails and reports the error
        // once; each runs on the io scheduler and delivers on the main thread. The call host gets
        // getUserId with "call_android", the meeting host getMeetingUserId with "meeting_android".
        Observable.mergeDelayError(
                callStore
                        .updateWsId(callUserInfo.getUserId(), CallHosts.withBaseUrl("/v100/user/update_ws_id"), "call_android", wsId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                callStore
                        .sendOnlineLog(callUserInfo.getUserId(), CallHosts.withBaseUrl("/v100/call/on_line_log"), "call_android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                callStore
                        .updateWsId(callUserInfo.getMeetingUserId(), MeetHosts.withBaseUrl("/v100/user/update_ws_id"), "meeting_android", wsId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())).subscribe(new CompatObserver<Boolean>() {
            @Override
            public void onNextCompat(Boolean aBoolean) {
                handleResult(aBoolean);
            }

            public void handleResult(Boolean result) {

            }

            @Override
            public void onSubscribeCompat(Disposable disposable) {
                WebSocketPresenter.this.attachDisposable(disposable);
            }
            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                DebugLog.log(e.getMessage() + "--");
            }
        });

    }

    /**
     * Holds the one pending ping timer so the next startPing can cancel it; it is assigned in
     * onSubscribe.
     */
    private Disposable pingDisposable;

    /**
     * 2*60 = 120 seconds; because startPing runs for each incoming message, a ping goes out only
     * after two minutes with no message.
     */
    private static int PING_INTERVAL_SECONDS = 2*60;

    /**
     * Restarts the delayed ping built from the stored connect message.
     */
    public void startPing() {
        // Cancelling first keeps at most one timer pending; without it each incoming message would
        // queue its own ping.
        if (pingDisposable != null && !pingDisposable.isDisposed()) {
            pingDisposable.dispose();
        }
        // Until a connect message is stored there is nothing to copy, so no timer starts, and any
        // earlier one is already cancelled.
        if (NullSafeUtils.isEmpty(SpUtils.getDefaultString("key_call_ws_connect", ""))) {
            return;
        }
        // timer emits once, so this sends a single ping; another is scheduled only when startPing
        // is called again.
        Observable.timer(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .map(l -> {
                    // The connect message is re-read when the timer fires, so a newer connect
                    // stored in the meantime supplies the identity fields.
                    Response connectResponse = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_ws_connect", ""), Response.class);
                    Response<String> pingReponse = new Response<>();
                    pingReponse.setId(connectResponse.getId());
                    pingReponse.setType("ping");
                    pingReponse.setHost(CallHosts.getBlankHost());
                    pingReponse.setWsId(connectResponse.getWsId());
                    pingReponse.setClientType(connectResponse.getClientType());
                    pingReponse.setUserId(connectResponse.getUserId());
                    pingReponse.setDeviceId(connectResponse.getDeviceId());
                    pingReponse.setData("");
                    return GsonProvider.getAdaptedGson().toJson(pingReponse);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        pingDisposable = disposable;
                    }

                    @Override
                    public void onNext(String s) {
                        sendMessage(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void sendMessage(String message) {
                        WebSocketManager.getInstance().send(message);
                    }
                });
    }
}
