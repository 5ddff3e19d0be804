/*
 * Holds one app-status report as five plain String fields with matching getters and setters, plus
 * a toString for logging. Nothing is parsed or checked, so the boot ID, timestamp and
 * initial-state values stay in whatever text form the caller sets.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or renaming a field changes it.
 */
public class DBDataReportAppStatusBean implements Serializable {
    /* =======电视参数信息===== */
    private String dev_bootid;//开机ID
    private String devaddtime;//添加时间戳
    private String init_ispause;//初始状态
    private String function;
    private String model;


    public String getDev_bootid() {
        return dev_bootid;
    }

    public void setDev_bootid(String dev_bootid) {
        this.dev_bootid = dev_bootid;
    }

    public String getDevaddtime() {
        return devaddtime;
    }

    public void setDevaddtime(String devaddtime) {
        this.devaddtime = devaddtime;
    }

    public String getInit_ispause() {
        return init_ispause;
    }

    public void setInit_ispause(String init_ispause) {
        this.init_ispause = init_ispause;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null inside quotes, for example dev_bootid='null'.
        return "DBDataReportAppStatusBean{" +
                "dev_bootid='" + dev_bootid + '\'' +
                ", devaddtime='" + devaddtime + '\'' +
                ", init_ispause='" + init_ispause + '\'' +
                ", function='" + function + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
