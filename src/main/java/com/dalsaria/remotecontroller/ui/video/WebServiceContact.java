package com.dalsaria.remotecontroller.ui.video;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * Contract that pairs a presenter, which sends user status updates and heartbeat pings, with a
 * viewer that declares no methods.
 */
public interface WebServiceContact {

    interface IPresenter extends Presenter {

        void requestUpdateUserStatus(String status);

        void requestHeartData();
    }

    interface IViewer extends Viewer {
    }
}
