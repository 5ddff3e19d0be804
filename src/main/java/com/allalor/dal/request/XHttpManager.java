package com.allalor.dal.request;

import android.app.Application;

import com.allalor.dal.request.core.interceptor.IOriginResponseInterceptor;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.allalor.dal.request.http.converter.ResponseConverter;

/**
 * Sets up the request client once at start: the interceptors every request passes, the parser,
 * the retry count and the timeout.
 */
public final class XHttpManager {
    private static final XHttpManager INSTANCE = new XHttpManager();

    private XHttpManager() {
    }

    public static XHttpManager getInstance() {
        return INSTANCE;
    }

    private RequestConfig config() {
        return RequestConfig.getInstance();
    }

    public XHttpManager setApplication(Application application) {
        config().setContext(application);
        return this;
    }

    public XHttpManager addRequestHeadInterceptor(IRequestInterceptor interceptor) {
        config().getRequestHeadInterceptors().add(interceptor);
        return this;
    }

    public XHttpManager addRequestParamsInterceptor(IRequestInterceptor interceptor) {
        config().getRequestParamsInterceptors().add(interceptor);
        return this;
    }

    public XHttpManager setRequestSubmitParamsInterceptor(IRequestInterceptor interceptor) {
        config().setRequestSubmitParamsInterceptor(interceptor);
        return this;
    }

    public XHttpManager setOriginResponseInterceptor(IOriginResponseInterceptor interceptor) {
        config().setOriginResponseInterceptor(interceptor);
        return this;
    }

    public XHttpManager setResponseRetryInterceptor(IResponseRetryInterceptor interceptor) {
        config().setResponseRetryInterceptor(interceptor);
        return this;
    }

    public XHttpManager addResponseInterceptor(IResponseInterceptor interceptor) {
        config().getResponseInterceptors().add(interceptor);
        return this;
    }

    public XHttpManager setResponseConverter(ResponseConverter converter) {
        config().setResponseConverter(converter);
        return this;
    }

    public XHttpManager setRetryCount(int retryCount) {
        config().setRetryCount(retryCount);
        return this;
    }

    public XHttpManager setTimeoutSeconds(long timeoutSeconds) {
        config().setTimeoutSeconds(timeoutSeconds);
        return this;
    }

    public XHttpManager setDebug(boolean debug) {
        config().setDebug(debug);
        return this;
    }
}
