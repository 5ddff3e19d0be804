// Plain stand-in for the DCA SDK's (not served) smart-home reply {errId, errMsg, result}, written from
// this program's callers (errId 0 is success).
package com.quavador.dca;

public class HttpResult4<T> {
    private int errId;
    private String errMsg;
    private T result;

    public int getErrId() {
        return errId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getResult() {
        return result;
    }
}
