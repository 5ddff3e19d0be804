/*
 * Declares the classification screen's roles: the view receives a response together with a
 * load-more flag, and the presenter requests data, later pages and scroll positions.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public class SameClassificationContract {
    interface IViewer extends Viewer {
        void showData(SecondVideoResponseModel data, boolean isLoadMore);
    }

    interface IPresenter extends Presenter {
        void onRequestListData(int categoryId, int vodId);

        /**
         * Unlike onRequestListData, this call takes an explicit page number.
         */
        void onLoadMore(int categoryId, int vodId, int page);

        void scrollToPosition(int position, int subPosition);
    }
}
