package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * One reported action: what, its encoded content and when.
 */
public class DBReportDataActionBean {
    private String action;
    private String content;
    private String insertTime;

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
}
