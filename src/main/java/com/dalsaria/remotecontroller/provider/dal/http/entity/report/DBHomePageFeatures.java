package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Home-page feature report content.
 */
public class DBHomePageFeatures {
    private String function;
    private String model;
    private String action;
    private String features_using;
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

    public void setFeatures_using(String features_using) {
        this.features_using = features_using;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }
}
