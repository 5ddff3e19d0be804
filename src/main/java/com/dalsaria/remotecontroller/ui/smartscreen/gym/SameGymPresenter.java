package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymMenuResponse;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs the gym screen's presenter. It forwards a command string to the WAN connection inside a
 * fixed message envelope. It also fetches the left menu with the stored token, merges its two
 * lists and delivers the merged list to the activity on the main thread, with a loading indicator
 * shown for the lifetime of the request. The activity is reached only through a weak reference.
 * The interactor field is filled after construction by the factory, so it is not usable inside the
 * constructor.
 */
public class SameGymPresenter extends RxBasePresenter implements SameGymContract.IPresenter {

    /**
     * Held weakly so a pending request does not keep the activity alive; get() returns null once
     * the activity has been collected.
     */
    private WeakReference<SameGymActivity> viewer;

    /**
     * Set by field injection after the constructor returns, see SameGymPresenter_Factory.get.
     */
    @Inject
    SameControllerInteractor sameControllerInteractor;

    @Inject
    SameGymPresenter(Viewer view) {
        // The Viewer passed in must really be a SameGymActivity, otherwise this cast throws
        // ClassCastException.
        this.viewer = new WeakReference<>((SameGymActivity) view);
    }

    @Override
    public void onSendCommand(String command) {
        // The caller's string travels only as params; the outer command "Universal" and value
        // "3000" are fixed for every message.
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand("Universal");
        longMessageCommand.setValue("3000");
        longMessageCommand.setParams(command);
        try {
            // Gson produces the JSON text and it is re-parsed into org.json's JSONObject, the type
            // sendMessage accepts; on JSONException the trace is printed and nothing is sent.
            String jsonString = GsonHelper.getOriginalGson().toJson(longMessageData);
            JSONObject jsonObject = new JSONObject(jsonString);
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestGymLeftMenu() {
        // The token comes from SpUtil under key "token" and falls back to "" when none is stored.
        sameControllerInteractor.requestGymLeftMenu(SpUtil.getString("token",""))
                .map(s -> GsonHelper.getGson().fromJson(s, GymMenuResponse.class))
                .map(new Function<GymMenuResponse, List<LeftMenuModel>>() {
                    @Override
                    public List<LeftMenuModel> apply(GymMenuResponse gymMenuResponse) throws Exception {
                        // Entries from getList come first, followed by getSidebar entries; a null
                        // list is skipped rather than added.
                        List<LeftMenuModel> modelList = new ArrayList<>();
                        if(gymMenuResponse.getList()!=null){
                            modelList.addAll(gymMenuResponse.getList());
                        }
                        modelList.addAll(gymMenuResponse.getSidebar());
                        return modelList;
                    }
                })
                .doOnSubscribe(disposable -> viewer.get().showLoading())
                .doFinally(() -> viewer.get().disLoading())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<LeftMenuModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The subscription is registered with the base presenter's
                        // attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<LeftMenuModel> leftMenuModels) {
                        viewer.get().onResponseMenuList(leftMenuModels);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors go only to the base observer's handling; the activity gets no
                        // menu callback, only the loading dismissal from doFinally.
                        super.onErrorCompat(e);
                    }
                });
    }
}
