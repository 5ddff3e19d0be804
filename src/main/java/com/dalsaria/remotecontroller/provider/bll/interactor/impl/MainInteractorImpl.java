/*
 * Supplies the main screen's server requests: the current user's record, whether voice is
 * supported for a device model and ROM version, the latest app version, and the privacy agreement.
 * Each builds a POST through the injected requestCreator, runs it on RxCompat's network scheduler,
 * passes it through checkResponseDefault() and maps the result to a model. The class also
 * implements RecordStreamListener and the audio record requests, whose bodies are empty. The
 * constructor injects requestCreator from the application component and then takes the
 * WanConnectionManager singleton, so both fields are set once construction returns.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.mid.recorder.callback.RecordStreamListener;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

public class MainInteractorImpl extends BaseInteractor implements RecordStreamListener, MainInteractor {

    /**
     * Null until the constructor's inject(this) call returns, so requests can only be made on a
     * fully built instance.
     */
    @Inject
    XRequestCreator requestCreator;
    private Scheduler recordThread;
    private final WanConnectionManager connectionManager;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public MainInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
        connectionManager = WanConnectionManager.getInstance();
    }

    @Override
    public void onRecordStream(byte[] stream) {

    }

    @Override
    public void requestAudioRecordStart() {

    }

    @Override
    public void requestAudioRecordEnd() {

    }


    @Override
    public Observable<UserData> requestUserInfo(String token) {
        // Posts the token and emits only the user record from the UserResponse.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/getuserinfo"))
                .addParameter("token", token)
                .post()
                .execute(UserResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(UserResponse -> UserResponse.getUser());
    }

    @Override
    public Observable<BaseHttpResponse> requestSupportVoice(String deviceModel, String romVersion) {
        // The response is passed on whole after the default check, so callers read its code and
        // data from the BaseHttpResponse themselves.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/iot/checkVoiceVersion"))
                .post()
                .addParameter("device_model", deviceModel)
                .addParameter("rom_version", romVersion)
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseHttpResponse -> baseHttpResponse);
    }

    @Override
    public Observable<UpdateModel> requestUpdate(String appVersionCode) {
        // apptype is always the fixed string "2", sent next to the caller's version code. A null
        // data field is replaced by an empty UpdateModel because RxJava 2 does not let map return
        // null; doing so would end the stream with an error instead of an item.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/getLatestVersion"))
                .post()
                .addParameter("apptype", "2")
                .addParameter("appversioncode", appVersionCode)
                .execute(UpdateResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(updateResponse -> updateResponse.getData() == null ? new UpdateModel() : updateResponse.getData());
    }

    @Override
    public Observable<UserProtocolModel> requestUserPrivacyProtocol() {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/agreementInfo"))
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> {
                    // The agreement payload is written back to JSON and read again so that it
                    // binds to UserProtocolModel, which is then emitted.
                    String json = GsonHelper.getGson().toJson(response.getData());
                    UserProtocolModel protocol = GsonHelper.getGson().fromJson(json, UserProtocolModel.class);
                    return protocol;
                });
    }
}
