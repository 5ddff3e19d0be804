/*
 * Pairs the viewer and presenter interfaces for the movie detail screen. The presenter requests
 * details by an int vid and a string loadMD5, requests a collect change, and sends commands. The
 * viewer shows loading, errors, a title, a collect status and a list of MovieDetailLineVM.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * 视频详情页面MVP
 */

public interface SameControllerMovieDetailContract {
    /**
     * 页面显示信息定义 V
     */
    interface IMovieDetailViewer extends Viewer {
        void onRequestList(List<MovieDetailLineVM> vms);

        void showLoading();

        void disLoading();

        void showError(String e);

        List<MovieDetailLineVM> onReturnList();

        void onSetTitle(String title);

        void onRequestCollect(int status);
    }

    /**
     * 请求操作定义 P
     */
    interface IMovieDetailPresenter extends Presenter {
        void onRequestMovieDetail(int vid, String loadMD5);

        void onRequestCollect(String sourceId, int collectStatus, int type);

        void onSendCommand(String command, String func, String params);
    }
}
