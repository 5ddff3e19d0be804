/*
 * Loads one user's VIP info, shows it on a SameUserInfoActivity, and sends control commands over
 * the WAN connection. loadUserInfo requests a JSON string through dataManager, parses it into a
 * UserLocalModel with the adapted Gson, and passes the model to the activity, with showLoading and
 * hideLoading wrapped around the request. dataManager is null until
 * SameUserInfoPresenterImplMembersInjector.injectModel sets it. SameUserInfoPresenterImplFactory
 * does this right after construction, so it must be set before loadUserInfo runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SameUserInfoPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameUserInfoPresenter {
    /**
     * Package-private so the members injector in this package can assign it.
     */
    RemoteUrlApi dataManager;
    /**
     * Held weakly so the presenter does not keep the activity reachable; get() returns null once
     * the activity has been collected.
     */
    private WeakReference<SameUserInfoActivity> viewRef;

    SameUserInfoPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The viewer must be a SameUserInfoActivity, or this cast throws ClassCastException.
        viewRef = new WeakReference<>((SameUserInfoActivity) view);
    }

    /**
     * The command is attached to the message before its fields are set, which works because the
     * same object is serialized afterwards. The Gson output is reparsed into a JSONObject because
     * sendMessage takes that type.
     */
    public void sendCommand(String params) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        longMessageData.setCommand(command);
        command.setCommand("Universal");
        command.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        command.setParams(params);

        try {
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadUserInfo(String uid) {
        // doFinally runs on completion, error or disposal, so the indicator shown at subscribe is
        // hidden in every case. A Gson parse error thrown inside map reaches onErrorCompat.
        dataManager.requestUserVipInfo(uid)
                .map(SameUserInfoPresenterImpl::parseUserInfo)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .compose(RxSchedulers.<UserLocalModel>applySchedulers())
                .subscribe(new CompatObserver<UserLocalModel>() {
                    @Override
                    public void onNextCompat(UserLocalModel s) {
                        viewRef.get().showUserInfo(s);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors take the default CompatObserver handling; the activity gets no
                        // update apart from hideLoading.
                        super.onErrorCompat(e);
                    }
                });
    }

    private static UserLocalModel parseUserInfo(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, UserLocalModel.class);
    }


    /**
     * The Disposable argument is unused; it lets the method serve as doOnSubscribe's Consumer.
     */
    private void showLoading(Disposable disposable) throws Exception {
        viewRef.get().showLoading();
    }

    private void hideLoading() throws Exception {
        viewRef.get().hideLoading();
    }


}
