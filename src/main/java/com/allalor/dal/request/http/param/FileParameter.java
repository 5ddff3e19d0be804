/*
 * Read-only pair of a field name and an OkHttp RequestBody, exposed through getters.
 */
package com.allalor.dal.request.http.param;

import okhttp3.RequestBody;

public class FileParameter {
    private String name;// 在服务器需接收时的name
    private RequestBody body;

    public String getName() {
        return name;
    }

    public RequestBody getBody() {
        return body;
    }
}
