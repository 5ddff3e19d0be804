/*
 * Loads VIP pages over HTTP and relays user positions to the connected device. requestSameVip
 * reads the token and stored device info, calls repository.requestVipPage, parses the body with
 * Gson, shows a loading dialog while the request runs, and passes the model to the view with page
 * > 1 as the load-more flag. The report methods wrap a params JSON string in a launcher command
 * and send it over WanConnectionManager. The view is held weakly, and each callback skips its work
 * when the view is gone.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class SameVipPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameVipContract.Presenter {

    private WeakReference<SameVipContract.View2> viewRef;

    /**
     * Set by SameVipPresenter_MembersInjector after construction; it is null until then.
     */
    RemoteUrlApi repository;
    /**
     * Shared by both report methods, so entries persist across calls: reportBottomPosition
     * overwrites position and type but keeps any subPosition left by an earlier reportTabPosition.
     */
    private HashMap params = new HashMap<String,Object>();

    SameVipPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // A viewer that does not implement View2 throws ClassCastException here.
        viewRef = new WeakReference<>((SameVipContract.View2) view);
    }

    /**
     * cmd becomes the params string of a "Universal" command. The whole message is written with
     * plain Gson and parsed again into a JSONObject for WanConnectionManager, and a JSONException
     * is printed and dropped.
     */
    private void sendLongMessage(String cmd) {
        LongMessageData data = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        data.setCommand(command);
        command.setCommand("Universal");
        command.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        command.setParams(cmd);
        command.setFrom(901);
        try {
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(data));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void loadSameVip(int cid, int vid, String packageCode) {
        // Page 1 makes handleResult report a full load, so the view replaces its list.
        requestSameVip(cid,vid, packageCode,1);
    }

    public void loadSameVipPage(int cid, int vid, String packageCode, int page) {
        requestSameVip(cid,vid, packageCode,page);
    }

    /**
     * Sends type 5 with tab position and subPosition; the params map is serialized to a string and
     * then embedded in ParamsBean, which is serialized again.
     */
    public void reportTabPosition(int tabId, int subIndex) {
        SameVipCommand.ParamsBean paramsBean = new SameVipCommand.ParamsBean();
        paramsBean.setFrom(901);
        paramsBean.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        paramsBean.setCommanderCode(71);
        params.put("position", tabId);
        params.put("subPosition", subIndex);
        params.put("type", 5);
        paramsBean.setParams(GsonProvider.getAdaptedGson().toJson(params));
        sendLongMessage(GsonProvider.getAdaptedGson().toJson(paramsBean));
    }

    /**
     * Sends type 13 with the bottom item position, through the same path as reportTabPosition.
     */
    public void reportBottomPosition(int tag) {
        SameVipCommand.ParamsBean paramsBean = new SameVipCommand.ParamsBean();
        paramsBean.setFrom(901);
        paramsBean.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        paramsBean.setCommanderCode(71);
        params.put("position", tag);
        params.put("type", 13);
        paramsBean.setParams(GsonProvider.getAdaptedGson().toJson(params));
        sendLongMessage(GsonProvider.getAdaptedGson().toJson(paramsBean));
    }


    /**
     * The token falls back to an empty string when none is saved.
     */
    private void requestSameVip(int cid, int vid, String packageCode,int page) {
        String token = SpUtils.getDefaultString("token", "");
        LongMessageData deviceInfoModel = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        // Without stored device info, the method logs an error and returns, so no loading dialog
        // appears and the view is never called.
        if (deviceInfoModel == null) {
            XLog.error("SameVipPresenter","deviceInfoModel is null");
            return;
        }
         repository.requestVipPage(cid,vid,page,packageCode,deviceInfoModel.getDeviceModel(),deviceInfoModel.getLauncherMode(),token)
                 .map(bodyStr -> {
                     return parseSameVipModel(bodyStr);
                 })
                 .doOnSubscribe((Consumer<Disposable>) disposable -> showLoading(disposable))
                 .doFinally(() -> hideLoading())
                 .subscribe(new CompatObserver<SameVipModel>() {
                     @Override
                     public void onSubscribeCompat(Disposable d) {
                         // The subscription is passed to the base presenter through
                         // attachDisposable.
                         attachDisposable(d);
                     }

                     @Override
                     public void onErrorCompat(RxCompatException e) {
                         super.onErrorCompat(e);
                     }

                     @Override
                     public void onNextCompat(SameVipModel sameVipModel) {
                         handleResult(sameVipModel);
                     }

                     public void handleResult(SameVipModel model) {
                         SameVipContract.View2 view = viewRef.get();
                         if (view != null) {
                             // Page 1 replaces the list and later pages append to it.
                             view.showSameVipList(model,page > 1);
                         }
                     }
                 });
    }

    private static SameVipModel parseSameVipModel(String bodyStr) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(bodyStr,SameVipModel.class);
    }

    private void showLoading(Disposable disposable) throws Exception {
        SameVipContract.View2 view = viewRef.get();
        if (view != null) {
            view.showLoadingDialog("");
        }
    }

    private void hideLoading() throws Exception {
        SameVipContract.View2 view = viewRef.get();
        if (view != null) {
            view.cancelLoadingView();
        }
    }

}
