/*
 * Declares both sides of the gym game and team lists. The presenter sends a command and requests
 * game pages, team data and extra items for one row. The viewer receives lists, loading state and
 * a refresh range.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface GymGameFragmentContract {

    interface IPresenter extends Presenter {
        void onSendCommand(String params);
        void requestGameList(int gameId, int page);
        void requestGameTeam(int gameId);

        /**
         * The position names the row in the current list that the items loaded for id and token
         * will replace.
         */
        void requestGameListMore(int id, String token, int taskTimeLength, int position);
    }

    interface IViewer extends Viewer {

        void onResponseGameList(List<GymListModel> list);

        void showLoading();

        void disLoading();

        void onResponseRefresh(int pos, int size);

        List<GymListModel> onReturnCurrentList();
    }
}
