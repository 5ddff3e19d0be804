/*
 * Wraps the user account endpoints, the login-host profile calls, OSS credentials and the area
 * file as RxJava observables. Each public method builds a POST on httpApi and picks a response
 * class. It composes RxSchedulers.applySchedulers(), composes checkResponseDefault() except in
 * logout, getOssToken and getAddress, and maps the body through one of the private static helpers.
 * Those helpers return a typed field, compare the code with 0, or round-trip the data field
 * through the adapted Gson into a model class. changeProfile and getUserDetail target LoginHosts;
 * the other calls target TyHosts.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.LoginHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.entity.address.AddressModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.OSSAuthResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserCenterResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserInfoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserMyVipResponse;
import com.dalsaria.remotecontroller.provider.dal.util.DigestUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInteractor2 extends BaseInteractor implements UserApi {

    /**
     * Has no initializer, and every endpoint method dereferences it, so injection must have run
     * before any call.
     */
    HttpRequestFactory httpApi;

    public ComponentApi getEventBus() {
        return AppContext.getInstance().bll;
    }

    public UserInteractor2() {
        getEventBus().inject(this);
    }

    /**
     * Only code 0 counts as success. Any other code gives false rather than an error, because
     * logout applies no checkResponseDefault().
     */
    private static Boolean toLogoutResult(BaseHttpResponse response) throws Exception {
        return response.getCode() == 0;
    }

    private static UserCenterModel extractUserCenter(UserCenterResponse response) throws Exception {
        return response.getData();
    }

    /**
     * A null data field becomes a new empty list. RxJava 2's map may not return null, so
     * getVipList emits an empty list instead of failing. The raw List type leaves the element type
     * unchecked at compile time.
     */
    private static List extractVipList(UserMyVipResponse response) throws Exception {
        if (response.getData() == null) {
            return new ArrayList();
        }
        return response.getData();
    }

    /**
     * Serializes the data field back to JSON and parses it as UserLocalModel, which turns the
     * payload that was read without a target type into the typed model.
     */
    private static UserLocalModel parseUserLocalModel(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), UserLocalModel.class);
    }

    private static OSSAuthModel extractOssAuth(OSSAuthResponse response) throws Exception {
        return response.getOssAuthModel();
    }

    /**
     * Uses the same JSON round trip as parseUserLocalModel to produce an AddressModel. getAddress
     * applies no code check, so this helper also runs on failing replies.
     */
    private static AddressModel parseAddressModel(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), AddressModel.class);
    }

    /**
     * Runs only after checkResponseDefault() in sendUserSms; of the replies that reach it, code 0
     * maps to true and any other code to false.
     */
    private static Boolean parseSmsResult(BaseResponse response) throws Exception {
        return response.getCode() == 0;
    }

    private static Boolean parseCancelResult(BaseResponse response) throws Exception {
        return response.getCode() == 0;
    }

    /**
     * Gives the data field back as JSON text, so changeProfile emits a string rather than a model.
     */
    private static String parseProfileJson(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Converts the login host's data field into a CallUserInfo through the same
     * serialize-then-parse round trip.
     */
    private static CallUserInfo parseCallUserInfo(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), CallUserInfo.class);
    }

    /**
     * Reads getUser() instead of getData(); a null user would end getUserInfo with a
     * NullPointerException from map.
     */
    private static UserInfoBean extractUserInfo(UserInfoResponse response) throws Exception {
        return response.getUser();
    }

    @Override
    public io.reactivex.Observable<Boolean> logout(String token) {
        // Parses into BaseHttpResponse, the type toLogoutResult takes, since only the code is
        // read.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/user/logout")).addParameter("token", token).post().execute(BaseHttpResponse.class).compose(RxSchedulers.applySchedulers()).map(UserInteractor2::toLogoutResult);
    }

    @Override
    public io.reactivex.Observable<UserCenterModel> getUserCenter(String token) {
        // A null data field passes through extractUserCenter unchanged and then fails the stream,
        // because RxJava 2's map rejects null results.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/index/mylist")).addParameter("token", token).post().execute(UserCenterResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::extractUserCenter);
    }

    @Override
    public io.reactivex.Observable<List<UserMyVipModel>> getVipList(String token) {
        // checkResponseDefault() runs before extractVipList, so the empty-list fallback covers a
        // reply that passes that check but carries no data.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/index/myVip")).addParameter("token", token).post().execute(UserMyVipResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::extractVipList);
    }

    @Override
    public io.reactivex.Observable<UserLocalModel> updateProfile(String token, Map params) {
        // The caller's params map goes out with the token in the same POST, so one call can send
        // several fields; the reply's data is parsed into a UserLocalModel.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/user/modifyUserInfo")).addParameter("token", token).addParameters(params).post().execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::parseUserLocalModel);
    }

    @Override
    public io.reactivex.Observable<OSSAuthModel> getOssToken(String type) {
        // No token is sent and no checkResponseDefault() is applied, so a non-zero code still
        // reaches extractOssAuth.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/oss/appsts")).post().addParameter("type", type).execute(OSSAuthResponse.class).compose(RxSchedulers.applySchedulers()).map(UserInteractor2::extractOssAuth);
    }

    @Override
    public io.reactivex.Observable<AddressModel> getAddress() {
        // Takes no parameters and applies no checkResponseDefault().
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/index/getAreaFile")).post().execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).map(UserInteractor2::parseAddressModel);
    }

    @Override
    public io.reactivex.Observable<Boolean> sendUserSms(String token, String mobile, String type, String oldMobile) {
        // tm is read once so that send_time and the digest carry the same value. Reading the clock
        // twice could make them differ by a millisecond or more, and the server's check could then
        // fail.
        long tm = System.currentTimeMillis();
        // "auth" is a digest over send time, mobile and type that the server checks
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/user/sendusersms")).post().addParameter("token", token).addParameter("mobile", mobile).addParameter("type", type).addParameter("send_time", tm).addParameter("old_mobile", oldMobile).addParameter("auth", DigestUtils.digestString(tm + "_" + mobile + "_YOUR_SMS_SALT_" + type)).execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::parseSmsResult);
    }

    @Override
    public io.reactivex.Observable<Boolean> cancelAccount(String token) {
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/user/cancelAccount")).post().addParameter("token", token).execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::parseCancelResult);
    }

    @Override
    public io.reactivex.Observable<String> changeProfile(String token, String key, String value, String bundleId) {
        // key becomes the parameter name, so the caller picks the single field to send; for
        // example, key "nickname" with value "x" posts nickname=x next to token and appkey.
        return httpApi.createRequest(LoginHosts.withBaseUrl("/v1/change_profile")).post().addParameter("token", token).addParameter(key, value).addParameter("appkey", bundleId).execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::parseProfileJson);
    }

    @Override
    public io.reactivex.Observable<CallUserInfo> getUserDetail(String token, String bundleId) {
        // Like changeProfile, this goes to LoginHosts rather than TyHosts and sends bundleId as
        // appkey.
        return httpApi.createRequest(LoginHosts.withBaseUrl("/v1/userinfo")).post().addParameter("token", token).addParameter("appkey", bundleId).execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::parseCallUserInfo);
    }

    @Override
    public io.reactivex.Observable<UserInfoBean> getUserInfo(String token) {
        // Unlike getUserDetail on LoginHosts, this reads the user from TyHosts with the token
        // alone and unwraps getUser().
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/user/getuserinfo")).addParameter("token", token).post().execute(UserInfoResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(UserInteractor2::extractUserInfo);
    }
}
