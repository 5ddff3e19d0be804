/*
 * Copies the request's parameters into a new sorted map and sets that map as the parameters to
 * submit. In debug mode it also logs the method and a URL rebuilt from those parameters.
 */
package com.dalsaria.remotecontroller.provider.http.interceptor;

import android.util.Log;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class LogInterceptor implements IRequestInterceptor {
    
    @Override
    public void onRequestIntercept(HttpRequest httpRequest) throws Throwable {
        TreeMap<String, String> treeMap = httpRequest.getParameters();
        // Entries are copied one by one, so the map passed to setSubmitParameters is a separate
        // object from the one getParameters returned. Null parameters give an empty map.
        TreeMap<String, String> tempMap = new TreeMap<>();
        if (treeMap != null) {
            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                tempMap.put(entry.getKey(), entry.getValue());
            }
        }
        if (AppContext.getInstance().isDebugMode()) {
            Log.d("db_request", "method:" + httpRequest.getMethod() + ":" + "url = " + buildUrl(httpRequest.getUrl(), tempMap));
        }
        httpRequest.setSubmitParameters(tempMap);
    }
    
    private String buildUrl(String url, Map<String, String> mapParams) {
        // The separator depends on whether the URL already has a query. For example, '/p' with
        // {a=1, b=x y} becomes '/p?a=1&b=x+y', because URLEncoder turns a space into '+'.
        StringBuilder strUrl = new StringBuilder(url + (url.contains("?") ? "&" : "?"));
        
        StringBuilder strParams = new StringBuilder();
        strParams.append(strUrl);
        if (mapParams != null && !mapParams.isEmpty()) {
            
            for (String key : mapParams.keySet()) {
                // An md5 entry contributes only its raw value, with no key and no encoding.
                if (key.equals("md5")) {
                    strParams.append(mapParams.get(key));
                    strParams.append("&");
                    continue;
                }
                strParams.append(key);
                strParams.append("=");
                strParams.append(URLEncoder.encode(mapParams.get(key)));
                strParams.append("&");
            }
        }
        // Removes the trailing '&' after the last pair, or the '?' or '&' separator itself when
        // there are no parameters.
        strParams.deleteCharAt(strParams.length() - 1);
        return strParams.toString();
    }
}
