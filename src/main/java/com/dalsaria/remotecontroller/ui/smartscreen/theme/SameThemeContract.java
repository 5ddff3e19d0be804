/*
 * Declares the presenter and viewer pair for a theme screen: the presenter is asked for an album
 * list by id, and the viewer receives an AlbumListModel and show and hide loading calls.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumListModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SameThemeContract {
    interface IViewer extends Viewer{
        void onRequestList(AlbumListModel model);
        void showLoading();
        void disLoading();
    }
    interface IPresenter extends Presenter{
        void onRequestSmartAlbum(String id);
    }
}
