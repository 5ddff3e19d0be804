package com.dalsaria.remotecontroller.provider.interceptor;

import com.allalor.dal.request.http.callback.d;

/**
 * Answers false whatever the request, retry count or error.
 */
public class NeverRetryPolicy implements d {
    @Override
    public boolean a(com.allalor.dal.request.a.d.a_2 httpRequest, Integer retryTimes, Throwable throwable) throws Exception {
        return false;
    }
}
