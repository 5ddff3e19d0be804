/*
 * Serves both GymGameFragment and GymTeamFragment. It requests game lists, team info and extra
 * items from SameControllerInteractor, parses each JSON reply as a ListBaseResponse<GymListModel>
 * through a Gson TypeToken, and hands the list to the fragment behind the WeakReference. Most
 * callbacks test the fragment's concrete type with instanceof, so a result is dropped if the
 * presenter belongs to the other fragment or the reference has been cleared. requestGameListMore
 * casts straight to GymTeamFragment. onSendCommand does not use the interactor and pushes a
 * message through WanConnectionManager instead.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListBaseResponse;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GymGameFragmentPresenter extends RxBasePresenter implements GymGameFragmentContract.IPresenter {

    @Inject
    SameControllerInteractor sameControllerInteractor;

    /**
     * Holds the fragment weakly so the presenter does not keep it reachable. The constructor's
     * cast means the injected Viewer must be a BaseFragment.
     */
    private WeakReference< BaseFragment> viewer;

    @Inject
    GymGameFragmentPresenter(Viewer viewer) {
        this.viewer = new WeakReference<BaseFragment>((BaseFragment) viewer);
    }

    /**
     * 游戏发命
     */
    @Override
    public void onSendCommand(String params) {
        // Builds a LongMessageData whose command is "Universal" with value "3000" and the caller's
        // params.
        LongMessageData messageData = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        messageData.setCommand(command);
        command.setCommand("Universal");
        command.setValue("3000");
        command.setParams(params);

        try {
            // Serialises with getOriginalGson and then parses the text again into org.json's
            // JSONObject, the type sendMessage takes. A JSONException is only printed, and nothing
            // is sent.
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(messageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestGameList(int page, int pageSize) {
        // Both ints are turned into strings before reaching the interactor, so 2 and 20 become "2"
        // and "20". The parsed response is reduced to its getList() before anything downstream
        // sees it.
        sameControllerInteractor.requestGymGameList(page + "", pageSize + "")
                .map(m -> GsonHelper.getGson().<ListBaseResponse<GymListModel>>fromJson(m, new TypeToken<ListBaseResponse<GymListModel>>() {
                }.getType()).getList())
                .doOnSubscribe(disposable -> {
                    // Loading is shown and hidden only for a GymGameFragment. doFinally hides it
                    // on success, on error or on dispose.
                    if(viewer.get() instanceof GymGameFragment){
                        ((GymGameFragment)viewer.get()).showLoading();
                    }
                })
                .doFinally(() -> {
                    if(viewer.get() instanceof GymGameFragment){
                        ((GymGameFragment)viewer.get()).hideLoading();
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<GymListModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        GymGameFragmentPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<GymListModel> gymListModels) {
                        if(viewer.get() instanceof GymGameFragment){
                            ((GymGameFragment)viewer.get()).showList(gymListModels);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // After the base handler runs, a GymGameFragment also gets the exception
                        // message as a toast.
                        if(viewer.get() instanceof GymGameFragment){
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as requestGameList, but for a GymTeamFragment, with only the game id sent, as a
     * string.
     */
    @Override
    public void requestGameTeam(int gameId) {
        sameControllerInteractor.requestGymTeamInfo(gameId+"")
                .map(m -> GsonHelper.getGson().<ListBaseResponse<GymListModel>>fromJson(m, new TypeToken<ListBaseResponse<GymListModel>>() {
                }.getType()).getList())
                .doOnSubscribe(disposable -> {
                    if(viewer.get() instanceof GymTeamFragment){
                        ((GymTeamFragment)viewer.get()).showLoading();
                    }
                })
                .doFinally(() -> {
                    if(viewer.get() instanceof GymTeamFragment){
                        ((GymTeamFragment)viewer.get()).hideLoading();
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<GymListModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        GymGameFragmentPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<GymListModel> gymListModels) {
                        if(viewer.get() instanceof GymTeamFragment){
                            ((GymTeamFragment)viewer.get()).showList(gymListModels);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if(viewer.get() instanceof GymTeamFragment){
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });

    }

    @Override
    public void requestGameListMore(int id, String token, int taskTimeLength, int position) {
        sameControllerInteractor.requestGymGameListMore(id, token, taskTimeLength)
                .map(m -> {
                    ListBaseResponse<GymListModel> response = GsonHelper.getGson().<ListBaseResponse<GymListModel>>fromJson(m, new TypeToken<ListBaseResponse<GymListModel>>() {
                    }.getType());

                    // replace the placeholder item at position with the loaded items
                    List<GymListModel> list = ((GymTeamFragment) viewer.get()).getItems();
                    // Removing and then adding at the same index keeps C and later items after the
                    // new ones. The list returned by getItems() is edited directly. A position
                    // outside the list makes remove throw IndexOutOfBoundsException, which RxJava
                    // passes on to onErrorCompat.
                    list.remove(position);
                    list.addAll(position, response.getList());

                    // The size of this list is the count that updateItem receives.
                    return response.getList();
                })
                .doOnSubscribe(disposable -> {
                    ((GymTeamFragment)viewer.get()).showLoading();
                })
                .doFinally(() -> {
                    ((GymTeamFragment)viewer.get()).hideLoading();
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<GymListModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        GymGameFragmentPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<GymListModel> gymListModels) {
                        ((GymTeamFragment)viewer.get()).updateItem(position, gymListModels.size());
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Unlike the other two requests, the toast here is shown without an
                        // instanceof check on the fragment.
                        viewer.get().showToast(e.getMessage());
                    }
                });
    }
}
