/*
 * Holds an error id, an error message and a Result whose appliances list carries items of type T.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.util.List;

/**
 * 单条对象、结果列表，通过Result封装
 */
public class DcaResponseListModel<T> {
    private int errId;
    private String errMsg;
    private Result<T> result;

    /**
     * Result declares its own type parameter T, which hides the outer T inside it; the field
     * result ties the two together by using Result<T> with the outer type.
     */
    public class Result<T> {
        List<T> appliances;

        public List<T> getAppliances() {
            return appliances;
        }

        public void setAppliances(List<T> appliances) {
            this.appliances = appliances;
        }
    }

    public int getErrId() {
        return errId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Result<T> getResult() {
        return result;
    }

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(Result<T> result) {
        this.result = result;
    }
}
