/*
 * Declares the contract between the web socket service, as viewer, and its presenter, which
 * reports user status and schedules heartbeats.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface WebServiceContact {
    interface IViewer extends Viewer {
    }

    interface IPresenter extends Presenter {

        void requestUpdateUserStatus(String type);

        void requestHeartData();

    }
}
