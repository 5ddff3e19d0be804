package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Positions are plain Strings; add and delete take the token first, then the position.
 */
public interface CustomSettingAddInteractor {
    Observable<List<String>> requestDevicePosition(String token);

    Observable<Boolean> requestAddPosition(String token, String position);

    Observable<Boolean> requestDeletePosition(String token, String position);
}
