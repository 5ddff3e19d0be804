package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Movie-page report content.
 */
public class DBMoviePageReportBean {
    private String function;
    private String model;
    private String cid;
    private String content_id;
    private String content_name;
    private String source;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
