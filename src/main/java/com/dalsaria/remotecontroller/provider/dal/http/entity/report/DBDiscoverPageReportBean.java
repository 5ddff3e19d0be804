package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

/**
 * Discovery-page report content.
 */
public class DBDiscoverPageReportBean {
    private String function;
    private String model;
    private String movie_page;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMovie_page(String movie_page) {
        this.movie_page = movie_page;
    }
}
