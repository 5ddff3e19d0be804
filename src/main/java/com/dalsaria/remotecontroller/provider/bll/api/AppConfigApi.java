/*
 * Declares the app configuration requests: update info, user profile, voice version check, new
 * features, user protocol and device strategy, each returned as an RxJava Observable, plus two
 * void methods for local state.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.StrategyParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.version.NewFeature;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public interface AppConfigApi {
    io.reactivex.Observable<UpdateModel> getUpdateInfo(String appVersionCode);
    io.reactivex.Observable<UserData> fetchUserProfile(String token);
    /**
     * clearCache and reset return void, unlike the other members, so they give callers no stream
     * to wait on and no errors to observe.
     */
    void clearCache();
    void reset();
    /**
     * Returns the shared BaseHttpResponse type. deviceModel and romVersion are both Strings, so
     * their order is unchecked.
     */
    io.reactivex.Observable<BaseHttpResponse> checkVoiceVersion(String deviceModel, String romVersion);
    // 获取升级功能
    io.reactivex.Observable<NewFeature> getNewFeature();
    // 获取用户协议
    io.reactivex.Observable<UserProtocolModel> getUserProtocol();
    io.reactivex.Observable<StrategyParentModel> getStrategy(String deviceModel);
}
