/*
 * Logs each raw response body together with the request URL, method and headers, plus the
 * parameters for methods other than "Get". It then returns the same byte array, so later stages
 * see the original response. Any header or parameter named token, in any letter case, is written
 * as *** by maskSecret.
 */
package com.dalsaria.remotecontroller.provider.interceptor.response;

import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.allalor.dal.request.core.interceptor.IOriginResponseInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings("unused")
public class OriginResponseEncryptInterceptor implements IOriginResponseInterceptor {
    private static final String TAG = OriginResponseEncryptInterceptor.class.getSimpleName();

    @Override
    public byte[] onOriginResponseIntercept(HttpRequest request, byte[] response) throws Throwable {
        // The body is decoded with the platform default charset only to build the log text.
        String responseString = new String(response);
        Set<Map.Entry<String, String>> headers = request.getHeaders().entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("url: ").append(request.getUrl()).append("\n");
        String method = request.getMethod();
        stringBuilder.append("method: ").append(method).append("\n");
        // Header entries follow "headers:" directly, each written as key=value; with masking
        // applied.
        stringBuilder.append("headers:");
        for (Map.Entry<String, String> entry : headers) {
            stringBuilder.append(entry.getKey()).append("=").append(maskSecret(entry)).append(";");
        }
        // Only a method string exactly equal to "Get" skips the parameter section; when parameters
        // are null, that section is left out too.
        if (!"Get".equals(method)) {
            TreeMap<String, String> params = request.getParameters();
            if (params != null) {
                Set<Map.Entry<String, String>> paramsEntity = params.entrySet();
                stringBuilder.append("\n");
                stringBuilder.append("params: ");
                for (Map.Entry<String, String> entry : paramsEntity) {
                    stringBuilder.append(entry.getKey()).append("=").append(maskSecret(entry)).append(";");
                }
            }
        }
        stringBuilder.append("\n");
        stringBuilder.append("response: ").append(responseString);
        // The whole entry, covering request details and response body, is written as a single log
        // message prefixed DB_response:.
        XLogUtil.log_e("DB_response:"+stringBuilder.toString());
        return response;
    }

    //token不写入日志
    private static String maskSecret(Map.Entry<String, String> entry) {
        // For example, an entry Token=abc is logged as Token=***, while any other key keeps its
        // value.
        return "token".equalsIgnoreCase(entry.getKey()) ? "***" : entry.getValue();
    }
}
