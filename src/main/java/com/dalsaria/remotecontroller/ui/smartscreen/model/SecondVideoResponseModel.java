/*
 * Serializable response for one page of a video listing. It carries an id and title, paging
 * counters, filter options, the content lines as SecondVideoLineModel rows, and sidebar menu
 * entries. Gson fills the fields from JSON, and totalPage accepts either of two key names. The int
 * counters stay 0 and the lists stay null when the JSON omits them, so readers must handle both.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SecondVideoResponseModel implements Serializable {

    /**
     * Snake-free lowercase name, so Gson matches the JSON key "vodid" as written.
     */
    private int vodid;
    private String title;
    private int total;
    private int newPage;
    /**
     * Filled from "totalPage" or, when that key is absent, "pageNum". Both land in this single
     * field.
     */
    @SerializedName(value = "totalPage", alternate = {"pageNum"})
    private int totalPage;
    /**
     * Filter options for the page, the same MovieFilterModel type that a SecondVideoLineModel
     * holds in filterModelList.
     */
    private List<MovieFilterModel> filter;
    /**
     * Content lines of the page. Each line chooses its own adapter layout through
     * SecondVideoLineModel.getItemType.
     */
    private List<SecondVideoLineModel> list;
    /**
     * Sidebar menu entries of the same LeftMenuModel type that GymMenuResponse uses.
     */
    private List<LeftMenuModel> sidebar;



    public List<MovieFilterModel> getFilter() {
        return filter;
    }

    public void setFilter(List<MovieFilterModel> filter) {
        this.filter = filter;
    }

    public List<SecondVideoLineModel> getList() {
        return list;
    }

    public void setList(List<SecondVideoLineModel> list) {
        this.list = list;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNewPage() {
        return newPage;
    }

    public void setNewPage(int newPage) {
        this.newPage = newPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<LeftMenuModel> getSidebar() {
        return sidebar;
    }

    public void setSidebar(List<LeftMenuModel> sidebar) {
        this.sidebar = sidebar;
    }

}
