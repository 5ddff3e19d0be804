// Plain stand-in for the DUI account SDK's (not served) token refresh listener, written from this
// program's callers.
package com.quavador.dui.account;

public interface RefreshTokenListener {
    void onSuccess();

    void onError(int errId, String error);
}
