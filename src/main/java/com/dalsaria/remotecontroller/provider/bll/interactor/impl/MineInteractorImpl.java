/*
 * Wraps the user-centre network calls: logout, the user-centre and VIP lists, profile edits,
 * upload credentials, the area list, SMS codes, phone change, account cancellation and profile
 * reads and writes on the login service. Each method builds a request through the injected
 * XRequestCreator, moves it to the network scheduler with RxCompat.subscribeOnNet(), usually
 * passes it through BaseInteractor's checkResponseDefault(), and then maps the body to the value
 * the caller needs. The only shared state is the creator, which the constructor's injection sets,
 * so every method depends on that injection having run.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.address.AddressModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.OSSAuthResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserCenterResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserInfoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserMyVipResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.LoginApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.util.MD5Util;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MineInteractorImpl extends BaseInteractor implements MineInteractor {

    //初始化网络请求类
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Reads the component from the application singleton, so the application instance and its
     * providerUserInteractorComponent field must be set before any interactor is built.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Injection runs inside the constructor, so xRequestCreator stays null until this call returns
     * and every request method depends on it having succeeded.
     */
    public MineInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }


    /**
     * Unlike most calls here this skips checkResponseDefault(), so a reply with code 1 becomes
     * false instead of going through that check.
     */
    @Override
    public Observable<Boolean> requestUserLogout(String token) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/logout"))
                .addParameter("token", token)
                .post()
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(baseHttpResponse -> baseHttpResponse.getCode() == 0);
    }

    /**
     * Response parsing and the common check happen before getData, so only replies that pass
     * checkResponseDefault() reach the map.
     */
    @Override
    public Observable<UserCenterModel> requestUserCenter(String token) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/mylist"))
                .addParameter("token", token)
                .post()
                .execute(UserCenterResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(UserCenterResponse::getData);
    }

    /**
     * Always emits a list for a reply that passes the check, never null.
     */
    @Override
    public Observable<List<UserMyVipModel>> requestUserMyVip(String token) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/myVip"))
                .addParameter("token", token)
                .post()
                .execute(UserMyVipResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(userMyVipResponse -> {
                    // RxJava 2 rejects null from map with a NullPointerException, so missing data
                    // becomes an empty list instead of an error.
                    if (userMyVipResponse.getData() == null){
                        return new ArrayList<>();
                    }
                    return userMyVipResponse.getData();
                });
    }

    /**
     * Extra fields from paramMap are added after the token, so a map entry keyed "token" is also
     * sent alongside the explicit one.
     */
    @Override
    public Observable<UserLocalModel> reuqestModifyUserInfo(String token, Map paramMap) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/modifyUserInfo"))
                .addParameter("token", token)
                .addParameters(paramMap)
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseHttpResponse -> {
                    // Data is turned back into JSON and parsed as UserLocalModel, converting
                    // whatever shape Gson produced for the generic data field into the typed
                    // model; null data gives "null", which parses to null and ends the stream with
                    // an RxJava error.
                    String data = GsonHelper.getGson().toJson(baseHttpResponse.getData());
                    return GsonHelper.getGson().fromJson(data, UserLocalModel.class);
                });
    }

    /**
     * No checkResponseDefault() here, so the credentials model is taken from any parsed reply,
     * whatever its code.
     */
    @Override
    public Observable<OSSAuthModel> requestOSSAuth(String type) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/oss/appsts"))
                .post()
                .addParameter("type", type)
                .execute(OSSAuthResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(OSSAuthResponse::getOssAuthModel);
    }

    /**
     * No common check is applied; the untyped data is re-serialised and parsed as AddressModel, so
     * a reply without data makes the map return null and the stream fails.
     */
    @Override
    public Observable<AddressModel> requestAddress() {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/getAreaFile"))
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(baseResponse -> {
                    String json = GsonHelper.getGson().toJson(baseResponse.getData());
                    return GsonHelper.getGson().fromJson(json, AddressModel.class);
                });
    }

    @Override
    public Observable<Boolean> requestCode(String token, String phone, String type, String oldPhone) {
        // Captured once so send_time and the auth digest use the same value; two separate clock
        // reads could differ.
        long time = System.currentTimeMillis();
        // auth is the MD5 of the time, an underscore, the phone, a fixed literal and the type; for
        // time 1000, phone 123 and type 1 the input starts "1000_123" and ends with "1".
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/sendusersms"))
                .post()
                .addParameter("token", token)
                .addParameter("mobile", phone)
                .addParameter("type", type)
                .addParameter("send_time", time)
                .addParameter("old_mobile", oldPhone)
                .addParameter("auth", MD5Util.md5(time + "_" + phone + "_SMS_AUTH_SALT_PLACEHOLDER_" + type))
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> baseResponse.getCode() == 0);

    }

    /**
     * Code 0 maps to true and any other code that gets past checkResponseDefault() maps to false.
     */
    @Override
    public Observable<Boolean> requestChangePhone(String token, String code, String phone, String oldPhone) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/modifymobile"))
                .post()
                .addParameter("token", token)
                .addParameter("mobile", phone)
                .addParameter("old_mobile", oldPhone)
                .addParameter("code", code)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> baseResponse.getCode() == 0);
    }

    /**
     * Only the token is sent; the Boolean follows the same code-zero rule as the phone change
     * above.
     */
    @Override
    public Observable<Boolean> requestCancelAccount(String token) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/cancelAccount"))
                .post()
                .addParameter("token", token)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> baseResponse.getCode() == 0);
    }

    /**
     * Goes to the login service through LoginApiConstants rather than WebApiConstants, and the
     * caller's key is used as the parameter name, so key "nickname" with value "a" posts
     * nickname=a.
     */
    @Override
    public Observable<String> requestUpdateDBInfo(String token, String key, String value, String appKey) {
        return xRequestCreator.createRequest(LoginApiConstants.formatHttpsWebApi("/v1/change_profile"))
                .post()
                .addParameter("token", token)
                .addParameter(key, value)
                .addParameter("appkey", appKey)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> {
                    // Returns the data field as raw JSON text; when data is absent Gson yields the
                    // string "null" rather than a null value.
                    String data = GsonHelper.getGson().toJson(baseResponse.getData());
                    return data;
                });
    }

    /**
     * Data is converted to CallUserInfo by the same JSON round trip used for profile edits, so
     * null data also ends the stream with an error here.
     */
    @Override
    public Observable<CallUserInfo> requestDBUserInfo(String token, String appKey) {
        return xRequestCreator.createRequest(LoginApiConstants.formatHttpsWebApi("/v1/userinfo"))
                .post()
                .addParameter("token", token)
                .addParameter("appkey", appKey)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseResponse -> {
                    String json = GsonHelper.getGson().toJson(baseResponse.getData());
                    return GsonHelper.getGson().fromJson(json, CallUserInfo.class);
                });
    }

    /**
     * Parsed as UserInfoResponse, so the user object comes from that response type directly
     * without the JSON round trip.
     */
    @Override
    public Observable<UserInfoBean> requestUserInfo(String token) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/getuserinfo"))
                .addParameter("token", token)
                .post()
                .execute(UserInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(UserInfoResponse::getUser);
    }

}
