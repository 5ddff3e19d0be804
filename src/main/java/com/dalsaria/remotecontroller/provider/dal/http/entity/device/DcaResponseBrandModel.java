package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

/**
 * Brand list answer of the smart-home service.
 */
public class DcaResponseBrandModel {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
