/*
 * Creates payment orders and asks the server to ignore VIP pushes, each as a POST on a TyHosts
 * path. The class shares its simple name with the interface it implements, so the implements
 * clause names that interface in full. createOrder maps on the main thread and then hands its
 * result to the io scheduler. ignoreVipPush completes without emitting any item.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.PayOrderResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import io.reactivex.Observable;

public class PayApi extends BaseInteractor implements com.dalsaria.remotecontroller.provider.bll.api.PayApi {


    /**
     * Package-private so PayApiInjector can set it, and both requests depend on it.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public PayApi() {
        getAppComponent().inject(this);
    }


    /**
     * 创建订单
     *
     * @param uId     用户id
     * @param authId  授权id
     * @param payType 支付方式
     */
    @Override
    public Observable<PayOrder> createOrder(String uId, String authId, String gpId, int payType) {
        // No checkResponseDefault step runs, so the PayOrder is taken from the response whatever
        // its code.
        return http.createRequest(TyHosts.withBaseUrl("/ykq/pay/createOrder"))
                .post()
                .addParameter("userid", uId)
                .addParameter("authid", authId)
                .addParameter("gpid", gpId)
                .addParameter("pay_type", payType)
                .execute(PayOrderResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(PayApi::extractPayOrder)
                .observeOn(RxSchedulers.io());
    }

    /**
     * Runs on the main thread because of the observeOn before it. The later
     * observeOn(RxSchedulers.io()) then delivers the order to subscribers on the io scheduler.
     */
    private static PayOrder extractPayOrder(PayOrderResponse response) throws Exception {
        return response.getPayOrder();
    }


    /**
     * 忽略会员推送
     */
    @Override
    public Observable<Void> ignoreVipPush(String token) {
        // It is the only request in these files with a timeout of 10 and 2 retries. Its
        // BaseHttpResponse comes from com.zenderex.log.upload, not from ralrerix.
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/user/ignoreVipPush"))
                .post()
                .setTimeoutSeconds(10L)
                .setRetryCount(2)
                .addParameter("token", token)
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .flatMap((io.reactivex.functions.Function<BaseHttpResponse, io.reactivex.ObservableSource<? extends Void>>) PayApi::emptyResult);
    }

    /**
     * The raw return type is why the flatMap call casts the method reference to an explicit
     * Function type. Every response, whatever its code, becomes an empty Observable, so
     * subscribers see only completion or an error from the request itself.
     */
    private static io.reactivex.ObservableSource emptyResult(BaseHttpResponse response) throws Exception {
        return Observable.empty();
    }
}
