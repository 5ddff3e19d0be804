// Plain stand-in for the Alipay SDK (com.alipay.sdk; billing, not rebuilt), written from this program's
// callers: an Alipay payment page that a web view is about to open is intercepted and answered
// "not paid" (result code 6001, no return URL) off the main thread. Only a test's own call to
// setNextResult may make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static H5PayResultModel nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer to the next intercepted payment. */
    public static synchronized void setNextResult(String resultCode, String returnUrl) {
        nextResult = new H5PayResultModel(resultCode, returnUrl);
    }

    private static synchronized H5PayResultModel takeResult() {
        H5PayResultModel result = nextResult != null ? nextResult : new H5PayResultModel("6001", "");
        nextResult = null;
        return result;
    }

    /** True when the URL is an Alipay payment page, which is then answered through the callback. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        H5PayResultModel result = takeResult();
        new Thread(() -> callback.onPayResult(result), "alipay").start();
        return true;
    }
}
