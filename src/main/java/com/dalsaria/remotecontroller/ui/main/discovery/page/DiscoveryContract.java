/*
 * Ties the discovery screen's view, which receives the list of section DataBeans, to a presenter
 * that adds nothing beyond its base type.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.page;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public interface DiscoveryContract {
    interface View2 extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void showVideos(List<VideoListResponse.DataBean> value);
    }

    interface Presenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
    }
}
