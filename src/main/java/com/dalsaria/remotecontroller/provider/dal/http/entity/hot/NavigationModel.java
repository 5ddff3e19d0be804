package com.dalsaria.remotecontroller.provider.dal.http.entity.hot;

/**
 * One navigation entry of the older hot tab.
 */
public class NavigationModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
