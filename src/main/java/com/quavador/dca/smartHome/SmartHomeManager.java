/*
 * Wraps the smart-home cloud endpoints in asynchronous OkHttp calls. Each public method reads the
 * current user id and access token from AccountManager afresh, builds a URL under
 * DcaConstants.API_PREFIX, enqueues the request on the client shared through
 * DcaSdk.getHttpClient() and returns the Call at once so the caller can cancel it. Replies arrive
 * on an OkHttp dispatcher thread rather than the calling thread. Methods taking a DcaListener pass
 * on the raw status code and body string unchanged. The batch and store methods instead decode the
 * body with Gson through fromJsonOrNull and turn it into onSuccess or onFailure. The only state
 * kept between calls is the log tag, so a login change takes effect on the next call.
 */
package com.quavador.dca.smartHome;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult3;
import com.quavador.dca.HttpResult4;
import com.quavador.dca.smartHome.bean.ApplianceAliasSyncRequest;
import com.quavador.dca.smartHome.bean.AppliancePosResult;
import com.quavador.dca.smartHome.bean.BatchPosRequest;
import com.quavador.dca.smartHome.bean.BindStatus;
import com.quavador.dca.smartHome.bean.SkillRequest;
import com.quavador.dca.smartHome.bean.SmartHomeSkillDetail;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.quavador.dca.smartHome.bean.SupportDeviceResult;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Function: 智能家居SDK提供的相关服务，包含查询家电列表，设置家电位置
 */
public class SmartHomeManager {

    /**
     * Single tag for every log line here, including those from the static parse helper, so
     * filtering on it shows the whole request and reply trail.
     */
    private static final String LOG_TAG = "SmartHomeManager";

