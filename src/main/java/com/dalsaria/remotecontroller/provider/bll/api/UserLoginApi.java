package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;

public interface UserLoginApi {
    // 登录
    io.reactivex.Observable<UserData> login(String phone, String pwd);
    /**
     * Like login, this yields UserData, while registerUser instead returns DBLoginModel.
     */
    io.reactivex.Observable<UserData> loginByCode(String phone, String code, String type);
    io.reactivex.Observable<Boolean> bindAccount(String loginName, String type, String nickName, String avatarUrl);
    io.reactivex.Observable<DBLoginModel> registerUser(String loginName, String type, String pwd, String confirmPwd);
    // 获取用户信息
    io.reactivex.Observable<UserData> fetchUserData(String loginName);
    io.reactivex.Observable<Boolean> clearSession(String loginName);
    /**
     * Keyed by userToken, whereas getCallUserInfo below looks up the same type by loginName.
     */
    io.reactivex.Observable<CallUserInfo> getUserCallInfo(String userToken);
    io.reactivex.Observable<CallUserInfo> getCallUserInfo(String loginName);
}
