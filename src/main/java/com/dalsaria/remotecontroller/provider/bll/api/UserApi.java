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
    io.reactivex.Observable<Boolean> isVerified(String accessToken);
    io.reactivex.Observable<UserCenterModel> getUserCenter(String uid);
    io.reactivex.Observable<AddressModel> getAddress();
    /**
     * The raw Map carries no key or value types, so its entries are unchecked.
     */
    io.reactivex.Observable<UserLocalModel> updateProfile(String param, Map map);
    io.reactivex.Observable<List<UserMyVipModel>> getVipList(String uid);
    /**
     * This takes four String parameters in a row, and the compiler does not check their order.
     */
    io.reactivex.Observable<String> getTokenResult(String code, String accessToken, String uid, String accessTokenSecret);
    io.reactivex.Observable<Boolean> logoutUser(String uid);
    io.reactivex.Observable<UserInfoBean> getUserInfo(String uid);
    // 获取用户信息
    io.reactivex.Observable<CallUserInfo> getUserDetail(String uid, String id);
    // 更新用户信息
    io.reactivex.Observable<Boolean> updateUser(String token, String name, String uid, String id);
    /**
     * Keyed by uid, unlike MessageBoardApi.getOssAuth, though both return OSSAuthModel.
     */
    io.reactivex.Observable<OSSAuthModel> getOssToken(String uid);
}
