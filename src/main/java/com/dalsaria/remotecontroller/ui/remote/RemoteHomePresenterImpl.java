/*
 * Builds a screenshot tool command, sends it over the WAN connection and then shows the activity's
 * loading indicator. The activity passed to the constructor is held only through a weak reference.
 * The repository field is not set by the constructor; RemotePresenterFactory assigns it right
 * after construction.
 */
package com.dalsaria.remotecontroller.ui.remote;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteHomePresenterImpl extends RxBasePresenter
        implements RemoteHomePresenter {
    SearchApi repository;

    private WeakReference<RemoteHomeWithControllerActivity> activityRef;

    RemoteHomePresenterImpl(Viewer view) {
        // The cast means only a RemoteHomeWithControllerActivity can serve as the view; any other
        // Viewer throws ClassCastException here.
        activityRef = new WeakReference<>((RemoteHomeWithControllerActivity) view);
    }

    public void sendToolCommand() {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand("Tool");
        longMessageCommand.setValue(WanMessageProtocol.Tool.SCREENSHOT);

        try {
            // The command is serialized with Gson and reparsed into a JSONObject because
            // sendMessage takes that type. A parse failure is only printed, so nothing is sent and
            // no loading indicator appears.
            String baseJsonArray = GsonProvider.getPlainGson().toJson(longMessageData);
            JSONObject jsonObjectSend = new JSONObject(baseJsonArray);
            WanConnectionManager.getInstance().sendMessage(jsonObjectSend);
            activityRef.get().showLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
