/*
 * Pairs a view interface and a presenter interface for the short-video screen. The presenter side
 * adds nothing to its base type, while the view side receives a video page, comments tagged with a
 * film id, or an error text.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.DataBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;

import java.util.List;

public interface ShortVideoContract {

    interface View2 extends com.allalor.mvparchitecture.library.viewer.Viewer {

        void showError(String errorMsg);

        void renderVideo(ShortVideoResponse.DataBean videos);

        /**
         * 渲染评论
         * @param dataBean
         * @param filmid
         */
        void showComments(List<DataBean> dataBean, int filmid);
    }

    interface Presenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
    }
}
