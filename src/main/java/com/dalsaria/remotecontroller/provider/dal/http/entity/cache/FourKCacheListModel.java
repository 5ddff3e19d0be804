/*
 * Serializable holder for a list of FourKFilmModel entries; the setter keeps the very list
 * reference it is given, and the getter returns null until a list is set.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.cache;

import java.io.Serializable;
import java.util.List;

public class FourKCacheListModel implements  Serializable{
    private List<FourKFilmModel> list;

    public List<FourKFilmModel> getList() {
        return list;
    }

    public void setList(List<FourKFilmModel> list) {
        this.list = list;
    }
}
