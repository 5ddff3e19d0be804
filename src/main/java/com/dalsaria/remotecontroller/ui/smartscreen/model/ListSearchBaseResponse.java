package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * A search reply: result rows, the filter row and the page count.
 */
public class ListSearchBaseResponse implements Serializable {
    private int totalPage;
    private List<MovieFilterModel> filter;
    private List<SearchListModel> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<MovieFilterModel> getFilter() {
        return filter;
    }

    public void setFilter(List<MovieFilterModel> filter) {
        this.filter = filter;
    }

    public List<SearchListModel> getList() {
        return list;
    }

    public void setList(List<SearchListModel> list) {
        this.list = list;
    }
}
