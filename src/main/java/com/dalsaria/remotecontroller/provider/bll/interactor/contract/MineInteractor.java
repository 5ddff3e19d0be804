/*
 * Declares account operations as RxJava Observables; every method needs a token except
 * requestAddress and requestOSSAuth. They cover the user center, profile reads and edits, the VIP
 * list, logout and cancellation, phone change with its code, and a second user-info path that adds
 * an appKey.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.address.AddressModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MineInteractor {
    Observable<UserCenterModel> requestUserCenter(String token);

    Observable<AddressModel> requestAddress();

    Observable<Boolean> requestUserLogout(String token);

    Observable<Boolean> requestCancelAccount(String token);

    /**
     * Emits UserInfoBean, whereas requestDBUserInfo below emits CallUserInfo and also needs an
     * appKey.
     */
    Observable<UserInfoBean> requestUserInfo(String token);

    /**
     * paramMap is a raw Map, so its keys and values are not type-checked at compile time.
     */
    Observable<UserLocalModel> reuqestModifyUserInfo(String token, Map paramMap);

    Observable<List<UserMyVipModel>> requestUserMyVip(String token);

    /**
     * Same parameter order as LoginInteractor.requestCode, but requestChangePhone below puts the
     * token first, while LoginInteractor.requestChangePhone puts it third; all of these are
     * Strings, so a mix-up still compiles.
     */
    Observable<Boolean> requestCode(String token, String phone, String type, String oldPhone);

    /**
     * Emits Boolean, while LoginInteractor.requestChangePhone with the same parameter types emits
     * DBLoginModel.
     */
    Observable<Boolean> requestChangePhone(String token, String code, String phone, String oldPhone);

    Observable<CallUserInfo> requestDBUserInfo(String token, String appKey);

    Observable<OSSAuthModel> requestOSSAuth(String type);

    /**
     * Emits a String rather than a Boolean and, like requestDBUserInfo, needs an appKey.
     */
    Observable<String> requestUpdateDBInfo(String token, String key, String value, String appKey);
}
