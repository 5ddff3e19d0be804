/*
 * Caches an account's access token, user id and remember-auth value in memory and persists them
 * through AccountStorage, reloading all three from storage when the cached value a getter checks
 * is null. One shared instance is built on the first getInstance call from the SDK context. It
 * registers a preferences listener that reloads the fields when the stored access token no longer
 * matches the cached one. linkAccount and refreshToken post JSON to account endpoints through the
 * SDK's account HTTP client without blocking. On success they write the parsed values to both the
 * fields and storage, then report through the listener passed in. The storeToken overloads write
 * login results from a Bundle or a User the same way.
 */
package com.quavador.dui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.util.AccountStorage;
import com.quavador.dui.account.api.bean.User;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来保存token，实现直接获取accessToken等
 */
public class AccountManager {

    private static final String TAG = "AccountManager";

    /**
     * Cached access token; null means not loaded yet or cleared, and the getters use null as the
     * signal to reread every field from storage.
     */
    private String accessToken;
    private long userId;
    /**
     * Remember-auth value sent as the refresh credential; isLogined treats an empty value as
     * logged out.
     */
    private String rmemAuth;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AccountManager instance;

    private Context context;
    private RefreshTokenListener refreshListener;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * listener referenced only by a local could be garbage collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    private AccountManager(Context context) {
        this.context = context;
        initPreferenceListener();
    }

