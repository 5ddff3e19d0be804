/*
 * Loads the special-feature list, the TV's online state and missed-call info for
 * SpecialAllActivity, and syncs read badges with the server. Most requests read saved JSON from
 * SpUtils, call a service, deliver results on the main thread and hand their Disposable to
 * attachDisposable. The activity is held through a WeakReference, and every callback checks it
 * before use. The service fields are set by SpecialAllPresenterMembersInjector after construction.
 * findSpthIndex depends on the list from loadAllSpecial already being in the adapter.
 */
package com.dalsaria.remotecontroller.ui.main.special;

import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.UserNotAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpecialAllPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SpecialAllPresenterContract {
    BoxApi featureService;
    CallApi callService;
    AppConfigApi deviceService;

    private WeakReference<SpecialAllActivity> viewRef;

    SpecialAllPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast throws ClassCastException if the Viewer is not a SpecialAllActivity.
        viewRef = new WeakReference<>((SpecialAllActivity) view);
    }

    public void loadAllSpecial() {
        String defaultString = SpUtils.getDefaultString("&user_device", "");
        LongMessageData connectedDevice = GsonProvider.getAdaptedGson().fromJson(defaultString, LongMessageData.class);
        // With no saved device, the model becomes "unknown" and the ROM code 0. The ROM code is
        // also 0 when the device has no device info.
        String currentDeviceModel = connectedDevice == null ? "unknown" : connectedDevice.getDeviceModel();
        int curRomCode = connectedDevice == null || connectedDevice.getDeviceInfo() == null ? 0 : connectedDevice.getDeviceInfo().getRomCode();
        int versionCode = DeviceUtils.getVersionCode();
        String deviceId = NetworkInfo2.getInstance().getDeviceId();
        featureService.getFunParent(currentDeviceModel, curRomCode, versionCode, deviceId)
                .map(SpecialAllPresenter::buildAllSpecialList)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<HomeTypeModel>>() {
                    @Override
                    public void onNextCompat(List<HomeTypeModel> data) {
                        renderTypes(data);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            // On error an empty list is rendered, so the screen leaves the loading
                            // view for the empty view.
                            viewRef.get().renderTypes(new ArrayList<>());
                        }
                    }

                    public void renderTypes(List<HomeTypeModel> data) {
                        if (viewRef.get() != null) {
                            viewRef.get().renderTypes(data);
                        }
                    }
                });
    }

    /**
     * Wraps all features in a single HomeTypeModel of type TYPE_FUN_SPECIAL and caches it as JSON
     * under key_all_special. Example: the types [mftp, mftptwo, spth] become [mftptwo, spth].
     */
    private static List<HomeTypeModel> buildAllSpecialList(FunParentModel funPatentModel) throws Exception {
        List<HomeTypeModel> list = new ArrayList<>();
        HomeTypeModel homeTypeModel = new HomeTypeModel();
        homeTypeModel.setType(HomeTypeModel.TYPE_FUN_SPECIAL);
        List<FunModel> modelList = funPatentModel.getFeature_all();
        boolean suppote = false;
        // The loop does not stop at the first match; any mftptwo entry sets the flag.
        for (FunModel item : modelList) {
            if (NullSafeUtils.equalsSafe(item.getType(), "mftptwo")) {
                suppote = true;
            }
        }
        // "mftp" is dropped from the list when "mftptwo" is present
        if (suppote) {
            FunModel model1 = new FunModel();
            model1.setType("mftp");
            // Matching uses FunModel.equals against a model whose only set field is its type.
            // List.remove(Object) drops only the first equal element and changes the response's
            // own list.
            modelList.remove(model1);
        }
        homeTypeModel.setBoxModelList(modelList);
        list.add(homeTypeModel);
        // The cached copy holds the list after the mftp filtering.
        SpUtils.putDefaultString("key_all_special", GsonProvider.getAdaptedGson().toJson(homeTypeModel));
        return list;
    }


    public void loadCallStatus() {
        String defaultString = SpUtils.getDefaultString("key_call_user", "");
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(defaultString, CallUserInfo.class);
        // Gson returns null for the empty default, so no request is made when no call user is
        // saved.
        if (callUserInfo == null) {
            return;
        }
        callService.getOnlineStatus(callUserInfo.getUserId(), callUserInfo.getToken())
                .map(SpecialAllPresenter::isTvOnline)
                .doOnSubscribe(this::showLoadingView)
                .doFinally(this::hideLoadingView)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        onStatusLoaded(aBoolean);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            // Errors produce only a toast; onLoginResult is not called.
                            viewRef.get().showToast(e.getMessage());
                        }
                    }

                    public void onStatusLoaded(Boolean isOnline) {
                        if (viewRef.get() != null) {
                            viewRef.get().onLoginResult(isOnline);
                        }
                    }
                });

    }

    private static Boolean isTvOnline(DBCallOnLineStatus result) throws Exception {
        // Only tv_state 1 counts as online; any other value maps to false.
        return result.getTv_state() == 1;
    }

    private void showLoadingView(Disposable d) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideLoadingView() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }


    /**
     * Called from onResume. It stores the missed-call read flag, then clears the badge on the spth
     * feature if that feature is in the current list.
     */
    public void loadMissedCalls() {
        String defaultString = SpUtils.getDefaultString("key_call_user", "");
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(defaultString, CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }
        // subscribeOn puts the request and the findSpthIndex map on RxSchedulers.io(), and
        // observeOn moves delivery to the main thread.
        callService.getUserNoAnswer(ApiHosts.withBaseUrl("/v100/call/user_not_answer"), callUserInfo.getToken(), "call_android")
                .map(this::findSpthIndex)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer integer) {
                        onSpthIndex(integer);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    public void onSpthIndex(Integer index) {
                        // An index of -1 means there is no spth item or no view, so nothing is
                        // cleared.
                        if (viewRef.get() != null && index != -1) {
                            viewRef.get().clearBadge(index);
                        }
                    }
                });
    }

    private Integer findSpthIndex(UserNotAnswerModel userNotAnswerModel) throws Exception {
        // Stores true when is_read equals "0", and false for any other value.
        SpUtils.putDefaultBoolean("key_has_read_missed_calls", NullSafeUtils.equalsSafe(userNotAnswerModel.getIs_read(), "0"));
        int resultIndex = -1;
        // Before loadAllSpecial has rendered, the adapter data is empty and the result stays -1.
        if (viewRef.get() != null && !viewRef.get().getCurrentTypes().isEmpty() && viewRef.get().getCurrentTypes().get(0).getBoxModelList() != null) {
            // The loop does not break, so the last spth entry sets the result, and indexOf returns
            // the first equal element's position. Example: for [a, spth, b] the result is 1.
            for (FunModel item : viewRef.get().getCurrentTypes().get(0).getBoxModelList()) {
                if (NullSafeUtils.equalsSafe(item.getType(), "spth")) {
                    resultIndex = viewRef.get().getCurrentTypes().get(0).getBoxModelList().indexOf(item);
                }
            }
        }
        return resultIndex;
    }

    /**
     * Called from onDestroy with the adapter's data. It sends every type that still has a badge in
     * one request and ignores the result.
     */
    public void updateBadges(List<FunModel> data) {
        io.reactivex.Observable.just(data)
                .flatMap((Function) (Function<List, io.reactivex.ObservableSource>) SpecialAllPresenter.this::buildBadgeTypes)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        onBadgeResult(aBoolean);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    public void onBadgeResult(Boolean aBoolean) {

                    }
                });

    }

    /**
     * Joins badged types with commas and removes the trailing one. Example: a(badge 1), b(0), c(1)
     * gives "a,c". With no badged item the string is empty, and true is emitted without any
     * request.
     */
    private io.reactivex.ObservableSource buildBadgeTypes(List data) throws Exception {
        StringBuilder typesBuilder = new StringBuilder();
        for (FunModel item : (List<FunModel>) data) {
            if (item.getShowBadge() == 1) {
                typesBuilder.append(item.getType())
                        .append(",");
            }
        }
        if (typesBuilder.toString().endsWith(",")) {
            typesBuilder.deleteCharAt(typesBuilder.toString().length() - 1);
        }
        if (NullSafeUtils.isEmpty(typesBuilder.toString())) {
            return io.reactivex.Observable.just(true);
        } else {
            return featureService.updateRedDot(typesBuilder.toString());
        }
    }

    /**
     * Marks one type as read on the server when its badge is tapped. The result is ignored, and
     * errors go only to the base observer.
     */
    public void updateReadState(String type) {
        featureService.updateRedDot(type)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        onReadUpdated(aBoolean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    public void onReadUpdated(Boolean aBoolean) {

                    }
                });
    }
}
