/*
 * Declares the two sides of the logout screen: a viewer that shows or hides loading and receives a
 * success flag, and a presenter that starts logout for a user id.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface LogoutContract {

    interface IViewer extends Viewer {
        void showLoading();

        void cancelLoading();

        void onRequestLogout(boolean success);

    }

    interface IPresenter extends Presenter {
        void requestLogout(String userId);
    }

}
