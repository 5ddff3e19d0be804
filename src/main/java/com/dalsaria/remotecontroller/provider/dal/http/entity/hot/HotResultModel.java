package com.dalsaria.remotecontroller.provider.dal.http.entity.hot;

import java.util.List;

/**
 * Rows of the older hot tab.
 */
public class HotResultModel {
    private List<HotModel> list;

    public List<HotModel> getList() {
        return list;
    }
}
