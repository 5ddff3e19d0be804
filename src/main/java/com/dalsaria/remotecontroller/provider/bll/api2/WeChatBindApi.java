/*
 * Posts the caller's wx_data and bind_sign to a TyHosts path, checks the reply with
 * checkResponseDefault on the main thread, and emits the UserData held in the response.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

/**
 * Binds a WeChat account.
 */
public class WeChatBindApi extends BaseInteractor implements UserDataApi {

    /**
     * Assigned through WeChatBindApiInjector, and it stays null until the constructor's inject
     * call has run.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public WeChatBindApi() {
        getAppComponent().inject(this);
    }

    /**
     * 绑定微信
     */
    @Override
    public Observable<UserData> bindWeChat(String wxData, String bindSign) {
        // Both strings are forwarded as given, with no encoding or validation in this class.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/user/bindWeChat"))
                .post()
                .addParameter("wx_data", wxData)
                .addParameter("bind_sign", bindSign)
                .execute(UserResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .compose(checkResponseDefault())
                .map(WeChatBindApi::extractUserData);
    }

    private static UserData extractUserData(UserResponse response) throws Exception {
        // Reads getUser(), not getData(). A null user makes RxJava 2's map fail the stream with a
        // NullPointerException.
        return response.getUser();
    }
}
