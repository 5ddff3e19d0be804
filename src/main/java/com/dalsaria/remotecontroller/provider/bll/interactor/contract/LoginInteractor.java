/*
 * Declares sign-in operations as RxJava Observables. The phone-code and wx-info paths emit
 * UserData, the call and meeting logins turn a token into CallUserInfo, and both code requests
 * emit only a Boolean for success.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import io.reactivex.Observable;

public interface LoginInteractor {
    /**
     * requestLogin emits the raw BaseHttpResponse, while the phone-code flows below emit
     * UserData.
     */
    Observable<BaseHttpResponse> requestLogin(String mobile, String code);

    Observable<Boolean> requestGainCode(String phoneNumber);

    Observable<UserData> requestLoginByPhone(String phoneNumber, String code);

    Observable<UserData> requestUserInfoWithWxInfo(String wxInfo);

    Observable<UserData> requestBindPhone(String phoneNumber, String code, String token);

    Observable<CallUserInfo> requestCallLogin(String token);

    Observable<CallUserInfo> requestMeetingLogin(String token);

    /**
     * Emits DBLoginModel, whereas MineInteractor.requestChangePhone with the same parameter types
     * emits only a Boolean.
     */
    Observable<DBLoginModel> requestChangePhone(String newPhone, String code, String oldToken, String oldPhone);

    /**
     * Unlike requestGainCode, which needs only the phone number, this takes a token, the new
     * phone, a loginType and the old phone, matching the inputs of requestChangePhone above.
     */
    Observable<Boolean> requestCode(String token, String newPhone, String loginType, String oldPhone);
}
