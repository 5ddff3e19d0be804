/*
 * Pairs the custom-add dialog's view and presenter: the presenter takes an add request and reports
 * back through onAddSuccess or onAddFailed.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.fragment;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface CustomAddContract {

    interface ICustomAddViewer extends Viewer {
        void onAddSuccess(int type,boolean isLastItem);
        void onAddFailed(String msg);
    }

    interface ICustomAddPresenter extends Presenter {
        void onAddCustom(int type,String applianceid,String skillid,String data);
    }
}
