package com.allalor.dal.request;

import android.content.Context;

import com.allalor.dal.request.core.interceptor.IOriginResponseInterceptor;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.allalor.dal.request.gson.GsonHolder;
import com.allalor.dal.request.gson.GsonResponseConverter;
import com.allalor.dal.request.http.converter.ResponseConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings every request falls back to, set through XHttpManager.
 */
public final class RequestConfig {
    private static final RequestConfig INSTANCE = new RequestConfig();

    private Context context;
    private long timeoutSeconds = 15L;
    private int retryCount = 0;
    private long cacheSize = 10L * 1024 * 1024;
    private boolean debug;
    private final List<IRequestInterceptor> requestHeadInterceptors = new CopyOnWriteArrayList<>();
    private final List<IRequestInterceptor> requestParamsInterceptors = new CopyOnWriteArrayList<>();
    private IRequestInterceptor requestSubmitParamsInterceptor;
    private IOriginResponseInterceptor originResponseInterceptor;
    private IResponseRetryInterceptor responseRetryInterceptor;
    private final List<IResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();
    private ResponseConverter responseConverter = GsonResponseConverter.create(GsonHolder.getGson());

    private RequestConfig() {
    }

    public static RequestConfig getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    void setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getRetryCount() {
        return retryCount;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public boolean isDebug() {
        return debug;
    }

    void setDebug(boolean debug) {
        this.debug = debug;
    }

    public List<IRequestInterceptor> getRequestHeadInterceptors() {
        return requestHeadInterceptors;
    }

    public List<IRequestInterceptor> getRequestParamsInterceptors() {
        return requestParamsInterceptors;
    }

    public IRequestInterceptor getRequestSubmitParamsInterceptor() {
        return requestSubmitParamsInterceptor;
    }

    void setRequestSubmitParamsInterceptor(IRequestInterceptor interceptor) {
        this.requestSubmitParamsInterceptor = interceptor;
    }

    public IOriginResponseInterceptor getOriginResponseInterceptor() {
        return originResponseInterceptor;
    }

    void setOriginResponseInterceptor(IOriginResponseInterceptor interceptor) {
        this.originResponseInterceptor = interceptor;
    }

    public IResponseRetryInterceptor getResponseRetryInterceptor() {
        return responseRetryInterceptor;
    }

    void setResponseRetryInterceptor(IResponseRetryInterceptor interceptor) {
        this.responseRetryInterceptor = interceptor;
    }

    public List<IResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }

    public ResponseConverter getResponseConverter() {
        return responseConverter;
    }

    void setResponseConverter(ResponseConverter responseConverter) {
        this.responseConverter = responseConverter;
    }
}
