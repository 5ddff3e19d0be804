/*
 * Loads one page of filtered video lines through the interactor and passes them to a fragment that
 * is held only weakly. The JSON reply is parsed into a response model, and the total page count
 * goes to the view during mapping. On page 1 a filter header row is put in front of the list, and
 * each item is then tagged with its line's type. Once the stream is moved to the main thread, the
 * list reaches onResponseMovieList. Subscriptions are passed to attachDisposable from the base
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.FilterParams;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MovieFilterFragmentPresenter extends RxBasePresenter implements MovieFilterFragmentContract.IPresenter {

    @Inject
    SameControllerInteractor sameControllerInteractor;

    /**
     * Held weakly so the presenter does not keep the fragment reachable; every view call
     * dereferences it with get() and casts the result to MovieFilterFragment.
     */
    private WeakReference<BaseFragment> viewer;


    @Inject
    MovieFilterFragmentPresenter(Viewer viewer) {
        // The injected Viewer must be a BaseFragment, or this cast throws ClassCastException.
        this.viewer = new WeakReference<BaseFragment>((BaseFragment) viewer);
    }

    @Override
    public void onRequestListData(int categoryId, int typeId, int page, FilterParams filterParams) {
        sameControllerInteractor.requestListData(categoryId, typeId, page, filterParams.getArea(), filterParams.getAuth(), filterParams.getCate(), filterParams.getYear(), filterParams.getSort())
                .map(s -> GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class))
                .map(resp -> {
                    ((MovieFilterFragment) viewer.get()).onResponseTotalPage(resp.getTotalPage());
                    List<SecondVideoLineModel> list = resp.getList();
                    // The header row is added only on page 1 and only when the reply has both a
                    // list and filters; for example, a page 2 reply keeps its lines unchanged.
                    if (list != null && resp.getFilter() != null && page == 1) {
                        SecondVideoLineModel movieLineModel = new SecondVideoLineModel();
                        // Type -1 marks the header row, which carries filter models instead of
                        // video items.
                        movieLineModel.setType(-1);
                        movieLineModel.setFilterModelList(resp.getFilter());
                        list.add(0, movieLineModel);
                    } else if (list == null) {
                        // A missing list becomes empty so that the tagging loop below has a list
                        // to walk.
                        list = new ArrayList<>();
                    }
                    return list;
                })
                .map(list -> {
                    // Copies each line's type onto its items, so every item records which kind of
                    // line holds it; lines whose items are null are skipped.
                    for (SecondVideoLineModel model : list) {
                        if (model.getItems() == null) continue;
                        for (SecondVideoModel secondVideoModel : model.getItems()) {
                            secondVideoModel.setpType(model.getType());
                        }
                    }
                    return list;
                })
                .doOnSubscribe(disposable -> {
                    // Loading is shown and hidden only for page 1, so fetching later pages leaves
                    // the indicator alone; doFinally hides it after success, error or disposal.
                    if (page == 1)
                        ((MovieFilterFragment) viewer.get()).showLoading();
                })
                .doFinally(() -> {
                    if (page == 1)
                        ((MovieFilterFragment) viewer.get()).disLoading();
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<SecondVideoLineModel>>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Gives the subscription to the base presenter's attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> movieFilterLineBeans) {
                        ((MovieFilterFragment) viewer.get()).onResponseMovieList(movieFilterLineBeans);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors go only to the base observer's handling; the view gets no failure
                        // callback from here.
                        super.onErrorCompat(e);
                    }
                });
    }
}
