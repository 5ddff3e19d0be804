package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

public interface WebSocketInteractor {

    /**
     * Both calls emit Boolean, and each passes type as a String.
     */
    Observable<Boolean> requestUploadUserOnLine(String userId, String name, String type);

    Observable<Boolean> requestUpdateUserStatus(String userId, String token, String status, String type);
}
