/*
 * Declares both sides of the fragment: the view receives movie rows and the total page count and
 * shows or hides loading, and the presenter requests rows and sends commands.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SameControllerSecondFragmentContract {
    interface IViewer extends Viewer {
        void onResponseMovieList(List<SecondVideoLineModel> movieList);

        void onResponseTotalPage(int totalPage);

        void showLoading();

        void disLoading();
    }

    interface IPresenter extends Presenter {
        void onSendCommand(String s);

        /**
         * The third argument, named state in the implementation, also controls loading: only the
         * value 1 shows it.
         */
        void onRequestListData(int deviceId, int cateId, int type);
    }
}
