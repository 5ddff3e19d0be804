package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * Declares the MVP pair for a single large-screen item. The presenter loads the detail of a
 * HomeFeed and sends commands. The viewer receives the detail model, a collected flag and a record
 * title as separate callbacks.
 */
public interface SameLargeFragmentContract {
    interface IPresenter extends Presenter{
        void requestLargeDetail(HomeFeed homeFeed);

        void onSendCommand(String command);
    }

    interface IViewer extends Viewer{
        void onResponseDetail(SameMovieDetailResponseModel  sameMovieDetailResponseModel);

        /**
         * Receives a plain boolean, true when the item counts as collected.
         */
        void onResponseCollect(boolean isCollect);

        /**
         * Receives the record title as a string, separate from the detail model.
         */
        void onResponseRecord(String recordTitle);
    }
}
