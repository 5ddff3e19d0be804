/*
 * Adds application_add and action String fields, with a plain getter and setter for each, on top
 * of DBBaseContentBean. It declares no toString of its own.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

public class DBHomePageApp extends DBBaseContentBean {
    private String application_add;//应用添加
    private String action;

    public String getApplication_add() {
        return application_add;
    }

    public void setApplication_add(String application_add) {
        this.application_add = application_add;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
