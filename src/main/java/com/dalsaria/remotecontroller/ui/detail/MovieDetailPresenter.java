/*
 * Loads a movie's details and turns them into the ordered item list that
 * MovieDetailWithControllerActivity displays; it also updates the collect status and caches the
 * user protocol. Each request runs as an Rx chain whose subscription is handed to RxBasePresenter
 * through attachDisposable. Every view callback goes through a weak reference, so a destroyed
 * activity is skipped instead of called. The detail request fills the activity's own list in
 * place, and onRequestCollect later reads the first item of that same list, so the detail must
 * have loaded before a collect request.
 */
package com.dalsaria.remotecontroller.ui.detail;

import android.text.TextUtils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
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

public class MovieDetailPresenter extends RxBasePresenter implements MovieDetailContract.IMovieDetailPresenter {


    /**
     * Supplies the detail and collect requests; it is assigned after construction by the members
     * injector, so it is still null inside the constructor.
     */
    @Inject
    MovieDetailInteractor movieDetailInteractor;
    /**
     * Used only by requestProtocol.
     */
    @Inject
    MainInteractor mainInteractor;

    /**
     * Weak so this presenter does not keep the activity alive; every access rechecks get() because
     * the referent can be cleared between calls.
     */
    private WeakReference<MovieDetailWithControllerActivity> viewer;

