/*
 * Pairs an empty viewer interface with an empty presenter interface, each only extending the
 * library's base type.
 */
package com.dalsaria.remotecontroller.service;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SocketContract {

    interface IViewer extends Viewer {

    }

    interface IPresenter extends Presenter {

    }

}
