package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;

/**
 * Watch-record view contract: what WatchRecordPresenterImpl calls back on the screen.
 */
public interface WatchRecordView extends com.allalor.mvparchitecture.library.viewer.Viewer {
    void showLoading();

    void hideLoading();

    void showCollections(UserCollectionModel result);

    void onDeleteResult(Boolean result);
}
