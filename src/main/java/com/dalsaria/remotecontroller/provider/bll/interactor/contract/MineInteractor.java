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
    Observable<UserCenterModel> requestUserCenter(String userId);

    Observable<AddressModel> requestAddress();

    Observable<Boolean> requestUserLogout(String userId);

    /**
     * requestUserLogout and requestLogoutUser have identical signatures; only the name tells them
     * apart.
     */
    Observable<Boolean> requestLogoutUser(String userId);

    Observable<UserInfoBean> requestUserInfo(String userId);

    /**
     * map is a raw Map, so its keys and values are not type-checked at compile time.
     */
    Observable<UserLocalModel> reuqestModifyUserInfo(String userId, Map map);

    Observable<List<UserMyVipModel>> requestUserMyVip(String userId);

    Observable<Boolean> requestCode(String phone, String type, String remoteAttr, String remoteVersion);

    /**
     * Emits Boolean, while LoginInteractor.requestChangePhone with the same parameters emits
     * DBLoginModel.
     */
    Observable<Boolean> requestChangePhone(String phone, String code, String userId, String remoteAttr);

    Observable<CallUserInfo> requestDBUserInfo(String userId, String version);

    Observable<OSSAuthModel> requestOSSAuth(String userId);

    /**
     * Emits a String result rather than a Boolean.
     */
    Observable<String> requestUpdateDBInfo(String userId, String url, String pwd, String remoteAttr);
}
