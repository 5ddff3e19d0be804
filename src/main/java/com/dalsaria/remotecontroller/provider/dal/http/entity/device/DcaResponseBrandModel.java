package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.util.List;

/**
 * Brand list answer of the smart-home service: code "0" and the skills in data.
 */
public class DcaResponseBrandModel<T> {
    private String code;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
