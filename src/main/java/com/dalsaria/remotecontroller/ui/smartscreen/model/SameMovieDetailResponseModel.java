/*
 * Serializable response holding one list of SameControllerMovieDetailLineModel rows. The list
 * stays null unless set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

public class SameMovieDetailResponseModel implements Serializable {

    private List<SameControllerMovieDetailLineModel> list;

    public List<SameControllerMovieDetailLineModel> getList() {
        return list;
    }

    public void setList(List<SameControllerMovieDetailLineModel> list) {
        this.list = list;
    }
}
