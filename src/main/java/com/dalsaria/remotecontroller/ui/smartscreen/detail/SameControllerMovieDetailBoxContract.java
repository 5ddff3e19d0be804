/*
 * Pairs the viewer and presenter interfaces for the box detail screen. The presenter's request
 * takes a HomeFeed and a SameMovieDetailResponseModel, and the viewer's callback takes a list of
 * SameControllerMovieDetailLineModel rows.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * TV端 详情页面MVP
 */

public interface SameControllerMovieDetailBoxContract {
    /**
     * 页面显示信息定义 V
     */
    interface IMovieDetailViewer extends Viewer {
        void onRequestListResponse(List<SameControllerMovieDetailLineModel> lines);
    }

    /**
     * 请求操作定义 P
     */
    interface IMovieDetailPresenter extends Presenter {
        void onRequestMovieDetail(HomeFeed feed, SameMovieDetailResponseModel dataModel);
        /**
         * Takes three plain strings; the interface sets no format or null rule for them.
         */
        void onSendCommand(String command,String func, String params);

    }
}