    /**
     * 获取智能家居skill关联的家电列表
     *
     * @param skillId
     * @param skillVersion skill版本
     * @param productId
     * @param dcaListener
     * @return
     */
    public Call querySmartHomeAppliance(String skillId, String skillVersion, String productId, final DcaListener dcaListener) {
        // Concatenating with an empty string turns whatever getUserId returns into a String, so a
        // missing id is sent as the text null rather than failing here.
        String userId = "" + AccountManager.getInstance().getUserId();
        // Sent as the Authorization header value exactly as returned, with nothing prepended;
        // OkHttp's addHeader throws on a null value, so without a token the method throws before
        // any request is made.
        final String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(LOG_TAG, "querySmartHomeAppliance");
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/appliances";
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, so
        // API_PREFIX must be one, or newBuilder throws a NullPointerException.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(apiPath).newBuilder();
        // addQueryParameter percent-encodes each value, so ids holding spaces, ampersands or
        // non-ASCII text reach the server intact.
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("skillId", skillId);
        httpBuilder.addQueryParameter("skillVersion", skillVersion);
        httpBuilder.addQueryParameter("productId", productId);
        Request.Builder builder = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build());
        Request request = builder.build();
        // Only the base path is logged; the query parameters added above do not appear in this
        // line.
        Log.d(LOG_TAG, "querySmartHomeAppliance url : " + apiPath);
        Call call = DcaSdk.getHttpClient().newCall(request);
        // enqueue returns immediately; the returned Call is the caller's handle, and cancelling it
        // ends up in onFailure below with an IOException.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure covers transport problems only, such as no connection, a timeout or
                // cancellation; the listener gets the IOException itself rather than a code.
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                // string() reads the whole body and closes it, so it may be called only once per
                // response; every HTTP status, 4xx and 5xx included, reaches onResult, so the
                // listener must inspect code itself.
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;

    }

    /**
     * 查找所有用户已添加的智能家居家电，不区分skill绑定
     *
     * @param productId
     * @param dcaListener
     * @return
     */
    public Call queryAllSmartHomeAppliance(String productId, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(LOG_TAG, "queryAllSmartHomeAppliance");
        // Same path and GET as querySmartHomeAppliance; leaving out skillId and skillVersion is
        // the only difference between the two requests.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/appliances";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(apiPath).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("productId", productId);
        Request.Builder builder = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build());
        Request request = builder.build();
        Log.d(LOG_TAG, "queryAllSmartHomeAppliance url : " + apiPath);
        Call call = DcaSdk.getHttpClient().newCall(request);
        // Same pass-through handling as the other DcaListener methods: transport errors go to
        // onFailure, every HTTP reply goes to onResult with its status and text.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                // The body is read before the null check on the listener, so it is consumed and
                // closed even when nobody listens.
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;

    }

    /**
     * 获取用户自定义的家电位置
     *
     * @param applianceId applianceId，queryAllSmartHomeAppliance可获取
     * @param skillId     skillId，queryAllSmartHomeAppliance可获取
     * @param dcaListener
     * @return
     */
    public Call queryAppliancePosition(String applianceId, String skillId, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(LOG_TAG, "queryAppliancePosition");
        // GET on appliancePosition, the path updateAppliancePosition POSTs to with the same
        // userId, applianceId and skillId query parameters.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/appliancePosition";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(apiPath).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("applianceId", applianceId);
        httpBuilder.addQueryParameter("skillId", skillId);
        Request.Builder builder = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build());
        Request request = builder.build();
        Log.d(LOG_TAG, "queryAppliancePosition url : " + apiPath);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                // A null listener is allowed throughout; the request still runs and its outcome is
                // only logged.
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                // The text is handed over undecoded; parsing the position out of it is left to the
                // listener.
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;
    }

    /**
     * 批量查询用户自定义的位置列表
     *
     * @param productId
     * @param positionRequestList
     * @param resultCallback
     * @return
     */
    public Call batchQueryAppliancePosition(String productId, List<BatchPosRequest> positionRequestList, final
    com.quavador.dca.Callback<List<AppliancePosResult>> resultCallback) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/batchAppliancePosition";
        // userId and productId go in the query while the list of requests travels in the POST body
        // below.
        HttpUrl.Builder builder = HttpUrl.parse(apiPath).newBuilder();
        builder.addQueryParameter("userId", userId);
        builder.addQueryParameter("productId", productId);
        // Unlike the GET methods, this logs the full built URL, query included.
        Log.d(LOG_TAG, "batchQueryAppliancePosition url : " + builder.build().toString());

        // Gson writes the list as a JSON array, one object per BatchPosRequest; an empty list
        // becomes [] and a null list the text null, and both are still sent.
        String string = new Gson().toJson(positionRequestList);
        Log.d(LOG_TAG, "batchQueryAppliancePosition body : " + string);
        // The media type declares UTF-8, so non-ASCII names in the JSON are encoded as UTF-8
        // bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        Request.Builder requestBuilder = new Request.Builder().url(builder.build()).post(body);
        // The header can be added after post() because the builder is only frozen by build().
        Request request = requestBuilder.addHeader("Authorization", accessToken).build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (resultCallback != null) {
                    // Transport errors are reported as code -1 with the exception message, the
                    // same code used below for an unreadable reply, so -1 alone does not tell the
                    // two apart.
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                Log.d(LOG_TAG, "response.code()==" + response.code());
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
                // builds AppliancePosResult elements instead of generic maps; a body that is empty
                // or not matching JSON yields null.
                HttpResult4<List<AppliancePosResult>> httpResult = fromJsonOrNull(gson, body, new TypeToken<HttpResult4<List<AppliancePosResult>>>() {
                }.getType());

                if (resultCallback != null) {
                    // Three outcomes: decoded with errId 0 gives onSuccess with the result list;
                    // decoded with any other errId gives onFailure with that errId and errMsg;
                    // null gives onFailure(-1, raw body). Example: an HTML error page does not
                    // parse, so the caller receives -1 and the HTML. The HTTP status is only
                    // logged, never used in this choice.
                    if (httpResult != null && httpResult.getErrId() == 0) {
                        resultCallback.onSuccess(httpResult.getResult());
                    } else if (httpResult != null && httpResult.getErrId() != 0) {
                        resultCallback.onFailure(httpResult.getErrId(), httpResult.getErrMsg());
                    } else {
                        resultCallback.onFailure(-1, body);
                    }
                }

            }
        });

        return call;

    }

    /**
     * 修改用户自定义位置（如书房，卧室）
     *
     * @param applianceId applianceId，queryAllSmartHomeAppliance可获取
     * @param skillId     skillId，queryAllSmartHomeAppliance可获取
     * @param position    家电要放置的位置
     * @param dcaListener
     * @return
     */
    public Call updateAppliancePosition(String applianceId, String skillId, String position, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        // POST to the same path queryAppliancePosition reads with GET, carrying the identical
        // three query parameters.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/appliancePosition";
        HttpUrl.Builder builder = HttpUrl.parse(apiPath).newBuilder();
        builder.addQueryParameter("userId", userId);
        builder.addQueryParameter("applianceId", applianceId);
        builder.addQueryParameter("skillId", skillId);
        Log.d(LOG_TAG, "updateAppliancePosition url : " + builder.build().toString());
        // Android's JSONObject.put drops the key when the value is null, so a null position sends
        // {} instead of a null field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("position", position);
        } catch (JSONException e) {
            // The key is a fixed literal and the value a String, so the checked exception is not
            // expected; were it thrown, the request would still go out with whatever the object
            // holds.
            e.printStackTrace();
        }
        // For position "study" this gives {"position":"study"}, the whole request body.
        String string = jsonObject.toString();
        Log.d(LOG_TAG, "updateAppliancePosition body : " + string);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        Request.Builder requestBuilder = new Request.Builder().url(builder.build()).post(body);
        Request request = requestBuilder.addHeader("Authorization", accessToken).build();
        // From here on the flow matches the GET methods: raw code and text to onResult,
        // IOException to onFailure.
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 修改用户自定义位置（如书房，卧室）
     *
     * @param applianceId    applianceId
     * @param skillId        skillId
     * @param position       家电要放置的位置
     * @param productId      productId
     * @param dcaListener
     * @return
     */
    public Call updateApplianceCustomPosition(String applianceId, String skillId, String position, String productId, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        // Differs from updateAppliancePosition only in the applianceCustomPosition path and the
        // extra productId query parameter; the body is built the same way.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/applianceCustomPosition";
        HttpUrl.Builder builder = HttpUrl.parse(apiPath).newBuilder();
        builder.addQueryParameter("userId", userId);
        builder.addQueryParameter("applianceId", applianceId);
        builder.addQueryParameter("skillId", skillId);
        builder.addQueryParameter("productId", productId);
        Log.d(LOG_TAG, "updateApplianceCustomPosition url : " + builder.build().toString());
        JSONObject jsonObject = new JSONObject();
        try {
            // Same null handling as updateAppliancePosition: a null position leaves the object
            // empty.
            jsonObject.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = jsonObject.toString();
        Log.d(LOG_TAG, "updateApplianceCustomPosition body : " + string);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        Request.Builder requestBuilder = new Request.Builder().url(builder.build()).post(body);
        Request request = requestBuilder.addHeader("Authorization", accessToken).build();
        // No status is checked here either; a rejected update still arrives through onResult with
        // its code.
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 批量查询账号绑定状态
     *
     * @param productId
     * @param requestList
     * @param resultCallback
     * @return
     */
    public Call batchQuerySmartHomeAccountStatus(String productId, List<SkillRequest> requestList, final
    com.quavador.dca.Callback<List<BindStatus>> resultCallback) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        // POST with the skill list as a JSON array body, decoded into BindStatus entries on reply.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/batchAccountLinkStatus";
        HttpUrl.Builder builder = HttpUrl.parse(apiPath).newBuilder();
        builder.addQueryParameter("userId", userId);
        builder.addQueryParameter("productId", productId);
        // Logged under the name batchQueryAccountLinkStatus, which is the text to search for in
        // logs for this method.
        Log.d(LOG_TAG, "batchQueryAccountLinkStatus url : " + builder.build().toString());

        // Each SkillRequest becomes one array element; the list order is kept in the JSON.
        String string = new Gson().toJson(requestList);
        Log.d(LOG_TAG, "batchQueryAccountLinkStatus body : " + string);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        Request.Builder requestBuilder = new Request.Builder().url(builder.build()).post(body);
        Request request = requestBuilder.addHeader("Authorization", accessToken).build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (resultCallback != null) {
                    // As in the other batch call, -1 here means a transport failure and carries
                    // the exception message.
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                Log.d(LOG_TAG, "response.code()==" + response.code());
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                Gson gson = new Gson();
                // Same three-way decoding as batchQueryAppliancePosition, here typed for a list of
                // BindStatus.
                HttpResult4<List<BindStatus>> httpResult = fromJsonOrNull(gson, body, new TypeToken<HttpResult4<List<BindStatus>>>() {
                }.getType());

                if (resultCallback != null) {
                    if (httpResult != null && httpResult.getErrId() == 0) {
                        resultCallback.onSuccess(httpResult.getResult());
                    } else if (httpResult != null && httpResult.getErrId() != 0) {
                        resultCallback.onFailure(httpResult.getErrId(), httpResult.getErrMsg());
                    } else {
                        // The raw body is passed as the message so the caller can see what the
                        // server actually sent.
                        resultCallback.onFailure(-1, body);
                    }
                }

            }
        });

        return call;

    }

    /**
     * 查询智能家居账号绑定状态
     *
     * @param skillId
     * @param skillVersion
     * @param productId
     * @param dcaListener
     * @return Call
     */
    public Call querySmartHomeAccountStatus(String skillId, String skillVersion, String productId, final DcaListener dcaListener) {

        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(LOG_TAG, "querySmartHomeAccountStatus");
        // Single-skill counterpart of batchQuerySmartHomeAccountStatus, sent as GET with the skill
        // details in the query and its reply left undecoded.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/accountLinkStatus";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(apiPath).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("skillId", skillId);
        httpBuilder.addQueryParameter("skillVersion", skillVersion);
        httpBuilder.addQueryParameter("productId", productId);

        Request.Builder builder = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build());
        Request request = builder.build();
        // Only the base path is logged; the four query parameters are left out of the log.
        Log.d(LOG_TAG, "querySmartHomeAccountStatus url : " + apiPath);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;

    }

    /**
     * 绑定智能家居账号
     * 非正式环境（sEnv != 4）下将URL中的https替换为http
     *
     * @param url          绑定授权URL
     * @param productId
     * @param skillVersion
     * @param dcaListener
     * @return Call
     */
    public Call bindSmartHomeAccount(String url, String productId, String skillVersion, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        String accessToken = AccountManager.getInstance().getAccessToken();
        // String.replace rewrites every occurrence of the text https in url, not just the scheme;
        // a null url throws a NullPointerException here. When sEnv is 4 the url is used exactly as
        // passed.
        if (DcaConstants.sEnv != 4) {
            url = url.replace("https", "http");
        }
        Log.d(LOG_TAG, "url : " + url);
        Log.d(LOG_TAG, "userId : " + userId);
        // Unlike the other calls, the URL comes wholly from the caller and the user, skill version
        // and product travel as X-Quavador headers instead of query parameters; addHeader throws
        // on a null value, so skillVersion, productId and the token must all be set.
        Request.Builder builder = new Request.Builder().url(url)
                .addHeader("X-Quavador-Userid", userId)
                .addHeader("X-Quavador-SkillVer", skillVersion)
                .addHeader("Authorization", accessToken)
                .addHeader("X-Quavador-Productid", productId);

        Request request = builder.build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        // No method is set, so OkHttp sends a GET; the reply is passed on raw like the other
        // DcaListener calls.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "error " + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 解绑智能家居账号
     *
     * @param skillId
     * @param productId
     * @param dcaListener
     * @return Call
     */
    public Call unbindSmartHomeAccount(String skillId,String productId, final DcaListener dcaListener) {
        final String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        // Values are spliced into the template with String.replace, so unlike addQueryParameter
        // they are not percent-encoded, and a null skillId or productId makes replace throw a
        // NullPointerException.
        String url = DcaConstants.API_PREFIX + "/dcas/v1/account?userId=%userId%&skillId=%skillId%&productId=%productId%";
        url = url.replace("%userId%", userId)
                .replace("%skillId%", skillId)
               .replace("%productId%",productId);
        Log.d(LOG_TAG, "unbindSmartHomeAccount url : " + url);
        // The request is sent as DELETE carrying an empty form body.
        FormBody formBody = new FormBody.Builder().build();
        // Request.Builder.url(String) throws IllegalArgumentException if the spliced text is not a
        // valid http or https URL, before anything is enqueued.
        Request request = new Request.Builder().url(url).addHeader("Authorization", accessToken).delete(formBody).build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 推送智能家居账号的token信息
     *
     * @param request
     * @param dcaListener
     * @return
     */
    public Call updateSmartHomeTokenInfo(SmartHomeTokenRequest request, final DcaListener dcaListener) {

        String id = "" + AccountManager.getInstance().getUserId();
        String accessToken = AccountManager.getInstance().getAccessToken();

        // Every placeholder is filled below with String.replace, so the values go into the query
        // unencoded.
        String apiPath = DcaConstants.API_PREFIX + "/account-link/v1/setAccessToken?userId=%userId%&skillId=%skillId%&skillVersion=%skillVersion%&productId=%productId%";
        if (id == null) {
            throw new IllegalArgumentException("must set quavador userid");
        }
        // Each required field is checked before its replace call, since String.replace throws a
        // NullPointerException on a null replacement; a missing field surfaces as an
        // IllegalArgumentException thrown to the caller, never through the listener.
        String skillId = request.getSkillId();
        if (skillId == null) {
            throw new IllegalArgumentException("must set skillId");
        }

        String skillVersion = request.getSkillVersion();
        if (skillVersion == null) {
            throw new IllegalArgumentException("must set skillVersion");
        }

        final String productId = request.getProductId();
        if (productId == null) {
            throw new IllegalArgumentException("must set productId");
        }
        apiPath = apiPath.replace("%userId%", id)
                .replace("%skillId%", skillId)
                .replace("%skillVersion%", skillVersion)
                .replace("%productId%", productId);


        // The token is checked after the URL is built but still before any request; only null is
        // rejected, so an empty token passes.
        final String token = request.getSmartHomeAccessToken();
        if (token == null) {
            throw new IllegalArgumentException("must set token");
        }
        String smartHomeRefreshToken = request.getSmartHomeRefreshToken();
        int accessTokenExpiresIn = request.getAccessTokenExpiresIn();

        Log.d(LOG_TAG, "updateSmartHomeTokenInfo url : " + apiPath);
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", token);
            // refresh_token and expires_in are sent together or not at all, and only when the
            // refresh token is non-empty. Example: access token "a", refresh token null and expiry
            // 3600 give just {"access_token":"a"}, dropping the 3600; with refresh token "r" the
            // body also carries "refresh_token":"r" and "expires_in":3600.
            if (!TextUtils.isEmpty(smartHomeRefreshToken)) {
                object.put("refresh_token", smartHomeRefreshToken);
                // The expiry is a plain int, so an unset value is sent as 0 whenever a refresh
                // token is present.
                object.put("expires_in", accessTokenExpiresIn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        // the body carries the tokens, so only its size is logged
        Log.d(LOG_TAG, "updateSmartHomeTokenInfo body length : " + body.length());

        // The token JSON goes in the POST body; user, skill, version and product stay in the
        // query.
        RequestBody forbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Request.Builder builder = new Request.Builder().url(apiPath)
                .addHeader("Authorization", accessToken)
                .post(forbody);
        Request httpRequest = builder.build();
        Call call = DcaSdk.getHttpClient().newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                // The reply body is logged in full, unlike the request body above.
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;
    }

    /**
     * 功能：查询智能家居技能列表
     *
     * @param dcaListener
     * @return
     */
    public Call querySmartHomeSkill(final DcaListener dcaListener) {
        // No user id is sent on this call; only the token identifies the caller.
        final String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(LOG_TAG, "querySmartHomeSkill");
        String apiPath = DcaConstants.API_PREFIX + "/store/skill/smart";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(apiPath).newBuilder();
        // The engineType value is fixed in the code; callers cannot choose it.
        httpBuilder.addQueryParameter("engineType", "3");
        Request.Builder builder = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build());
        Request request = builder.build();
        // Logs only the base path, without the engineType parameter.
        Log.d(LOG_TAG, "querySmartHomeSkill url : " + apiPath);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;

    }

    /**
     * 功能：查询智能家居技能详情
     *
     * @param skillId
     * @param resultCallback
     * @return
     */
    public Call querySmartHomeSkillDetail(String skillId, final com.quavador.dca.Callback<SmartHomeSkillDetail> resultCallback) {

        // Neither an Authorization header nor a user id is attached, so AccountManager is not
        // consulted and a missing token cannot throw here.
        String skillDetail = DcaConstants.API_PREFIX + "/store/detail";
        Log.d(LOG_TAG, "querySmartHomeSkillDetail");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(skillDetail).newBuilder();
        httpBuilder.addQueryParameter("skillId", skillId);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .build();
        Log.d(LOG_TAG, "querySmartHomeSkillDetail url : " + skillDetail);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (resultCallback != null) {
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                Log.d(LOG_TAG, "response.code()==" + response.code());
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                Gson gson = new Gson();
                // HttpResult3 carries code and msg instead of errId and errMsg; code 0 means
                // success, any other code goes to onFailure with msg, and an undecodable body
                // becomes onFailure(-1, body).
                HttpResult3<SmartHomeSkillDetail> httpResult = fromJsonOrNull(gson, body, new TypeToken<HttpResult3<SmartHomeSkillDetail>>() {
                }.getType());

                if (resultCallback != null) {
                    if (httpResult != null && httpResult.getCode() == 0) {
                        resultCallback.onSuccess(httpResult.getResult());
                    } else if (httpResult != null && httpResult.getCode() != 0) {
                        resultCallback.onFailure(httpResult.getCode(), httpResult.getMsg());
                    } else {
                        // This branch also covers an empty reply, since Gson returns null for
                        // empty input rather than throwing.
                        resultCallback.onFailure(-1, body);
                    }
                }

            }
        });
        return call;

    }

    /**
     * 功能：查询智能家居技能支持的设备品类
     *
     * @param skillId
     * @param page
     * @param pageSize
     * @param resultCallback
     * @return
     */
    public Call querySupportDevice(String skillId, int page, int pageSize, final com.quavador.dca.Callback<SupportDeviceResult> resultCallback) {


        // Paged store query; like the skill detail call it sends no Authorization header and no
        // user id.
        String skillDetail = DcaConstants.API_PREFIX + "/store/support/device";
        Log.d(LOG_TAG, "querySupportDevice");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(skillDetail).newBuilder();
        httpBuilder.addQueryParameter("skillId", skillId);
        // page and pageSize are sent as given, with no range check; for page 2 and pageSize 20 the
        // query gains page=2&pageSize=20, and negative or zero values are passed through
        // unchanged.
        httpBuilder.addQueryParameter("page", String.valueOf(page));
        httpBuilder.addQueryParameter("pageSize", String.valueOf(pageSize));
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .build();
        Log.d(LOG_TAG, "querySupportDevice url : " + skillDetail);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (resultCallback != null) {
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                Log.d(LOG_TAG, "response.code()==" + response.code());
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                Gson gson = new Gson();
                // Decoded with the same HttpResult3 rules as querySmartHomeSkillDetail, typed for
                // SupportDeviceResult.
                HttpResult3<SupportDeviceResult> httpResult = fromJsonOrNull(gson, body, new TypeToken<HttpResult3<SupportDeviceResult>>() {
                }.getType());

                if (resultCallback != null) {
                    if (httpResult != null && httpResult.getCode() == 0) {
                        resultCallback.onSuccess(httpResult.getResult());
                    } else if (httpResult != null && httpResult.getCode() != 0) {
                        resultCallback.onFailure(httpResult.getCode(), httpResult.getMsg());
                    } else {
                        resultCallback.onFailure(-1, body);
                    }
                }

            }
        });

        return call;

    }

    /**
     * 设置家电别名
     *
     * @param applianceId applianceId，queryAllSmartHomeAppliance可获取
     * @param skillId     skillId，queryAllSmartHomeAppliance可获取
     * @param productId   productId
     * @param alias       家电别名
     * @param dcaListener
     * @return
     */
    public Call updateApplianceAlias(String applianceId, String skillId, String productId, String alias, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        final String accessToken = AccountManager.getInstance().getAccessToken();
        // The placeholders are distinct, so the order of the replace calls below does not affect
        // the result.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/applianceAlias?userId=%userId%&applianceId=%applianceId%&skillId=%skillId%&productId=%productId%";
        // As with the other templates, the values are inserted unencoded and a null one makes
        // replace throw a NullPointerException before the request is built.
        apiPath = apiPath.replace("%userId%", userId)
                .replace("%skillId%", skillId)
                .replace("%productId%", productId)
                .replace("%applianceId%", applianceId);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null alias removes the key, so the body becomes {}.
            jsonObject.put("alias", alias);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        // This method logs neither its URL nor its body; only the reply is logged in the callback.
        Request request = new Request.Builder().url(apiPath).addHeader("Authorization", accessToken).post(body).build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;


    }

    /**
     * 推送当前用户设备的家电别名列表
     *
     * @param request
     * @param dcaListener
     * @return
     */
    public Call applianceAliasSync(ApplianceAliasSyncRequest request, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        // userId fills the template first, then productId once it has been read from the request
        // and checked.
        String apiPath = DcaConstants.API_PREFIX + "/dcas/v1/applianceAliasSync?userId=%userId%&productId=%productId%";

        if (userId == null) {
            throw new IllegalArgumentException("must login first");
        }
        apiPath = apiPath.replace("%userId%", userId);
        // A null productId is rejected here by an IllegalArgumentException thrown to the caller,
        // before anything is sent.
        String productId = request.getProductId();
        if (productId == null) {
            throw new IllegalArgumentException("must set productId");
        }
        apiPath = apiPath.replace("%productId%", productId);

        Gson gson = new Gson();
        // Gson writes every non-transient field of the request, so the body repeats productId
        // already in the query; by default Gson leaves null fields out of the output.
        String body = gson.toJson(request);
        Log.d(LOG_TAG, "applianceAliasSync body : " + body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // The token is read inline here; a null token makes addHeader throw before the call is
        // created.
        Request.Builder builder = new Request.Builder()
                .url(apiPath)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .post(requestBody);
        Request httpRequest = builder.build();
        Call call = DcaSdk.getHttpClient().newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "" + e.getMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(LOG_TAG, "onResponse " + response);
                int code = response.code();
                Log.d(LOG_TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(LOG_TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }

            }
        });
        return call;


    }

    /** A reply that is not the expected JSON gives null, which the callers report as a failure. */
    private static <T> T fromJsonOrNull(Gson gson, String body, Type type) {
        // Gson reports both malformed text and type mismatches as JsonSyntaxException, a
        // JsonParseException subclass, so both land in the catch; an empty body returns null
        // without throwing, so callers see null in every unreadable case.
        try {
            return gson.fromJson(body, type);
        } catch (JsonParseException e) {
            Log.e(LOG_TAG, "" + e.getMessage());
            return null;
        }
    }
}
