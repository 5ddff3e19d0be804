/*
 * Extends DBBaseContentBean with action and Home_page String fields and their accessors.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

public class DBHomePageView extends DBBaseContentBean {
    private String action;
    private String Home_page;//首页浏览

    public String getHome_page() {
        return Home_page;
    }

    public void setHome_page(String home_page) {
        // No this. is needed here: the parameter home_page differs in case from the field
        // Home_page, and Java names are case-sensitive.
        Home_page = home_page;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
