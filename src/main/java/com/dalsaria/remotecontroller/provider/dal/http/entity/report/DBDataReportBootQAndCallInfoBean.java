/*
 * Carries the boot ID, voice ID, function and model for one report as String fields, each with a
 * getter, a setter and a place in toString.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

import java.io.Serializable;

public class DBDataReportBootQAndCallInfoBean implements Serializable {
    private String function;//app参数
    private String model;
    private String dev_bootid;//开机ID
    private String voice_id;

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

    public String getDev_bootid() {
        return dev_bootid;
    }

    public void setDev_bootid(String dev_bootid) {
        this.dev_bootid = dev_bootid;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations: dev_bootid and voice_id
        // come first, then function and model. A null field shows as 'null'.
        return "DBDataReportBootQAndCallInfoBean{" +
                "dev_bootid='" + dev_bootid + '\'' +
                ", voice_id='" + voice_id + '\'' +

                ", function='" + function + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
