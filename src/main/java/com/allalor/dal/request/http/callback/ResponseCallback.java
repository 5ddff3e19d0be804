/*
 * Receives a request together with its result, and may throw any Throwable.
 */
package com.allalor.dal.request.http.callback;

import com.allalor.dal.request.http.request.HttpRequest;

public interface ResponseCallback {

    void onResult(HttpRequest request, Object result) throws Throwable;
}
