/*
 * Loads the rank screen's data and pushes it to the activity. The repository's response string is
 * parsed with Gson into a RankResponseModel and scheduled through RxSchedulers.applySchedulers.
 * The request is wrapped so the activity shows a loading view on subscribe and hides it in
 * doFinally, which runs after success, error or disposal. A parsed model hands its nav list to
 * showNavs, while an error sends the user to the controller screen instead. The activity is held
 * weakly, and rankRepository must be injected before loadRank is called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RankResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class RankPresenterImpl extends RxBasePresenter implements RankPresenter {

    private WeakReference<SameRankActivity> viewRef;

    RemoteUrlApi rankRepository;

    RankPresenterImpl(Viewer view) {
        // The cast means only a SameRankActivity may be passed; any other Viewer throws
        // ClassCastException here.
        viewRef = new WeakReference<>((SameRankActivity) view);
    }

    public void loadRank(String idFilter, String ridFilter, String fidFilter) {
        rankRepository.requestRankSubject(idFilter, ridFilter, fidFilter).map(s -> parseRankResponse(s))
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(RankPresenterImpl.this::onRequestStart)
                .doFinally(RankPresenterImpl.this::onRequestFinish)
                .subscribe(new CompatObserver<RankResponseModel>() {
                    @Override
                    public void onNextCompat(RankResponseModel rankResponseModel) {
                        handleResponse(rankResponseModel);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to RxBasePresenter's attachDisposable rather than
                        // keeping it in this observer.
                        attachDisposable(d);
                    }

                    public void handleResponse(RankResponseModel result) {
                        viewRef.get().showNavs(result.getNav());
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Base error handling runs before the screen navigates away.
                        super.onErrorCompat(e);
                        viewRef.get().navigateToController();
                    }
                });
    }

    /**
     * Declared to throw Exception so it fits the map step; a parse failure ends the stream with an
     * error rather than a model.
     */
    private static RankResponseModel parseRankResponse(String res) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(res, RankResponseModel.class);
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        viewRef.get().showLoading();
    }

    private void onRequestFinish() throws Exception {
        viewRef.get().hideLoading();
    }

}
