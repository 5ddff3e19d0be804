package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * A search reply: result rows, the filter row (the category tabs, read as SearchMenuModel) and
 * the page count.
 */
public class ListSearchBaseResponse implements Serializable {
    private int totalPage;
    private List<SearchMenuModel> filter;
    private List<SearchListModel> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SearchMenuModel> getFilter() {
        return filter;
    }

    public void setFilter(List<SearchMenuModel> filter) {
        this.filter = filter;
    }

    public List<SearchListModel> getList() {
        return list;
    }

    public void setList(List<SearchListModel> list) {
        this.list = list;
    }
}
