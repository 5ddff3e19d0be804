/*
 * Fetches settings-related data over HTTP: the user profile, a voice version check, the latest app
 * version, the user agreement, the beginner guide and the player strategy. Each method builds a
 * request from the injected factory and moves downstream work to the io scheduler. It then applies
 * BaseInteractor's checkResponseDefault transformer and maps the response to a model. Several
 * endpoints reply with a generic BaseResponse, whose data is turned into the typed model by
 * writing it back to JSON and parsing it again with the adapted Gson.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.StrategyParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.version.NewFeature;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

public class SettingsInteractor extends BaseInteractor implements AppConfigApi {


    /**
     * Package-private so SettingsInteractorInjector can set it during the constructor's inject
     * call.
     */
    HttpRequestFactory api;

    private final WanConnectionManager wanManager;

    public ComponentApi getComponent() {
        return AppContext.getInstance().component;
    }

    public SettingsInteractor() {
        super();
        getComponent()
                .inject(this);

        wanManager = com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager.getInstance();
    }

    /**
     * 获取用户信息
     *
     * @param token token
     * @return 用户信息
     */
    @Override
    public io.reactivex.Observable<UserData> fetchUserProfile(String token) {
        String url = ApiHosts.withBaseUrl("/ykqapi/user/getuserinfo");

        // checkResponseDefault runs before map, so getUser is only called on responses that the
        // transformer lets through.
        return api.createRequest(url)
                .addParameter("token", token)
                .post()
                .execute(UserResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        userResponse -> userResponse.getUser()
                );
    }

    /**
     * 检查设备语音版本
     */
    @Override
    public io.reactivex.Observable<BaseHttpResponse> checkVoiceVersion(String deviceModel, String romVersion) {
        // The identity map passes the checked response on unchanged, so callers read its code and
        // data themselves.
        return api.createRequest(ApiHosts.withBaseUrl("/ykqapi/iot/checkVoiceVersion"))
                .post()
                .addParameter("device_model", deviceModel)
                .addParameter("rom_version", romVersion)
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        baseHttpResponse -> baseHttpResponse
                );
    }

    @Override
    public io.reactivex.Observable<UpdateModel> getUpdateInfo(String appVersionCode) {
        // apptype is fixed at "2" on every call; only the version code varies.
        return api.createRequest(ApiHosts.withBaseUrl("/ykqapi/index/getLatestVersion"))
                .post()
                .addParameter("apptype", "2")
                .addParameter("appversioncode", appVersionCode)
                .execute(UpdateResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        updateResponse -> {
                            // RxJava 2 map may not return null, so a missing data field becomes an
                            // empty UpdateModel instead of a NullPointerException in the stream.
                            if (updateResponse.getData() == null) {
                                return new UpdateModel();
                            }
                            return updateResponse.getData();
                        }
                );
    }


    /**
     * 获取用户协议
     *
     * @return 用户协议信息
     */
    @Override
    public io.reactivex.Observable<UserProtocolModel> getUserProtocol() {
        // The data field is converted to UserProtocolModel by a JSON round trip, so its keys must
        // match that class's fields. Gson ignores unknown keys and leaves missing fields at their
        // defaults.
        return api.createRequest(ApiHosts.withBaseUrl("/ykqapi/index/agreementInfo"))
                .post()
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        baseResponse -> GsonProvider.getAdaptedGson()
                                .fromJson(GsonProvider.getAdaptedGson().toJson(baseResponse.getData()), UserProtocolModel.class)
                );
    }

    /**
     * 获取新手指南
     *
     * @return 新手指引数据
     */
    @Override
    public io.reactivex.Observable<NewFeature> getNewFeature() {
        // This is the only request in this class sent with get() rather than post(). Its data
        // reaches NewFeature through the same JSON round trip.
        return api.createRequest(ApiHosts.withBaseUrl("/ykqapi/index/guide"))
                .get()
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        baseResponse -> GsonProvider.getAdaptedGson()
                                .fromJson(GsonProvider.getAdaptedGson().toJson(baseResponse.getData()), NewFeature.class)
                );
    }

    /**
     * 获取当前播放策略
     *
     * @param deviceModel 设备型号
     * @return 播放器策略
     */
    @Override
    public io.reactivex.Observable<StrategyParentModel> getStrategy(String deviceModel) {
        // page is always sent as 1, so only the first page of strategies is requested.
        return api.createRequest(ApiHosts.withBaseUrl("/ykqapi/player/index"))
                .post()
                .addParameter("deviceModel", deviceModel)
                .addParameter("page", 1)
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        baseResponse -> GsonProvider.getAdaptedGson()
                                .fromJson(GsonProvider.getAdaptedGson().toJson(baseResponse.getData()), StrategyParentModel.class)
                );
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void reset() {

    }
}
