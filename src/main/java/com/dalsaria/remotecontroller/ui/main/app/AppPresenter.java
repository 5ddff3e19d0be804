/*
 * Loads the apps uploaded for the stored device, marks which ones are in the per-device selection,
 * and moves the selection to the front before reporting to AppActivity. requestApp reads the
 * device record from SpUtil, asks BoxInteractor for app details by comma-joined package names,
 * then sets flags and reorders the result. requestSort repeats the flag and order steps on the
 * activity's current list. requestRemoveItem first deletes the matching entry from storage, then
 * reorders. All three build the storage key as device id plus "&key_select_app", the key
 * AppActivity.onItemAdd writes, and deliver results only while the weakly held activity is still
 * alive.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.SelectAppRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AppPresenter extends RxBasePresenter implements AppContract.IPresenter {

    @Inject
    BoxInteractor boxInteractor;

    /**
     * Weak reference, so the presenter does not keep the activity alive; each onNextCompat checks
     * get() for null before calling back.
     */
    private WeakReference<AppActivity> viewer;

    @Inject
    AppPresenter(Viewer viewer) {
        // The cast means the injected Viewer must be an AppActivity; any other Viewer throws
        // ClassCastException here.
        this.viewer = new WeakReference<AppActivity>((AppActivity) viewer);
    }

    @Override
    public void requestApp() {

        // The stored device JSON is read and parsed when the stream is subscribed; a missing record
        // is delivered as an error.
        Observable.fromCallable(new Callable<LongMessageData>() {
                    @Override
                    public LongMessageData call() {
                        return GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                    }
                })
                .flatMap(new Function<LongMessageData, ObservableSource<List<AppInfoModel>>>() {
                    @Override
                    public ObservableSource<List<AppInfoModel>> apply(LongMessageData longMessageData) throws Exception {
                        List<AppInfoModel> data = new ArrayList<AppInfoModel>();
                        if (longMessageData == null){
                            return Observable.just(data);
                        }
                        try {
                            List<AppInfo> appInfos = longMessageData.getUpload();
                            // A missing or empty upload list yields an empty result without a
                            // server request.
                            if (appInfos != null && !appInfos.isEmpty()){
                                StringBuilder stringBuilder = new StringBuilder();
                                for (AppInfo appInfo : appInfos){
                                    stringBuilder.append(appInfo.getPackageName());
                                    stringBuilder.append(",");
                                }
                                // Drops the trailing separator; for example, packages a and b give
                                // "a,b," and then "a,b".
                                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                                // The server response replaces the stream's value. Failures from
                                // this request arrive later through onErrorCompat and are not
                                // caught by the surrounding try.
                                return boxInteractor.requestAppInfoByName(SpUtil.getString("token", ""), stringBuilder.toString());
                            }else{
                                return Observable.just(data);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            return Observable.just(data);
                        }

                    }
                })
                .map(new Function<List<AppInfoModel>, List<AppInfoModel>>() {
                    @Override
                    public List<AppInfoModel> apply(List<AppInfoModel> data){
                        // Re-reads the device record to build the per-device key, which must match
                        // the key used in AppActivity.onItemAdd.
                        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                        String key = longMessageData.getDeviceInfo().getDeviceId()+ "&key_select_app";
                        List<AppInfoModel> list = GsonHelper.getGson().fromJson(SpUtil.getString(key, ""), new TypeToken<List<AppInfoModel>>(){}.getType());
                        if (data == null){
                            return null;
                        }
                        //1.添加的标识
                        for (AppInfoModel appInfoModel : data){
                            // For each server app, added becomes true when a stored entry has the
                            // same appid, compared with ==. Flags change only when a stored list
                            // exists; otherwise they stay as delivered.
                            boolean isAdd = false;
                            if (list != null){
                                for (AppInfoModel model : list){
                                    if (model.getAppid() == appInfoModel.getAppid()){
                                        appInfoModel.setAdded(true);
                                        isAdd = true;
                                        break;
                                    }
                                }
                                if (!isAdd){
                                    appInfoModel.setAdded(false);
                                }
                            }
                        }
                        //2.顺序
                        int length = 0;
                        // Pulls stored apps to the front in stored order. Example: data [A,B,C,D]
                        // and stored [C,A]. C is removed and inserted at 0, giving [C,A,B,D]; A is
                        // removed and inserted at 1, leaving [C,A,B,D]. Stored entries absent from
                        // data are skipped and do not advance length.
                        if (list != null){
                            for (int i = 0; i < list.size(); i++){
                                // remove relies on AppInfoModel equality, and the element
                                // reinserted is the stored instance rather than the server one.
                                boolean isRemoved = data.remove(list.get(i));
                                if (isRemoved){
                                    data.add(length, list.get(i));
                                    length++;
                                }
                            }
                        }
                        return data;
                    }
                })
                .compose(RxCompat.<List<AppInfoModel>>subscribeOnNet()).compose(RxCompat.<List<AppInfoModel>>observableOnMain())
                .subscribe(new RxCompatObserver<List<AppInfoModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<AppInfoModel> list) {
                        if (null != viewer.get()) {
                            viewer.get().onGetApp(list);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        super.onErrorCompat(rxCompatException);
                    }
                });
    }

    @Override
    public void requestSort() {
        // The empty string only starts the chain; map ignores it and works on the activity's
        // current list.
        Observable.just("")
                .compose(RxCompat.<String>observableOnMain())
                .map(new Function<String, List<AppInfoModel>>() {
                    @Override
                    public List<AppInfoModel> apply(String s){
                        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                        String key = longMessageData.getDeviceInfo().getDeviceId() + "&key_select_app";
                        List<AppInfoModel> hadAddApp = GsonHelper.getGson().fromJson(SpUtil.getString(key, ""), new TypeToken<List<AppInfoModel>>(){}.getType());
                        // Edits the list returned by onReturnAppList in place and returns that
                        // same object, so the activity only needs to redraw.
                        List<AppInfoModel> list = viewer.get().onReturnAppList();
                        if (list == null){
                            return null;
                        }
                        //1.添加的标识
                        for (AppInfoModel appInfoModel : list){
                            boolean isAdd = false;
                            if (hadAddApp != null){
                                for (AppInfoModel model : hadAddApp){
                                    if (model.getAppid() == appInfoModel.getAppid()){
                                        appInfoModel.setAdded(true);
                                        isAdd = true;
                                        break;
                                    }
                                }
                                if (!isAdd){
                                    appInfoModel.setAdded(false);
                                }
                            }
                        }

                        //2.顺序
                        int length = 0;
                        // Same front-ordering as requestApp, over the activity's list instead of a
                        // fresh server result.
                        if (hadAddApp != null){
                            for (int i = 0; i < hadAddApp.size(); i++){
                                boolean isRemoved = list.remove(hadAddApp.get(i));
                                if (isRemoved){
                                    list.add(length, hadAddApp.get(i));
                                    length++;
                                }
                            }
                        }
                        return list;
                    }
                })
                .compose(RxCompat.<List<AppInfoModel>>subscribeOnNet()).compose(RxCompat.<List<AppInfoModel>>observableOnMain())
                .subscribe(new RxCompatObserver<List<AppInfoModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<AppInfoModel> list) {
                        if (null != viewer.get()) {
                            viewer.get().onSortResult(list);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        super.onErrorCompat(rxCompatException);
                    }
                });
    }

    @Override
    public void requestRemoveItem(final AppInfoModel m) {
        // Deletes the stored entry whose appid matches, saves the shortened list, then reorders
        // the activity's rows. There is no flag pass here; AppActivity has already cleared added
        // on the model.
        Observable.just(m)
                .compose(RxCompat.<AppInfoModel>observableOnMain())
                .map(new Function<AppInfoModel, List<AppInfoModel>>() {
                    @Override
                    public List<AppInfoModel> apply(AppInfoModel appInfoModel){
                        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
                        String key = longMessageData.getDeviceInfo().getDeviceId() + "&key_select_app";
                        List<AppInfoModel> hadAddApp = GsonHelper.getGson().fromJson(SpUtil.getString(key, ""), new TypeToken<List<AppInfoModel>>(){}.getType());
                        AppInfoModel temp = null;
                        for (AppInfoModel appInfoModel1 : hadAddApp){
                            if (appInfoModel1.getAppid() == appInfoModel.getAppid()){
                                temp = appInfoModel1;
                                break;
                            }
                        }
                        // Writes back to SpUtil only when a matching entry was found, so an
                        // unknown app leaves storage unchanged.
                        if (temp != null){
                            hadAddApp.remove(temp);
                            SpUtil.putString(key, GsonHelper.getGson().toJson(hadAddApp));
                        }

                        // Reorders against the updated stored list, so the removed app is no
                        // longer pulled to the front.
                        List<AppInfoModel> list = viewer.get().onReturnAppList();
                        if (list == null){
                            return null;
                        }
                        //2.顺序
                        int length = 0;
                        if (hadAddApp != null){
                            for (int i = 0; i < hadAddApp.size(); i++){
                                boolean isRemoved = list.remove(hadAddApp.get(i));
                                if (isRemoved){
                                    list.add(length, hadAddApp.get(i));
                                    length++;
                                }
                            }
                        }

                        return list;
                    }
                })
                .compose(RxCompat.<List<AppInfoModel>>subscribeOnNet()).compose(RxCompat.<List<AppInfoModel>>observableOnMain())
                .subscribe(new RxCompatObserver<List<AppInfoModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<AppInfoModel> list) {
                        // Both the redraw and the refresh event happen only while the activity is
                        // still reachable.
                        if (null != viewer.get()) {
                            viewer.get().onItemDataChange();
                            EventBus.getDefault().post(new SelectAppRefreshEvent());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        super.onErrorCompat(rxCompatException);
                    }
                });
    }
}
