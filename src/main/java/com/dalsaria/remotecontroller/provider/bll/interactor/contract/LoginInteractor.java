package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import io.reactivex.Observable;

public interface LoginInteractor {
    /**
     * Password login emits the raw BaseHttpResponse, while the phone-code flows below emit
     * UserData.
     */
    Observable<BaseHttpResponse> requestLogin(String phone, String userPassword);

    Observable<Boolean> requestGainCode(String phone);

    Observable<UserData> requestLoginByPhone(String phone, String code);

    Observable<UserData> requestUserInfoWithWxInfo(String openId);

    Observable<UserData> requestBindPhone(String openId, String phone, String code);

    Observable<CallUserInfo> requestCallLogin(String id);

    Observable<CallUserInfo> requestMeetingLogin(String id);

    /**
     * Emits DBLoginModel, whereas MineInteractor.requestChangePhone with the same parameters emits
     * only a Boolean.
     */
    Observable<DBLoginModel> requestChangePhone(String phone, String code, String userId, String remoteAttr);

    Observable<Boolean> requestCode(String phone, String type, String remoteAttr, String remoteVersion);
}
