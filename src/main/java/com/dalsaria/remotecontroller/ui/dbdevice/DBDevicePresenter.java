/*
 * Keeps one shared list of device entries for the device list screen and fills it from three
 * sources: local network service discovery, the account's own device fetched over a WAN user
 * connection, and stored links probed over URL connections. Each device found goes through
 * loadDevices, which merges it into the list on an io thread and shows a copy on the main thread;
 * lost devices go through removeDevice the same way. Placeholder entries of type none or
 * no-network appear when the list would be empty or the network is down. Selecting a device marks
 * it connecting, reconnects the WAN manager after 500 ms, and sets state 2 on the selected entry
 * after 6 seconds. A 10-second timer pushes an empty model through the merge when no device
 * answers.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.remotecontroller.AppConstants.ConnectNames;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanUrlCommander;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanUserCommander;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageResponse;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.util.NetworkUtil2;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.webservice.NsdDiscovery;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DBDevicePresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements DBDeviceListComponent {

    /**
     * Held weakly so a finished activity can be collected; get() returns null once it is gone.
     */
    private final WeakReference<DBDeviceListActivity> activityRef;
    /**
     * Mutated from io-thread map steps. Copy-on-write lets the for-each loops below remove entries
     * while iterating, because each iterator walks a snapshot. The view always receives a separate
     * ArrayList copy.
     */
    private final CopyOnWriteArrayList<DBDeviceModel> deviceList = new CopyOnWriteArrayList<>();
    /**
     * Package-private so the members injector can set it after construction. checkLinks calls it
     * from start, so it must be injected before start runs.
     */
    DeviceApi deviceManager;
    /**
     * Set to null by stop, after which start does nothing.
     */
    private NsdDiscovery discoveryClient;
    /**
     * Pending 10-second fallback timer. It is disposed whenever a real device answers, through
     * discovery or the account reply, so the empty refresh does not fire.
     */
    private Disposable restartDisposable;
    /**
     * Pending 500 ms WAN reconnect; each scheduleConnect replaces it.
     */
    private Disposable connectDisposable;
    /**
     * Pending 6-second refresh that sets state 2. onUserDeviceLoaded cancels it so a device
     * reported as connected keeps state 3.
     */
    private Disposable listDisposable;


    /**
     * The view must be a DBDeviceListActivity, or the cast throws. Callbacks are registered here,
     * before start can begin discovery.
     */
    DBDevicePresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        activityRef = new WeakReference<>((DBDeviceListActivity) view);

        discoveryClient = new NsdDiscovery(((DBDeviceListActivity) view));
        discoveryClient.setCallback(new NsdDiscovery.DiscoveryCallback() {

            @Override
            public void onDiscoveryStopped() {
                DebugLog.log("onDiscoveryStopped");
                // An empty model reruns the placeholder checks in removeLostDevice, so the list
                // falls back to a none or no-network entry when nothing else remains.
                removeDevice(new HardDeviceModel());
            }

            @Override
            public void onDiscoveryStarted() {
                DebugLog.log("onDiscoveryStarted");
                // Discovery is running, so start the 10-second fallback in case no service is
                // found.
                scheduleDiscovery();
            }

            @Override
            public void onDiscoveryFailed(String serviceType, int errorCode) {
                DebugLog.log("onDiscoveryStartFailed");
                // Without discovery, an empty model is merged in. Blank entries are dropped, and a
                // none entry is added if the list ends up empty.
                loadDevices(new HardDeviceModel(), false);
            }

            @Override
            public void onDeviceFound(HardDeviceModel device) {
                DebugLog.log("onServiceFound");
                DebugLog.log(GsonProvider.getAdaptedGson().toJson(device) + "----");
                // A real device answered, so the 10-second fallback is no longer needed.
                if (restartDisposable != null && !restartDisposable.isDisposed()) {
                    restartDisposable.dispose();
                }
                loadDevices(device, false);
            }

            @Override
            public void onDeviceLost(HardDeviceModel service) {
                DebugLog.log("onServiceLost");
                removeDevice(service);
            }
        });
    }


    @Override
    public void start() {
        // Once stop has cleared the client, start is a no-op.
        if (activityRef.get() != null && discoveryClient != null) {
            showLoading();

            Context context = activityRef.get();
            // Discovery needs a local link: wifi, ethernet or a hotspot. Otherwise discovery is
            // stopped and the account lookup runs with needSchedule true, because no
            // onDiscoveryStarted will start the fallback timer.
            if (NetworkUtil2.isWifiConnected(context) || NetworkUtil2.isEthernetConnected(context) || NetworkUtil2.isApEnabled(context)) {
                discoveryClient.startDiscovery();
                // False because onDiscoveryStarted schedules the fallback timer itself.
                connectAccount(false);
            } else {
                discoveryClient.stopDiscovery();
                connectAccount(true);
            }
            // When a WAN connection already exists, the stored account device is merged as
            // connected (state 3) and selected.
            if (WanConnectionManager.getInstance().isConnected()) {
                onUserDeviceLoaded(GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class));
            }
            // Uses the injected deviceManager.
            checkLinks();
        }
    }


    /**
     * Runs only when a user id is stored, with -1 meaning none. It opens a WAN user connection,
     * sends a Tool/112 request once connected, and merges the device info from the first reply.
     */
    private void connectAccount(final boolean needSchedule) {
        if (-1L != SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L)) {
            final WanUserCommander commander = new WanUserCommander();
            commander.setListener(new WanClientListener() {
                @Override
                public void onServerConnected() {
                    try {
                        LongMessageData longMessageData = new LongMessageData();
                        LongMessageCommand longMessageCommand = new LongMessageCommand();
                        longMessageData.setCommand(longMessageCommand);
                        // Same request as connectToLink; the reply carries the device in
                        // data.deviceInfo.
                        longMessageCommand.setCommand("Tool");
                        longMessageCommand.setValue("112");
                        longMessageCommand.setParams("");
                        // Serialized with the plain Gson and wrapped in a JSONObject because
                        // sendMessage takes a JSONObject.
                        JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
                        commander.sendMessage(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClientMessageReceive(String msg) {
                    if (restartDisposable != null && !restartDisposable.isDisposed()) {
                        restartDisposable.dispose();
                    }
                    DebugLog.log("Account Device:" + msg);
                    // One-shot exchange: the connection is closed after the first reply.
                    commander.disconnect();
                    LongMessageResponse response = GsonProvider.getAdaptedGson().fromJson(msg, LongMessageResponse.class);
                    loadDevices(response.getData().getDeviceInfo(), false);
                }

                @Override
                public void onMessage(ByteBuffer byteBuffer) {

                }


                @Override
                public void onConnectClosed(int code, String reason) {

                }

                @Override
                public void onSideUserJoined() {

                }

                @Override
                public void onSideUserLeave() {

                }
            });
            commander.connect();
        }
        // True only from start's no-local-network branch.
        if (needSchedule) {
            scheduleDiscovery();
        }
    }

    @Override
    public void stop() {
        // Clearing the client makes later start calls return at once.
        if (discoveryClient != null) {
            discoveryClient.stopDiscovery();
            discoveryClient = null;
        }
    }

    @Override
    public void onUserDeviceLoaded(LongMessageData user) {
        // Cancels the pending 6-second refresh so it does not overwrite the connected state set
        // below.
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        // True forces every other entry to state 0 and unselected during the merge.
        loadDevices(user.getDeviceInfo(), true);
    }

    /**
     * Reads the stored account device on the calling thread, merges the remote in mergeDevices on
     * an io thread, then shows a copy on the main thread. The subscription is tied to the
     * presenter through attachDisposable.
     */
    public void loadDevices(final HardDeviceModel remote, final boolean forceLongMessage) {
        // Gson returns null for an empty string, so user is null when no account device is stored;
        // mergeDevices checks for that.
        final LongMessageData user = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

        io.reactivex.Observable.just(remote).map(sRemote -> mergeDevices(user, forceLongMessage, sRemote)).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<List<DBDeviceModel>>() {
            @Override
            public void onNextCompat(List<DBDeviceModel> value) {
                showMergedDevices(value);
            }

            public void showMergedDevices(List<DBDeviceModel> value) {
                if (!value.isEmpty() && activityRef.get() != null) {
                    activityRef.get().hideLoading();
                    // Copied so the adapter holds a list that later merges cannot change.
                    ArrayList<DBDeviceModel> copy = new ArrayList<>(value);
                    activityRef.get().showDevices(copy);
                }
            }

            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                if (activityRef.get() != null) {
                    activityRef.get().hideLoading();
                    // On error, existing entries stay; a none placeholder is added only when the
                    // list is empty.
                    if (deviceList.isEmpty()) {
                        DBDeviceModel empty = new DBDeviceModel();
                        empty.setType(DBDeviceModel.TYPE_NONE);
                        deviceList.add(empty);
                        ArrayList<DBDeviceModel> copy = new ArrayList<>(deviceList);
                        activityRef.get().showDevices(copy);
                    }
                }
            }
        });

    }

    /**
     * Locks the same monitor as the synchronized methods, so concurrent merges from discovery,
     * account and link callbacks run one at a time. The returned list is the shared field itself,
     * not a copy.
     */
    private CopyOnWriteArrayList<DBDeviceModel> mergeDevices(LongMessageData user, boolean forceLongMessage, HardDeviceModel remote) throws Exception {
        synchronized (this) {
            // With no network, the whole list becomes a single no-network entry and the remote is
            // ignored.
            if (!NetworkUtils.isConnected()){
                deviceList.clear();
                DBDeviceModel empty = new DBDeviceModel();
                empty.setType(DBDeviceModel.TYPE_NONE_NET);
                deviceList.add(empty);
                return deviceList;
            }
            boolean found = false;
            // Example: the list holds [A with host h1, N a none entry] and the remote has host h1.
            // A is updated as a device, and N has neither id nor host, so it is removed. Nothing
            // is added because found is true.
            for (DBDeviceModel info : deviceList) {
                if (isSameDevice(remote, info)) {
                    found = true;
                    info.setType(DBDeviceModel.TYPE_DEVICE);
                    // The remote is the stored account device and a WAN link is up, so it shows as
                    // connected (3) and selected.
                    if (WanConnectionManager.getInstance().isConnected() && user != null && isSameDevice(remote, user.getDeviceInfo())) {
                        // The stored account device takes the LAN host and port from the discovery
                        // answer and is saved again.
                        if (!NullSafeUtils.isEmpty(remote.getHostName())) {
                            user.getDeviceInfo().setHostName(remote.getHostName());
                            user.getDeviceInfo().setPort(remote.getPort());
                            // Example: host h1 and port 8080 give the url "h1:8080".
                            user.getDeviceInfo().setUrl(remote.getHostName() + ":" + remote.getPort());
                            SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(user));
                        }
                        info.setConnectState(3);
                        info.copyParent(user.getDeviceInfo());
                        info.setSelect(true);
                    } else {
                        info.setConnectState(0);
                        info.copyParent(remote);
                        info.setSelect(false);
                    }

                } else {
                    // Entries with neither id nor host are placeholders or blanks; isSameDevice
                    // never matches them, so they are dropped on every merge.
                    if (NullSafeUtils.isEmpty(info.getDeviceId()) && NullSafeUtils.isEmpty(info.getHostName())) {
                        deviceList.remove(info);
                    } else if (forceLongMessage) {
                        info.setConnectState(0);
                        info.setSelect(false);
                    }
                }
            }
            // Only a remote with a host or id adds an entry. Empty models from the timer or a
            // failure skip this and at most add a none placeholder. Example: the list holds [none]
            // and the timer fires; the loop removes none, the remote is blank, the list is empty,
            // so a fresh none is added.
            if (!found && (!NullSafeUtils.isEmpty(remote.getHostName()) || !NullSafeUtils.isEmpty(remote.getDeviceId()))) {
                DBDeviceModel info = new DBDeviceModel();
                info.setType(DBDeviceModel.TYPE_DEVICE);
                if (WanConnectionManager.getInstance().isConnected() && user != null && isSameDevice(remote, user.getDeviceInfo())) {
                    info.setConnectState(3);
                    info.setSelect(true);
                    info.copyParent(user.getDeviceInfo());
                } else {
                    info.copyParent(remote);
                    info.setConnectState(0);
                    info.setSelect(false);
                }
                deviceList.add(info);
            } else if (deviceList.isEmpty()) {
                DBDeviceModel empty = new DBDeviceModel();
                empty.setType(DBDeviceModel.TYPE_NONE);
                deviceList.add(empty);
            }
        }
        return deviceList;
    }


    /**
     * True when both host names are non-empty and equal, or both device ids are non-empty and
     * equal; two blank models never match.
     */
    private boolean isSameDevice(HardDeviceModel remote, HardDeviceModel info) {
        return ((!NullSafeUtils.isEmpty(remote.getHostName()) && !NullSafeUtils.isEmpty(info.getHostName()) && NullSafeUtils.equalsSafe(info.getHostName(), remote.getHostName()))
                || (!NullSafeUtils.isEmpty(remote.getDeviceId()) && !NullSafeUtils.isEmpty(info.getDeviceId()) && NullSafeUtils.equalsSafe(info.getDeviceId(), remote.getDeviceId())));
    }

    public void removeDevice(HardDeviceModel remote) {
        // remote and sRemote are the same object here.
        io.reactivex.Observable.just(remote).map(sRemote -> removeLostDevice(remote, sRemote)).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onNextCompat(List<DBDeviceModel> value) {
                        showRemovedDevices(value);
                    }

                    // Shows a copy of the whole shared list, not of value.
                    public void showRemovedDevices(List<DBDeviceModel> value) {
                        if (!value.isEmpty() && activityRef.get() != null) {
                            activityRef.get().hideLoading();
                        }
                        ArrayList<DBDeviceModel> copy = new ArrayList<>(deviceList);
                        activityRef.get().showDevices(copy);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().hideLoading();
                        }
                    }
                });

    }

    /**
     * A device is removed only when both its id and host name equal the lost one's and it is a
     * device entry, so placeholders are not removed here.
     */
    private CopyOnWriteArrayList<DBDeviceModel> removeLostDevice(HardDeviceModel remote, HardDeviceModel sRemote) throws Exception {
        for (DBDeviceModel info : deviceList) {
            if (NullSafeUtils.equalsSafe(sRemote.getDeviceId(), info.getDeviceId()) && NullSafeUtils.equalsSafe(sRemote.getHostName(), info.getHostName()) && info.getType() == DBDeviceModel.TYPE_DEVICE) {
                deviceList.remove(info);
            }
        }

        // If nothing is left but a footer, the list becomes a single none entry; otherwise, when
        // offline, a single no-network entry.
        if (deviceList.isEmpty() || (deviceList.size() == 1 && DBDeviceModel.TYPE_FOOTER == deviceList.get(0).getType())) {
            DBDeviceModel empty = new DBDeviceModel();
            empty.setType(DBDeviceModel.TYPE_NONE);
            deviceList.clear();
            deviceList.add(empty);
        } else if (!NetworkUtils.isConnected()) {
            deviceList.clear();
            DBDeviceModel offline = new DBDeviceModel();
            offline.setType(DBDeviceModel.TYPE_NONE_NET);
            deviceList.add(offline);
        }
        return deviceList;
    }

    /**
     * Drops the current WAN connection first, then updates the selection on an io thread. Unless
     * the device is already connected (3), it schedules a reconnect.
     */
    public synchronized void selectDevice(final DBDeviceModel device) {
        WanConnectionManager.getInstance().disconnect();
        io.reactivex.Observable.just(device).map(sDevice -> updateSelection(device)).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onNextCompat(List<DBDeviceModel> value) {
                        showSelectedDevices(value);
                    }

                    public void showSelectedDevices(List<DBDeviceModel> value) {
                        ArrayList<DBDeviceModel> copy = new ArrayList<>(deviceList);
                        if (activityRef.get() != null) {
                            activityRef.get().showDevices(copy);
                            // This reads the passed device after updateSelection has changed
                            // states.
                            if (device.getConnectState() != 3) {
                                scheduleConnect();
                            }
                        }
                    }


                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    /**
     * Picks the connection url. A device with a host gets a url formatted from host and port,
     * connect type 0; one without gets the placeholder long-connect url, connect type 1. Either
     * way the url is stored under key_long_connect_url. Then every entry is reset to unselected
     * and state 0, the match is selected with state 1, and non-device entries are removed.
     */
    private CopyOnWriteArrayList<DBDeviceModel> updateSelection(final DBDeviceModel device) throws Exception {
        if (!NullSafeUtils.isEmpty(device.getHostName())) {
            XLog.debug("", "");
            AnalyticsTracker.getInstance().setConnectType(0);
            String url = String.format("", device.getHostName(), String.valueOf(device.getPort()));
            device.setUrl(url);
            SpUtils.putDefaultString("key_long_connect_url", url);
        } else {
            XLog.debug("", "");
            AnalyticsTracker.getInstance().setConnectType(1);
            device.setUrl(PlaceholderHosts.getLongConnectUrl());
            SpUtils.putDefaultString("key_long_connect_url", PlaceholderHosts.getLongConnectUrl());
        }

        int position = -1;
        for (DBDeviceModel info : deviceList) {
            info.setSelect(false);
            info.setConnectState(0);
            // Matches by device id when the chosen device has one, otherwise by host name.
            // Example: a device with no id and host h1 matches any entry with host h1.
            if ((NullSafeUtils.equalsSafe(info.getDeviceId(), device.getDeviceId()) && !NullSafeUtils.isEmpty(device.getDeviceId()))
                    || (NullSafeUtils.equalsSafe(info.getHostName(), device.getHostName()) && NullSafeUtils.isEmpty(device.getDeviceId()))) {
                position = deviceList.indexOf(info);
                info.setSelect(true);
                if (info.getConnectState() != 3 || info.getConnectState() != 1) {
                    info.setConnectState(1);
                }
            } else {
                if (info.getType() != DBDeviceModel.TYPE_DEVICE) {
                    deviceList.remove(info);
                }
            }
        }

        // If the device was not in the list, it is inserted at the top as connecting.
        if (position == -1) {
            device.setConnectState(1);
            device.setSelect(true);
            deviceList.add(0, device);
        }
        return deviceList;
    }


    // Probes every stored device link over a long connection.
    public void checkLinks() {
        deviceManager.requestDevices().map(list -> connectLinks(list)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                handleCheckResult(aBoolean);
            }

            public void handleCheckResult(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Returns true whatever happens: each connection completes later through callbacks, so true
     * does not mean any link answered.
     */
    private Boolean connectLinks(List<DBDeviceItem> items) throws Exception {
        if (items.isEmpty()) {
            return true;
        }
        for (DBDeviceItem temp : items) {
            connectToLink(temp.getLink());
        }
        return true;
    }

    /**
     * Opens a URL connection to the link and sends Tool/112. On reply it disconnects and merges
     * the device with url, host and port taken from the link itself.
     */
    private synchronized void connectToLink(final String link) {
        final WanUrlCommander urlCommander = new WanUrlCommander();
        urlCommander.setListener(new WanClientListener() {
            @Override
            public void onServerConnected() {
                try {
                    LongMessageData longMessageData = new LongMessageData();
                    LongMessageCommand longMessageCommand = new LongMessageCommand();
                    longMessageData.setCommand(longMessageCommand);
                    longMessageCommand.setCommand("Tool");
                    longMessageCommand.setValue("112");
                    longMessageCommand.setParams("");
                    JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
                    urlCommander.sendMessage(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClientMessageReceive(String msg) {
                urlCommander.disconnect();
                XLog.info("localDetector", msg + "---" + link);
                LongMessageResponse response = GsonProvider.getAdaptedGson().fromJson(msg, LongMessageResponse.class);
                response.getData().getDeviceInfo().setUrl(link);
                response.getData().getDeviceInfo().setHostName(StringFormatUtils.extractIpAddress(link));
                // Integer.parseInt throws if the port extracted from the link is not numeric.
                response.getData().getDeviceInfo().setPort(Integer.parseInt(StringFormatUtils.extractPort(link)));
                loadDevices(response.getData().getDeviceInfo(), false);
            }

            @Override
            public void onMessage(ByteBuffer byteBuffer) {

            }


            @Override
            public void onConnectClosed(int code, String reason) {
                // A closed connection is disconnected as well.
                urlCommander.disconnect();
            }

            @Override
            public void onSideUserJoined() {

            }

            @Override
            public void onSideUserLeave() {

            }
        });
        urlCommander.connect(link);
    }

    /**
     * Reconnects the WAN manager after 500 ms, replacing any pending reconnect. It also starts the
     * 6-second refresh and reports a connect event with the reconnect label.
     */
    private void scheduleConnect() {
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
        }
        connectDisposable = io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(along -> reconnectWan(along));
        scheduleListRefresh();
        HashMap<String, String> map = new HashMap<>();
        map.put(ConnectNames.reconnectedKey, ConnectNames.reconnectLabel);
        PushSdkManager.getInstance().onEventWithParams("connect", "", map);
    }

    /**
     * Static so it can be passed as the timer's consumer; the tick value is unused.
     */
    private static void reconnectWan(Long along) throws Exception {
        WanConnectionManager.getInstance().connect();
    }

    // Marks the selected device as failed if it is still not connected after 6 seconds.
    private void scheduleListRefresh() {
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        // The disposable is captured in onSubscribeCompat below, so onUserDeviceLoaded can cancel
        // it.
        io.reactivex.Observable.timer(6000L, TimeUnit.MILLISECONDS).map(along -> refreshSelected(along)).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onNextCompat(List<DBDeviceModel> value) {
                        showRefreshedDevices(value);
                    }

                    public void showRefreshedDevices(List<DBDeviceModel> value) {

                        ArrayList<DBDeviceModel> copy = new ArrayList<>(value);
                        activityRef.get().showDevices(copy);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        listDisposable = d;
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    /**
     * Sets state 2 on the first selected entry only. If a connect start time was recorded, it
     * reports dev_connect with the elapsed duration.
     */
    private CopyOnWriteArrayList<DBDeviceModel> refreshSelected(Long along) throws Exception {
        for (DBDeviceModel selected : deviceList) {
            if (!selected.isSelect()) {
                continue;
            }
            selected.setConnectState(2);
            XLog.debug("", "");
            if (AnalyticsTracker.getInstance().getConnectStartTime() != 0L) {
                AnalyticsTracker.getInstance().report("dev_connect", "1", AnalyticsTracker.getInstance().getConnectMode(),
                        AnalyticsTracker.getInstance().getDuration(AnalyticsTracker.getInstance().getConnectStartTime(), System.currentTimeMillis()),
                        AnalyticsTracker.getInstance().getDeviceExtra());
            }
            break;
        }
        return deviceList;
    }

    private void showLoading() {
        if (activityRef.get() != null) {
            activityRef.get().showLoading(true);
        }
    }

    // Refreshes the list with an empty device if nothing is found within 10 seconds.
    private void scheduleDiscovery() {
        if (restartDisposable != null && !restartDisposable.isDisposed()) {
            restartDisposable.dispose();
        }
        // A new subscription replaces any pending one, so the 10 seconds restart from the latest
        // call.
        restartDisposable = io.reactivex.Observable.timer(10L, TimeUnit.SECONDS).subscribe(along -> restartDiscovery(along));
    }

    /**
     * Merges an empty model: blank entries are dropped, and a none entry appears if nothing else
     * remains.
     */
    private void restartDiscovery(Long along) throws Exception {
        loadDevices(new HardDeviceModel(), false);
    }
}
