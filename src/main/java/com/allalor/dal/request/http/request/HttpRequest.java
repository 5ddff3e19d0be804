/*
 * Describes one HTTP call as a mutable object whose setters return this for chaining: URL, method,
 * headers, string and file parameters, JSON body, and retry and timeout overrides. execute hands
 * the object to a new RequestExecutor and returns its Observable. Headers and parameters live in
 * TreeMaps, so keys stay sorted and a repeated key keeps its last value. For the retry count and
 * timeout, a negative value means use the global RequestConfig value, and the getters resolve it.
 */
package com.allalor.dal.request.http.request;

import com.allalor.dal.request.RequestConfig;
import com.allalor.dal.request.RequestExecutor;
import com.allalor.dal.request.http.converter.ResponseConverter;
import com.allalor.dal.request.http.param.FileParameter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HttpRequest {
    private static final String TAG = HttpRequest.class.getSimpleName();

    // http url.
    private String url;

    // http method , like GET, POST.
    private String method = "Get";
    // request headers.
    private TreeMap<String, String> headers;

    // 重试次数(负数时候使用配置的重试次数，0及以上代表接口自己配置)
    private int retryCount = -1;
    // 单次请求超时时间(负数时候使用配置的超时时间，0及以上代表接口自己配置)
    private long timeoutSeconds = -1;

    // key/value parameters, This request can be suitable for most situations.
    private TreeMap<String, String> parameters;
    // file parameters
    private TreeMap<String, FileParameter> fileParameters;

    // json submit body  [/post json]
    private String jsonBody;

    /**
     * Stored exactly as passed to setSubmitParameters; this class never fills it.
     */
    private TreeMap<String, String> submitParameters;

    // response convertor
    private ResponseConverter responseConverter;

    private HashMap<String, Object> requestConfigurations;

    private boolean skipEncrypt;

    private boolean skipPublicParams;

    private int minRequestTime;

    /**
     * Stays zero until a caller stores a value through setStartRequestTime.
     */
    private long startRequestTime;

    private boolean isEnableCache;

    private boolean isRetry;


    /**
     * The no-arg constructor leaves url null; create is the only way to set it.
     */
    public HttpRequest() {
    }

    private HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public int getMinRequestTime() {
        return minRequestTime;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public HttpRequest get() {
        // Mixed-case like the field default, so get restores the initial state.
        this.method = "Get";
        return this;
    }

    /**
     * get and post overwrite each other, so the last one called wins.
     */
    public HttpRequest post() {
        this.method = "Post";
        return this;
    }

    public int getRetryCount() {
        // The default -1, or any other negative value, returns RequestConfig's retry count, while
        // setRetryCount(0) returns 0. toString prints the raw field, so it shows -1 instead of the
        // resolved count.
        return retryCount < 0 ? RequestConfig.getInstance().getRetryCount() : retryCount;
    }

    public HttpRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public TreeMap<String, String> getHeaders() {
        // Returns the live map, or null if no header was ever added.
        return headers;
    }

    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    // ---------------------------------------------------------------------------------------- add

    /**
     * 添加Header参数
     *
     * @param headerKey   headerKey
     * @param headerValue headerValue
     * @return this.
     */
    public HttpRequest addHeader(String headerKey, Object headerValue) {
        // The map is created on first use. A null key throws NullPointerException from TreeMap,
        // and unlike addParameter, a null value is stored as the text "null".
        if (headers == null) {
            headers = new TreeMap<>();
        }
        headers.put(headerKey, String.valueOf(headerValue));
        return this;
    }

    /**
     * 添加参数(此时的参数应为String)
     *
     * @param parameterKey   parameterKey
     * @param parameterValue parameterValue
     * @return this.
     */
    public HttpRequest addParameter(String parameterKey, Object parameterValue) {
        // A null value is dropped before the map is created, so getParameters stays null if every
        // value passed was null.
        if (parameterValue != null) {
            if (parameters == null) {
                parameters = new TreeMap<>();
            }
            parameters.put(parameterKey, String.valueOf(parameterValue));
        }
        return this;
    }

    public HttpRequest addParameters(Map<String, String> parameterMap) {
        // A non-null but empty map still creates an empty parameters map. Entries with a null key
        // or value are skipped, and keys already present are overwritten.
        if (parameterMap != null) {
            if (parameters == null) {
                parameters = new TreeMap<>();
            }
            Set<Map.Entry<String, String>> entrySet = parameterMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    parameters.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return this;
    }

    /**
     * set json body.
     *
     * @param jsonBody json body.
     * @return this.
     */
    public HttpRequest setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    public String getJsonBody() {
        return jsonBody;
    }

    /**
     * 上传文件参数
     *
     * @return 文件参数
     */
    public TreeMap<String, FileParameter> getFileParameters() {
        return fileParameters;
    }

    // end add
    // ============================================================================================

    public long getTimeoutSeconds() {
        // Same rule as the retry count: -1 yields RequestConfig's timeout, while 0 is returned as
        // 0.
        return timeoutSeconds < 0 ? RequestConfig.getInstance().getTimeoutSeconds() : timeoutSeconds;
    }

    public HttpRequest setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }


    public TreeMap<String, String> getSubmitParameters() {
        return submitParameters;
    }

    public void setSubmitParameters(TreeMap<String, String> submitParameters) {
        this.submitParameters = submitParameters;
    }


    public <T> Observable<T> execute(Class<T> targetType) {
        // Each call builds a new RequestExecutor, so calling execute twice uses two separate
        // executors with this same request object.
        return new RequestExecutor().execute(this, targetType);
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }


    public ResponseConverter getResponseConverter() {
        return responseConverter;
    }

    public boolean isEnableCache() {
        return isEnableCache;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    @Override
    public String toString() {
        // The label reads XRequest. Fields print unresolved, so retryCount and timeoutSeconds show
        // -1 when unset, and jsonBody is left out.
        return "XRequest{" +
                "url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", headers=" + headers +
                ", retryCount=" + retryCount +
                ", timeoutSeconds=" + timeoutSeconds +
                ", parameters=" + parameters +
                ", fileParameters=" + fileParameters +
                ", submitParameters=" + submitParameters +
                ", responseConverter=" + responseConverter +
                ", requestConfigurations=" + requestConfigurations +
                ", skipEncrypt=" + skipEncrypt +
                ", skipPublicParams=" + skipPublicParams +
                ", minRequestTime=" + minRequestTime +
                ", startRequestTime=" + startRequestTime +
                ", isEnableCache=" + isEnableCache +
                ", isRetry=" + isRetry +
                '}';
    }
}
