/*
 * Requests device configuration from the web API: the function-switch table for a device model and
 * version, app info looked up by package name, and connection settings for a device. The
 * constructor injects xRequestCreator from the application's user interactor component, and the
 * getter and setter expose that same field so it can be replaced later. Each method builds a POST,
 * runs it on the network scheduler, applies the base class's default response check and then maps
 * the payload into the declared result type.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.AppInfoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.DBDeviceInfoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 功能描述:获取设备功能开关表
 */
public class BoxInteractorImpl extends BaseInteractor implements BoxInteractor {

    /**
     * Filled by the constructor's inject call or by setxRequestCreator; all three request methods
     * read it when called, so it must be non-null by then.
     */
    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public BoxInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public XRequestCreator getxRequestCreator() {
        return xRequestCreator;
    }

    /**
     * Replaces the creator for requests built after this call; an Observable already returned
     * keeps the creator it was built with.
     */
    public void setxRequestCreator(XRequestCreator xRequestCreator) {
        this.xRequestCreator = xRequestCreator;
    }

    @Override
    public Observable<BoxEntity> requestBoxFunction(String deviceModel, int romVercode, int vCode) {
        // deviceModel, vCode and romVercode are sent, with the two version values passed as ints.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/funccontrol"))
                .post()
                .addParameter("deviceModel", deviceModel)
                .addParameter("vCode", vCode)
                .addParameter("romVercode", romVercode)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> {
                    // With no data payload, the result is an empty BoxEntity instead of null, so
                    // subscribers receive an object rather than an error.
                    if (baseResponse.getData() == null) {
                        return new BoxEntity();
                    }
                    // BaseResponse holds the payload untyped, so the shared Gson turns it back
                    // into JSON and parses that as a BoxEntity.
                    return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(baseResponse.getData()), BoxEntity.class);
                });
    }

    @Override
    public Observable<List<AppInfoModel>> requestAppInfoByName(String token, String pkgname) {
        // Sends the package name under the key packname and returns the list nested inside the
        // response's data object.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/getAppByPackname"))
                .post()
                .addParameter("packname", pkgname)
                .execute(AppInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(data -> data.getData().getList());
    }

    /**
     * 设备连接配置
     */
    @Override
    public Observable<DBDeviceFunModel> requestConnectDBDeviceConfig(String deviceModel, String romVercode, String child, String vCode) {
        // All four values are sent as strings here, while requestBoxFunction takes romVercode and
        // vCode as ints.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/config"))
                .post()
                .addParameter("deviceModel", deviceModel)
                .addParameter("romVercode", romVercode)
                .addParameter("child", child)
                .addParameter("vCode", vCode)
                .execute(DBDeviceInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> baseResponse.getData());
    }
}