    private void initPreferenceListener() {
        // Without a context no preferences can be read, so the instance runs without change
        // tracking.
        if (context == null) {
            return;
        }

        final SharedPreferences prefs = context.getSharedPreferences("quavador_account_config", Context.MODE_PRIVATE);

        prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // The listener fires for a change to any key in the file, so the stored token is
                // reread each time and compared with the cached one.
                String lastToken = prefs.getString("quavador_oauth_config_prop_access_token", null);
                // 账号已更换
                if (accessToken != null && !accessToken.equals(lastToken)) {
                    // Reloads only when a token is already cached and differs; with nothing cached
                    // the next getter call loads lazily anyway.
                    loadToken();
                }
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    // Built from the SDK's global context, so DcaSdk must have its context
                    // available before the first call.
                    instance = new AccountManager(DcaSdk.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Reads the three values together so the fields come from one stored snapshot; the preference
     * listener calls this too.
     */
    protected void loadToken() {
        accessToken = AccountStorage.readAccessToken(context);
        userId = AccountStorage.readUserId(context);
        rmemAuth = AccountStorage.readRmemAuth(context);
    }

    /**
     * 清除 token，userId等认证信息
     */
    public void clearToken() {
        AccountStorage.clear(context);
        accessToken = null;
        // Set to "" rather than null so isLogined answers false without rereading storage.
        rmemAuth = "";
        userId = 0;
    }

    public String getAccessToken() {
        // A null cached token reloads all three fields; if storage also holds no token, every
        // later call reads storage again.
        if (accessToken == null) {
            loadToken();
        }
        return accessToken;
    }

    public String getRmemAuth() {
        // Keyed on accessToken, not rmemAuth, so while a token is cached the current rmemAuth is
        // returned as is, even when empty.
        if (accessToken == null) {
            loadToken();
        }
        return rmemAuth;
    }

    public long getUserId() {
        if (accessToken == null) {
            loadToken();
        }
        return userId;
    }

    /**
     * 用户是否已登录
     */
    public boolean isLogined() {
        // Unlike the other getters this is keyed on rmemAuth, so after clearToken it stays "" and
        // returns false without a storage read.
        if (rmemAuth == null) {
            loadToken();
        }
        return !TextUtils.isEmpty(rmemAuth);
    }

    /**
     * Posts uid, token and secret as JSON to the link endpoint and returns the enqueued call so
     * the caller can cancel it; a cancelled call is only logged, never reported.
     */
    public Call linkAccount(final String uid, final String token, final String secret, final AccountListener accountListener) {

        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("token", token);
            json.put("secret", secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        String api = AccountConstants.ACCOUNT_LINK_API;

        Request request = new Request.Builder().url(api).post(body).build();

        Call call = DcaSdk.getAccountHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage());
                if (call.isCanceled()) {
                    Log.d(TAG, "user cancelled");
                } else {
                    if (accountListener != null) {
                        // Code 1 is shared by network failures, non-2xx replies and unparseable
                        // bodies.
                        accountListener.onError(1, e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "onResponse " + response);
                Log.e(TAG, "headers " + response.headers().toString());
                if (response.isSuccessful()) {
                    final int code = response.code();
                    Log.d(TAG, "response.code()==" + code);
                    // Only a 200 reply is parsed; other 2xx codes end here with no callback.
                    if (code == 200) {
                        String body = response.body().string();
                        try {
                            JSONObject json = new JSONObject(body);
                            String err = json.optString("errId");
                            // errId "0" means success; any other value is passed on as the integer
                            // error code together with errMsg.
                            if (err.equals("0")) {
                                JSONObject result = json.optJSONObject("result");
                                JSONObject tokenObj = result.optJSONObject("TOKEN");
                                // Fields are set before storage is written, so getters on this
                                // instance see the new values at once.
                                accessToken = tokenObj.optString("value");
                                AccountStorage.writeAccessToken(context, accessToken);

                                // A missing or non-numeric userId throws JSONException and is
                                // reported as error 1, after the new access token has already been
                                // stored.
                                userId = result.getLong("userId");
                                Log.d(TAG, "userId is " + userId);
                                AccountStorage.writeUserId(context, userId);

                                JSONObject rmem = result.optJSONObject("Rmem-auth");
                                rmemAuth = rmem.optString("value");
                                AccountStorage.writeRmemAuth(context, rmemAuth);

                                AccountStorage.writeTokenTime(context, System.currentTimeMillis());
                                // Fixed lifetime of 1000*60*60*24*30 = 2,592,000,000 ms (thirty
                                // days), counted from the token time written just above.
                                AccountStorage.writeExpireDuration(context, 1000L * 60 * 60 * 24 * 30);
                                if (accountListener != null) {
                                    accountListener.onSuccess();
                                }
                            } else {
                                if (accountListener != null) {
                                    String errMsg = json.optString("errMsg");
                                    accountListener.onError(Integer.parseInt(err), errMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (accountListener != null) {
                                accountListener.onError(1, e.getMessage());
                            }
                        }
                    }
                } else {
                    if (accountListener != null) {
                        // The status code is joined straight onto the reason phrase, so 404 with
                        // "Not Found" gives "404Not Found".
                        accountListener.onError(1, response.code() + response.message());
                    }
                }
            }
        });
        return call;
    }

    /**
     * 刷新token
     */
    public synchronized Call refreshToken(final RefreshTokenListener refreshTokenListener) {
        Log.d(TAG, "refreshToken");
        // The field keeps the listener of the most recent call. Every callback notifies the
        // listener passed to this call.
        refreshListener = refreshTokenListener;
        // Called only for its side effect of loading the fields from storage when no token is
        // cached.
        getAccessToken();
        Log.d(TAG, " userId " + getUserId());
        String rmemauth = getRmemAuth();

        // Empty and the literal text "null" both count as having no remember-auth; error 2 is then
        // reported on the calling thread, no request is made, and null is returned.
        if (TextUtils.isEmpty(rmemauth) || rmemauth.equals("null")) {
            refreshListener.onError(2, "rememauth is null");
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("rememToken", rmemauth);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        String api = AccountConstants.REFRESH_TOKEN_API;
        Request request = new Request.Builder()
                .url(api)
                .post(body)
                .build();
        Call call = DcaSdk.getAccountHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage());
                if (call.isCanceled()) {
                    Log.d(TAG, "user cancelled");
                } else {
                    if (refreshTokenListener != null) {
                        refreshTokenListener.onError(1, e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "onResponse " + response);
                Log.e(TAG, "headers " + response.headers().toString());
                if (response.isSuccessful()) {
                    final int code = response.code();
                    Log.d(TAG, "response.code()==" + code);
                    if (code == 200) {
                        String body = response.body().string();
                        try {
                            JSONObject json = new JSONObject(body);
                            // The refresh reply uses the keys code, message and data, not the
                            // errId, errMsg and result keys read by linkAccount.
                            String err = json.optString("code");
                            String msg = json.optString("message");
                            if (err.equals("0")) {
                                JSONObject data = json.optJSONObject("data");
                                JSONObject tokenObj = data.optJSONObject("TOKEN");
                                // Only the access token is replaced; user id, remember-auth, token
                                // time and expiry duration keep their earlier stored values.
                                accessToken = tokenObj.optString("value");
                                AccountStorage.writeAccessToken(context, accessToken);
                                if (refreshTokenListener != null) {
                                    refreshTokenListener.onSuccess();
                                }
                            } else {
                                if (refreshTokenListener != null) {
                                    refreshTokenListener.onError(Integer.parseInt(err), msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (refreshTokenListener != null) {
                                // JSON errors are reported here as code 3, where linkAccount uses
                                // 1.
                                refreshTokenListener.onError(3, e.getMessage());
                            }
                        }
                    }
                } else {
                    if (refreshTokenListener != null) {
                        refreshTokenListener.onError(1, response.code() + response.message());
                    }
                }
            }
        });
        return call;
    }

    /**
     * Updates the field and storage together; the token time and expiry duration are left as they
     * were.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        AccountStorage.writeAccessToken(context, accessToken);
    }

    public void setUserId(long userId) {
        this.userId = userId;
        AccountStorage.writeUserId(context, userId);
    }

    public void storeToken(Bundle bundle) {
        // A null or empty bundle leaves both the fields and storage unchanged.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        accessToken = bundle.getString("token");
        // "userId" must be decimal text; Long.parseLong throws NumberFormatException when it is
        // null or not numeric.
        userId = Long.parseLong(bundle.getString("userId"));
        long expires = 1000l * 60 * 60 * 24 * 30;
        rmemAuth = bundle.getString("rmemAuth");
        // With a remember-auth value the token gets the fixed thirty-day lifetime; without one the
        // expiry comes from "expire" in seconds, so "7200" gives 7,200,000 ms.
        if (TextUtils.isEmpty(rmemAuth) || rmemAuth.equals("null")) {
            expires = Long.parseLong(bundle.getString("expire")) * 1000;
        }

        Log.e("xxx", " userId " + userId + "expires " + expires);
        AccountStorage.writeAccessToken(context, accessToken);
        // The token time is the moment of storing, so the expiry duration counts from now.
        AccountStorage.writeTokenTime(context, System.currentTimeMillis());
        AccountStorage.writeExpireDuration(context, expires);
        AccountStorage.writeUserId(context, userId);
        AccountStorage.writeRmemAuth(context, rmemAuth);
    }

    public void storeToken(User user) {
        Log.i(TAG, "store token");
        if (user != null) {
            // Packs the User into the keys the Bundle overload reads, so both paths share its
            // parsing and expiry rules.
            Bundle bundle = new Bundle();
            bundle.putString("token", user.getTOKEN().getValue());
            bundle.putString("userId", user.getUserId() + "");
            bundle.putString("rmemAuth", user.getRmemauth().getValue());
            bundle.putString("expire", user.getTOKEN().getExpire_in() + "");
            storeToken(bundle);
        }
    }
}
