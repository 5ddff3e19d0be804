package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Home-page system-tool report content.
 */
public class DBHomePageSystem {
    private String function;
    private String model;
    private String action;
    private String system_using;
    private String sorting;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSystem_using(String system_using) {
        this.system_using = system_using;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }
}
