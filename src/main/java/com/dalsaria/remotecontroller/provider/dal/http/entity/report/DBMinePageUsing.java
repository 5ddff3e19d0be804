/*
 * Extends DBBaseContentBean with Mine_function and action String fields and their accessors.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

public class DBMinePageUsing extends DBBaseContentBean {
    private String Mine_function;//我的功能使用
    private String action;

    public String getMine_function() {
        return Mine_function;
    }

    public void setMine_function(String mine_function) {
        // The lowercase parameter does not shadow the capitalised field, so this plain assignment
        // sets the field.
        Mine_function = mine_function;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
