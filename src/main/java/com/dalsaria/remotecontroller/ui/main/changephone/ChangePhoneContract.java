/*
 * Pairs a presenter that requests a code for a phone number with a viewer that is told through
 * onRequestCode.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface ChangePhoneContract {
    interface IViewer extends Viewer {
        void onRequestCode(boolean isCount);
    }

    interface IPresenter extends Presenter {
        void requestCode(String token, String phone, String type, String oldMobile);
    }
}
