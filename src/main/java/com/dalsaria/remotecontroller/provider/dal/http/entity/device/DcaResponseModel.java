/*
 * Holds an error id, an error message and one result of type T, each with a plain getter and
 * setter; errId reads as 0 when unset.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

/**
 * 结果为单条对象
 */
public class DcaResponseModel<T> {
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

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
