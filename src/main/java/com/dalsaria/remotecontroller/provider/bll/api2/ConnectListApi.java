/*
 * Fetches the connected-device list with a GET on a TyHosts path. It runs BaseInteractor's
 * checkResponseDefault on the main thread, then re-parses the response data into a list of
 * DBDeviceItem.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.DBDeviceListResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

import java.util.List;

public class ConnectListApi extends BaseInteractor implements DeviceApi {

    /**
     * Set through ConnectListApiInjector, and the constructor's inject call must have run before
     * requestDevices uses it.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public ConnectListApi() {
        getAppComponent().inject(this);
    }


    /**
     * 获取连接的列表
     */
    @Override
    public Observable<List<DBDeviceItem>> requestDevices() {
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/index/getConnectList"))
                .get()
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(ConnectListApi::parseConnectList);
    }

    private static List parseConnectList(BaseResponse response) throws Exception {
        // Whatever object Gson built for data is written back to JSON and read again as
        // DBDeviceListResponse, and its list is returned as a raw, unchecked List. A null data
        // field becomes the JSON "null", Gson returns null for it, and getList() then throws, so
        // the stream ends in an error.
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), DBDeviceListResponse.class).getList();
    }

}
