/*
 * Builds the app management lists from the device data stored in preferences. loadApps joins the
 * device's uploaded package names into one comma-separated query and asks BoxApi for their
 * details. It then pairs the result with the saved selection for that device and hands the lists
 * to the activity on the main thread. startPolling repeats loadApps every five seconds until
 * stopPolling is called. The activity is held weakly and checked before every callback.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppManagePresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements AppManageComponent {

    @Inject
    BoxApi appRepository;

    /**
     * Weak so that loads and polling do not keep a finished activity alive.
     */
    private WeakReference<AppManageActivity> viewRef;

    /**
     * Only the polling timer, kept apart from the disposables the base presenter tracks, so
     * stopPolling is the only place it is released.
     */
    Disposable subscription;

    AppManagePresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((AppManageActivity) view);
    }

    public void loadApps() {

        // The stored device JSON is parsed again on each load, so a poll picks up data written
        // since the previous call.
        LongMessageData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

        Observable.just(data).flatMap(this::queryRemoteAppInfo)
                .map(appInfoModelList -> buildModels(data, appInfoModelList))
                .compose(com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat.subscribeOnNet())
                .compose(com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat.observableOnMain())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        AppManagePresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        deliverResult((List<HomeTypeModel>) o);
                    }

                    // An error is turned into an empty list, so the screen shows its empty state
                    // and polling stops, as for a real empty result.
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get().showAppList(new ArrayList<>());
                        }
                    }

                    public void deliverResult(List<HomeTypeModel> result) {
                        if (viewRef.get() != null) {
                            viewRef.get().showAppList(result);
                        }
                    }
                });
    }

    /**
     * Returns the detail lookup for the device's uploaded apps, or an empty list when there are
     * none or building the query throws.
     */
    private ObservableSource<List<AppInfoModel>> queryRemoteAppInfo(LongMessageData data) throws Exception {
        ArrayList<AppInfoModel> list = new ArrayList<>();

        try {
            List<AppInfo> appInfoList = data.getUpload();
            if (appInfoList != null && !appInfoList.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (AppInfo info : appInfoList) {
                    builder.append(info.getPackageName()).append(",");
                }
                // Removes the trailing comma: uploads "a" and "b" build "a,b," and send "a,b".
                builder.deleteCharAt(builder.lastIndexOf(","));
                return appRepository.getAppInfoList(SpUtils.getDefaultString("token", ""), builder.toString());
            } else {
                return Observable.just(list);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return Observable.just(list);
        }

    }

    /**
     * 组装形成全部的 AppModel 数据
     */
    private static List<HomeTypeModel> buildModels(LongMessageData data, List<AppInfoModel> appInfoModelList) throws Exception {
        // Output is empty, or exactly two models: the saved selection (drag type) at index 0 and
        // the full app list (manager type) at index 1.
        List<HomeTypeModel> models = new ArrayList<>();

        if (!appInfoModelList.isEmpty()) {
            HomeTypeModel modelApp = new HomeTypeModel();
            modelApp.setType(HomeTypeModel.TYPE_APP_MANAGER);
            modelApp.setAppInfoList(appInfoModelList);
            models.add(modelApp);

            // The same per-device key that AppManageActivity.save writes.
            String key = data.getDeviceInfo().getDeviceId() + "&key_select_app";//增加区分（deviceid）
            HomeTypeModel selected = null;
            try {
                selected = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString(key, ""), HomeTypeModel.class);
            } catch (Exception igrone) {
                // 解析失败时按无已选应用处理
            }
            // A missing or unparsable saved selection starts as an empty list.
            if (selected == null) {
                selected = new HomeTypeModel();
                selected.setAppInfoList(new CopyOnWriteArrayList<>());
            }
            selected.setType(HomeTypeModel.TYPE_APP_DRAG);

            Collection collection = selected.getAppInfoList();
            // Drops saved selections that are no longer in the latest list, compared by
            // AppInfoModel equality; with saved {A,B} and latest {B,C}, the selection becomes {B}.
            collection.retainAll(appInfoModelList);
            //将最新的getShowBadge信息赋值极已选应用， 已选应用有该应用则不显示，否则显示
            for (AppInfoModel infoModel : appInfoModelList) {
                // Continuing that example, B gets no badge and C gets one: apps already selected
                // are not badged.
                infoModel.setShowBadge(!collection.contains(infoModel));
            }
            // Inserted at the front, so the selection comes before the full list.
            models.add(0, selected);
        }

        return models;
    }


    public void startPolling() {
        // The first tick comes 5000 ms after subscribing, then one every 5000 ms, and each tick
        // runs a full loadApps.
        subscription = Observable.interval(5000L, TimeUnit.MILLISECONDS).subscribe(this::onPollTick);
    }

    private void onPollTick(Long aLong) throws Exception {
        loadApps();
    }

    public void stopPolling() {
        // Safe to call repeatedly or before polling starts: the check skips a null or already
        // disposed timer.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }


}
