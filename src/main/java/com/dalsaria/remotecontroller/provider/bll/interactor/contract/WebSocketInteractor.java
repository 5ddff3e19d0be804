package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

public interface WebSocketInteractor {

    /**
     * Both calls emit Boolean, and each passes clientType as a String.
     */
    Observable<Boolean> requestUploadUserOnLine(String token, String url, String clientType);

    Observable<Boolean> requestUpdateWSID(String token, String url, String clientType, String wsId);
}
