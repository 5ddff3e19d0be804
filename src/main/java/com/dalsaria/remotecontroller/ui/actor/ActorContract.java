/*
 * Defines the actor screen's contracts: the presenter takes a request keyed by actor name and sort
 * order, and the viewer gets loading toggles, a list of ActorVM rows to show, its current rows on
 * request, and the fetched actor.
 */
package com.dalsaria.remotecontroller.ui.actor;

import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface ActorContract {

    interface IActorPresenter extends Presenter {

        void onRequestActorInfo(String actor_name, String sort);
    }

    interface IActorViewer extends Viewer {

        void showLoading();
        void disLoading();

        void onRequestList(List<ActorVM> data);

        List<ActorVM> returnList();

        void onGetActor(ActorModel.Actor actor);
    }
}
