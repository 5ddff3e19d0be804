package com.allalor.dal.request;

import android.util.Log;

import com.allalor.dal.request.core.interceptor.IOriginResponseInterceptor;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.allalor.dal.request.http.HttpClientFactory;
import com.allalor.dal.request.http.converter.ResponseConverter;
import com.allalor.dal.request.http.request.HttpRequest;
import com.allalor.dal.request.http.request.RequestBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * Sends one HttpRequest through OkHttp: the configured request interceptors first, then the call,
 * then the raw-response interceptor, the parser and the response interceptors. A failed try is sent
 * again while the retry interceptor agrees and the request's retry count allows.
 */
public class RequestExecutor {
    private static final String TAG = "RequestExecutor";

    public <T> Observable<T> execute(HttpRequest request, Class<T> targetType) {
        RequestConfig config = RequestConfig.getInstance();
        return Observable.fromCallable(() -> send(request, targetType, config))
                .retry((tries, error) -> tries <= request.getRetryCount() && allowRetry(config, request, tries, error));
    }

    private static boolean allowRetry(RequestConfig config, HttpRequest request, int tries, Throwable error) throws Exception {
        IResponseRetryInterceptor interceptor = config.getResponseRetryInterceptor();
        return interceptor == null || interceptor.onResponseRetryIntercept(request, tries, error);
    }

    private <T> T send(HttpRequest request, Class<T> targetType, RequestConfig config) throws Exception {
        try {
            for (IRequestInterceptor interceptor : config.getRequestHeadInterceptors()) {
                interceptor.onRequestIntercept(request);
            }
            for (IRequestInterceptor interceptor : config.getRequestParamsInterceptors()) {
                interceptor.onRequestIntercept(request);
            }
            if (config.getRequestSubmitParamsInterceptor() != null) {
                config.getRequestSubmitParamsInterceptor().onRequestIntercept(request);
            }
            request.setStartRequestTime(System.currentTimeMillis());
            byte[] content = call(request, config);
            IOriginResponseInterceptor origin = config.getOriginResponseInterceptor();
            if (origin != null) {
                content = origin.onOriginResponseIntercept(request, content);
            }
            ResponseConverter converter = request.getResponseConverter() != null
                    ? request.getResponseConverter() : config.getResponseConverter();
            T result = converter.convert(request, content, targetType);
            for (IResponseInterceptor interceptor : config.getResponseInterceptors()) {
                interceptor.onResponseIntercept(request, result);
            }
            return result;
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    private byte[] call(HttpRequest request, RequestConfig config) throws IOException {
        TreeMap<String, String> parameters = request.getSubmitParameters() != null
                ? request.getSubmitParameters() : request.getParameters();
        HttpUrl url = HttpUrl.get(request.getUrl());
        RequestBuilder builder = RequestBuilder.create();
        if ("Post".equalsIgnoreCase(request.getMethod())) {
            RequestBody body;
            if (request.getJsonBody() != null) {
                url = withQuery(url, parameters);
                body = RequestBody.create(HttpClientFactory.getJsonMediaType(), request.getJsonBody());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (parameters != null) {
                    for (Map.Entry<String, String> entry : parameters.entrySet()) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
                body = form.build();
            }
            builder.post(body);
        } else {
            url = withQuery(url, parameters);
            builder.get();
        }
        builder.url(url);
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request okRequest = builder.build();
        if (config.isDebug()) {
            Log.d(TAG, okRequest.method() + " " + okRequest.url());
        }
        try (Response response = client(request, config).newCall(okRequest).execute()) {
            if (config.isDebug()) {
                Log.d(TAG, response.code() + " " + okRequest.url());
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " " + okRequest.url());
            }
            ResponseBody body = response.body();
            if (body == null) {
                return new byte[0];
            }
            // A caller that sets Accept-Encoding itself gets the body as sent, so gzip is undone here.
            if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                return Okio.buffer(new GzipSource(body.source())).readByteArray();
            }
            return body.bytes();
        }
    }

    private static HttpUrl withQuery(HttpUrl url, Map<String, String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private static OkHttpClient client(HttpRequest request, RequestConfig config) {
        OkHttpClient base = request.isEnableCache() ? HttpClientFactory.getCachedClient() : HttpClientFactory.getDefaultClient();
        long timeout = request.getTimeoutSeconds();
        if (timeout == config.getTimeoutSeconds()) {
            return base;
        }
        return base.newBuilder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }
}
