/*
 * Builds a command message from a command, value and params triple and sends it as JSON over the
 * WAN connection. The activity is held only weakly, taken from the Viewer passed to the
 * constructor. The repository field is set after construction by
 * SameControllerPresenterMembersInjector, through SameControllerPresenterFactory.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SameControllerPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerActivityComponent {

    /**
     * Package-private so the members injector in this package can assign it; it stays null from
     * the constructor until injectRepository runs.
     */
    RemoteUrlApi dataRepository;

    private WeakReference<SameControllerActivity> activityRef;

    /**
     * The cast throws ClassCastException unless the Viewer is a SameControllerActivity; the weak
     * reference lets the activity be collected while the presenter lives on.
     */
    SameControllerPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view){
        SameControllerActivity activity = (SameControllerActivity) view;
        this.activityRef = new WeakReference<SameControllerActivity>(activity);
    }

    public void sendLongMessage(String command,String value,String params) {

        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand runAppCommand = new LongMessageCommand();

        runAppCommand.setCommand(command);
        runAppCommand.setValue(value);
        runAppCommand.setParams(params);
        longMessageData.setCommand(runAppCommand);
        try {
            // Gson output is reparsed into an org.json JSONObject, the type sendMessage takes; on
            // a JSONException the trace is printed and nothing is sent.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
