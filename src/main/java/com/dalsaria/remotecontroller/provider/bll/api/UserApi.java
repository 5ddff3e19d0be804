/*
 * Declares user account requests, each returning an RxJava Observable; all but getAddress and
 * getOssToken take the token first.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.address.AddressModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;

import java.util.List;
import java.util.Map;

public interface UserApi {
    /**
     * logout and cancelAccount both yield a Boolean from just the token.
     */
    io.reactivex.Observable<Boolean> logout(String token);
    io.reactivex.Observable<UserCenterModel> getUserCenter(String token);
    io.reactivex.Observable<AddressModel> getAddress();
    /**
     * params is a raw Map, so its key and value types go unchecked at compile time.
     */
    io.reactivex.Observable<UserLocalModel> updateProfile(String token, Map params);
    io.reactivex.Observable<List<UserMyVipModel>> getVipList(String token);
    /**
     * changeProfile sends one key and value and yields a String, whereas updateProfile sends a
     * whole map and yields UserLocalModel.
     */
    io.reactivex.Observable<String> changeProfile(String token, String key, String value, String bundleId);
    io.reactivex.Observable<Boolean> cancelAccount(String token);
    /**
     * getUserInfo yields UserInfoBean, while getUserDetail below yields CallUserInfo and also
     * needs a bundleId.
     */
    io.reactivex.Observable<UserInfoBean> getUserInfo(String token);
    // 获取用户信息
    io.reactivex.Observable<CallUserInfo> getUserDetail(String token, String bundleId);
    // 发送绑定手机的验证码
    io.reactivex.Observable<Boolean> sendUserSms(String token, String mobile, String type, String oldMobile);
    /**
     * Keyed by type, like MessageBoardApi.getOssAuth, and both return OSSAuthModel.
     */
    io.reactivex.Observable<OSSAuthModel> getOssToken(String type);
}
