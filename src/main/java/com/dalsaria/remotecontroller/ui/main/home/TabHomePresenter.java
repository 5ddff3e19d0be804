/*
 * Drives the home tab of a remote-control client for a paired TV device, holding its view only
 * through a weak reference. Replies that arrive over the long connection go through handleMessage.
 * It keeps the current device record as JSON in preferences under "&user_device" and republishes
 * most replies as bus events. A heartbeat sends a status request two minutes after
 * scheduleHeartbeat, then starts a 10-second watch that marks the view disconnected unless
 * cancelHeartbeat disposes it first. loadDeviceList probes each saved device in parallel and
 * reports failure only when the list is empty, its fetch fails, or every probe closes abnormally.
 * loadHomeTypes merges server feature and strategy lists with per-device shortcut caches into the
 * home tabs, falling back to buildDefaultTabs on error; the update methods later refill single
 * tabs by index from those caches.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import android.util.Log;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.event.FileServerEvent;
import com.dalsaria.remotecontroller.event.FourKCacheListEvent;
import com.dalsaria.remotecontroller.event.FourKErrorEvent;
import com.dalsaria.remotecontroller.event.FourKStateEvent;
import com.dalsaria.remotecontroller.event.FourKTabEvent;
import com.dalsaria.remotecontroller.event.FourKTabShowEvent;
import com.dalsaria.remotecontroller.event.VideoCollectEvent;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanUrlCommander;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.StrategyParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.DownloadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKCacheListModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKCallBack;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;
import com.dalsaria.remotecontroller.provider.dal.http.entity.fileserver.FileServerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageResponse;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.ScreenShotModel;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RefreshInstallAppEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RequestDBDeviceConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.presenter.BasePresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorCollectEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorCollectModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseMessageResponseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ClarityEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ClarityModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationDetailEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationDetailModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GradeTopEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GradeTopModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeDataMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LancherStatusModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuLoadMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModelList;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuRemoveEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuTopEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.OSStatusModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.OsStatusEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayCurrentEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayCurrentModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayStatusEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.PlayStatusModel;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every call into the view first checks that the weak reference still holds the fragment, so
 * background streams that finish after the fragment is gone simply skip their UI step.
 */
public class TabHomePresenter extends BasePresenter implements TabMotionHomeContract.TabMotionHomePresenterContract {
    private WeakReference<TabMotionHomeContract.TabMotionHomeView> viewRef;
    /**
     * Repositories behind the network loads: strategyRepository supplies the strategy tab,
     * cacheRepository the feature lists, device-function info and app info, and deviceRepository
     * the list of saved devices to probe.
     */
    AppConfigApi strategyRepository;
    CallApi funRepository;
    DeviceApi deviceRepository;
    BoxApi cacheRepository;

    /**
     * The view must be a TabMotionHomeFragment; any other Viewer fails the cast with a
     * ClassCastException before the reference is stored.
     */
    public TabHomePresenter(Viewer view) {
        this.viewRef = new WeakReference<>((TabMotionHomeFragment) view);
    }

    /**
     * Start time of the current heartbeat wait. The delayed check measures elapsed time against
     * it, so an emission that arrives before two full minutes have passed does nothing.
     */
    private long connectStartTime;
    /**
     * Handle to the pending two-minute heartbeat delay, kept so cancelHeartbeat can stop it
     * separately from the other disposables attached to the presenter.
     */
    private Disposable heartbeatDisposable;


