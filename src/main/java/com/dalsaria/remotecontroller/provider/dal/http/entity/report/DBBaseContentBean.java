package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Content of a usage report: the function and the device model.
 */
public class DBBaseContentBean {
    private String function;
    private String model;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
