/*
 * Keeps one shared list of device entries for the device list screen and rebuilds it from several
 * sources: LAN broadcast discovery, an account-level WAN probe, and local probes of the links that
 * the interactor returns. Each source passes a HardDeviceModel to onRequestDeviceList, or to
 * onRequestDeviceLost when a device goes away. Those methods merge it into dbDeviceItemListTemp on
 * a background scheduler and hand the activity a copy on the main thread. Choosing a device
 * through onRequestConnectedTop selects it, resets the WAN connection after 500 ms and arms a 6 s
 * timer that marks the selection with connect state 2 unless onReceiveConnectDevice cancels it
 * first. A 10 s discovery timer posts a blank device so the list is never left empty.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.remotecontroller.Constants;
import com.dalsaria.remotecontroller.provider.bll.application.wan.DetectCommander;
import com.dalsaria.remotecontroller.provider.bll.application.wan.DetectLocalCommander;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageResponse;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebSocketWanApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.NetworkUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.webservice.BroadCastDiscoverService;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

public class DBDeviceListPresenter extends RxBasePresenter implements DBDeviceListContract.IPresenter {
    private static final String TAG = "DBDeviceListPresenter";
    /**
     * The activity is held weakly so the presenter does not keep it alive, which is why most
     * callbacks check get() for null before touching the view.
     */
    private WeakReference<DBDeviceListActivity> viewer;
    @Inject
    DBDeviceListInteractor dbDeviceListInteractor;

    /**
     * Created in the constructor with the activity as its context and set to null by
     * onRequestStop.
     */
    private BroadCastDiscoverService broadCastDiscoverService;
    /**
     * Written from background scheduler threads and read on the main thread. Because
     * CopyOnWriteArrayList iterators work on a snapshot, the merge loops can remove entries while
     * iterating without a ConcurrentModificationException. The view is only ever given ArrayList
     * copies of it.
     */
    private CopyOnWriteArrayList<DBDeviceModel> dbDeviceItemListTemp = new CopyOnWriteArrayList<>();
    /**
     * The 10 s timer armed by dealTimer. It is disposed as soon as a LAN service is found or the
     * account probe replies, so the blank fallback device is not posted.
     */
    private Disposable disCoverDisposable;
    /**
     * The 500 ms timer from delayConnect that calls resetWanConnection.
     */
    private Disposable connectDisposable;
    /**
     * The 6 s connect-failure timer. It is assigned in delayConnectFailed's onSubscribeCompat and
     * disposed by onReceiveConnectDevice when a connection is reported.
     */
    private Disposable connectFailedDisposable;


    @Inject
    DBDeviceListPresenter(Viewer viewer) {
        super();
        // The injected Viewer must be a DBDeviceListActivity; any other viewer makes these casts
        // throw ClassCastException.
        this.viewer = new WeakReference<>((DBDeviceListActivity) viewer);
        broadCastDiscoverService = new BroadCastDiscoverService((DBDeviceListActivity) viewer);
        // Every discovery callback ends in a list merge or a timer, so the discovery service never
        // touches the list itself.
        broadCastDiscoverService.setOnDiscoveryListener(new BroadCastDiscoverService.OnDiscoveryListener() {
            @Override
            public void onDiscoveryStartFailed(String type, int errorCode) {
                XLogUtil.log_e("onDiscoveryStartFailed");
                // A blank model has no host name or device id, so it matches no entry and adds
                // none. The merge then only adds a type 2 entry when the list is empty.
                onRequestDeviceList(new HardDeviceModel(), false);
            }

            @Override
            public void onDiscoveryStarted() {
                XLogUtil.log_e("onDiscoveryStarted");
                // Discovery started, so the 10 s fallback timer is armed here rather than in
                // detectUserDevice.
                dealTimer();
            }

            @Override
            public void onDiscoveryStopped() {
                XLogUtil.log_e("onDiscoveryStopped");
                // A blank model removes only entries whose id and host name compare equal to its
                // unset fields. onRequestDeviceLost then applies its type 2 or type 3 replacement
                // rules.
                onRequestDeviceLost(new HardDeviceModel());
            }

            @Override
            public void onServiceFound(HardDeviceModel hardDeviceItem) {
                XLogUtil.log_e("onServiceFound");
                XLogUtil.log_e(GsonHelper.getGson().toJson(hardDeviceItem) + "----");
                // A real device answered, so the pending blank-device fallback is cancelled before
                // merging.
                if (disCoverDisposable != null && !disCoverDisposable.isDisposed()) {
                    disCoverDisposable.dispose();
                }
                onRequestDeviceList(hardDeviceItem, false);
            }

            @Override
            public void onServiceLost(HardDeviceModel hardDeviceItem) {
                XLogUtil.log_e("onServiceLost");
                onRequestDeviceLost(hardDeviceItem);
            }
        });
    }


    @Override
    public void onRequestStartOrStopBroadCast() {
        // Without the activity there is no context for the network checks and no view to show
        // results, so nothing starts.
        if (viewer.get() == null) {
            return;
        }

        showLoading();
        Context context = viewer.get();
        // On Wi-Fi, a hotspot or Ethernet, LAN discovery is started and its onDiscoveryStarted
        // arms the timer, so detectUserDevice is told not to arm it. Otherwise discovery is
        // stopped and detectUserDevice arms the timer itself, so the fallback entry still appears.
        if (NetworkUtil.isWifiApOpen(context) || NetworkUtil.isWifi(context) || NetworkUtil.isEth(context)) {
            broadCastDiscoverService.startDiscover();
            detectUserDevice(false);
        } else {
            broadCastDiscoverService.stopDiscover();
            detectUserDevice(true);
        }
        // When a WAN connection is already up, the device stored under "&user_device" is replayed
        // as a received connection so it is listed as connected and the failure timer is cleared.
        if (WanConnectionManager.getInstance().isUserConnected()) {
            onReceiveConnectDevice(GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class));
        }

        // The interactor's stored links are probed as well, independently of the network type.
        onRequestConnectList();
    }

    private void detectUserDevice(boolean isTimer) {
        // The account probe runs only when a user id other than the -1 default is stored. The
        // timer branch below runs either way.
        if (-1L != SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1L)) {
            DetectCommander detectCommander = new DetectCommander();
            detectCommander.setWanClientListener(new WanClientListener() {
                @Override
                public void onSideUserJoined() {

                }

                @Override
                public void onSideUserLeave() {

                }

                @Override
                public void onServerConnected() {
                    // Once the socket is open, a single Tool command with value "112" is sent. It
                    // is serialised with the original Gson, then wrapped in a JSONObject because
                    // sendMessage takes one. Failures are only printed, which leaves the probe
                    // waiting with no reply.
                    try {
                        LongMessageData longMessageData = new LongMessageData();
                        LongMessageCommand command = new LongMessageCommand();
                        longMessageData.setCommand(command);
                        command.setCommand("Tool");
                        command.setValue("112");
                        command.setParams("");
                        JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
                        detectCommander.sendMessage(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClientMessageReceive(String ret) {
                    // Any reply means a device is known, so the 10 s blank fallback is cancelled.
                    if (disCoverDisposable != null && !disCoverDisposable.isDisposed()) {
                        disCoverDisposable.dispose();
                    }
                    XLogUtil.log_e("Account Device:" + ret);
                    // The probe is one-shot: the connection is closed after the first reply,
                    // before parsing, so a parse failure does not leave the socket open.
                    detectCommander.disConnectWan();
                    LongMessageResponse longMessageResponse = GsonHelper.getGson().fromJson(ret, LongMessageResponse.class);
                    // The device info in the reply goes through the same merge as LAN discoveries.
                    onRequestDeviceList(longMessageResponse.getData().getDeviceInfo(), false);
                }

                @Override
                public void onConnectClosed(int closureCode, String description) {

                }

                @Override
                public void onMessage(ByteBuffer bytes) {

                }
            });
            // The listener is set before onStart so that the connect and reply callbacks are
            // caught.
            detectCommander.onStart();
        }
        if (isTimer) {
            dealTimer();
        }
    }

    @Override
    public void onRequestStop() {
        // After this, the field is null and the discovery service is gone for the presenter's
        // lifetime.
        if (broadCastDiscoverService != null) {
            broadCastDiscoverService.stopDiscover();
            broadCastDiscoverService = null;
        }
    }

    @Override
    public void onRequestClear() {
        // Only empties the shared list; the view keeps whatever copy it was last given.
        dbDeviceItemListTemp.clear();
    }

    @Override
    public void onReceiveConnectDevice(LongMessageData longMessageData) {
        // A confirmed connection cancels the pending 6 s failure mark, so the entry is not set to
        // connect state 2 afterwards.
        if (connectFailedDisposable != null && !connectFailedDisposable.isDisposed()) {
            connectFailedDisposable.dispose();
        }
        // isReceice true makes the merge reset every non-matching entry to connect state 0 and
        // unselected, so only the received device stays selected.
        onRequestDeviceList(longMessageData.getDeviceInfo(), true);
    }

    /**
     * 添加或移除设备列表
     */
    public void onRequestDeviceList(HardDeviceModel hardDeviceItem, boolean isReceice) {
        // The stored connected device is read once on the calling thread, and the merge compares
        // against this snapshot. A missing or unparsable value makes the "is it the stored device"
        // checks false.
        LongMessageData localLongMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        // RxCompat.subscribeOnNet runs the merge off the main thread; observableOnMain brings the
        // result back for the view.
        Observable.just(hardDeviceItem)
                .map(new Function<HardDeviceModel, List<DBDeviceModel>>() {
                    @Override
                    public List<DBDeviceModel> apply(HardDeviceModel hardDeviceItem) throws Exception {
                        boolean isSame = false;
                        // Merges can arrive from discovery, probe and timer threads at once, so
                        // they are serialised on the presenter's monitor.
                        synchronized (DBDeviceListPresenter.this) {
                            // With no network, the whole list is replaced by a single type 3 entry
                            // and the incoming device is ignored.
                            if (!NetworkUtils.isConnected()) {
                                dbDeviceItemListTemp.clear();
                                DBDeviceModel dBDeviceItem = new DBDeviceModel();
                                dBDeviceItem.setType(3);
                                dbDeviceItemListTemp.add(dBDeviceItem);
                                return dbDeviceItemListTemp;
                            }
                            for (DBDeviceModel dBDeviceItem : dbDeviceItemListTemp) {
                                if (isSameDevice(hardDeviceItem, dBDeviceItem)) {
                                    // A matched entry is promoted to type 1 and refreshed in place
                                    // rather than duplicated.
                                    dBDeviceItem.setType(1);
                                    isSame = true;
                                    if (WanConnectionManager.getInstance().isUserConnected() && localLongMessageData != null && isSameDevice(hardDeviceItem, localLongMessageData.getDeviceInfo())) {
                                        if (!TextUtil.isEmpty(hardDeviceItem.getHostName())) {
                                            localLongMessageData.getDeviceInfo().setHostName(hardDeviceItem.getHostName());
                                            localLongMessageData.getDeviceInfo().setPort(hardDeviceItem.getPort());
                                            localLongMessageData.getDeviceInfo().setUrl("ws://" + hardDeviceItem.getHostName() + ":" + hardDeviceItem.getPort());
                                            SpUtil.putString("&user_device", GsonHelper.getGson().toJson(localLongMessageData));
                                        }
                                        // The entry takes the stored device's data, connect state
                                        // 3 and the selection.
                                        dBDeviceItem.setConnectState(3);
                                        dBDeviceItem.copyParent(localLongMessageData.getDeviceInfo());
                                        dBDeviceItem.setSelect(true);
                                    } else {
                                        // Any other matched entry is refreshed from the discovered
                                        // data and shown as not connected.
                                        dBDeviceItem.setConnectState(0);
                                        dBDeviceItem.copyParent(hardDeviceItem);
                                        dBDeviceItem.setSelect(false);
                                    }
                                } else if (TextUtil.isEmpty(dBDeviceItem.getDeviceId()) && TextUtil.isEmpty(dBDeviceItem.getHostName())) {
                                    dbDeviceItemListTemp.remove(dBDeviceItem);
                                } else if (isReceice) {
                                    dBDeviceItem.setConnectState(0);
                                    dBDeviceItem.setSelect(false);
                                }
                            }
                            /**
                             * 没有同一台设备，但是有主机名或者账号（新设备）
                             */
                            if (!isSame && (!TextUtil.isEmpty(hardDeviceItem.getHostName()) || !TextUtil.isEmpty(hardDeviceItem.getDeviceId()))) {
                                DBDeviceModel dBDeviceItem = new DBDeviceModel();
                                dBDeviceItem.setType(1);
                                if (WanConnectionManager.getInstance().isUserConnected() && localLongMessageData != null && isSameDevice(hardDeviceItem, localLongMessageData.getDeviceInfo())) {
                                    dBDeviceItem.setConnectState(3);
                                    dBDeviceItem.setSelect(true);
                                    dBDeviceItem.copyParent(localLongMessageData.getDeviceInfo());
                                } else {
                                    dBDeviceItem.copyParent(hardDeviceItem);
                                    dBDeviceItem.setConnectState(0);
                                    dBDeviceItem.setSelect(false);
                                }
                                dbDeviceItemListTemp.add(dBDeviceItem);
                            }
                            /**
                             * 没有host主机名
                             */
                            else if (dbDeviceItemListTemp.isEmpty()) {
                                DBDeviceModel dBDeviceItem = new DBDeviceModel();
                                dBDeviceItem.setType(2);
                                dbDeviceItemListTemp.add(dBDeviceItem);
                            }
                        }
                        return dbDeviceItemListTemp;
                    }
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registering with the base presenter lets the subscription be disposed
                        // along with it.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<DBDeviceModel> dBDeviceItems) {
                        // Empty lists are not pushed, so the loading indicator stays until
                        // something arrives. The copy keeps the view off the shared list.
                        if (!dBDeviceItems.isEmpty() && viewer.get() != null) {
                            viewer.get().disLoading();
                            List<DBDeviceModel> dBDeviceItems1 = new ArrayList<>();
                            dBDeviceItems1.addAll(dBDeviceItems);
                            viewer.get().onResponseDBDeviceList(dBDeviceItems1);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // On a failed merge, an empty list gets a type 2 entry and is shown, so
                        // the screen does not stay on loading.
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().disLoading();
                            //如果没有找到设备
                            if (dbDeviceItemListTemp.isEmpty()) {
                                DBDeviceModel dBDeviceItem = new DBDeviceModel();
                                dBDeviceItem.setType(2);
                                dbDeviceItemListTemp.add(dBDeviceItem);
                                List<DBDeviceModel> dBDeviceItems1 = new ArrayList<>();
                                dBDeviceItems1.addAll(dbDeviceItemListTemp);
                                viewer.get().onResponseDBDeviceList(dBDeviceItems1);
                            }
                        }
                    }
                });
    }

    /**
     * Two models match when both have the same non-empty host name, or both have the same
     * non-empty device id. For example, equal hosts with different ids still match, while two
     * models with no host and no id never match.
     */
    private boolean isSameDevice(HardDeviceModel localHardDeviceItem, HardDeviceModel remoteHardDeviceItem) {
        return (!TextUtil.isEmpty(localHardDeviceItem.getHostName()) && !TextUtil.isEmpty(remoteHardDeviceItem.getHostName())
                && TextUtil.isEquals(remoteHardDeviceItem.getHostName(), localHardDeviceItem.getHostName()))
                || (!TextUtil.isEmpty(localHardDeviceItem.getDeviceId()) && !TextUtil.isEmpty(remoteHardDeviceItem.getDeviceId()) && TextUtil.isEquals(remoteHardDeviceItem.getDeviceId(), localHardDeviceItem.getDeviceId()));
    }

    /**
     * Unlike the add path, this merge is not synchronised on the presenter.
     */
    public void onRequestDeviceLost(HardDeviceModel hardDeviceItem) {
        Observable.just(hardDeviceItem)
                .map(new Function<HardDeviceModel, List<DBDeviceModel>>() {
                    @Override
                    public List<DBDeviceModel> apply(HardDeviceModel hardDeviceItem) throws Exception {
                        for (DBDeviceModel dBDeviceItem : dbDeviceItemListTemp) {
                            // Removal needs both id and host name to be equal and applies only to
                            // type 1 entries.
                            if (TextUtil.isEquals(dBDeviceItem.getDeviceId(), hardDeviceItem.getDeviceId()) && TextUtil.isEquals(dBDeviceItem.getHostName(), hardDeviceItem.getHostName()) && dBDeviceItem.getType() == 1) {
                                dbDeviceItemListTemp.remove(dBDeviceItem);
                            }
                        }
                        // An empty list, or one left with only a type 4 entry, is replaced by a
                        // single type 2 entry. Otherwise a lost network replaces everything with a
                        // type 3 entry.
                        if (dbDeviceItemListTemp.isEmpty() || (dbDeviceItemListTemp.size() == 1 && 4 == dbDeviceItemListTemp.get(0).getType())) {
                            DBDeviceModel dBDeviceItem = new DBDeviceModel();
                            dBDeviceItem.setType(2);
                            dbDeviceItemListTemp.clear();
                            dbDeviceItemListTemp.add(dBDeviceItem);
                        } else if (!NetworkUtils.isConnected()) {
                            dbDeviceItemListTemp.clear();
                            DBDeviceModel dBDeviceItem = new DBDeviceModel();
                            dBDeviceItem.setType(3);
                            dbDeviceItemListTemp.add(dBDeviceItem);
                        }
                        return dbDeviceItemListTemp;
                    }
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<DBDeviceModel> dBDeviceItems) {
                        if (!dBDeviceItems.isEmpty() && viewer.get() != null) {
                            viewer.get().disLoading();
                        }
                        // Here the shared list itself is copied for the view instead of the
                        // emitted value; both are the same list object.
                        List<DBDeviceModel> dBDeviceItems1 = new ArrayList<>();
                        dBDeviceItems1.addAll(dbDeviceItemListTemp);
                        viewer.get().onResponseDBDeviceList(dBDeviceItems1);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().disLoading();
                        }
                    }
                });
    }

    @Override
    public synchronized void onRequestConnectedTop(final DBDeviceModel dBDeviceItem) {
        // The current WAN connection is dropped before the new target is chosen.
        WanConnectionManager.getInstance().disconnect();
        Observable.just(dBDeviceItem)
                .map(new Function<DBDeviceModel, List<DBDeviceModel>>() {
                    @Override
                    public List<DBDeviceModel> apply(DBDeviceModel dBDeviceItem) throws Exception {
                        if (!TextUtil.isEmpty(dBDeviceItem.getHostName())) {
                            String url = String.format("ws://%1s:%2s", dBDeviceItem.getHostName(), dBDeviceItem.getPort() + "");
                            dBDeviceItem.setUrl(url);
                            SpUtil.putString("key_long_connect_url", url);
                        } else {
                            dBDeviceItem.setUrl(WebSocketWanApiConstants.getWSHost());
                            SpUtil.putString("key_long_connect_url", WebSocketWanApiConstants.getWSHost());
                        }
                        int index = -1;
                        // Every entry is first unselected and set to connect state 0. The chosen
                        // device is matched by device id when it has one, and by host name
                        // otherwise. Non-matching entries that are not type 1 are removed.
                        for (DBDeviceModel tempDBDeviceItem : dbDeviceItemListTemp) {
                            tempDBDeviceItem.setSelect(false);
                            tempDBDeviceItem.setConnectState(0);
                            if ((TextUtil.isEquals(tempDBDeviceItem.getDeviceId(), dBDeviceItem.getDeviceId()) && !TextUtil.isEmpty(dBDeviceItem.getDeviceId()))
                                    || (TextUtil.isEquals(tempDBDeviceItem.getHostName(), dBDeviceItem.getHostName()) && TextUtil.isEmpty(dBDeviceItem.getDeviceId()))) {
                                index = dbDeviceItemListTemp.indexOf(tempDBDeviceItem);
                                tempDBDeviceItem.setSelect(true);
                                if (tempDBDeviceItem.getConnectState() == 3 || tempDBDeviceItem.getConnectState() == 1) {

                                } else {
                                    // The matched entry becomes selected with connect state 1. It
                                    // keeps its position in the list.
                                    tempDBDeviceItem.setConnectState(1);
                                }

                            } else if (tempDBDeviceItem.getType() != 1) {
                                dbDeviceItemListTemp.remove(tempDBDeviceItem);
                            }
                        }
                        // A chosen device that is not already listed is inserted at the front,
                        // selected, with connect state 1.
                        if (index == -1) {
                            dBDeviceItem.setConnectState(1);
                            dBDeviceItem.setSelect(true);
                            dbDeviceItemListTemp.add(0, dBDeviceItem);
                        }
                        return dbDeviceItemListTemp;
                    }
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<DBDeviceModel> dBDeviceItems) {
                        List<DBDeviceModel> dBDeviceItems1 = new ArrayList<>();
                        dBDeviceItems1.addAll(dbDeviceItemListTemp);
                        if (viewer.get() != null) {
                            viewer.get().onResponseDBDeviceList(dBDeviceItems1);
                            // This reads the state of the passed-in item, not of the list entry.
                            // Only an item already at connect state 3 skips the reconnect.
                            if (dBDeviceItem.getConnectState() == 3) {
                            } else {
                                delayConnect();
                            }
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * 获取当前连接设备
     */
    @Override
    public void onRequestConnectList() {
        // Fetches the stored device links and probes each one. The subscriber ignores the outcome
        // because each probe reply feeds onRequestDeviceList on its own.
        dbDeviceListInteractor.requestDBDeviceList()
                .map(new Function<List<DBDeviceItem>, Boolean>() {
                    @Override
                    public Boolean apply(List<DBDeviceItem> dbDeviceItems) throws Exception {
                        if (dbDeviceItems != null && !dbDeviceItems.isEmpty()) {
                            for (DBDeviceItem dbDeviceItem : dbDeviceItems) {
                                // Probes start on the io thread, one per link, and run
                                // concurrently.
                                localDetector(dbDeviceItem.getLink());
                            }
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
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
     * Synchronised, so probe setups from the loop run one at a time; the replies still arrive
     * asynchronously.
     */
    private synchronized void localDetector(final String url) {
        final DetectLocalCommander detectLocalCommander = new DetectLocalCommander();
        detectLocalCommander.setWanClientListener(new WanClientListener() {
            @Override
            public void onSideUserJoined() {
            }

            @Override
            public void onSideUserLeave() {
            }

            @Override
            public void onServerConnected() {
                // Sends the same single Tool command as the account probe; failures are only
                // printed.
                try {
                    LongMessageData longMessageData = new LongMessageData();
                    LongMessageCommand command = new LongMessageCommand();
                    longMessageData.setCommand(command);
                    command.setCommand("Tool");
                    command.setValue("112");
                    command.setParams("");
                    JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
                    detectLocalCommander.sendMessage(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onClientMessageReceive(String ret) {
                // One-shot again: the probe connection closes on the first reply.
                detectLocalCommander.disConnectWan();
                XLog.e("localDetector", ret + "---" + url);
                LongMessageResponse longMessageResponse = GsonHelper.getGson().fromJson(ret, LongMessageResponse.class);
                // The reply's device info is given the probed link's URL, host and port, so the
                // entry points at the address that answered. A port that CommonUtil.formatPort
                // cannot turn into digits makes parseInt throw here.
                longMessageResponse.getData().getDeviceInfo().setUrl(url);
                longMessageResponse.getData().getDeviceInfo().setHostName(CommonUtil.formatIp(url));
                longMessageResponse.getData().getDeviceInfo().setPort(Integer.parseInt(CommonUtil.formatPort(url)));
                onRequestDeviceList(longMessageResponse.getData().getDeviceInfo(), false);
            }

            @Override
            public void onConnectClosed(int closureCode, String description) {
                // A closed connection is torn down so the commander releases it.
                detectLocalCommander.disConnectWan();
            }

            @Override
            public void onMessage(ByteBuffer bytes) {

            }
        });
        detectLocalCommander.handleConnection(url);
    }

    private void delayConnect() {
        // Re-selecting within 500 ms cancels the earlier reset, so only the last choice resets the
        // connection.
        if (null != connectDisposable && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
        }
        connectDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        WanConnectionManager.getInstance().resetWanConnection();
                    }
                });
        // The failure timer is armed at the same time, so a connection has 6 s to be reported
        // through onReceiveConnectDevice.
        delayConnectFailed();
        HashMap map = new HashMap<>();
        // Records a connect analytics event carrying the reconnect flag.
        map.put(Constants.CONNECT.RECONNECTED, Constants.CONNECT.RECONNECTED_VALUE);
        DataAnalyzeUtil.getInstance().addEvent("connect", "连接", map);
    }


    private void delayConnectFailed() {
        // Re-arming replaces an earlier failure timer rather than stacking a second one.
        if (null != connectFailedDisposable && !connectFailedDisposable.isDisposed()) {
            connectFailedDisposable.dispose();
        }
        Observable.timer(6000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<DBDeviceModel>>() {
                    @Override
                    public List<DBDeviceModel> apply(Long aLong) throws Exception {
                        // When the timer fires, only the first selected entry is given connect
                        // state 2.
                        for (DBDeviceModel dBDeviceItem : dbDeviceItemListTemp) {
                            if (dBDeviceItem.isSelect()) {
                                dBDeviceItem.setConnectState(2);
                                break;
                            }
                        }
                        return dbDeviceItemListTemp;
                    }
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<DBDeviceModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        connectFailedDisposable = d;
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<DBDeviceModel> dBDeviceItems) {
                        List<DBDeviceModel> dBDeviceItems1 = new ArrayList<>();
                        dBDeviceItems1.addAll(dBDeviceItems);
                        viewer.get().onResponseDBDeviceList(dBDeviceItems1);
                        //连接失败
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * 显示加载中动画
     */
    private void showLoading() {
        // Shows the loading indicator only when the activity still exists; the merge observers
        // hide it again.
        if (viewer.get() != null) {
            viewer.get().showLoading(true);
        }
    }

    private void dealTimer() {
        // Re-arming restarts the 10 s window, so the fallback fires 10 s after the last discovery
        // start, not the first.
        if (disCoverDisposable != null && !disCoverDisposable.isDisposed()) {
            disCoverDisposable.dispose();
        }
        disCoverDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Posts a blank device after 10 s with no answer. It adds a type 2 entry
                        // only if the list is still empty.
                        onRequestDeviceList(new HardDeviceModel(), false);
                    }
                });
    }
}
