// Plain stand-in for the DUI account SDK's (not served) account-link listener, written from this
// program's callers.
package com.quavador.dui.account;

public interface AccountListener {
    void onSuccess();

    void onError(int err, String msg);
}
