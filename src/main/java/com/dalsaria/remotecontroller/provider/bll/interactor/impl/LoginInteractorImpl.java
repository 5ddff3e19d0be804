/*
 * Wraps the user-account web calls (SMS codes, WeChat and phone login, phone binding and changing)
 * and the logins to the call and meeting services as RxJava Observables. The constructor asks the
 * application's ProviderUserInteractorComponent to inject requestCreator, so ProviderApplication
 * must already hold that component before an instance is built. Every method builds a POST through
 * requestCreator, runs it on the network scheduler from RxCompat.subscribeOnNet(), and maps the
 * parsed response to the value the caller wants. Most pass through checkResponseDefault() from
 * BaseInteractor first; requestLogin skips it, and the call and meeting logins check their own
 * meta status code instead.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.DBLoginResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.MeetingApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.util.MD5Util;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginInteractorImpl extends BaseInteractor implements LoginInteractor {

    /**
     * Set by the component inside the constructor; it is null until inject(this) returns, so no
     * request method may run before construction finishes.
     */
    @Inject
    XRequestCreator requestCreator;

    /**
     * Reads the component from the application singleton on each call rather than keeping a
     * reference.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public LoginInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<Boolean> requestGainCode(String phoneNumber) {
        // Captured once so the send_time parameter and the time inside the auth hash are the same
        // number; reading the clock twice could make them differ, and the signature would no
        // longer match the time that was sent.
        long sendTime = System.currentTimeMillis();
        // With sendTime 1000 and mobile 555, the text that is hashed starts with "1000_555_" and
        // then has the fixed suffix appended. The emitted Boolean is true only when the response
        // code is exactly 0.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/sendloginsms"))
                .addParameter("mobile", phoneNumber)
                .addParameter("send_time", sendTime)
                // request signature: md5 over send time, mobile and a fixed salt
                .addParameter("auth", MD5Util.md5(sendTime + "_" + phoneNumber + "_YOUR_AUTH_SALT_login"))
                .post()
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> response.getCode().intValue() == 0);
    }

    @Override
    public Observable<UserData> requestUserInfoWithWxInfo(String wxInfo) {
        // Sends the WeChat data string as wx_data and emits only the user record from the
        // UserResponse, not the rest of the response.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/login"))
                .addParameter("wx_data", wxInfo)
                .post()
                .execute(UserResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(UserResponse -> UserResponse.getUser());
    }

    @Override
    public Observable<Boolean> requestCode(String token, String newPhone, String loginType,String oldPhone) {
        // One timestamp again feeds both send_time and auth. Here the hashed text ends with
        // loginType instead of a fixed word, so the same number and time give a different
        // signature for each type; with sendTime 1000, newPhone 555 and type T it starts
        // "1000_555_" and ends "_T".
        long sendTime = System.currentTimeMillis();
        // The token goes out both as a header and as a form parameter, and old_mobile carries the
        // current number alongside the new one.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/sendusersms"))
                .post()
                .addHeader("token", token)
                .addParameter("token", token)
                .addParameter("mobile", newPhone)
                .addParameter("type", loginType)
                .addParameter("auth", MD5Util.md5(sendTime + "_" + newPhone + "_YOUR_AUTH_SALT_" + loginType))
                .addParameter("send_time", sendTime)
                .addParameter("old_mobile",oldPhone)
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> response.getCode().intValue() == 0);
    }

    @Override
    public Observable<UserData> requestBindPhone(String phoneNumber, String code, String token) {
        // The token is sent both as a header and as a parameter; the emitted value is the user
        // record returned after binding.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/bindmobile"))
                .addHeader("token", token)
                .addParameter("mobile", phoneNumber)
                .addParameter("code", code)
                .addParameter("token", token)
                .post()
                .execute(UserResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(UserResponse -> UserResponse.getUser());
    }

    @Override
    public Observable<UserData> requestLoginByPhone(String phoneNumber, String code) {
        // Uses the same mobilelogin endpoint as requestLogin, but here the response goes through
        // checkResponseDefault() and is reduced to the user record.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/mobilelogin"))
                .addParameter("mobile", phoneNumber)
                .addParameter("code", code)
                .post()
                .execute(UserResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(UserResponse -> UserResponse.getUser());
    }

    @Override
    public Observable<DBLoginModel> requestChangePhone(String newPhone, String code, String oldToken,String oldPhone) {
        // Unlike requestBindPhone, the old token travels only as a form parameter, with no token
        // header.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/modifymobile"))
                .addParameter("mobile", newPhone)
                .addParameter("code", code)
                .addParameter("token", oldToken)
                .addParameter("old_mobile",oldPhone)
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> {
                    // Serializing getData() and parsing the JSON again converts whatever shape the
                    // payload has into a DBLoginResponse; only its nested dbInfo model is emitted.
                    String json = GsonHelper.getGson().toJson(response.getData());
                    DBLoginResponse dbLoginResponse = GsonHelper.getGson().fromJson(json, DBLoginResponse.class);
                    return dbLoginResponse.getDbInfo();
                });
    }

    /**
     * This has no checkResponseDefault(), so non-zero codes arrive as normal items for the caller
     * to inspect.
     */
    @Override
    public Observable<BaseHttpResponse> requestLogin(String mobile, String code) {
        // The final map is an identity step, so the emitted item is the parsed BaseHttpResponse
        // itself.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/mobilelogin"))
                .addParameter("mobile", mobile)
                .addParameter("code", code)
                .post()
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(baseHttpResponse -> baseHttpResponse);
    }

    @Override
    public Observable<CallUserInfo> requestCallLogin(String token) {
        // Targets the call service base URL and tags the request with client-type call_android;
        // requestMeetingLogin posts to the same path on the meeting service.
        return requestCreator
                .createRequest(CallApiConstants.formatHttpWebApi("/v100/user/dalsaria_login"))
                .addParameter("token", token)
                .addHeader("client-type", "call_android")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    // Success here is read from meta.status_code: any value other than 200 becomes
                    // an RxCompatException carrying that status and message, and because it is
                    // thrown inside map it reaches subscribers as onError.
                    if (response.getMeta().getStatus_code() != 200) {
                        throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                    }
                    // The same JSON round trip as in requestChangePhone, here binding data to
                    // CallUserInfo, which is emitted whole.
                    String json = GsonHelper.getGson().toJson(response.getData());
                    CallUserInfo dbLoginResponse = GsonHelper.getGson().fromJson(json, CallUserInfo.class);
                    return dbLoginResponse;
                });
    }

    @Override
    public Observable<CallUserInfo> requestMeetingLogin(String token) {
        // Mirrors requestCallLogin with the meeting service base URL and client-type
        // meeting_android; status 200 is again the only value that yields an item.
        return requestCreator
                .createRequest(MeetingApiConstants.formatHttpWebApi("/v100/user/dalsaria_login"))
                .addParameter("token", token)
                .addHeader("client-type", "meeting_android")
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() != 200) {
                        throw new RxCompatException(response.getMeta().getStatus_code(), response.getMeta().getMessage());
                    }
                    String json = GsonHelper.getGson().toJson(response.getData());
                    CallUserInfo dbLoginResponse = GsonHelper.getGson().fromJson(json, CallUserInfo.class);
                    return dbLoginResponse;
                });
    }
}
