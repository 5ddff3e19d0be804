/*
 * Posts to a caller-given URL with a bearer Authorization header and a client-type header, then
 * maps the reply to a Boolean on the main thread. updateWsId also sends ws_id and turns any status
 * code other than 200 into an RxCompatException carrying the URL. sendOnlineLog only reports
 * whether the code was 200. The http field is package-private so AuthApiInjector can set it, and
 * the constructor asks AppContext's component to inject it.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

/**
 * Sends requests to a URL supplied by the caller instead of a TyHosts path, authorised by a bearer
 * token.
 */
public class AuthApi extends BaseInteractor implements InviteApi {


    /**
     * Stays null if injection never runs, and both requests dereference it.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    /**
     * Injection runs here, so AppContext's component must already exist when an AuthApi is built.
     */
    public AuthApi() {
        getAppComponent().inject(this);
    }


    @Override
    public Observable<Boolean> updateWsId(String token, String clientUrl, String clientType, String wsid) {
        // clientUrl is used as the whole address. A null token is still concatenated, giving
        // "Bearer null".
        return http.createRequest(clientUrl)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("ws_id", wsid)
                .post()
                .execute(CallBaseResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(response -> checkBindResponse(clientUrl, response));
    }

    // 状态码不是200时抛出带请求地址的异常
    private static Boolean checkBindResponse(String clientUrl, CallBaseResponse response) throws Exception {
        // The code is read from getStatus(), not from a top-level code field, and no
        // checkResponseDefault step runs before this check.
        if (response.getStatus().getCode() != 200) {
            // For example, code 500, URL "/bind" and message "fail" give an error with code 500
            // and text "/bind---fail".
            throw new RxCompatException(response.getStatus().getCode(), clientUrl + "---" + response.getStatus().getMessage());
        }
        return true;
    }

    /**
     * Same request as updateWsId but without ws_id.
     */
    @Override
    public Observable<Boolean> sendOnlineLog(String token, String clientUrl, String clientType) {
        // Unlike updateWsId, a non-200 status does not end in an error: isOkResponse emits false,
        // so callers must test the value.
        return http.createRequest(clientUrl)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .post()
                .execute(CallBaseResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(AuthApi::isOkResponse);
    }

    private static Boolean isOkResponse(CallBaseResponse response) throws Exception {
        return response.getStatus().getCode() == 200;
    }
}
