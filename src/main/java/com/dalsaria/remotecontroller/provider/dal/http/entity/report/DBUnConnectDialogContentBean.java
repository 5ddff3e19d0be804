package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Not-connected dialog report content.
 */
public class DBUnConnectDialogContentBean {
    private String function;
    private String model;
    private String pop_space;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPop_space(String pop_space) {
        this.pop_space = pop_space;
    }
}
