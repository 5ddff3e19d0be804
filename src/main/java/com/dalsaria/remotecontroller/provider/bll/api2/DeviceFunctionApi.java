/*
 * Wraps box-related server calls: function support flags, grouped functions, app info by package
 * name, box configuration and red-dot updates. Each method builds a POST on a TyHosts path,
 * executes it, moves to the main thread, passes the reply through checkResponseDefault and then
 * maps it to the value callers get. getFunctions and getFunParent re-parse the loosely typed data
 * through Gson and fall back to a new empty model when data is null. The other methods read typed
 * getters directly.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.AppInfoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.DBDeviceInfoResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

import java.util.List;

/**
 * 和盒子功能相关的Api
 */
public class DeviceFunctionApi extends BaseInteractor implements BoxApi {

    /**
     * Package-private so DeviceFunctionApiInjector can set it, and every method here dereferences
     * it, so the constructor's injection must have run.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public DeviceFunctionApi() {
        getAppComponent().inject(this);
    }


    /**
     * 获得对应盒子的所有功能点的支持情况
     */
    @Override
    public Observable<FunctionModel> getFunctions(String model, int romVer, int appVer) {
        // Parameter names differ by call: here appVer goes out as vCode and romVer as romVercode,
        // while getFunParent sends appVer as appversioncode.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/index/funccontrol"))
                .post()
                .addParameter("deviceModel", model)
                .addParameter("vCode", appVer)
                .addParameter("romVercode", romVer)
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(DeviceFunctionApi::parseFunction);
    }

    private static FunctionModel parseFunction(BaseResponse response) throws Exception {
        // Null data yields a freshly constructed FunctionModel instead of an error, so subscribers
        // still receive an item.
        if (response.getData() == null) {
            return new FunctionModel();
        }
        // Round-trips the data through JSON so that the adapted Gson, with its registered
        // adapters, rebuilds it as a FunctionModel.
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), FunctionModel.class);
    }

    @Override
    public Observable<FunParentModel> getFunParent(String model, int romVer, int appVer, String deviceId) {
        // As in getFunctions, the response code is checked before parsing. deviceId is passed
        // through unchanged.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/index/newFunc"))
                .post()
                .addParameter("deviceModel", model)
                .addParameter("romVercode", romVer)
                .addParameter("appversioncode", appVer)
                .addParameter("deviceId", deviceId)
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(DeviceFunctionApi::parseParentFunctions);
    }

    private static FunParentModel parseParentFunctions(BaseResponse response) throws Exception {
        if (response.getData() == null) {
            return new FunParentModel();
        }
        // Same JSON round-trip as parseFunction, targeting FunParentModel.
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), FunParentModel.class);
    }

    @Override
    public Observable<List<AppInfoModel>> getAppInfoList(String token, String packageName) {
        // The token argument is not sent, and packname is the only parameter.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/index/getAppByPackname"))
                .post()
                .addParameter("packname", packageName)
                .execute(AppInfoResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(DeviceFunctionApi::extractAppInfos);
    }

    private static List extractAppInfos(AppInfoResponse response) throws Exception {
        // There is no null guard here: a null data field makes this line throw, and the Observable
        // ends with that error.
        return response.getData().getList();
    }

    /**
     * 获得盒子的配置数据
     */
    @Override
    public Observable<DBDeviceFunModel> getDeviceFun(String model, String romVersion, String app, String version) {
        // All four values go out as Strings, while getFunctions passes ints. The app argument
        // travels under the name child.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/index/config"))
                .post()
                .addParameter("deviceModel", model)
                .addParameter("romVercode", romVersion)
                .addParameter("child", app)
                .addParameter("vCode", version)
                .execute(DBDeviceInfoResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(DeviceFunctionApi::extractDeviceFunction);

    }

    private static DBDeviceFunModel extractDeviceFunction(DBDeviceInfoResponse response)
            throws Exception {
        // Returns data as is. If it is null, RxJava 2's map rejects the null value and the stream
        // fails with a NullPointerException.
        return response.getData();
    }

    /**
     * 更新红点
     */
    @Override
    public Observable<Boolean> updateRedDot(String keys) {
        // deviceId is read from NetworkInfo2 each call, not taken as an argument.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/index/updateRedDot"))
                .post()
                .addParameter("deviceId", NetworkInfo2.getInstance().getDeviceId())
                .addParameter("keys", keys)
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(DeviceFunctionApi::isSuccessCode);
    }

    private static Boolean isSuccessCode(BaseResponse response) throws Exception {
        // Code 0 gives true and any other code gives false, judged only on a response that
        // checkResponseDefault let through.
        return response.getCode() == 0;
    }
}
