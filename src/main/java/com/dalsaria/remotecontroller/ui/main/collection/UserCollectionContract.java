/*
 * Declares both sides of the user-collection screen. The presenter requests one page of collected
 * items or deletes items by a film-id string. The viewer receives loading start and stop, the
 * fetched page, and the delete result.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * DESCRIPTION : 用户收藏
 */

public interface UserCollectionContract {

    interface IViewer extends Viewer {
        void showLoading();

        void disLoading();

        void onRequestCollectionList(UserCollectionModel userCollectionModel);

        void onDeleteCollectionItem(Boolean result);
    }

    interface IPresenter extends Presenter {
        void requestCollectionList(int page);

        void deleteCollection(String filmIds);
    }
}
