package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Call-quality report content.
 */
public class DBDataReportCallQualityBean {
    private String function;
    private String model;
    private String qpos_detail;
    private String qpos_type;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setQpos_detail(String qpos_detail) {
        this.qpos_detail = qpos_detail;
    }

    public void setQpos_type(String qpos_type) {
        this.qpos_type = qpos_type;
    }
}
