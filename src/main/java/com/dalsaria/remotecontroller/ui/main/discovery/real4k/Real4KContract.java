/*
 * Declares the two sides of the video-section list screen: the presenter's request4KList starts a
 * fetch, and the viewer receives the resulting section list through onRequest4KList.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.real4k;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface Real4KContract {

    interface IReal4KViewer extends Viewer {
        void onRequest4KList(List<VideoListResponse.DataBean> dataBeans);
    }

    interface IReal4KPresenter extends Presenter {
        void request4KList();
    }
}
