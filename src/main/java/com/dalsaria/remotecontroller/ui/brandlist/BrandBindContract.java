/*
 * Pairs the brand-binding screen with its presenter: the presenter fetches a brand by product id
 * and returns the resulting BrandModel through onRequestBrandResponse.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface BrandBindContract {

    interface IBrandBindViewer extends Viewer{
        void onRequestBrandResponse(BrandModel brandModel);
    }
    interface IBrandBindPresenter extends Presenter{
        void onRequestBrandInfo(String productid);
    }
}
