package com.dalsaria.remotecontroller.provider.dal.http.entity.hot;

import java.util.List;

/**
 * More items of one older hot-tab row.
 */
public class HotMoreResultModel {
    private String title;
    private List<HotModel.HotFilm> list;
    private int totalPage;

    public String getTitle() {
        return title;
    }

    public List<HotModel.HotFilm> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
