/*
 * Loads rank data for SameRankActivity. The interactor emits a JSON string, Gson turns it into a
 * RankResponseModel, and its nav list is passed to the activity. A loading indicator covers each
 * request, and the subscription is handed to the base presenter through attachDisposable. The
 * interactor is field-injected after construction, so onRequestRankInfo depends on injection
 * having run.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RankResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SameRankPresenter extends RxBasePresenter implements SameRankContract.IPresenter {

    @Inject
    SameControllerInteractor sameControllerInteractor;
    /**
     * Held weakly so that a pending request does not keep the activity reachable.
     */
    private WeakReference<SameRankActivity> viewer;

    @Inject
    SameRankPresenter(Viewer viewer) {
        // Throws ClassCastException if the injected Viewer is not a SameRankActivity.
        this.viewer = new WeakReference<>((SameRankActivity) viewer);
    }


    @Override
    public void onRequestRankInfo(String category, String secondTag, String tag) {

        sameControllerInteractor.requestRankInfo(category, secondTag, tag)
                .map(s -> GsonHelper.getGson().fromJson(s, RankResponseModel.class))
                .doOnSubscribe(disposable -> {
                    viewer.get().showLoading();
                })
                .doFinally(() -> {
                    viewer.get().disLoading();
                })
                .compose(RxCompat.<RankResponseModel>observableOnMain())
                .subscribe(new RxCompatObserver<RankResponseModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(RankResponseModel rankResponseModel) {
                        viewer.get().onResponseRankInfo(rankResponseModel.getNav());
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base error handling runs first, and only then is the view told that
                        // the request failed.
                        super.onErrorCompat(e);
                        viewer.get().onResponseError();
                    }
                });

    }
}
