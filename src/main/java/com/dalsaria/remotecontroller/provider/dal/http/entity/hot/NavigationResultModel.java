/*
 * Serializable holder for a list of NavigationModel entries; setList stores the given reference
 * and getList returns that same reference.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.hot;

import java.io.Serializable;
import java.util.List;

public class NavigationResultModel implements Serializable{
    private List<NavigationModel> list;

    public List<NavigationModel> getList() {
        return list;
    }

    public void setList(List<NavigationModel> list) {
        this.list = list;
    }
}
