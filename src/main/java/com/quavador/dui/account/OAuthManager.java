/*
 * Runs the authorization-code step of a PKCE OAuth flow. genCodeVerifier and genCodeChallenge
 * delegate to PkceUtils, and requestAuthCode sends a GET to the code endpoint with the challenge,
 * client id and redirect URI, plus the current user id from AccountManager in an openID header. A
 * reply counts as success only when it is a 302 whose Location starts with the redirect URI; its
 * query is parsed into a Bundle and reported to the listener set by setOAuthListener, as either
 * the code or an error text. One shared instance holds both the listener and the last call, and
 * each new request cancels the one before it.
 */
package com.quavador.dui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.util.PkceUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用来实现Oauth认证，获取授权码
 */
public class OAuthManager {

    private static final String TAG = "OAuthManager";

    /**
     * Read when callbacks run, not when the request starts, so replacing it redirects a pending
     * result.
     */
    private OAuthCodeListener authListener;
    private Call authCall;

    private static volatile OAuthManager instance;

    private OAuthManager() {
    }

    public static OAuthManager getInstance() {
        if (instance == null) {
            synchronized (OAuthManager.class) {
                if (instance == null) {
                    instance = new OAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param codeVerifier 通过genCodeVerifier 获取
     * @return code challenge
     */
    public String genCodeChallenge(String codeVerifier) {
        return PkceUtils.generateChallenge(codeVerifier);
    }

    public String genCodeVerifier() {
        return PkceUtils.generateVerifier();
    }

    /**
     * 调用这个方法来启动授权登录流程
     *
     * @param codeChallenge code challenge
     * @param redirectUri   跳转地址
     * @param clientId      client id
     */
    public void requestAuthCode(String codeChallenge, String redirectUri, String clientId) {
        // Read before the request is built so the openID header carries the user id as decimal
        // text.
        final String openId = "" + AccountManager.getInstance().getUserId();
        // 取消之前的请求
        if (authCall != null) {
            // After cancel, the old call's onFailure sees isCanceled and only logs, so the
            // listener gets no result for the superseded request.
            authCall.cancel();
        }

        // Joins the scope list with spaces; with the single entry "all" the result is just "all".
        String scopes = TextUtils.join(" ", new String[]{"all"});
        String api = AccountConstants.GET_CODE_API
                + "?response_type=code";
        // Parameters are concatenated without URL-encoding, so clientId, redirectUri and
        // codeChallenge must already be URL-safe.
        String url = api + "&client_id=" + clientId
                + "&redirect_uri=" + redirectUri
                + "&scope=" + scopes
                + "&state=quavador_oauth_demo"
                + "&code_challenge=" + codeChallenge
                + "&code_challenge_method=S256";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("openID", openId)
                .build();
        // Kept so the next requestAuthCode can cancel it.
        authCall = DcaSdk.getAccountHttpClient().newCall(request);
        authCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                if (call.isCanceled()) {
                    Log.d(TAG, "user cancelled");
                } else {
                    if (authListener != null) {
                        authListener.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                Headers headers = response.headers();

                final int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                // The body is read for every reply so it can be included in the error text for
                // codes other than 302.
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                // Success requires a 302 redirect; any other code, including 200, is reported as
                // the code plus the body.
                if (code == 302) {
                    String location = headers.get("Location");
                    Log.d(TAG, "location : " + location);
                    if (location.startsWith(redirectUri)) {
                        // 回调解析
                        String params = location.replace(redirectUri + "?", "");
                        Bundle localBundle = PkceUtils.parseParams(params);

                        // calback
                        if (localBundle == null || localBundle.isEmpty()) {
                            Log.d(TAG, "empty value");
                            if (authListener != null) {
                                authListener.onError("empty value");
                            }
                        } else if (localBundle.containsKey("error")) {
                            // 错误信息
                            String error = localBundle.getString("error");
                            Log.e(TAG, "error:" + error);
                            String errorDescription = null;
                            if (localBundle.containsKey("error_description")) {
                                errorDescription = localBundle.getString("error_description");
                                Log.e(TAG, "error_description:" + errorDescription);
                            }
                            // With no description, the bare error value becomes the message.
                            if (TextUtils.isEmpty(errorDescription)) {
                                errorDescription = error;
                            }
                            if (authListener != null) {
                                authListener.onError(errorDescription);
                            }
                        } else {
                            // 成功
                            String authCode = localBundle.getString("code");
                            localBundle.getString("state");
                            if (authListener != null) {
                                authListener.onSuccess(authCode);
                            }
                        }
                    } else if (authListener != null) {
                        // A redirect to any other target is reported as the code and location,
                        // e.g. "302 : " followed by the Location value.
                        authListener.onError(code + " : " + location);
                    }
                } else {
                    if (authListener != null) {
                        authListener.onError(code + " : " + body);
                    }
                }
            }
        });
    }

    /**
     * Must be set before the reply arrives, because the callbacks read this field when they run.
     */
    public void setOAuthListener(OAuthCodeListener authListener) {
        this.authListener = authListener;
    }
}
