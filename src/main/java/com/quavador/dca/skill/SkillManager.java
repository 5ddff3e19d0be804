/*
 * Wraps the skill-store and payment HTTP calls, and every public method returns an okhttp Call the
 * caller can cancel, with results delivered later through the supplied callback or listener rather
 * than returned. Most methods enqueue a request on the shared DcaSdk client and pass back the
 * status code and raw body. Payment runs in order: generateOrderId gets an order id, then
 * generateCode or pay posts it to the wappay endpoint through this instance's own client and loads
 * the returned HTML into a PayWebViewHelper on the main thread. getPayResourceList builds
 * ready-to-use PayBody objects from dialogue records for generateOrderId.
 */
package com.quavador.dca.skill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.skill.PayBean;
import com.quavador.dca.entity.skill.SkillDetailRequest;
import com.quavador.dca.ssl.SslHelper;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillManager {
    private static final String TAG = "SkillManager";

    /**
     * Used only by generateCode and pay; with redirects disabled, a 3xx response's own body is
     * what reaches the WebView, not the page it points to.
     */
    private OkHttpClient httpClient;
    /**
     * Bound to the main looper because the WebView and PayWebViewHelper are created there, while
     * okhttp enqueue callbacks run on background threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Gson gson = new Gson();

    public SkillManager() {
        //示例代码如下，可根据需要提供 OkHttpClient 的相关配置。
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Only the connect timeout is set (5 seconds); read and write timeouts keep okhttp
        // defaults, and TLS setup comes from SslHelper.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .sslSocketFactory(SslHelper.getSslSocketFactory())
                .hostnameVerifier(SslHelper.getHostnameVerifier())
                .followRedirects(false)

                .addInterceptor(interceptor)

                .build();
    }


    /**
     * 生成预付款订单号
     *
     * @param payBody  支付信息内容
     * @param callback 回调
     * @return 请求任务
     */
    public Call generateOrderId(PayBean.PayBody payBody, final Callback<String> callback) {
        // payBody is dereferenced here before validation, so a null payBody fails with
        // NullPointerException instead of one of the IllegalArgumentExceptions below.
        Log.d(TAG, "generateOrderId: " + payBody.toJSONString());
        // Validation throws on the caller's thread before any request exists, so invalid input
        // yields an exception and no Call.
        if (TextUtils.isEmpty(payBody.getDeviceId())) {
            throw new IllegalArgumentException("payBody.getDeviceId() can not be null");
        }
        if (TextUtils.isEmpty(payBody.getGoodsId())) {
            throw new IllegalArgumentException("payBody.getGoodsId() can not be null");
        }
        if (TextUtils.isEmpty(payBody.getUrl())) {
            throw new IllegalArgumentException("payBody.getUrl() can not be null");
        }
        //如果之前没有传，默认使用一次
        if (payBody.getBuyCount() == 0) {
            payBody.setBuyCount(1);
        }

        if (TextUtils.isEmpty(payBody.getChannel())) {
            payBody.setChannel("DCA");
        }
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://m.open-platform.example/store/skill/resource/buy").newBuilder();
        // Serialized after the defaults above, so a body that arrived with buyCount 0 and no
        // channel goes out with 1 and "DCA".
        String json = payBody.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();
        // Goes through the shared SDK client, not the httpClient field of this class.
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures map to code -1 with a fixed message; the IOException text is
                // not passed on.
                if (callback!=null){
                    callback.onFailure(-1,"network err, please check network and try again.");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                // The body is read once here and reused for both the parse and the failure report.
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                try {
                    // Success needs a non-empty data.orderId: {"data":{"orderId":"A1"}} yields
                    // "A1", while {"data":{}} or a body without a data object goes to onFailure
                    // with the HTTP code and raw body, even on a 200.
                    JSONObject object = new JSONObject(body);
                    object = object.optJSONObject("data");
                    String orderId = object == null ? "" : object.optString("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        callback.onSuccess(orderId);
                    } else {
                        callback.onFailure(code, body);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Unexpected JSON Error(generateOrderId)\t" + e.getMessage());
                    // -5 marks a body that is not a JSON object, distinct from -1 for transport
                    // errors.
                    callback.onFailure(-5, "请在DUI提工单或者反馈给示例公司");
                }
            }
        });
        return call;
    }


    /**
     * 根据订单号获取支付链接并生成二维码
     *
     * @param orderId   支付订单号
     * @param qrSize    二维码尺寸
     * @param callback  回调
     * @return  请求任务
     */
    public Call generateCode(Activity activity, final String orderId, final int qrSize, final Callback<Bitmap> callback) {
        Log.d(TAG, "generateCode: ");
        // post() needs a body, so an empty one is sent; the order id is carried in the query
        // string instead.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");
        // orderId is concatenated without URL encoding, so it must hold only characters valid in a
        // query string.
        Request request = new Request.Builder()
                .post(body)
                .url("https://www.open-platform.example/pay/alipay/wappay?orderId=" + orderId)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();

        // Uses this class's client with redirects off, unlike generateOrderId.
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read regardless of status code, so an error page is loaded into the WebView just
                // like a payment page.
                final String body = response.body().string();

                // The WebView stage is posted to the main thread; the listener below fires from
                // the helper, not from okhttp.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first argument is 1 here and 0 in pay; this listener acts only on
                        // onPayUrl and onError and leaves onSuccess empty.
                        PayWebViewHelper payHelper = new PayWebViewHelper(1, activity, activity.getApplicationContext(), "http://www.baidu.com");
                        payHelper.setPayListener(new PayWebViewHelper.PayListener() {
                            @Override
                            public void onError(String s) {
                                Log.d(TAG, "onError: " + s);
                                callback.onFailure(-1, s);
                            }

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onPayUrl(String s) {
                                // The reported URL becomes a square qrSize by qrSize bitmap; e.g.
                                // qrSize 300 gives a 300x300 image.
                                Bitmap bitmap = QrCodeUtils.createQrCode(s,qrSize,qrSize);
                                callback.onSuccess(bitmap);
                            }
                        });
                        WebView webView = payHelper.getWebView();
                        // The HTML is loaded with the same fixed base URL given to the helper, so
                        // relative links in the page resolve against it.
                        webView.loadDataWithBaseURL("http://www.baidu.com", body, "text/html", "utf-8", null);
                    }
                });
            }
        });
        // Cancelling this Call stops only the HTTP request; once the body has been posted to the
        // main thread, the WebView stage goes on.
        return call;
    }


    /**
     * 根据订单号发起支付
     *
     * @param orderId   支付订单号
     * @param callback  回调
     * @return  请求任务
     */
    public Call pay(Activity activity, final String orderId, final Callback2 callback) {
        // Same request as generateCode; only the helper's first argument and which listener
        // methods are handled differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");
        Request request = new Request.Builder()
                .post(body)
                .url("https://www.open-platform.example/pay/alipay/wappay?orderId=" + orderId)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();

        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With 0, this listener reports completion via onSuccess and ignores
                        // onPayUrl.
                        PayWebViewHelper payHelper = new PayWebViewHelper(0, activity, activity.getApplicationContext(), "http://www.baidu.com");
                        payHelper.setPayListener(new PayWebViewHelper.PayListener() {
                            @Override
                            public void onError(String s) {
                                Log.d(TAG, "onError: " + s);
                                // Helper errors reuse -1, the same code as network failure, so
                                // callers cannot tell them apart by code.
                                callback.onFailure(-1, s);
                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "onSuccess: ");
                                callback.onSuccess();
                            }

                            @Override
                            public void onPayUrl(String s) {
                            }
                        });
                        WebView webView = payHelper.getWebView();
                        webView.loadDataWithBaseURL("http://www.baidu.com", body, "text/html", "utf-8", null);
                    }
                });
            }
        });
        return call;
    }

    /**
     * @param orderId  支付订单号
     * @param callback 回调
     * @return 请求任务
     */
    public Call getOrderStatus(String orderId, Callback<String> callback) {
        // orderId is inserted into the path by plain concatenation, so a slash in it would change
        // the path.
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://m.open-platform.example/store/order/" + orderId + "/detail").newBuilder();
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (callback != null) {
                    callback.onFailure(-1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                // Any HTTP response, error codes included, reaches onSuccess as the raw body; the
                // caller has to parse the order state and detect errors itself.
                if (callback != null) {
                    callback.onSuccess(body);
                }

            }
        });
        return call;
    }


    /**
     * 查询会话记录，从会话记录中查询同时获取是否支付的资源列表
     *
     * @param deviceId 设备唯一id或编号
     * @param skillId  支付技能id
     * @param count    查询数量
     * @param callback 回调
     * @return 请求任务
     */
    public Call getPayResourceList(String deviceId, String skillId, int count, final Callback<List<PayBean>> callback) {
        Log.d(TAG, "getPayResourceList: ");
        // Delegates to the dialogue manager and returns its Call; this method sends no HTTP
        // request itself.
        return DcaSdk.getDialogueManager().queryDialogRecord(deviceId, skillId, "", count, new DcaListener() {
            @Override
            public void onResult(int i, String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    JSONArray dialogueRecord = object.optJSONArray("result");
                    // An empty or missing result array is a failure only when both errId and
                    // errMsg are non-empty; otherwise it is reported as a successful empty list.
                    if (dialogueRecord == null || dialogueRecord.length() <= 0) {
                        Log.e(TAG, "dialogueRecord is empty, return empty list.");
                        if (!TextUtils.isEmpty(object.optString("errId")) && !TextUtils.isEmpty(object.optString("errMsg"))) {
                            final int errId = Integer.valueOf(object.optString("errId"));
                            final String errMsg = object.optString("errMsg");
                            callback.onFailure(errId, errMsg);
                        } else {
                            callback.onSuccess(new ArrayList<PayBean>());
                        }
                        return;
                    }
                    List<PayBean> result = new ArrayList<>();
                    // Each record is walked along dmOutput, dm, widget, content; a missing level
                    // skips that record instead of failing the whole list.
                    for (int x = 0; x < dialogueRecord.length(); x++) {
                        JSONObject widgetObject = dialogueRecord.optJSONObject(x);
                        JSONObject dmOutput = widgetObject.optJSONObject("dmOutput");
                        if (dmOutput == null) {
                            Log.d(TAG, "dmOutput is null, ignore this dialogue.");
                            continue;
                        }
                        dmOutput = dmOutput.optJSONObject("dm");
                        if (dmOutput == null) {
                            Log.d(TAG, "dm is null, ignore this dialogue.");
                            continue;
                        }
                        dmOutput = dmOutput.optJSONObject("widget");
                        if (dmOutput == null) {
                            Log.d(TAG, "widget is null, ignore this dialogue.");
                            continue;
                        }
                        JSONArray jsonArray = dmOutput.optJSONArray("content");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            continue;
                        }
                        for (int y = 0; y < jsonArray.length(); y++) {
                            JSONObject goodsObj = jsonArray.optJSONObject(y);
                            //是否付款字段
                            boolean pay = goodsObj.optInt("status") == 2;
                            //付款资源才需要
                            if (pay) {
                                // The PayBody is prefilled with the same defaults generateOrderId
                                // would apply (buy count 1, channel "DCA"), so the bean can go
                                // straight there. Only the first goods entry supplies the id:
                                // goods [{id:42},{id:7}] gives "42".
                                PayBean payBean = gson.fromJson(goodsObj.toString(), PayBean.class);
                                PayBean.PayBody payBody = new PayBean.PayBody();
                                payBody.setDeviceId(deviceId);
                                payBody.setBuyCount(1);
                                payBody.setGoodsId(payBean.getGoods().get(0).getId() + "");
                                payBody.setChannel("DCA");
                                payBody.setUrl(payBean.getLinkUrl());
                                payBean.setBody(payBody);
                                result.add(payBean);
                            } else {
                                Log.d(TAG, "not pay resource, ignore.");
                            }
                        }
                    }
                    Log.i(TAG, "getPayResourceList success : " + result.size());
                    // May be empty when every record was skipped or had no item with status 2.
                    callback.onSuccess(result);
                } catch (JSONException e) {
                    Log.e(TAG, "Unexpected JSON Error(getPayResourceList)" + e.getMessage());
                    // Same -5 code and message as in generateOrderId for an unparseable body.
                    callback.onFailure(-5, "请在DUI提工单或者反馈给示例公司");
                }
            }

            @Override
            public void onFailure(IOException e) {
                Log.e(TAG, "Network Error:" + e.getMessage());
                // Passes the exception message through, unlike generateOrderId's fixed text.
                callback.onFailure(-1, e.getMessage());
            }
        });
    }


    /**
     * 查询技能的详细资料
     */
    public Call querySkillDetails(String skillId, String skillVersion, final DcaListener listener) {
        Log.d(TAG, "querySkillDetails skillId : " + skillId + " skillVersion : " + skillVersion);
        // Unlike the product skill-list queries, this endpoint sits under APP_SERVER_BASE_URL and
        // is identified by app_id, with no Authorization header.
        String url = DcaConstants.APP_SERVER_BASE_URL + "/mobile-app/api/dui/getSkillDetails";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("app_id", DcaSdk.getAppId());
        // One skill is sent as a one-element array, the same shape the list overload sends;
        // ("s1","1.0") becomes [{"skillId":"s1","version":"1.0"}]. org.json's put drops a key
        // whose value is null, so a null version omits "version".
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("skillId", skillId);
            object.put("version", skillVersion);
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonArray.toString();
        Log.d(TAG, "querySkillDetails body : " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();
        Log.d(TAG, "querySkillDetails url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null) {
                    // The status code and raw body are handed over unparsed; a non-2xx response
                    // still arrives here, not in onFailure.
                    listener.onResult(code, body);
                }

            }
        });
        return call;
    }

    public Call querySkillDetails(List<SkillDetailRequest> list, final DcaListener listener) {
        Log.d(TAG, "querySkillDetails2 list : " + list);
        String url = DcaConstants.APP_SERVER_BASE_URL + "/mobile-app/api/dui/getSkillDetails";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("app_id", DcaSdk.getAppId());
        // Serialized by field name with a fresh Gson; an empty list sends [] and a null list sends
        // the JSON literal null.
        String json = new Gson().toJson(list);
        Log.d(TAG, "querySkillDetails2 body : " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();
        Log.d(TAG, "querySkillDetails2 url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null) {
                    listener.onResult(code, body);
                }

            }
        });
        return call;
    }


    /**
     * @param aliasKey 技能别名
     * @param listener 回调
     */
    public Call querySkillListByAliasKey(String productId, String aliasKey, final DcaListener listener) {
        // Read once when the request is built and sent as the bare Authorization value with no
        // scheme prefix; okhttp's addHeader rejects a null value, so a token must exist before
        // calling.
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySkillListByAliasKey productId : " + productId + " aliasKey : " + aliasKey);
        // Same endpoint as querySkillListByProductVersion; the two differ only in the second query
        // parameter.
        String url = DcaConstants.API_PREFIX + "/store/product/skill/list";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("productId", productId);
        urlBuilder.addQueryParameter("aliasKey", aliasKey);

        // No method is set, so okhttp sends a GET.
        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(urlBuilder.build())
                .build();
        Log.d(TAG, "querySkillListByAliasKey url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null) {
                    listener.onResult(code, body);
                }

            }
        });
        return call;
    }


    /**
     * Mirrors querySkillListByAliasKey, filtering by productVersion instead of aliasKey.
     */
    public Call querySkillListByProductVersion(String productId, String productVersion, final DcaListener listener) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySkillListByProductVersion productId : " + productId + " productVersion : " + productVersion);
        String url = DcaConstants.API_PREFIX + "/store/product/skill/list";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("productId", productId);
        urlBuilder.addQueryParameter("productVersion", productVersion);
        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(urlBuilder.build())
                .build();
        Log.d(TAG, "querySkillListByProductVersion url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null) {
                    // As with the other queries, the raw code and body are passed on for the
                    // caller to interpret.
                    listener.onResult(code, body);
                }

            }
        });
        return call;
    }
}
