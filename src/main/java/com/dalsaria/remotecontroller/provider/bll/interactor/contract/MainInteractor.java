/*
 * Declares update, privacy-protocol, voice-support and user-info requests as RxJava Observables,
 * plus two void audio-record calls that, unlike the rest, give the caller no stream to observe.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import io.reactivex.Observable;

public interface MainInteractor {

    Observable<UpdateModel> requestUpdate(String appVersionCode);

    Observable<UserProtocolModel> requestUserPrivacyProtocol();

    void requestAudioRecordStart();

    void requestAudioRecordEnd();

    /**
     * Emits the raw BaseHttpResponse rather than a parsed model.
     */
    Observable<BaseHttpResponse> requestSupportVoice(String deviceModel, String romVersion);

    Observable<UserData> requestUserInfo(String token);
}
