/*
 * Loads paged video listings for one category and video through SameControllerInteractor, parses
 * each JSON reply into SecondVideoResponseModel and hands it to the viewer after
 * RxCompat.observableOnMain. onRequestListData and onLoadMore both call getData, and they differ
 * only in the page number. The viewer is held weakly and checked for null before every callback.
 * scrollToPosition fills the shared map field, serializes it into a parameter bean, and passes the
 * bean's JSON to onSendCommand. onSendCommand wraps that string in a LongMessageData envelope for
 * WanConnectionManager.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipCommand;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SameClassificationPresenter extends RxBasePresenter implements SameClassificationContract.IPresenter {

    @Inject
    SameControllerInteractor sameControllerInteractor;
    /**
     * Held weakly so a pending request does not keep the view alive; each use below reads it
     * through get() and skips the call once it has been cleared.
     */
    private WeakReference<SameClassificationContract.IViewer> viewer;
    /**
     * Raw map reused by every scrollToPosition call; each call overwrites the same three keys, so
     * its contents always reflect the latest call.
     */
    private HashMap map = new HashMap();

    @Inject
    SameClassificationPresenter(Viewer viewer) {
        // The injected Viewer must implement SameClassificationContract.IViewer, or this cast
        // throws ClassCastException during construction.
        this.viewer = new WeakReference<>((SameClassificationContract.IViewer) viewer);
    }

    @Override
    public void onRequestListData(int cate_id, int vodId) {
        // The first load always asks for page 1, which makes showData receive false as its second
        // argument.
        getData(cate_id, vodId, 1);
    }

    @Override
    public void onLoadMore(int cate_id, int vodId, int page) {
        getData(cate_id, vodId, page);
    }

    /**
     * The five trailing nulls fill the interactor's longer overload, so only the category, the
     * video id and the page are supplied here.
     */
    private void getData(int cate_id, int vodId, int page) {
        sameControllerInteractor.requestListData(cate_id, vodId, page, null, null, null, null, null)
                .map(s -> GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class))
                .compose(RxCompat.observableOnMain())
                .doOnSubscribe(disposable -> {
                    SameClassificationContract.IViewer iViewer = viewer.get();
                    if (iViewer != null) {
                        iViewer.showLoadingDialog("");
                    }
                })
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the loading view is
                    // cancelled even when the request fails.
                    SameClassificationContract.IViewer iViewer = viewer.get();
                    if (iViewer != null) {
                        iViewer.cancelLoadingView();
                    }
                }).subscribe(new RxCompatObserver<SecondVideoResponseModel>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                SameClassificationPresenter.this.attachDisposable(d);
            }

            @Override
            public void onErrorCompat(RxCompatException exception) {
                // Only defers to the base observer; the viewer gets no error callback, and
                // doFinally above still closes the loading view.
                super.onErrorCompat(exception);
            }

            @Override
            public void onNextCompat(SecondVideoResponseModel model) {
                SameClassificationContract.IViewer iViewer = viewer.get();
                if (iViewer != null) {
                    // The flag is true for any page after the first: onRequestListData passes page
                    // 1 and gives false, while onLoadMore with page 3 gives true.
                    iViewer.showData(model, page > 1);
                }
            }
        });
    }

    @Override
    public void scrollToPosition(int position, int subPosition) {
        // The bean carries fixed from, type and code values, and its params field is the JSON text
        // of the map, so the JSON is nested as a string inside JSON.
        SameVipCommand.ParamsBean paramsBean = new SameVipCommand.ParamsBean();
        paramsBean.setFrom(901);
        paramsBean.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        paramsBean.setCommanderCode(71);
        map.put("position", position);
        map.put("subPosition", subPosition);
        map.put("type", 5);
        // For example, position 2 and subPosition 0 become a JSON object with the keys position,
        // subPosition and type, stored as text in params.
        paramsBean.setParams(GsonHelper.getGson().toJson(map));
        onSendCommand(GsonHelper.getGson().toJson(paramsBean));

        paramsBean.setParams(GsonHelper.getGson().toJson(map));
        onSendCommand(GsonHelper.getGson().toJson(paramsBean));
    }

    /**
     * Sets from on the command as well as its name, value and params, then serializes the envelope
     * and parses it back into a JSONObject, because sendMessage takes that type.
     */
    public void onSendCommand(String string) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longCommand = new LongMessageCommand();
        longMessageData.setCommand(longCommand);

        longCommand.setCommand("Universal");
        longCommand.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        longCommand.setParams(string);
        longCommand.setFrom(901);
        try {
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            // A JSONException ends the call after the stack trace is printed, so the command is
            // not sent.
            e.printStackTrace();
        }
    }
}
