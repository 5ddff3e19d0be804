/*
 * Declares the two sides of the actor-info screen. The viewer receives actor results, as a list or
 * as a whole ListBaseResponse, and shows or hides a loading indicator. The presenter requests
 * actor info by an int item and sends command strings.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListBaseResponse;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SameActorContract {

    interface IViewer extends Viewer {

        void onResponseActorInfo(List<ActorListModel> ActorListModelList);

        void onResponseActorInfo(ListBaseResponse response);

        void showLoading();

        void disLoading();

    }

    interface IPresenter extends Presenter {

        void requestActorInfo(int item);

        void onSendCommand(String command);
    }
}
