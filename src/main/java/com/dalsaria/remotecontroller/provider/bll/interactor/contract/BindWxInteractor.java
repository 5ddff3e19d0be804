package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;

import io.reactivex.Observable;

/**
 * Binding request keyed by both wxData and bindSign; the result arrives as UserData.
 */
public interface BindWxInteractor {
    Observable<UserData> requestBindWx(String wxData, String bindSign);
}
