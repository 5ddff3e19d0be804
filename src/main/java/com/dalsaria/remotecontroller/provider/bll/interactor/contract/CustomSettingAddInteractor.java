package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Positions are plain Strings; add and delete take the position first, then userId.
 */
public interface CustomSettingAddInteractor {
    Observable<List<String>> requestDevicePosition(String userId);

    Observable<Boolean> requestAddPosition(String position, String userId);

    Observable<Boolean> requestDeletePosition(String position, String userId);
}
