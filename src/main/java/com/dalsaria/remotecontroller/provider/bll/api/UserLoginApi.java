package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;

public interface UserLoginApi {
    // 登录
    io.reactivex.Observable<UserData> login(String mobile, String code);
    /**
     * Like login, this yields UserData, while modifyMobile instead returns DBLoginModel.
     */
    io.reactivex.Observable<UserData> bindMobile(String mobile, String code, String token);
    io.reactivex.Observable<Boolean> sendUserSms(String token, String mobile, String type, String oldMobile);
    io.reactivex.Observable<DBLoginModel> modifyMobile(String mobile, String code, String token, String oldMobile);
    // 获取用户信息
    io.reactivex.Observable<UserData> loginByWeChat(String wxData);
    io.reactivex.Observable<Boolean> sendLoginSms(String mobile);
    /**
     * Asks the meeting host, whereas getCallUserInfo below asks the call host for the same type.
     */
    io.reactivex.Observable<CallUserInfo> getMeetingUserInfo(String token);
    io.reactivex.Observable<CallUserInfo> getCallUserInfo(String token);
}
