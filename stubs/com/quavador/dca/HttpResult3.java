// Plain stand-in for the DCA SDK's (not served) skill-store reply {code, msg, data}, written from this
// program's callers (code 0 is success).
package com.quavador.dca;

public class HttpResult3<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return data;
    }
}
