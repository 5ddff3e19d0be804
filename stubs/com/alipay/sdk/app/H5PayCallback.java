// Plain stand-in for the Alipay SDK (com.alipay.sdk; billing, not rebuilt), written from this program's
// callers.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
