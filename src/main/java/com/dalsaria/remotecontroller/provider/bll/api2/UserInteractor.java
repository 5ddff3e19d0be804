/*
 * Handles account flows over HTTP: SMS code requests, phone and WeChat login, binding and changing
 * a phone number, and login to the call and meeting services. The main API endpoints pass through
 * BaseInteractor's checkResponseDefault. The call and meeting endpoints instead check their own
 * status code and raise RxCompatException. SMS requests sign a timestamp and phone number with
 * DigestUtils, so the send_time and auth parameters agree. Generic response data is turned into
 * typed models by a JSON round trip through the adapted Gson.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.CallHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.DBLoginResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserResponse;
import com.dalsaria.remotecontroller.provider.dal.util.DigestUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

public class UserInteractor extends BaseInteractor implements UserLoginApi {


    /**
     * Package-private; UserInteractorInjector fills it when the constructor calls inject.
     */
    HttpRequestFactory api;

    public ComponentApi getComponent() {
        return AppContext.getInstance().component;
    }

    public UserInteractor() {
        super();
        getComponent()
                .inject(this);
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    @Override
    public io.reactivex.Observable<Boolean> sendLoginSms(String mobile) {
        // Read from the clock once, so send_time and the digest input carry the same value; two
        // separate clock reads could differ by a millisecond.
        final long sendTime = System.currentTimeMillis();

        String url = ApiHosts.withBaseUrl("/ykqapi/user/sendloginsms");

        // auth is the digest of the time, an underscore, the mobile number and a fixed suffix
        // ending in login. For time 1700 and mobile 123, the input starts "1700_123_". After
        // checkResponseDefault, the map yields true only for code 0.
        return api.createRequest(url)
                .addParameter("mobile", mobile)
                .addParameter("send_time", sendTime)
                .addParameter("auth", DigestUtils.digestString(sendTime + "_" + mobile + "_SALT_PLACEHOLDER_login"))
                .post()
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        response -> response.getCode() == 0
                );
    }

    /**
     * 根据微信授权信息去服务器获取用户信息
     *
     * @param wxData 授权回传数据
     * @return 用户信息
     */
    @Override
    public io.reactivex.Observable<UserData> loginByWeChat(String wxData) {
        String url = ApiHosts.withBaseUrl("/ykqapi/user/login");

        return api.createRequest(url)
                .addParameter("wx_data", wxData)
                .post()
                .execute(UserResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        response -> response.getUser()
                );
    }

    /**
     * 发送绑定手机的验证码
     *
     * @param token     token
     * @param mobile    新手机号
     * @param type      类型
     * @param oldMobile 老手机号
     */
    @Override
    public io.reactivex.Observable<Boolean> sendUserSms(String token, String mobile, String type, String oldMobile) {
        // One timestamp is shared by the digest and send_time, as in sendLoginSms.
        final long sendTime = System.currentTimeMillis();

        String url = ApiHosts.withBaseUrl("/ykqapi/user/sendusersms");

        // The token is sent both as a header and as a form parameter. The digest suffix ends with
        // type instead of login, so a different type gives a different auth value for the same
        // time and mobile.
        return api.createRequest(url)
                .post()
                .addHeader("token", token)
                .addParameter("token", token)
                .addParameter("mobile", mobile)
                .addParameter("type", type)
                .addParameter("auth", DigestUtils.digestString(sendTime + "_" + mobile + "_SALT_PLACEHOLDER_" + type))
                .addParameter("send_time", sendTime)
                .addParameter("old_mobile", oldMobile)
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        response -> response.getCode() == 0
                );
    }

    /**
     * 通过验证码来绑定手机号
     *
     * @param mobile 手机号
     * @param code   验证码
     * @param token  token
     */
    @Override
    public io.reactivex.Observable<UserData> bindMobile(String mobile, String code, String token) {
        String url = ApiHosts.withBaseUrl("/ykqapi/user/bindmobile");

        // As in sendUserSms, the token travels as both a header and a parameter.
        return api.createRequest(url)
                .addHeader("token", token)
                .addParameter("mobile", mobile)
                .addParameter("code", code)
                .addParameter("token", token)
                .post()
                .execute(UserResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        response -> response.getUser()
                );
    }

    /**
     * 手机号登录
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    @Override
    public io.reactivex.Observable<UserData> login(String mobile, String code) {
        String url = ApiHosts.withBaseUrl("/ykqapi/user/mobilelogin");

        // No token is sent; the request carries only the mobile number and the code.
        return api.createRequest(url)
                .addParameter("mobile", mobile)
                .addParameter("code", code)
                .post()
                .execute(UserResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        response -> response.getUser()
                );
    }

    /**
     * 修改手机号
     */
    @Override
    public io.reactivex.Observable<DBLoginModel> modifyMobile(String mobile, String code, String token, String oldMobile) {
        String url = ApiHosts.withBaseUrl("/ykqapi/user/modifymobile");

        // The token is sent only as a parameter, with no header. The data is parsed as
        // DBLoginResponse and its DB info is returned, so the result is a DBLoginModel rather than
        // UserData.
        return api.createRequest(url)
                .addParameter("mobile", mobile)
                .addParameter("code", code)
                .addParameter("token", token)
                .addParameter("old_mobile", oldMobile)
                .post()
                .execute(BaseResponse.class)
                .observeOn(RxSchedulers.io())
                .compose(checkResponseDefault())
                .map(
                        response -> GsonProvider.getAdaptedGson()
                                .fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), DBLoginResponse.class)
                                .getDbInfo()
                );
    }

    /**
     * 获取通话服务的用户信息，状态码不是200时抛出异常
     */
    @Override
    public io.reactivex.Observable<CallUserInfo> getCallUserInfo(String token) {
        // Uses CallHosts rather than ApiHosts and skips checkResponseDefault, because the reply is
        // a CallBaseResponse whose status object carries the code.
        String url = CallHosts.withBaseUrl("/v100/user/vendor_login");

        return api.createRequest(url)
                .addParameter("token", token)
                .addHeader("client-type", "call_android")
                .post()
                .execute(CallBaseResponse.class)
                .observeOn(RxSchedulers.io())
                .map(
                        response -> {
                            // Any status code other than 200 is thrown from map, and RxJava
                            // delivers it through onError. For example, status 401 with its
                            // message reaches the subscriber as an RxCompatException with code
                            // 401.
                            if (response.getStatus()
                                    .getCode() != 200) {

                                throw new RxCompatException(
                                        response.getStatus()
                                                .getCode(),
                                        response.getStatus()
                                                .getMessage()
                                );
                            }

                            // Reached only for status 200; the data is converted to CallUserInfo
                            // by the JSON round trip.
                            return GsonProvider.getAdaptedGson()
                                    .fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), CallUserInfo.class);
                        }
                );
    }

    /**
     * 获取会议服务的用户信息，状态码不是200时抛出异常
     */
    @Override
    public io.reactivex.Observable<CallUserInfo> getMeetingUserInfo(String token) {
        // Same flow as getCallUserInfo, but against MeetHosts and with client-type
        // meeting_android.
        String url = MeetHosts.withBaseUrl("/v100/user/vendor_login");

        return api.createRequest(url)
                .addParameter("token", token)
                .addHeader("client-type", "meeting_android")
                .post()
                .execute(CallBaseResponse.class)
                .observeOn(RxSchedulers.io())
                .map(
                        response -> {
                            if (response.getStatus()
                                    .getCode() != 200) {

                                throw new RxCompatException(
                                        response.getStatus()
                                                .getCode(),
                                        response.getStatus()
                                                .getMessage()
                                );
                            }

                            return GsonProvider.getAdaptedGson()
                                    .fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), CallUserInfo.class);
                        }
                );

    }

}
