/*
 * Loads the sidebar menu of the second-level remote screen for SameControllerSecondActivity.
 * loadMenu reads the saved device record and token from SpUtils and requests the device's videos
 * from the injected repository. It parses the reply, keeps only its sidebar list, numbers each
 * menu item with its position and passes the list to the activity. The activity's loading
 * indicator is shown when the request is subscribed and hidden when it ends, whatever the page
 * number.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 同屏遥控器二级界面的侧边栏
 */
public class SameControllerActivityPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerActivityContract {

    /**
     * Filled in by SameControllerActivityPresenterInjector and must be set before loadMenu.
     */
    RemoteUrlApi repository;

    /**
     * Held weakly so the presenter does not keep the activity alive.
     */
    private WeakReference<SameControllerSecondActivity> viewRef;

    SameControllerActivityPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<SameControllerSecondActivity>((SameControllerSecondActivity) view);
    }

    public void loadMenu(int cid, int vodId, int pageNum) {
        LongMessageData deviceInfoModel = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        // When parsing the saved record gives null, the load is logged and abandoned before any
        // request is made.
        if (deviceInfoModel == null) {
            XLog.error("SameControllerSecond", "deviceInfoModel is null");
            return;
        }
        // The launcher code is sent as a string together with the saved token; cid, vodId and
        // pageNum pass through unchanged.
        repository.requestDeviceVideos(cid, vodId, pageNum, SpUtils.getDefaultString("token", ""), "" + deviceInfoModel.getLauncherCode())
                .map(s -> { return parseResponse(s); })
                .map(secondVideosResponse -> { return extractSidebar(secondVideosResponse); })
                .map(leftMenuModels -> { return assignIndex(leftMenuModels); })
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((Disposable disposable) -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new CompatObserver<List<LeftMenuModel>>() {
                    @Override
                    public void onNextCompat(List<LeftMenuModel> leftMenuModels) {
                        showSidebar(leftMenuModels);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void showSidebar(List<LeftMenuModel> leftMenuModels) {
                        viewRef.get().showData(leftMenuModels);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        super.onErrorCompat(rxCompatException);
                    }
                });
    }

    private static SecondVideoResponseModel parseResponse(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json, SecondVideoResponseModel.class);
    }

    private static List<LeftMenuModel> extractSidebar(SecondVideoResponseModel model) throws Exception {
        // Everything else in the reply is dropped, and only the sidebar list moves on to
        // numbering.
        return model.getSidebar();
    }

    /**
     * 给每个侧边栏菜单项写入它在列表中的位置
     */
    private static List<LeftMenuModel> assignIndex(List<LeftMenuModel> leftMenuModels) throws Exception {
        // indexOf returns the first element equal to the item, so three distinct items get the
        // indexes 0, 1 and 2.
        for (LeftMenuModel model : leftMenuModels) {
            model.setIndex(leftMenuModels.indexOf(model));
        }
        return leftMenuModels;
    }

    private void showLoading(Disposable disposable) throws Exception {
        // Shown on every call, unlike the fragment presenters, which show it only for page 1.
        viewRef.get().showLoading();
    }

    private void hideLoading() throws Exception {
        viewRef.get().hideLoading();
    }
}
