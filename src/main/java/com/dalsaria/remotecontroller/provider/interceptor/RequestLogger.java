/*
 * Builds a multi-line debug dump of each raw response together with its request's URL, method,
 * headers and parameters, and hands it to DebugLog. The byte array is returned unchanged, so later
 * interceptors and parsing see exactly what arrived.
 */
package com.dalsaria.remotecontroller.provider.interceptor;

import com.dalsaria.remotecontroller.provider.util.DebugLog;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestLogger implements com.allalor.dal.request.core.interceptor.IOriginResponseInterceptor {
    private static final String TAG = RequestLogger.class.getSimpleName();

    @Override
    public byte[] onOriginResponseIntercept(com.allalor.dal.request.http.request.HttpRequest request, byte[] data) throws Throwable {
        // Decodes the body with the platform default charset, used only for the log text.
        String str=new String(data);
        Set<Map.Entry<String,String>> headers=request.getHeaders().entrySet();
        StringBuilder log=new StringBuilder();
        // Each section starts on its own line, so the dump reads url, method, headers, optional
        // params, then response.
        log.append("\n");
        log.append("url: ");
        log.append(request.getUrl());
        log.append("\n");
        log.append("method: ");
        String method=request.getMethod();
        log.append(method);
        log.append("\n");
        log.append("headers:");
        // Headers are written back to back as key=value; pairs, with no line break between them.
        for(Map.Entry<String,String> header:headers){
            log.append(header.getKey());
            log.append("=");
            log.append(header.getValue());
            log.append(";");
        }
        // The params section is skipped when the method string equals "Get" or when request.getParameters()
        // returns null.
        if(!"Get".equals(method)) {
            // TreeMap iteration orders parameters by key, e.g. b=2 and a=1 are logged as a=1;b=2;.
            TreeMap<String, String> formParams = request.getParameters();
            if (null!=formParams){
                Set<Map.Entry<String,String>> params=formParams.entrySet();
                log.append("\n");
                log.append("params: ");
                for(Map.Entry<String,String> param:params){
                    log.append(param.getKey());
                    log.append("=");
                    log.append(param.getValue());
                    log.append(";");
                }
            }
        }
        log.append("\n");
        log.append("response: ");
        log.append(str);
        DebugLog.log("DB_response:" + log.toString());
        return data;
    }
}
