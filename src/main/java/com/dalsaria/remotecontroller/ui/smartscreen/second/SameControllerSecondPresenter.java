/*
 * Fetches the side menu for the second screen. It reads the saved device entry and the token,
 * calls SameControllerInteractor, parses the reply into SecondVideoResponseModel and keeps only
 * its sidebar, then numbers each entry and hands the list to SameControllerSecondActivity. The
 * loading indicator is shown on subscribe and hidden when the stream ends. onSendCommand wraps a
 * JSON string from the caller in a LongMessageData envelope and sends it through
 * WanConnectionManager, independently of the menu request.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SameControllerSecondPresenter extends RxBasePresenter implements SameControllerSecondContract.IPresenter {

    @Inject
    SameControllerInteractor sameControllerInteractor;
    /**
     * Held weakly so a pending request does not keep the activity alive; the constructor requires
     * the Viewer to be a SameControllerSecondActivity.
     */
    private WeakReference<SameControllerSecondActivity> viewer;

    @Inject
    SameControllerSecondPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((SameControllerSecondActivity) viewer);
    }

    @Override
    public void onSendCommand(String string) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longCommand = new LongMessageCommand();
        longMessageData.setCommand(longCommand);

        longCommand.setCommand("Universal");
        longCommand.setValue("3000");
        longCommand.setParams(string);

        try {
            // The envelope goes through the original Gson and then into a JSONObject, the type
            // sendMessage accepts; a JSONException means the command is not sent, and only a stack
            // trace is printed.
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestListData(int deviceId, int typeId, int state) {

        LongMessageData deviceInfoModel = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        // Without a device entry no request is made: the method logs and returns, so neither the
        // loading indicator nor a menu callback follows.
        if (deviceInfoModel==null) {
            XLog.error("SameControllerSecond","deviceInfoModel is null");
            return;
        }

        sameControllerInteractor.requestListData(deviceId,typeId,state, SpUtil.getString("token",""),
                deviceInfoModel.getLauncherCode() + "")
                .map(s -> GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class))
                .map(bean -> bean.getSidebar()).doOnSubscribe(disposable -> {
                    // Loading is shown for every request here, whatever the value of state.
                    viewer.get().showLoading();
                }).doFinally(() -> {
                    // doFinally covers completion, error and disposal, so the indicator is hidden
                    // in each of these cases.
                    viewer.get().disLoading();
                }).map(new Function<List<LeftMenuModel>, List<LeftMenuModel>>() {
                    @Override
                    public List<LeftMenuModel> apply(List<LeftMenuModel> list) throws Exception {
                        // Gives each menu entry its position in the sidebar list; for example,
                        // three entries get the indexes 0, 1 and 2.
                        for (LeftMenuModel menuModel : list) {
                            menuModel.setIndex(list.indexOf(menuModel));
                        }
                        return list;
                    }
                }).compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<List<LeftMenuModel>>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                SameControllerSecondPresenter.this.attachDisposable(d);
            }

            @Override
            public void onNextCompat(List<LeftMenuModel> menuList) {
                viewer.get().onResponseMenuList(menuList);
            }

            @Override
            public void onErrorCompat(RxCompatException exception) {
                // Base handling only; the activity receives no error callback.
                super.onErrorCompat(exception);
            }
        });
    }
}
