/*
 * Groups the view and presenter types for the plain second-level video list; the view receives a
 * parsed reply together with a flag telling it whether to append.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;

public class SecondVideoContract {

    interface View2 extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void showVideoList(SecondVideoResponseModel response, boolean append);
    }

    interface Presenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
    }

}