    /**
     * The Viewer is cast to MovieDetailWithControllerActivity, so passing any other Viewer
     * implementation throws ClassCastException here.
     */
    @Inject
    MovieDetailPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((MovieDetailWithControllerActivity) viewer);
    }

    @Override
    public void onRequestMovieDetail(int id, boolean isFirst) {
        // The token is read from preferences on each call, with an empty string when none is
        // stored.
        movieDetailInteractor.requestMovieDetail(SpUtil.getString("token", ""), id)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .map(movieDetailModel -> {
                    if (viewer.get() != null) {
                        viewer.get().onSetTitle(movieDetailModel.getDetail().getTitle());
                        viewer.get().onGetMovieDetailModel(movieDetailModel);
                    }
                    // When the view is alive, the activity's own list is reused, so the result is
                    // the same object it already displays; otherwise a throwaway list is built.
                    List<MovieDetailItemVM> list;
                    if (viewer.get() != null)
                        list = viewer.get().onReturnList();
                    else
                        list = new ArrayList<>();
                    if (!list.isEmpty()) {
                        list.clear();
                    }

                    // The first item always has view type 1 and carries the whole model;
                    // onRequestCollect later depends on index 0 holding this model.
                    MovieDetailItemVM heardVM = new MovieDetailItemVM(movieDetailModel);
                    heardVM.setViewType(1);
                    list.add(heardVM);

                    /**
                     * 影片信息
                     */
                    if (movieDetailModel.getDetail() == null || movieDetailModel.getDetail().getFilmInfo() == null || movieDetailModel.getDetail().getFilmInfo().isEmpty()) {
                    } else {
                        // A section item of type 2 is followed by one type-7 item per film-info
                        // entry, each given its index. Example: film info of 3 entries, no
                        // episodes, an empty description and 2 actors yields types 1, 2, 7, 7, 7,
                        // 2, 4, 4, eight items in all.
                        MovieDetailItemVM movieDetailItemVM = new MovieDetailItemVM(movieDetailModel);
                        if (viewer.get() != null && viewer.get().context() != null) {
                            movieDetailItemVM.setTitle(viewer.get().context().getString(R.string.movie_info));
                        }
                        movieDetailItemVM.setViewType(2);
                        list.add(movieDetailItemVM);
                        for (int i = 0; i < movieDetailModel.getDetail().getFilmInfo().size(); i++) {
                            MovieDetailItemVM itemVM = new MovieDetailItemVM(movieDetailModel);
                            itemVM.setPosition(i);
                            itemVM.setViewType(7);
                            list.add(itemVM);
                        }
                    }

                    //添加选集
                    if (movieDetailModel.getEpisode() != null) {
                        if (movieDetailModel.getEpisode().getItems() == null || movieDetailModel.getEpisode().getItems().isEmpty()) {
                        } else {
                            // Episodes add a single type-5 item no matter how many entries they
                            // hold.
                            MovieDetailItemVM movieDetailItemVM = new MovieDetailItemVM(movieDetailModel);
                            movieDetailItemVM.setViewType(5);
                            list.add(movieDetailItemVM);
                        }
                    }

                    /**
                     * 影片介绍
                     */
                    if (TextUtils.isEmpty(movieDetailModel.getDetail().getDesc())) {
                        //如果影片介绍没内容则不显示
                    } else {
                        MovieDetailItemVM movieDetailItemVM = new MovieDetailItemVM(movieDetailModel);
                        movieDetailItemVM.setViewType(3);
                        list.add(movieDetailItemVM);
                    }
                    /**
                     * 演职人员
                     */
                    if (movieDetailModel.getActors() == null || movieDetailModel.getActors().isEmpty()) {
                    } else {
                        // Actors mirror the film-info layout: one type-2 section item, then one
                        // type-4 item per actor with its index.
                        MovieDetailItemVM movieDetailItemVM = new MovieDetailItemVM(movieDetailModel);
                        if (viewer.get() != null && viewer.get().context() != null) {
                            movieDetailItemVM.setTitle(viewer.get().context().getString(R.string.detail_cast_staff));
                        }
                        movieDetailItemVM.setViewType(2);
                        list.add(movieDetailItemVM);

                        for (int i = 0; i < movieDetailModel.getActors().size(); i++) {
                            MovieDetailItemVM itemVM = new MovieDetailItemVM(movieDetailModel);
                            itemVM.setPosition(i);
                            itemVM.setViewType(4);
                            list.add(itemVM);
                        }
                    }
                    return list;
                })
                .doOnSubscribe(disposable -> {
                    if (viewer.get() != null) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewer.get() != null) {
                        viewer.get().disLoading();
                    }
                })
                .subscribe(new RxCompatObserver<List<MovieDetailItemVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<MovieDetailItemVM> movieDetailItemVMS) {
                        if (viewer.get() != null) {
                            // When the activity was alive during map, the list passed here is its
                            // own list, refilled in place.
                            viewer.get().onRequestList(movieDetailItemVMS);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() == null) {
                            return;
                        }
                        // On failure, the displayed list is replaced with a single type-6 item
                        // whose model is null, so the view must handle that item without model
                        // data.
                        List<MovieDetailItemVM> list = viewer.get().onReturnList();
                        if (!list.isEmpty()) {
                            list.clear();
                        }
                        MovieDetailItemVM movieDetailItemVM = new MovieDetailItemVM(null);
                        movieDetailItemVM.setViewType(6);
                        list.add(movieDetailItemVM);
                        if (viewer.get() != null) {
                            viewer.get().onRequestList(list);
                        }
                    }
                });
    }

    @Override
    public void onRequestCollect(String id, int type, int status) {
        // Sends the new collect status for the given id and type; the result updates the cached
        // model instead of refetching the detail.
        movieDetailInteractor.requestCollectResult(id, type, status)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .map(collectResultModel -> {
                    // Writes the returned status into the model held by list item 0 and always
                    // emits 0, so onNextCompat always receives 0. This needs a live viewer and a
                    // non-empty list; otherwise map throws and the error branch runs.
                    viewer.get().onReturnList().get(0).getModel().getDetail().setIs_collect(collectResultModel.getStatus());
                    return 0;
                })
                .doOnSubscribe(disposable -> {
                    if (viewer.get() != null) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    if (viewer.get() != null) {
                        viewer.get().disLoading();
                    }
                })
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer integer) {
                        if (viewer.get() != null) {
                            viewer.get().onRequestCollect(integer);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Only the error message is shown as a toast; the cached model keeps its
                        // previous collect status.
                        if (viewer.get() != null) {
                            ((MovieDetailWithControllerActivity) viewer.get()).showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void requestProtocol() {
        // Once a protocol has been cached under key_user_protocol, later calls return early
        // without a request.
        if (!TextUtil.isEmpty(SpUtil.getString("key_user_protocol", ""))) {
            return;
        }
        mainInteractor.requestUserPrivacyProtocol()
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .map(userProtocolModel -> {
                    // The response is serialized to JSON with GsonHelper's Gson and stored; the
                    // boolean emitted afterwards is ignored by onNextCompat.
                    SpUtil.putString("key_user_protocol", GsonHelper.getGson().toJson(userProtocolModel));
                    return true;
                })
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // A failed request stores nothing, so the next call tries again.
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {

                    }
                });
    }
}
