/*
 * Declares the two sides of the video list screen: a viewer that gets either the list of sections
 * or a failure signal, and a presenter whose single method starts the request.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.video;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface VideoListContract {

    interface IVideoListViewr extends Viewer{

        void onRequestVideoList(List<VideoListResponse.DataBean> list);

        void onRequestFailed();
    }

    interface IVideoListPresenter extends Presenter{

        void requestVideoList();
    }

}
