/*
 * Loads one actor's details through ActorApi and turns them into a flat list of ActorVM rows for
 * the actor screen. loadActor sends the request through the RxCompat scheduler transformers and
 * maps the result with buildActorList. It shows the loading dialog on subscribe, hides it in
 * doFinally, and then tells the activity to redraw. The activity is held through a WeakReference,
 * and every row list is the activity's own adapter list, which this presenter clears and refills
 * in place. ActorRepositoryInjector sets the repository field after construction, and that must
 * happen before loadActor runs.
 */
package com.dalsaria.remotecontroller.ui.actor;

import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ActorPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements ActorView {

    ActorApi repository;

    private WeakReference<ActorWithControllerActivity> activityRef;

    ActorPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        // The viewer must be an ActorWithControllerActivity, or this cast throws
        // ClassCastException at construction.
        activityRef = new WeakReference<>((ActorWithControllerActivity) baseView);
    }

    public void loadActor(String actorId, String actorName) {
        repository.getActor(actorId,actorName)
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .map(this::buildActorList)
                .doOnSubscribe((Consumer<Disposable>) d -> onLoadStart())
                .doFinally(this::onLoadFinish)
                .subscribe(new CompatObserver<List<ActorVM>>() {
                    @Override
                    public void onNextCompat(List<ActorVM> o) {
                        deliverList(o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter through attachDisposable.
                        attachDisposable(d);
                    }

                    private void deliverList(List<ActorVM> actorVM) {
                        if (activityRef.get() != null){
                            activityRef.get().showActorList(actorVM);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() == null) return;
                        List<ActorVM> actorVM = activityRef.get().getActorList();
                        // On failure the adapter list is emptied and given a single row of view
                        // type 6, so the screen shows only that error row in place of any earlier
                        // rows.
                        if (!actorVM.isEmpty()) actorVM.clear();
                        final ActorVM vm = new ActorVM(null);
                        // error item
                        vm.setViewType(6);
                        actorVM.add(vm);
                        if (activityRef.get() != null){
                            activityRef.get().showActorList(actorVM);
                        }
                    }
                });
    }

    /**
     * Binds the header as a side effect, then rebuilds the adapter list in place. It adds one top
     * row (type 3), then for each group in getOther() a title row (type 2) followed by one row per
     * item (type 4). Item rows store only the group and item indices, and every row shares the
     * same ActorModel. For example, groups of 3 and 1 items give 1 + (1 + 3) + (1 + 1) = 7 rows.
     */
    private List<ActorVM> buildActorList(ActorModel actorModel) throws Exception {
        activityRef.get().bindActor(actorModel.getActor());
        List<ActorVM> actorVMList = activityRef.get().getActorList();
        actorVMList.clear();
        // 布局1 Type->Type_Top
        ActorVM actorVM = new ActorVM(actorModel);
        actorVM.setViewType(3);
        actorVMList.add(actorVM);

        // A null or empty group list yields just the top row.
        if (actorModel.getOther() == null || actorModel.getOther().isEmpty()) {
            return actorVMList;
        }else {
            // 布局2 Type->TITLE
            for (int other = 0; other < actorModel.getOther().size(); other++) {
                actorVM = new ActorVM(actorModel);
                actorVM.setTitle(actorModel.getOther().get(other).getTitle());
                actorVM.setViewType(2);
                actorVMList.add(actorVM);
                for (int position = 0; position < actorModel.getOther().get(other).getItems().size(); position++) {
                    // 布局3 type->ITEM
                    actorVM = new ActorVM(actorModel);
                    actorVM.setOtherPosition(other);
                    actorVM.setItemPosition(position);
                    actorVM.setViewType(4);
                    actorVMList.add(actorVM);
                }
            }
        }
        return actorVMList;

    }

    private void onLoadStart() throws Exception {
        if (activityRef.get() != null){
            activityRef.get().showLoading();
        }
    }

    private void onLoadFinish() throws Exception {
        if (activityRef.get() != null){
            activityRef.get().hideLoading();
        }
    }
}
