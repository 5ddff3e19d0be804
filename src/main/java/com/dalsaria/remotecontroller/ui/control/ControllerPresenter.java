/*
 * Drives the remote-control screen from the last-used device, stored as JSON under "&user_device"
 * in default preferences. restoreDeviceInfo checks that device's voice version and reports success
 * or failure through onResult; fetchDeviceFunctions requests the device's function model, writes
 * it back into the same stored JSON and hands it to onDeviceInfo. Both chains do their work on the
 * io scheduler, deliver on the main thread and pass their Disposable to attachDisposable. The view
 * is held weakly and looked up at each callback, so a view that has gone is skipped. Both services
 * are assigned by the members injector after construction.
 */
package com.dalsaria.remotecontroller.ui.control;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.presenter.BasePresenter;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.Gson;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class ControllerPresenter extends BasePresenter implements ControllerContract.ControllerPresenterContract {


    /**
     * Weak so a pending request does not keep the view alive; every callback must re-check get(),
     * because it can return null.
     */
    private WeakReference<ControllerContract.ControllerViewContract> viewRef;

    /**
     * Package-visible and set by ControllerPresenterMembersInjector; null until then.
     */
    AppConfigApi deviceConfigService;

    BoxApi deviceCommandService;

    /**
     * Result codes for onResult; restoreDeviceInfo passes STATE_SUCCESS or STATE_FAILED.
     */
    public final int STATE_UNKNOWN = -1;
    public final int STATE_FAILED = 0;
    public final int STATE_SUCCESS = 1;

    public ControllerPresenter(Viewer view) {
        super();
        // The cast throws ClassCastException unless the viewer implements ControllerViewContract.
        viewRef = new WeakReference<>((ControllerContract.ControllerViewContract) view);
    }

    public void start() {
        deviceConfigService.clearCache();
    }

    public void stop() {
        deviceConfigService.reset();
    }

    /**
     * Any exception from parsing or subscribing is printed and swallowed, so the caller never sees
     * a failure.
     */
    public void restoreDeviceInfo() {
        try {
            // Restore last-used device
            Gson mapper = GsonProvider.getAdaptedGson();
            // With nothing stored, the default empty string parses to null in Gson, so no request
            // is made.
            LongMessageData data = mapper.fromJson(
                    SpUtils.getDefaultString("&user_device", ""),
                    LongMessageData.class);
            if (data != null && data.getDeviceInfo() != null) {
                HardDeviceModel currentDevice = data.getDeviceInfo();
                deviceConfigService.checkVoiceVersion(currentDevice.getDeviceModel(),
                        currentDevice.getRomVersion())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new CompatObserver() {

                            @Override
                            public void onSubscribeCompat(Disposable d) {
                                attachDisposable(d);
                            }

                            @Override
                            public void onNextCompat(Object object) {
                                // Any emitted response counts as success with an empty message;
                                // its content is not inspected.
                                handleResponse((BaseHttpResponse) object);
                            }

                            @Override
                            public void onErrorCompat(RxCompatException e) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onResult(STATE_FAILED, e.getMessage());
                                }
                            }

                            private void handleResponse(BaseHttpResponse response) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onResult(STATE_SUCCESS, "");
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新该设备对应下行功能信息。
     */
    public void fetchDeviceFunctions() {
        // A one-item seed puts the preference read inside the stream, so subscribeOn moves it to
        // the io scheduler.
        Observable.just("")
                .<LongMessageData>map(s -> readLongMessage(s))
                .<DBDeviceFunModel>flatMap(messageData -> requestCommand(messageData))
                .<DBDeviceFunModel>map(new Function<DBDeviceFunModel, DBDeviceFunModel>() {
                    @Override
                    public DBDeviceFunModel apply(DBDeviceFunModel model) throws Exception {
                        // Re-reads the stored JSON, attaches the fetched function model and saves
                        // it back, so the stored device record carries the latest model.
                        Gson gson = GsonProvider.getAdaptedGson();
                        LongMessageData data = gson.fromJson(
                                SpUtils.getDefaultString("&user_device", ""),
                                LongMessageData.class);
                        data.setDbDeviceFunInfo(model);
                        SpUtils.putDefaultString("&user_device",
                                GsonProvider.getAdaptedGson().toJson(data));
                        return model;
                    }
                })
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object object) {
                        handleDeviceFunctions((DBDeviceFunModel) object);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors reach only the log as code:::message; the view is not told, so
                        // the fragment keeps its previous model.
                        DebugLog.log(e.getCode() + ":::" + e.getMessage());
                    }

                    private void handleDeviceFunctions(DBDeviceFunModel model) {
                        if (viewRef.get() != null) {
                            viewRef.get().onDeviceInfo(model);
                        }
                    }
                });
    }

    /**
     * Ignores its argument and returns the stored LongMessageData; when nothing is stored it
     * returns null, which RxJava 2 rejects in map, so the stream errors instead of emitting.
     */
    private static LongMessageData readLongMessage(String s) throws Exception {
        // Restore last-used device
        Gson mapper = GsonProvider.getAdaptedGson();
        return mapper.fromJson(
                SpUtils.getDefaultString("&user_device", ""),
                LongMessageData.class);
    }

    /**
     * Builds the query from the stored device; for example, launcher mode "child" sends isReceiver
     * "1", and any other value, null included, sends "0".
     */
    private ObservableSource requestCommand(LongMessageData messageData) throws Exception{
        HardDeviceModel currentDevice = messageData.getDeviceInfo();
        if (currentDevice == null) {
            // No device info, complete without emitting.
            return Observable.empty();
        }
        String modelName = currentDevice.getDeviceModel();
        // Concatenating with "" converts the code to its text form for the request.
        String romCode = currentDevice.getRomCode() + "";
        String isReceiver = "child".equals(messageData.getLauncherMode()) ? "1" : "0";
        String launcherCode = messageData.getLauncherCode() + "";

        return deviceCommandService.getDeviceFun(modelName, romCode, isReceiver, launcherCode);
    }
}
