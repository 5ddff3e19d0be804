/*
 * Declares the two sides of the call-ad screen: the presenter sends the ad, online-status and
 * recall requests, and the viewer gets back the ad model and the status result and shows or hides
 * loading around the status request.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface AdContract {

    interface IPresenter extends Presenter {
        void requestAd();
        void requestOnLineStatus(String dbId, String mobile);
        void requestUserOnLine(String userId, String mobile);
    }

    interface IViewer extends Viewer {

        void showLoading();
        void disLoading();
        void  onResponseAdModel(AdModel adModel);
        void  onResponseOnLineStatus(DBCallOnLineStatus dbCallOnLineStatus);

    }

}
