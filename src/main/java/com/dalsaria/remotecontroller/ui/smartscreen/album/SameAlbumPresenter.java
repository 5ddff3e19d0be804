/*
 * Loads one album from the remote API and hands it to the album activity in two parts: the collect
 * flag and a flat list of movie items. The response JSON is parsed, the collect flag is pushed to
 * the view partway through the chain, and the nested groups are flattened before results reach the
 * subscriber. The loading indicator is shown on subscribe and hidden in doFinally, so it clears
 * after both success and error. The repository field has to be injected before loadAlbum is
 * called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SameAlbumPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameAlbumPresenterContract {
    RemoteUrlApi albumRepository;
    private WeakReference<SameAlbumActivity> viewRef;

    SameAlbumPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        super();
        // The viewer has to be a SameAlbumActivity; any other Viewer makes this cast throw
        // ClassCastException.
        viewRef = new WeakReference<>((SameAlbumActivity) baseView);
    }

    public void loadAlbum(String albumId){
        albumRepository.requestFilmSubject(albumId)
                .map(json -> { return parseResponse(json); })
                .map(new io.reactivex.functions.Function<AlbumResponseModel, AlbumResponseModel>() {
                    @Override
                    public AlbumResponseModel apply(AlbumResponseModel albumResponseModel) throws Exception {
                        // Only an is_collect value of exactly 1 counts as collected; 0 or any
                        // other value shows the uncollected icon.
                        viewRef.get().showCollected(albumResponseModel.getIs_collect()==1);
                        return albumResponseModel;
                    }
                })
        .map(new io.reactivex.functions.Function<AlbumResponseModel,List<AlbumMovieModel>>() {
            @Override
            public List<AlbumMovieModel> apply(AlbumResponseModel responseModel) throws Exception {
                List<AlbumMovieModel> movieModelList = new ArrayList<>();
                // Groups are flattened in order, and each item is stamped with its group's type as
                // ptype, which the activity checks before filling the header; for example, groups
                // of 2 and 1 items give a 3-item list in that order.
                for(AlbumListModel list : responseModel.getList()){
                    for(AlbumMovieModel model : list.getItems()){
                        model.setPtype(list.getType());
                        movieModelList.add(model);
                    }
                }
                return movieModelList;
            }
        })
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> onLoadStart(disposable))
                .doFinally(() -> onLoadFinish())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<List<AlbumMovieModel>>() {
                    @Override
                    public void onNextCompat(List<AlbumMovieModel> result) {
                        showList(result);
                    }

                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        // The disposable is passed to the base presenter instead of being kept in
                        // this observer.
                        attachDisposable(d);
                    }
                    private void showList(List<AlbumMovieModel> result) {
                        viewRef.get().showMovieList(result);
                    }
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors get only the base handling; the view is not told, apart from the
                        // loading indicator that doFinally hides.
                        super.onErrorCompat(e);
                    }
                });
    }

    private static AlbumResponseModel parseResponse(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json,AlbumResponseModel.class);
    }
    private void onLoadFinish() throws Exception {
        viewRef.get().hideLoading();
    }

    private void onLoadStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        viewRef.get().showLoading();
    }
}
