/*
 * Wraps each QaApi request in an asynchronous Retrofit call that carries the current account's
 * access token, and turns the reply into a Callback or Callback2 result. Every method follows one
 * pattern. A body with code "200" gives success, any other body code gives a failure with that
 * code parsed to an int and the body message, and a missing body gives a failure with the HTTP
 * status and message. A transport error gives -1 unless the call was cancelled. The returned Call
 * lets the caller cancel, and a cancelled request reports nothing.
 */
package com.quavador.dca.qa;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.qa.bean.HttpResult;
import com.quavador.dca.qa.bean.QaInfo;
import com.quavador.dca.qa.bean.QaInitResult;
import com.quavador.dui.account.AccountManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QaManager {
    private QaApi api;

    public QaManager(QaApi api) {
        this.api = api;
    }

    /**
     * Creates an entry; on success the callback receives the server's returned object, not the
     * qaInfo that was passed in.
     */
    public Call addQaInfo(QaInfo qaInfo, Callback<QaInfo> callback) {

        // The token is read on every call, so a token refreshed between requests is picked up.
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult<QaInfo>> call = api.addQaInfo(qaInfo, accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult<QaInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<QaInfo>> call, Response<HttpResult<QaInfo>> response) {
                // Retrofit leaves the body null for non-2xx replies, so that case is reported with
                // the HTTP status, for example 401 and its reason phrase.
                if (response.body() != null) {
                    // The server puts the outcome in a string code inside the body; for example
                    // "500" leads to onFailure(500, msg). The code must be non-null numeric text
                    // for this branch and parseInt to work.
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QaInfo>> call, Throwable t) {
                // Cancelling the returned Call also ends up here; this check keeps cancellation
                // silent, so the caller gets neither success nor failure.
                if (!call.isCanceled()) {
                    // -1 marks a request that got no response at all, which keeps it apart from
                    // HTTP and server codes; the message can be null.
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });

        // Returned so the caller can cancel the request, for example when its screen closes.
        return call;
    }


    /**
     * Same flow as addQaInfo, but any result in the body is ignored, and Callback2 only gets
     * onSuccess().
     */
    public Call deleteQaInfo(String qaId, Callback2 callback) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult> call = api.deleteQaInfo(qaId, accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    // The code is compared as a string, so a body with code "200" counts as
                    // success whatever else it holds.
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Sends qaId with the token and reports only success or failure through the same code mapping.
     */
    public Call effectiveOperation(String qaId, Callback2 callback) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult> call = api.effectiveOperation(qaId, accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    // As elsewhere, any code other than "200" in a present body is a failure, even
                    // if the HTTP status was 2xx.
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }


    /**
     * Takes no request data besides the token; the QaInitResult from the body is passed straight
     * to the callback.
     */
    public Call initQa(Callback<QaInitResult> callback) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult<QaInitResult>> call = api.initQa(accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult<QaInitResult>>() {
            @Override
            public void onResponse(Call<HttpResult<QaInitResult>> call, Response<HttpResult<QaInitResult>> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QaInitResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * The query text goes with a second argument that is always "0"; on success the callback
     * receives the list from the body.
     */
    public Call queryQaInfo(String qa, Callback<List<QaInfo>> callback) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult<List<QaInfo>>> call = api.queryQaInfo(qa, "0", accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult<List<QaInfo>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<QaInfo>>> call, Response<HttpResult<List<QaInfo>>> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<QaInfo>>> call, Throwable t) {
                // A failure here means no response arrived at all; cancellation is filtered out as
                // in the other methods.
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }


    /**
     * Fetches one entry by qaId and hands the body's QaInfo to the callback on code "200".
     */
    public Call queryQaInfoDetail(String qaId, Callback<QaInfo> callback) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult<QaInfo>> call = api.queryQaInfoDetail(qaId, accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult<QaInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<QaInfo>> call, Response<HttpResult<QaInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QaInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Sends the whole qaInfo; like deleteQaInfo, only success or failure is reported, and no
     * updated object comes back.
     */
    public Call updateQaInfo(QaInfo qaInfo, Callback2 callback) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Call<HttpResult> call = api.updateQaInfo(qaInfo, accessToken);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    // This branch reports a non-2xx HTTP reply, using the status and message from
                    // the response itself.
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });

        // The caller may cancel this Call, which suppresses any later failure report.
        return call;
    }
}
