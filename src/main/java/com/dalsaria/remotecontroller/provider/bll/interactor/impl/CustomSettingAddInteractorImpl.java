/*
 * Manages a user's saved position strings through the web API: it adds one, fetches all of them,
 * or deletes one, and each request carries a token. The constructor injects xRequestCreator from
 * the application's user interactor component before any request can be built. All three calls
 * parse into CustomSettingAddResponse, run on the network scheduler and pass through the base
 * class's default check. Add and delete reduce the response to a Boolean, while fetch returns the
 * data list.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CustomSettingAddInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.response.CustomSettingAddResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class CustomSettingAddInteractorImpl extends BaseInteractor implements CustomSettingAddInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public CustomSettingAddInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }


    @Override
    public Observable<Boolean> requestAddPosition(String token, String position) {
        // A POST with token and position; subscribers get only a success flag, not the response
        // body.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/iot/addPosition"))
                .post()
                .addParameter("token", token)
                .addParameter("position", position)
                .execute(CustomSettingAddResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(customSettingAddResponse -> {
                    // True only when getCode() is non-null and getCode(-1) returns 0; any other
                    // code, for example 1, maps to false instead of an error.
                    if (customSettingAddResponse.getCode() != null && customSettingAddResponse.getCode(-1) == 0) {
                        return true;
                    } else {
                        return false;
                    }
                });
    }

    @Override
    public Observable<List<String>> requestDevicePosition(String token) {
        // Returns the response's data as the list of positions;
        // DeviceListInteractorImpl.requestDevicePosition sends the same request.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/iot/getPositions"))
                .post()
                .addParameter("token", token)
                .execute(CustomSettingAddResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(customSettingAddResponse -> customSettingAddResponse.getData());
    }

    @Override
    public Observable<Boolean> requestDeletePosition(String token, String position) {
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/iot/delPosition"))
                .post()
                .addParameter("token", token)
                .addParameter("position", position)
                .execute(CustomSettingAddResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(customSettingAddResponse -> {
                    // Same rule as requestAddPosition: a non-null code equal to 0 gives true, and
                    // anything else gives false.
                    if (customSettingAddResponse.getCode() != null && customSettingAddResponse.getCode(-1) == 0) {
                        return true;
                    } else {
                        return false;
                    }
                });
    }
}
