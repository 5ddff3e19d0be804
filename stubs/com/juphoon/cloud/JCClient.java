// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows. Clients signed in within this
// process reach each other (see JCCall); nobody else answers.
// States: 0 not initialised, 1 idle, 2 signing in, 3 signed in.
package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JCClient {
    /** The signed-in clients of this process by user id: the cloud that routes calls between them. */
    static final Map<String, JCClient> signedIn = new HashMap<>();
    JCCall call;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Context context;
    private final JCClientCallback callback;
    private int state;
    String userId;
    String displayName;

    public static class LoginParam {
    }

    public static class CreateParam {
    }

    private JCClient(Context context, String appKey, JCClientCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        state = TextUtils.isEmpty(appKey) ? 0 : 1;
    }

    public static JCClient create(Context context, String appKey, JCClientCallback callback, CreateParam createParam) {
        return new JCClient(context, appKey, callback);
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        callback.onClientStateChange(newState, old);
    }

    public boolean login(String userId, String password, String server, LoginParam loginParam) {
        if (state != 1 || TextUtils.isEmpty(userId)) {
            return false;
        }
        this.userId = userId;
        setState(2);
        handler.post(() -> {
            setState(3);
            signedIn.put(userId, this);
            callback.onLogin(true, 0);
        });
        return true;
    }

    public boolean logout() {
        if (state != 3) {
            return false;
        }
        setState(1);
        signedIn.remove(userId, this);
        callback.onLogout(0);
        return true;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
