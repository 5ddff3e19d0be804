/*
 * Extends DBBaseContentBean with strategy_using and action String fields, each read and written
 * through a plain getter and setter, with no validation.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

public class DBHomePageStrategy extends DBBaseContentBean {
    private String strategy_using;//策略使用
    private String action;

    public String getStrategy_using() {
        return strategy_using;
    }

    public void setStrategy_using(String strategy_using) {
        this.strategy_using = strategy_using;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
