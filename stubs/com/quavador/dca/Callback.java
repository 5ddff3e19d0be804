// Plain stand-in for the DCA SDK's (not served) parsed-reply callback, written from this program's callers.
package com.quavador.dca;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int errCode, String errMsg);
}
