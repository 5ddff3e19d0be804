/*
 * Inspects each decoded response for two status codes and rewrites it in place before callers see
 * it. BaseHttpResponse and CallBaseResponse are handled the same way, the latter through its
 * status object, and any other object passes through untouched.
 */
package com.dalsaria.remotecontroller.provider.interceptor;

import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import org.greenrobot.eventbus.EventBus;

public class LoginExpiryInterceptor implements com.allalor.dal.request.core.interceptor.IResponseInterceptor {
    private static final String TAG = LoginExpiryInterceptor.class.getSimpleName();

    @Override
    public void onResponseIntercept(com.allalor.dal.request.http.request.HttpRequest httpRequest, Object o) throws Throwable {
        if (o instanceof BaseHttpResponse) {
            BaseHttpResponse response = (BaseHttpResponse) o;
            // Code 10000 blanks the message and posts a ReLoginEvent on the default EventBus for a
            // subscriber to act on.
            if (response.getCode() == 10000) {
                response.setMessage("");
                EventBus.getDefault().post(new ReLoginEvent());
            }else if (response.getCode()==500){
                // Code 500 gets a fixed user-facing retry-later message; every other code keeps
                // its own message.
                response.setMessage("网络开小差，请稍后重试~");
            }
        }else if (o instanceof CallBaseResponse) {
            CallBaseResponse response = (CallBaseResponse) o;
            if (response.getStatus().getCode() == 10000) {
                response.getStatus().setMessage("");
                EventBus.getDefault().post(new ReLoginEvent());
            }else if (response.getStatus().getCode()==500){
                response.getStatus().setMessage("网络开小差，请稍后重试~");
            }
        }
    }
}
