/*
 * Loads the app list shown by AppAllActivity. loadData reads a LongMessageData JSON saved under
 * the "&user_device" key and takes the package names from its upload list. It asks BoxApi for
 * their details and wraps the result in at most one home-type group before passing it to the
 * activity's onAppsLoaded. startPolling schedules one delayed loadData and stopPolling cancels it.
 * The activity is held weakly, so results that arrive after it is gone are dropped.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppAllPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements AppAllPresenter {
    @Inject
    BoxApi boxApi;
    /**
     * Held weakly so that a slow request does not keep a finished activity in memory; every
     * callback checks get() for null.
     */
    private WeakReference<AppAllActivity> activityRef;

    AppAllPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast requires the injected viewer to be an AppAllActivity.
        activityRef = new WeakReference<>((AppAllActivity) view);
    }

    public void loadData() {
        // Parsing, the request and the mapping all run on the network scheduler; only the
        // callbacks run on the main thread.
        io.reactivex.Observable
                .fromCallable(() -> GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class))
                .flatMap(this::fetchAppsByUpload)
                .map(apps -> toHomeTypes((List) apps))
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object data) {
                        deliverHomeTypes((List<HomeTypeModel>) data);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().onAppsLoaded(new ArrayList<HomeTypeModel>());
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The subscription goes to the base presenter's attachDisposable rather
                        // than being kept here.
                        attachDisposable(d);
                    }

                    public void deliverHomeTypes(List<HomeTypeModel> apps) {
                        if (activityRef.get() != null) {
                            activityRef.get().onAppsLoaded(apps);
                        }
                    }
                });

    }

    /**
     * Returns an empty list when there are no uploaded apps; otherwise it returns one BoxApi
     * request for all their package names, sent with the stored token. Any exception while
     * building that request also falls back to the empty list.
     */
    private ObservableSource fetchAppsByUpload(LongMessageData longMessageData) throws Exception {
        ArrayList emptyList = new ArrayList<>();
        ObservableSource flowable;
        try {
            List<AppInfo> upLoadApps = longMessageData.getUpload();
            if (upLoadApps == null || upLoadApps.isEmpty()) {
                return io.reactivex.Observable.just((Object) emptyList);
            }
            StringBuilder sbPackageNames = new StringBuilder();
            for (AppInfo appInfo : upLoadApps) {
                sbPackageNames.append(appInfo.getPackageName());
                sbPackageNames.append(",");
            }
            // Drops the trailing separator: apps a and b give "a,b," and then "a,b".
            sbPackageNames.deleteCharAt(sbPackageNames.lastIndexOf(","));
            flowable = boxApi.getAppInfoList(SpUtils.getDefaultString("token", ""), sbPackageNames.toString());
        } catch (Exception e) {
            e.printStackTrace();
            flowable = io.reactivex.Observable.just((Object) emptyList);
        }
        return flowable;
    }

    /**
     * An empty input stays empty; otherwise all apps go into one TYPE_FUN_APP group, so the view
     * receives a list of size 0 or 1.
     */
    private static List toHomeTypes(List apps) throws Exception {
        ArrayList<HomeTypeModel> types = new ArrayList<>();
        if (!apps.isEmpty()) {
            HomeTypeModel homeTypeApp = new HomeTypeModel();
            homeTypeApp.setType(HomeTypeModel.TYPE_FUN_APP);
            homeTypeApp.setAppInfoList(apps);
            types.add(homeTypeApp);
        }
        return types;
    }

    Disposable pollingDisposable;

    public void startPolling() {
        // The timer emits only once, so each call gives a single reload 5000 ms later, not a
        // repeating poll.
        pollingDisposable = io.reactivex.Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onPollTick);
    }

    /**
     * Runs on the timer's scheduler thread; loadData moves its own work to the network scheduler
     * and delivers on the main thread.
     */
    private void onPollTick(Long tick) throws Exception {
        loadData();
    }

    public void stopPolling() {
        // Does nothing when no reload is pending, so the activity can call it on every result.
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
    }
}
