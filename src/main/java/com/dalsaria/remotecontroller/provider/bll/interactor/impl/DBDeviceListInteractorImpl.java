/*
 * Fetches the list of connectable devices from the web API. The constructor injects
 * xRequestCreator from the application's user interactor component, and requestDBDeviceList then
 * issues a parameterless GET, runs it on the network scheduler and applies the base class's
 * default check. The untyped payload is then converted into DBDeviceItem entries.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.DBDeviceListResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class DBDeviceListInteractorImpl extends BaseInteractor implements DBDeviceListInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public DBDeviceListInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }


    @Override
    public Observable<List<DBDeviceItem>> requestDBDeviceList() {
        // This request uses get() and sends no parameters, while the other interactors here send a
        // POST.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/getConnectList"))
                .get()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> {
                    // The untyped data is turned back into JSON and parsed as DBDeviceListResponse
                    // to reach its list. With no data, toJson yields a JSON null, fromJson returns
                    // null, and getList then throws, which RxJava delivers to the subscriber as
                    // onError.
                    DBDeviceListResponse dbDeviceListResponse = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(baseResponse.getData()), DBDeviceListResponse.class);
                    return dbDeviceListResponse.getList();
                });
    }
}
