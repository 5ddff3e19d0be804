/*
 * Binds a WeChat account to the current user through the web API and returns the user data the
 * server sends back as an Observable. The constructor injects xRequestCreator from the
 * application's user interactor component, so requestBindWx relies on construction having
 * finished. The request is a POST that runs on the network scheduler and then passes through the
 * base class's default response check before the user is extracted.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BindWxInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class BindWxInteractorImpl extends BaseInteractor implements BindWxInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public BindWxInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<UserData> requestBindWx(String wxData, String bindSign) {
        // The default check composed from BaseInteractor sits between scheduling and mapping, so
        // getUser is applied only to what that check lets through; wx_data and bind_sign are sent
        // exactly as passed in.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/bindWeChat"))
                .post()
                .addParameter("wx_data", wxData)
                .addParameter("bind_sign", bindSign)
                .execute(UserResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(ucenterModelCodeResponse -> ucenterModelCodeResponse.getUser());
    }
}
