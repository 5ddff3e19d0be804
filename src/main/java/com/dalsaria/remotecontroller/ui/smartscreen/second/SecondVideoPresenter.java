/*
 * Loads unfiltered pages of second-level videos for a SecondVideoContract.View2 and sends VIP
 * commands to the device over the WAN connection. requestVideos asks the injected repository for a
 * page with every filter value null, parses the JSON reply and hands it to the view, which is told
 * to append when the page number is above 1. sendVipCommand builds a parameter map, wraps it in a
 * SameVipCommand.ParamsBean and passes the bean's JSON to sendLongMessage. sendLongMessage nests
 * that JSON in a Universal command and sends it through WanConnectionManager. The view is held
 * weakly, and each use checks it for null.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipCommand;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondVideoPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SecondVideoContract.Presenter {


    /**
     * Set by SecondVideoPresenterInjector and must be in place before any page is loaded.
     */
    RemoteUrlApi repository;
    /**
     * Reused by every sendVipCommand call; only the same three keys are ever put, so each call
     * overwrites them and the map never holds more than three entries.
     */
    private HashMap params = new HashMap<String, Object>();
    private WeakReference<SecondVideoContract.View2> viewRef;

    SecondVideoPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast throws at construction if the view does not implement View2.
        viewRef = new WeakReference<>((SecondVideoContract.View2) view);
    }

    public void loadFirstPage(int cid, int vodId) {
        // Requesting page 1 makes the view replace its list instead of appending to it.
        requestVideos(cid, vodId, 1);
    }

    public void loadPage(int cid, int vodId, int pageNum) {
        requestVideos(cid, vodId, pageNum);
    }

    private void requestVideos(int cid, int vodId, int pageNum) {
        // All five filter arguments are null, so this requests the list without filtering.
        repository.requestFilteredVideos(cid, vodId, pageNum, null, null, null, null, null)
                .map(s -> { return parseResponse(s); })
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((Disposable disposable) -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new CompatObserver<SecondVideoResponseModel>() {
                    @Override
                    public void onNextCompat(SecondVideoResponseModel secondVideoResponseModel) {
                        showVideoList(secondVideoResponseModel);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        super.onErrorCompat(rxCompatException);
                    }

                    public void showVideoList(SecondVideoResponseModel secondVideoResponseModel) {
                        SecondVideoContract.View2 mView = viewRef.get();
                        {
                            // If the view has already been collected, the reply is dropped without
                            // an error.
                            if (mView != null) {
                                // The append flag is pageNum > 1, so page 1 replaces the list and
                                // page 3 appends to it.
                                mView.showVideoList(secondVideoResponseModel, pageNum > 1);
                            }
                        }
                    }
                });

    }


    private static SecondVideoResponseModel parseResponse(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json, SecondVideoResponseModel.class);
    }

    private void showLoading(Disposable disposable) throws Exception {
        SecondVideoContract.View2 view2 = viewRef.get();
        if (view2 != null) {
            // Shown for every page, unlike the fragment presenters, which show their indicator
            // only on page 1.
            view2.showLoadingDialog("");
        }
    }

    private void hideLoading() throws Exception {
        SecondVideoContract.View2 view2 = viewRef.get();
        if (view2 != null) {
            view2.cancelLoadingView();
        }
    }

    /**
     * The map's position entry is the constant 0, while subPosition comes from the caller; the map
     * is serialized into a JSON string that becomes the bean's params.
     */
    public void sendVipCommand(int position, int subPosition) {
        SameVipCommand.ParamsBean cmd = new SameVipCommand.ParamsBean();
        // The same from value 901 is set again on the outer command in sendLongMessage, so both
        // layers of the message carry it.
        cmd.setFrom(901);
        cmd.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        cmd.setCommanderCode(71);
        params.put("position", 0);
        params.put("subPosition", subPosition);
        params.put("type", 5);
        cmd.setParams(GsonProvider.getAdaptedGson().toJson(params));
        // The bean's JSON goes one level deeper and becomes the params string of the outer
        // Universal command.
        sendLongMessage(GsonProvider.getAdaptedGson().toJson(cmd));
    }

    public void sendLongMessage(String json) {
        LongMessageData cmd = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        cmd.setCommand(command);
        command.setCommand("Universal");
        command.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        command.setParams(json);
        // Unlike the fragment presenter's sendLongMessage, this version also sets the from value
        // on the outer command.
        command.setFrom(901);
        try {
            // A JSONException is only printed, and in that case nothing is sent.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(cmd));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
