/*
 * Sends form-encoded POST requests on a new background thread and reports the outcome through a
 * three-method callback. The worker builds the body from the parameter map, reads a 200 response
 * as UTF-8 text, parses it with the supplied parser and routes on the parsed code. Any exception
 * starts one retry against a backup host before onErr is called. All callbacks run on worker
 * threads, never on the caller's thread.
 */
package com.dalsaria.edeviceid.http;

import com.dalsaria.edeviceid.LogUtil;
import com.dalsaria.edeviceid.http.parsers.DataBeanParser;
import com.dalsaria.edeviceid.http.parsers.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求
 */

public class UrlConnectionManager {

    /**
     * Returns immediately. The map, callback and parser are reused by any backup retry, so one
     * callback can receive results from both attempts.
     */
    public static void request(final String urlStr, final Map<String, String> paramsMap, final Callback callback, final DataBeanParser parser) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    StringBuffer params = new StringBuffer("");
                    String flag = "";
                    // Builds a form body in map iteration order, for example {a=1, b=2} gives
                    // "a=1&b=2". Values are form-encoded as UTF-8, and an empty map gives an empty body.
                    for (Map.Entry<String, String> paramsEntry : paramsMap.entrySet()) {
                        params.append(flag).append(paramsEntry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(paramsEntry.getValue()), "UTF-8"));
                        flag = "&";
                    }
                    // The query-style string is built only for the log; the parameters travel in
                    // the request body.
                    LogUtil.e("上传链接:" + urlStr + "?" + params);
                    URL url = new URL(urlStr);

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    // A connect or read taking over 20 seconds throws, which reaches the catch
                    // block and so triggers the backup retry.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);

                    //得到输出流
                    outputStream = connection.getOutputStream();
                    // Values are already percent-encoded, but keys are written as given, using the
                    // platform default charset.
                    outputStream.write(params.toString().getBytes());
                    outputStream.flush();

                    // Only status 200 is read; for example, 201 or 404 both go to onFail.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //得到输入流
                        inputStream = connection.getInputStream();
                        //将输入流转化为字符串输出
                        InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
                        StringWriter sr = new StringWriter();
                        char[] buffer = new char[1024];
                        int b;
                        // The loop stops when read returns -1 (or 0). Each chunk adds a 10 ms
                        // pause: a 5000-char body needs at least five 1024-char reads, so at least
                        // 50 ms.
                        while ((b = isr.read(buffer)) > 0) {
                            sr.write(buffer, 0, b);
                            Thread.sleep(10);
                        }
                        //打印输出内容
                        String result = sr.getBuffer().toString();
                        LogUtil.d(result);
                        DeviceInfo deviceInfo = parser.parse(result);
                        // A parsed code of 0 is success; any other code, such as 1, sends the
                        // parsed message to onFail.
                        if (deviceInfo.getCode() != 0) {
                            callback.onFail(deviceInfo.getMsg());
                        } else {
                            callback.onSuccess(parser.parse(result));
                        }
                    } else {
                        //报错
                        callback.onFail("接口请求失败");
                    }

                    connection.disconnect();
                } catch (Exception e) {
                    // Exceptions thrown inside the callbacks also land here. The retry runs on its
                    // own thread, so its callbacks may fire before or after this onErr.
                    dealBackupUrl(urlStr, paramsMap, callback, parser);
                    callback.onErr(e.getMessage());
                    LogUtil.d(e.getMessage());
                } finally {
                    // Streams are closed on every path; a failure while closing is only printed.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * 主域名请求失败时改用备用域名重试
     */
    private static void dealBackupUrl(String urlStr, Map<String, String> paramsMap, Callback callback, DataBeanParser parser) {
        try {
            URI uri = URI.create(urlStr);
            // Only the primary host is retried, so a failing backup request stops the chain. The
            // new URL keeps scheme and path only: port and query are dropped.
            if ("api.primary-host.example".equals(uri.getHost())) {
                request(uri.getScheme() + "://api.backup-host.example" + uri.getPath(), paramsMap, callback, parser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onFail covers a non-200 status or a non-zero parsed code; onErr covers any exception.
     */
    public interface Callback {
        <T> void onSuccess(T response);

        void onFail(String err);

        void onErr(String err);
    }
}
