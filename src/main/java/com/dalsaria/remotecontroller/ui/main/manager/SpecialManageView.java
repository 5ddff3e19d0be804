package com.dalsaria.remotecontroller.ui.main.manager;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;

import java.util.List;

/**
 * What the presenter shows on its screen.
 */
public interface SpecialManageView extends com.allalor.mvparchitecture.library.viewer.Viewer {

    void showModels(List<HomeTypeModel> modelList);
}