    /**
     * Arms a single heartbeat. Any pending heartbeat and timeout watch are disposed first, so only
     * one of each exists. The heartbeat fires once per call: after two minutes it requests device
     * status and starts the 10-second timeout watch. Nothing here re-arms it, so a caller must
     * schedule again for the next round.
     */
    public void scheduleHeartbeat() {
        cancelHeartbeat();
        connectStartTime = System.currentTimeMillis();
        // Without observeOn, the delayed emission and checkHeartbeatTimeout run on RxJava's
        // computation scheduler. This is why requestDeviceStatus is synchronized.
        Observable.just("")
                .delay(2, TimeUnit.MINUTES)
                .subscribe(new CompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The disposable is both attached to the presenter and kept in
                        // heartbeatDisposable. The presenter's bulk cleanup and the targeted
                        // cancelHeartbeat can each stop it.
                        attachDisposable(d);
                        heartbeatDisposable = d;
                    }

                    @Override
                    public void onNextCompat(String msg) {
                        checkHeartbeatTimeout(msg);
                    }
                });
    }

    private void checkHeartbeatTimeout(String msg) {
        // Example: scheduled at t = 0, fired at t = 120000 ms, so 120000 − 0 is not below 120000
        // and the check goes on. A timer that somehow fired early returns here.
        if (System.currentTimeMillis() - connectStartTime < 2 * 60 * 1000) {
            return;
        }
        if (viewRef.get() == null) {
            return;
        }
        // The status request goes out first and the watch is armed right after it. Unless
        // cancelHeartbeat disposes the watch within 10 seconds, the view is marked disconnected.
        requestDeviceStatus();
        startTimeoutWatch();
    }


    /**
     * Disposes the timeout watch and the heartbeat and clears both handles. Calling it with
     * nothing pending does nothing, so scheduleHeartbeat can call it unconditionally.
     */
    public void cancelHeartbeat() {
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
            reconnectDisposable.dispose();
            reconnectDisposable = null;
        }
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
    }


    /**
     * Holds the pending 10-second timeout watch started by startTimeoutWatch. Its name aside, it
     * triggers no reconnect: cancelHeartbeat disposes it.
     */
    private Disposable reconnectDisposable;
    /**
     * Start time of the current timeout watch, compared against 10000 ms when the delay fires.
     */
    private long pollStartTime;

    /**
     * Marks the link down if the 10 seconds pass without this watch being disposed.
     */
    public void startTimeoutWatch() {
        pollStartTime = System.currentTimeMillis();
        Observable.just("")
                .delay(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                        reconnectDisposable = d;
                    }

                    @Override
                    public void onNextCompat(String msg) {
                        checkPollTimeout(msg);
                    }
                });
    }

    private void checkPollTimeout(String msg) {
        // Same elapsed-time guard as the heartbeat. Example: started at t = 5000 and fired at t =
        // 15000, the 10000 ms difference is not below 10000, so the view is marked down.
        if (System.currentTimeMillis() - pollStartTime < 10 * 1000) {
            return;
        }
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().markDisconnected();
    }

    /**
     * Sends a Tool/DEVICEINFO command with empty params over the long connection. A DEVICEINFO
     * reply is handled by the matching branch of handleMessage. The method is synchronized because
     * the heartbeat calls it from a computation thread while other callers may use the main
     * thread.
     */
    public synchronized void requestDeviceStatus() {
        LongMessageSender.sendLongMessage("Tool", WanMessageProtocol.Tool.DEVICEINFO, "");
    }

    /**
     * Parses and dispatches a raw long-connection message on an io thread. handleMessage always
     * yields "", so the main-thread onNext has nothing to apply. A parse failure or an exception
     * in any branch, such as malformed JSON or a missing data object, ends in onErrorCompat, which
     * only defers to the base observer, and nothing is posted.
     */
    public void onReceiveMessage(String message) {

        Log.d("TabHomePresenter", "onRequestReceiveInfo:message:" + message);
        Observable.just(message)
                .map(msg -> handleMessage(msg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onNextCompat(String result) {
                        handleResult(result);
                    }

                    private void handleResult(String res) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                });
    }

    /**
     * Routes one reply by its command value: DEVICEINFO refreshes and saves the device record,
     * INSTALLED saves the upload list, SCREENSHOT forwards the screenshot, and a command named
     * "Remote" is decoded further by the code inside its params. Any other command is ignored. It
     * runs on the io thread and reads and writes the "&user_device" preference directly.
     */
    private String handleMessage(String message) throws Exception {
        LongMessageResponse longMessageResponse = GsonProvider.getAdaptedGson().fromJson(message, LongMessageResponse.class);

        // A DEVICEINFO reply answers both the heartbeat request and the reply a probe hands to the
        // view. The branch decides whether this is a different device or the one already stored.
        if (WanMessageProtocol.Tool.DEVICEINFO.equals(longMessageResponse.getData().getCommand().getValue())) {
            LongMessageData longMessageData = null;

            // An empty preference leaves longMessageData null, which the check below treats as a
            // new device.
            if (!NullSafeUtils.isEmpty(SpUtils.getDefaultString("&user_device", ""))) {
                longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            }

            // A new device means no stored record, a different device id, or a different ROM
            // version. Example: stored id A with ROM X and a reply of id A with ROM Y is handled
            // as a device switch, so the stored record is rebuilt.
            if (longMessageData == null ||


                    !NullSafeUtils.equalsSafe(longMessageData.getDeviceInfo().getDeviceId(), longMessageResponse.getData().getDeviceInfo().getDeviceId()) ||
                    !NullSafeUtils.equalsSafe(longMessageData.getDeviceInfo().getRomVersion(), longMessageResponse.getData().getDeviceInfo().getRomVersion())
            ) {
                // On a switch the whole stored record is replaced by the reply. This drops fields
                // saved by other branches, such as the upload list, the launcher code and the 4K
                // function info, until they are fetched again.
                longMessageData = longMessageResponse.getData();
                // The URL is copied only when an IP could be extracted from
                // "key_long_connect_url", but the host name is set to whatever extraction
                // returned, even an empty value.
                String ip = StringFormatUtils.extractIpAddress(SpUtils.getDefaultString("key_long_connect_url", ""));
                if (!NullSafeUtils.isEmpty(ip)) {
                    longMessageData.getDeviceInfo().setUrl(SpUtils.getDefaultString("key_long_connect_url", ""));
                }
                longMessageData.getDeviceInfo().setHostName(ip);

                String port = StringFormatUtils.extractPort(SpUtils.getDefaultString("key_long_connect_url", ""));
                // An empty port becomes 0. Otherwise Integer.parseInt is used, so "8080" gives
                // 8080, and a non-numeric port throws and sends the whole message to onErrorCompat
                // before anything is saved.
                longMessageData.getDeviceInfo().setPort(NullSafeUtils.isEmpty(port) ? 0 : Integer.parseInt(port));
                SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(longMessageData));
                //设备切换
                EventBus.getDefault().postSticky(new ConnectSuccessEvent());

                // After a switch, the Etna config request resets the 4K agreed-policy flag and
                // asks the device again, and reportFourKTabShow reloads the device-function info
                // for the new device.
                reportEtnaConfig();
                reportFourKTabShow();
            } else {
                // A record saved with the fresh flag set posts ConnectSuccessEvent once. The flag
                // is cleared here and saved as false below, so later heartbeat replies for the
                // same device do not post it again.
                if (longMessageData.isFresh()) {
                    longMessageData.setFresh(false);
                    EventBus.getDefault().postSticky(new ConnectSuccessEvent());
                }

                // For the same device, only launcher mode, project mode and device info are taken
                // from the reply. Other stored fields, such as uploads, launcher code and 4K info,
                // survive the refresh.
                longMessageData.setLauncherMode(longMessageResponse.getData().getLauncherMode());
                longMessageData.setProjectMode(longMessageResponse.getData().getProjectMode());
                longMessageData.setDeviceInfo(longMessageResponse.getData().getDeviceInfo());
                String ip = StringFormatUtils.extractIpAddress(SpUtils.getDefaultString("key_long_connect_url", ""));
                if (!NullSafeUtils.isEmpty(ip)) {
                    longMessageData.getDeviceInfo().setUrl(SpUtils.getDefaultString("key_long_connect_url", ""));
                }
                longMessageData.getDeviceInfo().setHostName(ip);

                String port = StringFormatUtils.extractPort(SpUtils.getDefaultString("key_long_connect_url", ""));
                longMessageData.getDeviceInfo().setPort(NullSafeUtils.isEmpty(port) ? 0 : Integer.parseInt(port));
                SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(longMessageData));
            }

            // Both branches end the same way. The version request goes out, the record is posted
            // sticky so late subscribers get the current device, the connection manager is marked
            // connected, and ConnectEvent is posted.
            reportEtnaVersion();
            EventBus.getDefault().postSticky(longMessageData);

            WanConnectionManager.getInstance().setConnected(true);
            EventBus.getDefault().post(new ConnectEvent());

            HashMap<String, String> map = new HashMap<>();
            // The analytics label is the account mode when the stored long-connect URL equals
            // PlaceholderHosts.getEmptyUrl(), and the network mode otherwise.
            map.put(AppConstants.ConnectNames.connectResultKey, NullSafeUtils.equalsSafe(PlaceholderHosts.getEmptyUrl(), SpUtils.getDefaultString("key_long_connect_url", "")) ? AppConstants.ConnectNames.accountModeLabel : AppConstants.ConnectNames.networkModeLabel);
            PushSdkManager.getInstance().onEventWithParams("connect", "连接", map);

        } else if (WanMessageProtocol.APP.INSTALLED.equals(longMessageResponse.getData().getCommand().getValue())) {
            // Needs a stored device record: the installed-app upload list from the reply replaces
            // the stored one, and listeners are told to refresh their app views.
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            longMessageData.setUpload(longMessageResponse.getData().getUpload());
            SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(longMessageData));
            EventBus.getDefault().post(new RefreshInstallAppEvent());
        } else if (WanMessageProtocol.Tool.SCREENSHOT.equals(longMessageResponse.getData().getCommand().getValue())) {
            ScreenShotModel screenShotModel;
            // A code of "0" forwards the device's screenshot. Any other code posts an empty
            // ScreenShotModel, with a message from the string resources only when the view and its
            // context are still available, so subscribers always receive a model.
            if ("0".equals(longMessageResponse.getData().getCode())) {
                screenShotModel = longMessageResponse.getData().getScreenshot();
            } else {
                screenShotModel = new ScreenShotModel();
                if (viewRef.get() != null && viewRef.get().context() != null) {
                    screenShotModel.setMsg(viewRef.get().context().getString(R.string.main_tab_home_frequent_operation));
                }
            }
            EventBusHelper.getInstance().post(screenShotModel);
        } else if ("Remote".equals(longMessageResponse.getData().getCommand().getCommand())) {

            // For "Remote" commands the params string is a second JSON document. Its code selects
            // the case, and in each case the loosely typed message is written back to JSON and
            // read again as that code's concrete model. Smart-screen models go to EventBusHelper,
            // while collect, 4K and file-server results go to the default EventBus.
            BaseMessageResponseModel baseMessageResponseModel = GsonProvider.getAdaptedGson().fromJson(longMessageResponse.getData().getCommand().getParams(), BaseMessageResponseModel.class);
            switch (baseMessageResponseModel.getCode()) {
                case WanMessageProtocol.REMOTE.Status:
                    OSStatusModel osStatusModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), OSStatusModel.class);
                    EventBusHelper.getInstance().post(new OsStatusEventModel(osStatusModel));
                    break;
                case WanMessageProtocol.REMOTE.HomeData:
                    MenuModelList menuModelList = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), MenuModelList.class);
                    EventBusHelper.getInstance().post(new MenuEventModel(menuModelList));
                    break;
                // MenuList and MenuData are recognised but produce no event.
                case WanMessageProtocol.REMOTE.MenuList:

                    break;
                case WanMessageProtocol.REMOTE.MenuData:
                    break;
                case WanMessageProtocol.REMOTE.MenuDataMore:

                    MenuModel menuModel2 = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), MenuModel.class);
                    EventBusHelper.getInstance().post(new MenuLoadMoreEventModel(menuModel2));
                    break;
                case WanMessageProtocol.REMOTE.LauncherStatus:


                    // The launcher version code is saved into the stored record, where
                    // buildDeviceFunObservable later sends it to the server. The sticky
                    // RequestDBDeviceConfigEvent then asks listeners to reload the device
                    // configuration.
                    LancherStatusModel lancherStatusModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), LancherStatusModel.class);

                    LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
                    longMessageData.setLauncherCode(lancherStatusModel.getVersionCode());
                    SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(longMessageData));

                    EventBus.getDefault().postSticky(new RequestDBDeviceConfigEvent());
                    break;
                case WanMessageProtocol.REMOTE.MenuDataMoreNotify:
                    MenuModel menuModel3 = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), MenuModel.class);
                    EventBusHelper.getInstance().post(new MenuMoreEventModel(menuModel3));
                    break;

                case WanMessageProtocol.REMOTE.MenuDataRemove:
                    MenuModel menuModel4 = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), MenuModel.class);
                    EventBusHelper.getInstance().post(new MenuRemoveEventModel(menuModel4));
                    break;

                case WanMessageProtocol.REMOTE.MenuDataTop:
                    MenuModel menuModel5 = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), MenuModel.class);
                    EventBusHelper.getInstance().post(new MenuTopEventModel(menuModel5));
                    break;

                // HomeMore carries no payload; the event alone signals that more home data exists.
                case WanMessageProtocol.REMOTE.HomeMore:
                    EventBusHelper.getInstance().post(new HomeDataMoreEventModel());
                    break;

                case WanMessageProtocol.REMOTE.DetailClarity:
                    ClarityModel clarityModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), ClarityModel.class);
                    EventBusHelper.getInstance().post(new ClarityEventModel(clarityModel));
                    break;
                case WanMessageProtocol.REMOTE.DetailPlayRate:
                    PlayCurrentModel playCurrentModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), PlayCurrentModel.class);
                    EventBusHelper.getInstance().post(new PlayCurrentEventModel(playCurrentModel));
                    break;
                case WanMessageProtocol.REMOTE.DetailPlayStatus:
                    PlayStatusModel playStatusModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), PlayStatusModel.class);
                    EventBusHelper.getInstance().post(new PlayStatusEventModel(playStatusModel));
                    break;

                case WanMessageProtocol.REMOTE.GradeTop:
                    GradeTopModel gradeTopModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), GradeTopModel.class);
                    EventBusHelper.getInstance().post(new GradeTopEventModel(gradeTopModel));
                    break;
                case WanMessageProtocol.REMOTE.ActorCollect:
                    ActorCollectModel actorCollectModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), ActorCollectModel.class);
                    EventBusHelper.getInstance().post(new ActorCollectEventModel(actorCollectModel));
                    break;
                case WanMessageProtocol.REMOTE.EducationDetail:
                    EducationDetailModel educationDetailModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), EducationDetailModel.class);
                    EventBusHelper.getInstance().post(new EducationDetailEventModel(educationDetailModel));
                    break;
                case WanMessageProtocol.REMOTE.COLLECT_RESULT:
                    VideoCollectEvent videoCollectEvent = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), VideoCollectEvent.class);

                    EventBus.getDefault().post(videoCollectEvent);
                    break;
                case WanMessageProtocol.REMOTE.TYPE_4K_STATE_DOWNLOAD_STATE:
                    FourKFilmModel fourKFilmModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), FourKFilmModel.class);
                    EventBus.getDefault().post(new FourKStateEvent(fourKFilmModel));
                    break;
                case WanMessageProtocol.REMOTE.TYPE_4K_STATE_DOWNLOAD_LIST:
                    FourKCacheListModel fourKCacheListModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), FourKCacheListModel.class);
                    EventBus.getDefault().post(new FourKCacheListEvent(fourKCacheListModel.getList()));
                    break;
                case WanMessageProtocol.REMOTE.TYPE_4K_FOUR_K:
                    FourKCallBack fourKCallBack = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), FourKCallBack.class);
                    // The application's agreed-policy flag becomes true only when the reported
                    // status equals FOUR_K_ABLE, and false for any other status. The raw status is
                    // still posted for the tab.
                    RemoteControllerApplication.getInstance().setAgreedPolicy(FourKCallBack.FOUR_K_ABLE == fourKCallBack.getStatus());
                    EventBus.getDefault().post(new FourKTabEvent(fourKCallBack.getStatus()));
                    break;
                case WanMessageProtocol.REMOTE.TYPE_4K_FOUR_K_ERROR:
                    FourKCallBack fourKCallBack1 = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), FourKCallBack.class);
                    EventBus.getDefault().post(new FourKErrorEvent(fourKCallBack1.getMessage()));
                    break;
                case WanMessageProtocol.REMOTE.TYPE_4K_FOUR_K_DELETE:
                    FourKFilmModel fourKFilmModelCancel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), FourKFilmModel.class);
                    // A delete is reported as a state change with the cancelled ordinal, so
                    // FourKStateEvent subscribers handle it the same way as any download state
                    // update.
                    fourKFilmModelCancel.setStatus(DownloadStatus.cancelled.ordinal());
                    EventBus.getDefault().post(new FourKStateEvent(fourKFilmModelCancel));
                    break;
                case WanMessageProtocol.REMOTE.TYPE_APK_INSTALL:
                    // The raw message JSON is saved under "key_file_server" before it is parsed,
                    // so the stored copy exists even if building the model fails.
                    SpUtils.putDefaultString("key_file_server", GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()));
                    FileServerModel fileServerModel = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(baseMessageResponseModel.getMessage()), FileServerModel.class);
                    EventBus.getDefault().post(new FileServerEvent(fileServerModel));
                    break;
                default:

                    break;

            }
        }
        return "";
    }

    /**
     * Resets the agreed-policy flag to false, where it stays until a TYPE_4K_FOUR_K message sets
     * it again. It then sends a "Universal" command "3001" carrying fixed EtnaData fields
     * serialized with the adapted Gson, whereas reportEtnaVersion uses the plain Gson.
     */
    private void reportEtnaConfig() {
        RemoteControllerApplication.getInstance().setAgreedPolicy(false);
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(900);
        etnaData.setCommanderType(6);
        etnaData.setCommanderCode(100);
        LongMessageSender.sendLongMessage("Universal", "3001", GsonProvider.getAdaptedGson().toJson(etnaData));
    }

    /**
     * Sends a "Universal" command "3000" whose params are the string "version", built from the
     * same fixed EtnaData fields with a different commander code.
     */
    private void reportEtnaVersion() {

        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(900);
        etnaData.setCommanderType(6);
        etnaData.setCommanderCode(69);
        etnaData.setParams("version");
        LongMessageSender.sendLongMessage("Universal", "3000", GsonProvider.getPlainGson().toJson(etnaData));
    }

    /**
     * Starts a device search. An earlier listing still in flight is disposed and the
     * abnormal-close counter is reset, so counts from a previous round do not mix in. Each saved
     * device is then probed in parallel. The search fails when the list is empty, when the fetch
     * errors, or when every probe closes abnormally.
     */
    public void loadDeviceList() {

        if (deviceListDisposable != null && !deviceListDisposable.isDisposed()) {
            deviceListDisposable.dispose();
        }
        // Reset before the fetch so onConnectClosed compares this round's failures against this
        // round's device count.
        closedCount.set(0);
        deviceRepository.requestDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<List<DBDeviceItem>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The listing disposable is kept only in deviceListDisposable and not
                        // attached to the presenter, so only the next loadDeviceList disposes it.
                        deviceListDisposable = d;
                    }

                    @Override
                    public void onNextCompat(List<DBDeviceItem> list) {
                        handleDeviceList(list);
                    }

                    private void handleDeviceList(List<DBDeviceItem> items) {
                        // With no devices no probe will close, so the search fails right away.
                        if (items == null || items.isEmpty()) {
                            if (viewRef.get() != null) {
                                viewRef.get().onSearchFailed();
                            }
                            return;
                        }

                        // Reports the start of the automatic search to analytics before any probe
                        // connects.
                        HashMap<String, String> map = new HashMap<>();
                        map.put(AppConstants.ConnectNames.autoSearchSucKey, AppConstants.ConnectNames.autoSearchSucLabel);
                        PushSdkManager.getInstance().onEventWithParams("connect", "连接", map);

                        // deviceCount is set before the first connect, so an early close compares
                        // against the full total. Example: with 3 devices a fast failure gives 1
                        // == 3, which is false.
                        deviceCount.set(items.size());
                        for (DBDeviceItem item : items) {
                            connectDevice(item);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get().onSearchFailed();
                        }
                    }

                });
    }

    /**
     * Handle to the current device-list fetch, disposed when a new search starts.
     */
    private Disposable deviceListDisposable;
    /**
     * Number of probes in the current search that closed with a code other than 1000.
     */
    private AtomicInteger closedCount = new AtomicInteger(0);
    /**
     * Number of probes started in the current search, compared with closedCount to detect total
     * failure.
     */
    private AtomicInteger deviceCount = new AtomicInteger(0);

    /**
     * Probes one saved device. It opens a WanUrlCommander to the item's link, sends a DEVICEINFO
     * request once the connection is up, and on the first reply disconnects and hands the device
     * data to the view. The method is synchronized on the presenter, so probes are started one at
     * a time, while their callbacks run independently.
     */
    private synchronized void connectDevice(DBDeviceItem item) {
        XLog.error("localDetector", GsonProvider.getAdaptedGson().toJson(item));
        WanUrlCommander commander = new WanUrlCommander();
        commander.setListener(new WanClientListener() {
            @Override
            public void onServerConnected() {
                XLog.error("localDetector", "onServerConnected");
                try {
                    // Builds a minimal Tool/DEVICEINFO command and converts it through the plain
                    // Gson into a JSONObject, which is the type sendMessage takes. A failure is
                    // only printed, and the probe then waits for the connection to close.
                    LongMessageData data = new LongMessageData();
                    LongMessageCommand command = new LongMessageCommand();
                    data.setCommand(command);

                    command.setCommand("Tool");
                    command.setValue(WanMessageProtocol.Tool.DEVICEINFO);
                    command.setParams("");
                    JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(data));
                    commander.sendMessage(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onMessage(ByteBuffer buffer) {

            }

            @Override
            public void onSideUserJoined() {

            }

            @Override
            public void onSideUserLeave() {

            }

            @Override
            public void onClientMessageReceive(String message) {
                // One reply is all a probe needs, so the connection is closed before the reply is
                // parsed.
                commander.disconnect();
                XLog.error("localDetector", message + "---" + item.getLink());
                LongMessageResponse longMessageResponse = GsonProvider.getAdaptedGson().fromJson(message, LongMessageResponse.class);
                // The probe's own link overrides the device's reported address. Integer.parseInt
                // throws NumberFormatException if extractPort returns a value that is not numeric,
                // which ends this callback before the view is told.
                longMessageResponse.getData().getDeviceInfo().setUrl(item.getLink());
                longMessageResponse.getData().getDeviceInfo().setHostName(StringFormatUtils.extractIpAddress(item.getLink()));
                longMessageResponse.getData().getDeviceInfo().setPort(Integer.parseInt(StringFormatUtils.extractPort(item.getLink())));


                if (viewRef.get() != null) {
                    // Marks the data fresh before passing it on. The same-device branch of
                    // handleMessage posts ConnectSuccessEvent once for a record saved with this
                    // flag, then clears it.
                    longMessageResponse.getData().setFresh(true);
                    viewRef.get().showLongMessage(longMessageResponse.getData());
                }
            }

            @Override
            public void onConnectClosed(int code, String message) {

                XLog.error("localDetector", "onConnectClosed---" + code + "--" + message);
                // 1000 is a normal close; anything else counts as a failed device
                if (code != 1000) {
                    closedCount.incrementAndGet();
                }
                // The search fails only when every probe has closed abnormally. With 3 devices,
                // three non-1000 closes make 3 == 3. A normal close never increments the counter,
                // so once any device closes normally the counts cannot match here.
                if (closedCount.get() == deviceCount.get()) {
                    if (viewRef.get() != null) {
                        viewRef.get().onSearchFailed();
                    }
                }
                // The commander is disconnected on every close, whether normal or not.
                commander.disconnect();
            }
        });
        commander.connect(item.getLink());
    }

    /**
     * Loads the home tabs. The function-list request and the strategy request run together, and
     * zip waits for one result from each, emitting the function tabs followed by any strategy tab.
     * An error in either stream falls back to loadTabsFromCache. The loading indicator is shown on
     * subscribe and hidden in doFinally, whichever way the stream ends.
     */
    public void loadHomeTypes() {
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        // With no stored device record the server gets model "unknown" and ROM code 0.
        String model = longMessageData == null ? "unknown" : longMessageData.getDeviceModel();
        int rom = longMessageData == null || longMessageData.getDeviceInfo() == null ? 0 : longMessageData.getDeviceInfo().getRomCode();
        int app = DeviceUtils.getVersionCode();
        // mac is this phone's device id from NetworkInfo2 and is sent to the server. The TV's own
        // device id is taken separately below and keys the shortcut caches.
        String mac = NetworkInfo2.getInstance().getDeviceId();
        String macAddress = "unknown";

        macAddress = longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId();
        // Copied into an effectively final variable so the map lambda can capture it.
        String finalMacAddress = macAddress;
        Observable.zip(
                cacheRepository.getFunParent(model, rom, app, mac)
                        .map(funParentModel -> buildFunTabs(finalMacAddress, funParentModel))
                        .doOnError(throwable -> logFunParentError(throwable)),
                strategyRepository.getStrategy(model)
                        .map(strategyParentModel -> buildStrategyTab(strategyParentModel))
                        .doOnError(throwable -> logError(throwable)),
                (funList, strategyList) -> mergeLists(funList, strategyList)
        ).doOnSubscribe(disposable -> onSubscribeLoading(disposable))
                .observeOn(RxSchedulers.mainThread())
                .doFinally(() -> onLoadComplete())
                .subscribe(new CompatObserver<List<HomeTypeModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<HomeTypeModel> list) {
                        handleHomeTypes(list);
                    }

                    private void handleHomeTypes(List<HomeTypeModel> list) {

                        if (viewRef.get() != null) {
                            viewRef.get().showHomeTypes(list);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        loadTabsFromCache();
                    }
                });
    }

    /**
     * Builds the special shortcut tab at index 0, the system shortcut tab at index 1 and, only
     * when feature_all contains a "yyzx" entry, the app tab at index 2. A shortcut tab reuses the
     * per-device cache when it is non-empty, keeping only entries the server still offers.
     * Otherwise it is seeded from the server default, or from a single built-in entry, and cached.
     * Example: with no cache and an empty feature_default, the tab holds one "ykq" entry named
     * remote_controller, saved under "key_shortcut_special&" plus the device id.
     */
    private List<HomeTypeModel> buildFunTabs(String deviceId, FunParentModel model) throws Exception {
        List<HomeTypeModel> homeTypes = new ArrayList<>();
        HomeTypeModel yykqTab = null;
        String yykqCache = SpUtils.getDefaultString("key_shortcut_special&" + deviceId, "");
        // A cache that cannot be parsed is treated like a missing one, and the tab is rebuilt from
        // defaults.
        try {
            yykqTab = GsonProvider.getAdaptedGson().fromJson(yykqCache, HomeTypeModel.class);
        } catch (Exception ignore) {
        }

        if (yykqTab == null || yykqTab.getBoxModelList() == null | yykqTab.getBoxModelList().isEmpty()) {
            yykqTab = new HomeTypeModel();
            yykqTab.setType(HomeTypeModel.TYPE_FUN_SPECIAL);
            if (model.getFeature_default() == null || model.getFeature_default().isEmpty()) {
                List<FunModel> funModels = new ArrayList<>();
                FunModel funModel = new FunModel();
                funModel.setType("ykq");
                funModel.setName(RemoteControllerApplication.instance.getString(R.string.remote_controller));
                funModels.add(funModel);
                yykqTab.setBoxModelList(funModels);
            } else {
                yykqTab.setBoxModelList(model.getFeature_default());
            }
            SpUtils.putDefaultString("key_shortcut_special&" + deviceId, GsonProvider.getAdaptedGson().toJson(yykqTab));
        } else {
            // retainAll keeps only cached entries equal to one in feature_all, using FunModel's
            // equality. Example: cached [a, b, c] and feature_all [a, c, d] give [a, c]. The
            // pruned list is shown but not written back to the cache.
            if (model.getFeature_all() != null) {
                yykqTab.getBoxModelList().retainAll(model.getFeature_all());
            }
            yykqTab.setType(HomeTypeModel.TYPE_FUN_SPECIAL);
        }

        // The red-dot flag is on for any nonzero server value, so both 1 and 2 show the dot.
        yykqTab.setShowRed(model.getFeature_red_dot() != 0);
        homeTypes.add(yykqTab);

        HomeTypeModel zykqTab = null;
        String cacheZykq = SpUtils.getDefaultString("key_shortcut_system&" + deviceId, "");
        zykqTab = GsonProvider.getAdaptedGson().fromJson(cacheZykq, HomeTypeModel.class);

        if (zykqTab == null || zykqTab.getBoxModelList() == null || zykqTab.getBoxModelList().isEmpty()) {
            zykqTab = new HomeTypeModel();
            zykqTab.setType(HomeTypeModel.TYPE_FUN_SYSTEM);
            if (model.getSystem_default() == null || model.getSystem_default().isEmpty()) {
                List<FunModel> hzyykqenList = new ArrayList<>();
                FunModel funModelZykq = new FunModel();
                funModelZykq.setType("zykq");
                funModelZykq.setName(RemoteControllerApplication.instance.getString(R.string.box_find_controller));
                hzyykqenList.add(funModelZykq);
                zykqTab.setBoxModelList(hzyykqenList);

            } else {
                zykqTab.setBoxModelList(model.getSystem_default());
            }
            SpUtils.putDefaultString("key_shortcut_system&" + deviceId, GsonProvider.getAdaptedGson().toJson(zykqTab));
        } else {
            // The system tab is pruned against system_all in the same way as the special tab,
            // without writing the result back.
            zykqTab.getBoxModelList().retainAll(model.getSystem_all());
            zykqTab.setType(HomeTypeModel.TYPE_FUN_SYSTEM);
        }

        zykqTab.setShowRed(model.getSystem_red_dot() != 0);
        homeTypes.add(zykqTab);

        // An empty feature list returns just the two shortcut tabs. Otherwise the app tab is added
        // only if some feature has type "yyzx".
        boolean dbOk = false;
        if (model.getFeature_all() == null || model.getFeature_all().isEmpty()) {
            return homeTypes;
        }
        for (FunModel funModel : model.getFeature_all()) {
            if (NullSafeUtils.equalsSafe(funModel.getType(), "yyzx")) {
                dbOk = true;
                break;
            }
        }
        if (dbOk) {


            HomeTypeModel appStoreTabs = null;
            String cacheAppString = SpUtils.getDefaultString(deviceId + "&key_select_app", "");
            // With no app cache the tab starts empty and the device is asked for its installed
            // apps. The INSTALLED reply saves the upload list in handleMessage, and
            // refreshHomeData can later turn it into a cached selection.
            if (NullSafeUtils.isEmpty(cacheAppString)) {
                appStoreTabs = new HomeTypeModel();


                appStoreTabs.setAppInfoList(new ArrayList<>());

                LongMessageSender.sendLongMessage("App", WanMessageProtocol.APP.INSTALLED, "");
            } else {
                // Two cache formats exist: a whole HomeTypeModel object, which starts with "{", or
                // a bare JSON array of AppInfoModel. The array form is trimmed to its first 8
                // entries; for example, 10 cached apps give 8.
                if (cacheAppString.startsWith("{")) {
                    try {
                        appStoreTabs = GsonProvider.getAdaptedGson().fromJson(cacheAppString, HomeTypeModel.class);
                    } catch (Exception ignore) {
                    } finally {
                        if (appStoreTabs == null) {
                            appStoreTabs = new HomeTypeModel();
                            appStoreTabs.setAppInfoList(new ArrayList<>());
                        }
                    }
                } else {
                    appStoreTabs = new HomeTypeModel();
                    List<AppInfoModel> appInfoModels = null;
                    try {
                        appInfoModels = GsonProvider.getAdaptedGson().fromJson(cacheAppString, new TypeToken<List<AppInfoModel>>() {
                        }.getType());
                    } catch (Exception ignore) {
                        appInfoModels = new ArrayList<>();
                    } finally {
                        if (appInfoModels == null) {
                            appInfoModels = new ArrayList<>();
                        } else if (appInfoModels.size() > 8) {
                            appInfoModels = appInfoModels.subList(0, 8);
                        }

                        appStoreTabs.setAppInfoList(appInfoModels);
                    }
                }
            }
            appStoreTabs.setType(HomeTypeModel.TYPE_FUN_APP);
            // The cache is saved back only when non-empty and before the blank first entry is
            // added, so stored lists never contain it. An array-format cache is rewritten here in
            // object format.
            if (!appStoreTabs.getAppInfoList().isEmpty()) {
                SpUtils.putDefaultString(deviceId + "&key_select_app", GsonProvider.getAdaptedGson().toJson(appStoreTabs));
            }
            // the list always starts with an empty entry
            if (!appStoreTabs.getAppInfoList().contains(new AppInfoModel())) {
                appStoreTabs.getAppInfoList().add(0, new AppInfoModel());
            }
            homeTypes.add(appStoreTabs);
        }

        return homeTypes;
    }

    /**
     * Only logs. doOnError does not consume the error, so it still fails the zip and leads to
     * loadTabsFromCache.
     */
    private static void logFunParentError(Throwable throwable) throws Exception {
        DebugLog.log("doOnError");
    }

    /**
     * Gives either no tabs or one strategy tab holding the server list. An empty or missing list
     * adds nothing to the merge.
     */
    private static List<HomeTypeModel> buildStrategyTab(StrategyParentModel strategyParentModel) throws Exception {
        List<HomeTypeModel> homeTypes = new ArrayList<>();
        if (strategyParentModel.getList() == null || strategyParentModel.getList().isEmpty()) {
            return homeTypes;
        }
        HomeTypeModel strategy = new HomeTypeModel();
        strategy.setType(HomeTypeModel.TYPE_FUN_STRATEGY);
        strategy.setStrategyList(strategyParentModel.getList());


        homeTypes.add(strategy);
        return homeTypes;
    }

    private static void logError(Throwable throwable) throws Exception {
        DebugLog.log("doOnError");
    }

    /**
     * Appends the strategy tabs to the function-tab list in place and returns that same list, so
     * the function tabs always come first. A failure while appending is ignored, and list1 is
     * returned as it stands.
     */
    private static List<HomeTypeModel> mergeLists(List<HomeTypeModel> list1, List<HomeTypeModel> list2) throws Exception {
        try {
            list1.addAll(list2);
        } catch (Exception ignore) {
        }
        return list1;
    }

    private void onSubscribeLoading(Disposable disposable) throws Exception {


        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    /**
     * Runs from doFinally, so the indicator is hidden on success, on error and on disposal.
     */
    private void onLoadComplete() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    /**
     * Fallback used when the network load fails. There is no subscribeOn, so buildDefaultTabs runs
     * on the calling thread, which is the main thread when it is reached from the error path of
     * loadHomeTypes.
     */
    private void loadTabsFromCache() {
        Observable.just("")
                .map(json -> buildDefaultTabs(json))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<HomeTypeModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<HomeTypeModel> list) {
                        handleHomeTypes(list);
                    }

                    public void handleHomeTypes(List<HomeTypeModel> list) {

                        if (viewRef.get() != null) {
                            viewRef.get().showHomeTypes(list);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);

                    }

                });
    }

    /**
     * Builds the same three tabs using only local caches. There is no server pruning and no red
     * dots, an empty shortcut cache gets the single built-in entry, and nothing is written back.
     * Unlike buildFunTabs, the app tab is always included. The cache keys use the stored device
     * id, or "unknown" when there is no record.
     */
    private List<HomeTypeModel> buildDefaultTabs(String string) throws Exception {
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        String macAddress = longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId();
        List<HomeTypeModel> homeTypes = new ArrayList<>();
        HomeTypeModel yykqTab = null;
        String yykqCache = SpUtils.getDefaultString("key_shortcut_special&" + macAddress, "");
        try {
            yykqTab = GsonProvider.getAdaptedGson().fromJson(yykqCache, HomeTypeModel.class);
        } catch (Exception ignore) {
        }

        if (yykqTab == null || yykqTab.getBoxModelList() == null | yykqTab.getBoxModelList().isEmpty()) {
            yykqTab = new HomeTypeModel();
            yykqTab.setType(HomeTypeModel.TYPE_FUN_SPECIAL);
            List<FunModel> funModels = new ArrayList<>();
            FunModel funModel = new FunModel();
            funModel.setType("ykq");
            funModel.setName(RemoteControllerApplication.instance.getString(R.string.remote_controller));
            funModels.add(funModel);

            yykqTab.setBoxModelList(funModels);
        } else {
            yykqTab.setType(HomeTypeModel.TYPE_FUN_SPECIAL);
        }

        homeTypes.add(yykqTab);

        HomeTypeModel zykqTab = null;
        String cacheZykq = SpUtils.getDefaultString("key_shortcut_system&" + macAddress, "");
        zykqTab = GsonProvider.getAdaptedGson().fromJson(cacheZykq, HomeTypeModel.class);

        if (zykqTab == null || zykqTab.getBoxModelList() == null || zykqTab.getBoxModelList().isEmpty()) {
            zykqTab = new HomeTypeModel();
            zykqTab.setType(HomeTypeModel.TYPE_FUN_SYSTEM);
            List<FunModel> hzyykqenList = new ArrayList<>();
            FunModel funModelZykq = new FunModel();
            funModelZykq.setType("zykq");
            funModelZykq.setName(RemoteControllerApplication.instance.getString(R.string.box_find_controller));
            hzyykqenList.add(funModelZykq);
            zykqTab.setBoxModelList(hzyykqenList);
        } else {
            zykqTab.setType(HomeTypeModel.TYPE_FUN_SYSTEM);
        }
        homeTypes.add(zykqTab);

        // With no stored device, the app tab holds only the blank leading entry, and the tab list
        // ends there.
        if (longMessageData == null) {
            HomeTypeModel appStoreTabs = new HomeTypeModel();
            appStoreTabs.setAppInfoList(new ArrayList<>());
            appStoreTabs.getAppInfoList().add(0, new AppInfoModel());
            homeTypes.add(appStoreTabs);
            return homeTypes;
        }

        HomeTypeModel appStoreTabs = null;
        String appStoreCache = SpUtils.getDefaultString(macAddress + "&key_select_app", "");
        if (NullSafeUtils.isEmpty(appStoreCache)) {
            appStoreTabs = new HomeTypeModel();
            appStoreTabs.setAppInfoList(new ArrayList<>());
            appStoreTabs.getAppInfoList().add(0, new AppInfoModel());
        } else {
            // Reads the same two cache formats as buildFunTabs. Here the array form is not trimmed
            // to 8, and the blank entry is inserted at once; the later contains check then finds
            // it, provided two blank AppInfoModel instances compare equal.
            if (appStoreCache.startsWith("{")) {
                try {
                    appStoreTabs = GsonProvider.getAdaptedGson().fromJson(appStoreCache, HomeTypeModel.class);
                } catch (Exception e) {
                    appStoreTabs = new HomeTypeModel();
                    appStoreTabs.setAppInfoList(new ArrayList<>());
                    appStoreTabs.getAppInfoList().add(0, new AppInfoModel());
                } finally {
                    if (appStoreTabs == null) {
                        appStoreTabs = new HomeTypeModel();
                        appStoreTabs.setAppInfoList(new ArrayList<>());
                        appStoreTabs.getAppInfoList().add(0, new AppInfoModel());
                    }
                }
            } else {
                appStoreTabs = new HomeTypeModel();
                List<AppInfoModel> appInfoModels = null;
                try {
                    appInfoModels = GsonProvider.getAdaptedGson().fromJson(appStoreCache, new TypeToken<List<AppInfoModel>>() {
                    }.getType());
                } catch (Exception ignore) {
                    appInfoModels = new ArrayList<>();
                } finally {
                    if (appInfoModels == null) {
                        appInfoModels = new ArrayList<>();
                    }

                    appInfoModels.add(0, new AppInfoModel());
                    appStoreTabs.setAppInfoList(appInfoModels);
                }
            }
        }
        appStoreTabs.setType(HomeTypeModel.TYPE_FUN_APP);
        // Object-format caches are saved without the blank entry, so for them this is where the
        // leading blank is added.
        if (!appStoreTabs.getAppInfoList().contains(new AppInfoModel())) {
            appStoreTabs.getAppInfoList().add(0, new AppInfoModel());
        }

        homeTypes.add(appStoreTabs);
        return homeTypes;
    }

    /**
     * Needs a stored device record, and does nothing without one. It asks the server for the
     * device's function info, saves it into the record on an io thread, and then posts
     * FourKTabShowEvent on the main thread. Errors are only logged, so a failed request posts
     * nothing.
     */
    public void reportFourKTabShow() {
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        if (longMessageData == null) {
            return;
        }
        Observable.just(longMessageData)
                .flatMap(ld -> buildDeviceFunObservable(ld))
                .map(dbDeviceFunModel -> saveFourKSwitch(dbDeviceFunModel))
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<DBDeviceFunModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(DBDeviceFunModel dbDeviceFunModel) {
                        handleFunModel(dbDeviceFunModel);
                    }

                    private void handleFunModel(DBDeviceFunModel dbDeviceFunModel) {
                        EventBus.getDefault().post(new FourKTabShowEvent());

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {

                        DebugLog.log(e.getCode() + ":::" + e.getMessage());
                    }
                });

    }

    /**
     * Missing device info gives an empty stream: it completes without onNext, so no save and no
     * event happen. Otherwise the request sends the model, the ROM code as text, "1" when the
     * launcher mode is "child" and "0" for any other mode, and the launcher code as text. Example:
     * mode "child" with code 12 sends "1" and "12".
     */
    private ObservableSource<DBDeviceFunModel> buildDeviceFunObservable(LongMessageData LongMessageData) throws Exception {
        HardDeviceModel dataInfo = LongMessageData.getDeviceInfo();
        if (dataInfo == null) {
            return Observable.empty();
        }

        return cacheRepository.getDeviceFun(
                dataInfo.getDeviceModel(),
                "" + dataInfo.getRomCode(),
                "child".equals(LongMessageData.getLauncherMode()) ? "1" : "0",
                LongMessageData.getLauncherCode() + ""
        );
    }

    /**
     * Re-reads the record from preferences instead of reusing the one that started the request, so
     * fields saved in the meantime, such as the launcher code, are kept when the function info is
     * written.
     */
    private static DBDeviceFunModel saveFourKSwitch(DBDeviceFunModel model) throws Exception {
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        longMessageData.setDbDeviceFunInfo(model);
        // X5Ready is true only when hd_4k is present and its switch is on. A present, non-empty
        // title is also saved as the tab name under "x_view_tab_name".
        RemoteControllerApplication.getInstance().setX5Ready(model.getHd_4k() != null && model.getHd_4k().isIs_switch());
        SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(longMessageData));
        if (model.getHd_4k() != null && !NullSafeUtils.isEmpty(model.getHd_4k().getTitle())) {
            SpUtils.putDefaultString("x_view_tab_name", model.getHd_4k().getTitle());
        }
        return model;
    }

    /**
     * Reloads index 0's entries from the cache, then tells the view to redraw tab 0.
     */
    public void updateFunTabs(final CopyOnWriteArrayList<HomeTypeModel> homeTypeModels) {
        // The element at index 0 of the caller's list is changed in place on an io thread, and
        // refreshTab(0) follows on the main thread. The list must already hold the special
        // shortcut tab at index 0, in the order buildFunTabs produces.
        Observable.just(homeTypeModels)
                .map(homeTypeModelList -> fillFunTab(homeTypeModelList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer switchTabIndex) {

                        handleTabIndex(switchTabIndex);
                    }

                    private void handleTabIndex(Integer integer) {

                        if (viewRef.get() != null) {
                            viewRef.get().refreshTab(integer);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                });
    }

    /**
     * Uses the same "key_shortcut_special&" key that buildFunTabs writes, with "unknown" when
     * there is no stored record. The returned 0 is the index the observer passes to refreshTab.
     */
    private static Integer fillFunTab(CopyOnWriteArrayList<HomeTypeModel> homeTypeModelList) throws Exception {


        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        String cacheShortcutKey = "key_shortcut_special&" + (longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId());

        String cacheStr = SpUtils.getDefaultString(cacheShortcutKey, "");

        HomeTypeModel yyTab = GsonProvider.getAdaptedGson().fromJson(cacheStr, HomeTypeModel.class);

        homeTypeModelList.get(0).setBoxModelList(yyTab.getBoxModelList());
        return 0;

    }

    /**
     * Reloads index 1's entries from the cache, then tells the view to redraw tab 1.
     */
    public void updateSystemTabs(final CopyOnWriteArrayList<HomeTypeModel> homeTypeModels) {
        // Same flow as updateFunTabs for the system shortcut tab, which must sit at index 1 of the
        // caller's list.
        Observable.just(homeTypeModels)
                .map(homeTypeModelList -> fillSystemTab(homeTypeModelList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer switchTabIndex) {

                        handleTabIndex(switchTabIndex);
                    }

                    private void handleTabIndex(Integer integer) {

                        if (viewRef.get() != null) {
                            viewRef.get().refreshTab(integer);
                        }
                    }


                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                });
    }

    /**
     * Reads the "key_shortcut_system&" cache for the stored device and returns 1, the index the
     * observer then redraws.
     */
    private static Integer fillSystemTab(CopyOnWriteArrayList<HomeTypeModel> modelList) throws Exception {


        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

        String cacheShortcutKey = "key_shortcut_system&" + (longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId());

        String cacheStr = SpUtils.getDefaultString(cacheShortcutKey, "");

        HomeTypeModel systemTab = GsonProvider.getAdaptedGson().fromJson(cacheStr, HomeTypeModel.class);

        modelList.get(1).setBoxModelList(systemTab.getBoxModelList());
        return 1;
    }

    /**
     * Reloads index 2's apps from the cache, then tells the view to redraw tab 2.
     */
    public void updateAppTabs(final CopyOnWriteArrayList<HomeTypeModel> homeTypeModels) {
        // Same flow for the app tab, which exists only when buildFunTabs added it, so the caller's
        // list must have an element at index 2.
        Observable.just(homeTypeModels)
                .map(homeTypeModelList -> fillAppTab(homeTypeModelList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer switchTabIndex) {

                        handleTabIndex(switchTabIndex);
                    }

                    private void handleTabIndex(Integer integer) {


                        if (viewRef.get() != null) {
                            viewRef.get().refreshTab(integer);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                });
    }

    /**
     * Parses the app cache as a whole HomeTypeModel, the object form that buildFunTabs and
     * saveSelectedApps write. A missing app list becomes an empty one, and the blank leading entry
     * is prepended before the list replaces the one in tab 2.
     */
    private static Integer fillAppTab(CopyOnWriteArrayList<HomeTypeModel> homeTypeModelList) throws Exception {


        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        String cacheShortcutKey = (longMessageData == null ? "unknown" : longMessageData.getDeviceInfo().getDeviceId()) + "&key_select_app";

        String cacheStr = SpUtils.getDefaultString(cacheShortcutKey, "");
        HomeTypeModel appStoreTabs = GsonProvider.getAdaptedGson().fromJson(cacheStr, HomeTypeModel.class);

        if (appStoreTabs.getAppInfoList() == null) {
            appStoreTabs.setAppInfoList(new ArrayList<>());
        }

        new HomeTypeModel().setType(HomeTypeModel.TYPE_FUN_APP);
        appStoreTabs.getAppInfoList().add(0, new AppInfoModel());

        homeTypeModelList.get(2).setAppInfoList(appStoreTabs.getAppInfoList());


        return 2;
    }

    /**
     * Turns the installed-app upload list saved by the INSTALLED branch into app info from the
     * server. It seeds the app cache with up to three apps when no cache exists, and then reloads
     * all tabs with loadHomeTypes whatever the Boolean result. The reload runs on the main thread.
     */
    public void refreshHomeData() {

        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        Observable.just(longMessageData)
                .flatMap(data -> uploadInstalledApps(data))
                .map(list -> saveSelectedApps(longMessageData, list))
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean bln) {

                        handleMergeResult(bln);
                    }

                    private void handleMergeResult(Boolean bln) {

                        loadHomeTypes();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                });
    }

    /**
     * Joins the uploaded package names with commas for one server request. Example: packages a.b
     * and c.d give "a.b,c.d". A null or empty upload list returns an empty list with no network
     * call. Any exception while building, for instance from null data, is printed and also gives
     * an empty list.
     */
    private ObservableSource<List<AppInfoModel>> uploadInstalledApps(LongMessageData data) throws Exception {
        List<AppInfoModel> appList = new ArrayList<>();
        try {
            List<AppInfo> list = data.getUpload();
            if (list == null || list.isEmpty()) {
                return Observable.just(appList);
            }
            StringBuilder packageStr = new StringBuilder();
            for (AppInfo appInfo : list) {
                packageStr.append(appInfo.getPackageName()).append(",");
            }
            // Removes the trailing comma that the loop leaves after the last name.
            packageStr.delete(packageStr.lastIndexOf(","), packageStr.length());
            return cacheRepository.getAppInfoList(SpUtils.getDefaultString("token", ""), packageStr.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Observable.just(appList);
    }

    /**
     * Seeds the per-device app cache only when none exists, so an existing selection is never
     * overwritten. The server list is cut to its first three entries; for example, 5 apps become
     * 3. It returns true only when a new cache was written, and false for an empty list or an
     * existing cache.
     */
    private static Boolean saveSelectedApps(LongMessageData longMessageData, List<AppInfoModel> appInfoModels) throws Exception {
        if (appInfoModels == null || appInfoModels.isEmpty()) {
            return false;
        }
        if (appInfoModels.size() > 3) {
            appInfoModels = appInfoModels.subList(0, 3);
        }

        String key = longMessageData.getDeviceInfo().getDeviceId() + "&key_select_app";
        if (NullSafeUtils.isEmpty(SpUtils.getDefaultString(key, ""))) {
            HomeTypeModel appStoreTabInfo = new HomeTypeModel();
            appStoreTabInfo.setAppInfoList(appInfoModels);
            appStoreTabInfo.setType(HomeTypeModel.TYPE_FUN_APP);
            SpUtils.putDefaultString(key, GsonProvider.getAdaptedGson().toJson(appStoreTabInfo));
            return true;
        }

        return false;
    }


}
