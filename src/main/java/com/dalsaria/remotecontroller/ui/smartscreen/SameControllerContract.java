/*
 * Pairs an empty viewer interface with a presenter interface whose only added operation sends a
 * command, a value and a parameter string.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SameControllerContract {
    interface IViewer extends Viewer {


    }

    interface IPresenter extends Presenter {

        public void onSendCommand(String command, String value, String params);
    }
}
