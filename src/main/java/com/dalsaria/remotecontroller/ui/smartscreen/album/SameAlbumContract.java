/*
 * Defines the album screen's MVP pair. The presenter takes an album id to fetch and command
 * strings to send. The viewer shows or hides loading and receives the album's movie list and its
 * collect flag.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SameAlbumContract {
    interface IViewer extends Viewer {
        void showLoading();

        void disLoading();

        void onResponseAlbumInfo(List<AlbumMovieModel> items);

        void onResponseCollect(boolean is_collect);
    }

    interface IPresenter extends Presenter {
        void onRequestAlbumInfo(String id);

        void onSendCommand(String bytes);
    }
}
