/*
 * Inspects parsed responses of two shapes, BaseHttpResponse and CallBaseResponse, for status codes
 * 10000 and 500. A 10000 code clears the message and posts a ReLoginEvent on the default EventBus
 * for its subscribers. A 500 code replaces the message with a generic retry-later text. Other
 * codes and other response types pass through unchanged.
 */
package com.dalsaria.remotecontroller.provider.interceptor.response;

import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.allalor.dal.request.core.interceptor.IResponseInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：处理token失效
 */
@SuppressWarnings("unused")
public class ResponseTokenExpiresInterceptor implements IResponseInterceptor {

    private static final String TAG = ResponseTokenExpiresInterceptor.class.getSimpleName();

    @Override
    public void onResponseIntercept(HttpRequest xRequest, Object response) throws Throwable {
        //如果token过期
        if (response instanceof BaseHttpResponse) {
            BaseHttpResponse baseHttpResponse = ((BaseHttpResponse) response);
            // getCode() is unboxed, so a null code throws a NullPointerException out of the
            // interceptor.
            if (baseHttpResponse.getCode().intValue() == 10000) {
                // The message is cleared before the event is posted, so later readers see an empty
                // string.
                baseHttpResponse.setMessage("");
                //类似与本地订阅与广播的事件分发
                EventBus.getDefault().post(new ReLoginEvent());
                return;
            }
            if (baseHttpResponse.getCode().intValue() == 500) {
                baseHttpResponse.setMessage("网络开小差，请稍后重试~");
                return;
            }
        } else if (response instanceof CallBaseResponse) {
            CallBaseResponse baseHttpResponse = ((CallBaseResponse) response);
            // For call responses the status lives in the meta object, which must be non-null for
            // this check.
            if (baseHttpResponse.getMeta().getStatus_code() == 10000) {
                baseHttpResponse.getMeta().setMessage("");
                //类似与本地订阅与广播的事件分发
                EventBus.getDefault().post(new ReLoginEvent());
                return;
            }

            if (baseHttpResponse.getMeta().getStatus_code() == 500) {
                baseHttpResponse.getMeta().setMessage("网络开小差，请稍后重试~");
                return;
            }
        }
    }
}
