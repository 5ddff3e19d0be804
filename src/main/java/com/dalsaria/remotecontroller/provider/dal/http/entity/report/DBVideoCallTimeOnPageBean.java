package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Video-call page stay report content.
 */
public class DBVideoCallTimeOnPageBean {
    private String function;
    private String model;
    private String pageStayTime;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPageStayTime(String pageStayTime) {
        this.pageStayTime = pageStayTime;
    }
}
