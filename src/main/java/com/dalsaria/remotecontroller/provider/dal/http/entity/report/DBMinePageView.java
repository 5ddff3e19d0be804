/*
 * Extends DBBaseContentBean with Mine_page and action String fields and their accessors.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

public class DBMinePageView  extends DBBaseContentBean {
    private String Mine_page;//我的页面浏览
    private String action;

    public String getMine_page() {
        return Mine_page;
    }

    public void setMine_page(String mine_page) {
        // The parameter mine_page differs in case from the field Mine_page, so the assignment
        // needs no this. prefix.
        Mine_page = mine_page;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
