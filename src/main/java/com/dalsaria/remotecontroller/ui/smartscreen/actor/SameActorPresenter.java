/*
 * Loads the actor list for an id and hands the results to SameActorActivity. One Rx chain requests
 * the data, parses it, shows the loading dialog on subscribe and hides it when the chain ends.
 * Parsing also pushes the response's header data to the activity before the list goes on down the
 * chain. The activity is held weakly and looked up again with get() at each callback.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListBaseResponse;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

public class SameActorPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameActorPresenterApi {
    RemoteUrlApi repository;
    /**
     * A weak reference, so this presenter does not keep the activity in memory by itself.
     */
    private WeakReference<SameActorActivity> activityRef;

    /**
     * The cast means the viewer passed in must be a SameActorActivity, or construction throws
     * ClassCastException.
     */
    SameActorPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        activityRef = new WeakReference<SameActorActivity>((SameActorActivity) view);
    }

    /**
     * 加载明星列表
     */
    public void loadActorList(int serviceId) {
        repository
                .requestStar(serviceId)
                .map(this::parseActorList)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::onRequestStart)
                .doFinally(this::onRequestEnd)
                .subscribe(new CompatObserver<List<ActorListModel>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        // Registers the subscription with the base presenter's disposables.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ActorListModel> actorListModel) {
                        showActorList(actorListModel);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The error's message is shown as a toast, next to whatever handling the
                        // base observer's onErrorCompat does.
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    private List<ActorListModel> parseActorList(String json) throws Exception {
        ListBaseResponse<ActorListModel> listBaseResponse = GsonProvider.getAdaptedGson().fromJson(json, new TypeToken<ListBaseResponse<ActorListModel>>() {
        }.getType());
        // A side effect inside map: the picture and collect state reach the activity before the
        // list itself does.
        activityRef.get().showActorInfo(listBaseResponse);
        return listBaseResponse.getList();
    }

    private void showActorList(List<ActorListModel> actorListModel) {
        activityRef.get().showActorList(actorListModel);
    }

    private void onRequestStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void onRequestEnd() throws Exception {
        activityRef.get().hideLoading();
    }
}
