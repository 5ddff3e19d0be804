/*
 * Pairs the view and presenter sides of the VIP user-center screens. Presenter methods start a
 * remote command or a paged request, and the viewer methods receive decoded results and toggle a
 * loading indicator.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface VIPFragmentContract {

    interface IViewer extends Viewer {
        /**
         * Receives rows of grouped videos exactly as decoded from the response list.
         */
        void onResponseMovieList(List<SecondVideoLineModel> items);

        /**
         * Receives single videos flattened out of those rows, each tagged with its row's type.
         */
        void onResponseMovieItemList(List<SecondVideoModel> items);

        void onResponseTotalPage(int totalPage);

        void showLoading();

        void disLoading();
    }

    interface IPresenter extends Presenter {
        void onSendCommand(String params);

        void onRequestUserCenter(String userId, String token);

        void onRequestCollectAlbumList(String type, int page, int pageSize);

        void onRequestCollectList(String type, int page, int pageSize);

        /**
         * deleted is passed through unchanged to the play-record request.
         */
        void onRequestRecord(String type, int page, int pageSize, int deleted);
    }
}
