/*
 * Loads pages of play records and deletes records through the injected FavoriteApi, then passes
 * the results to the watch-record activity. Each request runs on the IO scheduler and delivers on
 * the main thread. It shows the activity's loading indicator when subscribed, hides it when the
 * request ends in any way, and registers its Disposable with the base presenter. The activity is
 * held weakly and every callback checks it, so a finished activity is not kept alive and late
 * results are dropped. collectionUseCase must be injected before either request is made.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class WatchRecordPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements WatchRecordPresenter {

    /**
     * Package-visible so that the members injector in this package can set it after construction.
     */
    FavoriteApi collectionUseCase;
    private WeakReference<WatchRecordWithControllerActivity> viewRef;

    WatchRecordPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
       // The cast requires the Viewer to be a WatchRecordWithControllerActivity. Any other Viewer
       // throws ClassCastException here.
       viewRef = new WeakReference<>((WatchRecordWithControllerActivity) view);
    }


    public void loadCollections(int page) {
        // doFinally runs on success, on error and on disposal, so the loading indicator is hidden
        // in each of these cases.
        collectionUseCase.getPlayRecords(page)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) ->
                        showCollectionLoading(disposable)
                )
                .doFinally(() ->
                        hideCollectionLoading())
                .subscribe(new RxCompatObserver<UserCollectionModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Handing the Disposable to the base presenter lets it dispose this
                        // request together with its others.
                        WatchRecordPresenterImpl.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(UserCollectionModel userCollectionModel) {
                        handleCollections(userCollectionModel);
                    }
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() == null) {
                            return;
                        }
                        // A failure on page 1 still gives the view a result to render, an empty
                        // UserCollectionModel. On later pages the rows already loaded stay, and
                        // only the error message is shown as a toast.
                        if (page == 1) {
                            viewRef.get().showCollections(new UserCollectionModel());
                        } else {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleCollections(UserCollectionModel collections) {
                        if (viewRef.get() != null) {
                            viewRef.get()
                                    .showCollections(collections);
                        }
                    }
                });


    }

    /**
     * Both loading helpers are declared to throw Exception so they fit the RxJava consumer and
     * action used by doOnSubscribe and doFinally.
     */
    private void showCollectionLoading(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideCollectionLoading() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    /**
     * Removes the play records with these ids and reports the outcome through onDeleteResult.
     */
    public void removePlayRecords(String ids) {
        // Uses the same threading, loading indicator and disposal handling as loadCollections. Any
        // failure is shown as a toast, whichever ids were sent.
        collectionUseCase.removePlayRecords(ids)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) ->
                        showRemoveLoading(disposable)
                )
                .doFinally(() ->
                        hideRemoveLoading())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        WatchRecordPresenterImpl.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean isDeleted) {
                        handleRemoveResult(isDeleted);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }

                    private void handleRemoveResult(Boolean aBoolean) {
                        // A null result is dropped, so onDeleteResult never receives null.
                        if (aBoolean != null) {
                            if (viewRef.get() != null) {
                                viewRef.get().onDeleteResult(aBoolean);
                            }
                        }
                    }
                });
    }

    private void showRemoveLoading(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideRemoveLoading() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

}
