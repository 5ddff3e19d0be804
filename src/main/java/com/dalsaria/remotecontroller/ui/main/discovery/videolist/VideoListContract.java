/*
 * Pairs the video list screen with its presenter: the view is told either to show a list of
 * DataBean sections or that loading failed.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.videolist;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public interface VideoListContract {

    interface VideoListView extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void showVideoList(List<VideoListResponse.DataBean> beanList);

        void showError();
    }

    public interface VideoListPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
    }
}
