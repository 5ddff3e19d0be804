/*
 * Fetches pages of the user's collection and deletes entries through UserCollectionApi using
 * RxJava. Requests run on the io scheduler and results arrive on the main thread. Each request
 * shows the loading UI when it is subscribed and hides it in doFinally, which runs on success,
 * error or dispose. Results and error messages reach the activity through a weak reference, so the
 * presenter does not keep it reachable, and every callback checks that reference for null first.
 * The service field must be injected before either request method is called.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UserCollectionPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements CollectionPresenterApi {
    /**
     * The constructor casts the given Viewer to the activity type, so any other Viewer
     * implementation throws ClassCastException.
     */
    private WeakReference<UserCollectionWithControllerActivity> viewRef;

    /**
     * Package-private so UserCollectionPresenter_MembersInjector.injectService can set it; it is
     * null until then.
     */
    UserCollectionApi service;

    UserCollectionPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((UserCollectionWithControllerActivity) view);
    }

    /**
     * 加载收藏信息
     *
     * @param page 当前页
     */
    public void loadCollection(final int page) {
        // The page number goes to the service unchanged; the activity decides which page to ask
        // for.
        service.requestUserCollection(page)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    onLoadStart(disposable);
                })
                .doFinally(() -> {
                    onLoadFinish();
                })
                .subscribe(new CompatObserver<UserCollectionModel>() {
                    @Override
                    public void onNextCompat(UserCollectionModel collectionModel) {
                        deliverCollection(collectionModel);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // The subscription is handed to the base presenter through
                        // attachDisposable.
                        UserCollectionPresenter.this.attachDisposable(disposable);
                    }

                    public void deliverCollection(UserCollectionModel collectionModel) {
                        if (null != viewRef.get()) {
                            viewRef.get().onCollectionLoaded(collectionModel);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handling runs first, then the exception message is shown as a
                        // toast if the activity still exists.
                        super.onErrorCompat(e);
                        if (null != viewRef.get()) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除收藏
     *
     * @param ids id
     */
    public void deleteItems(String ids) {
        // ids is a single string; the activity builds it by joining the selected item ids with
        // IdJoinUtil.
        service.requestDeleteCollection(ids)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    onDeleteStart(disposable);
                })
                .doFinally(() -> {
                    onDeleteFinish();
                })
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean flag) {
                        deliverDeleteResult(flag);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        UserCollectionPresenter.this.attachDisposable(disposable);
                    }

                    public void deliverDeleteResult(Boolean flag) {
                        // A null flag is dropped without telling the view, while true and false
                        // are both forwarded.
                        if (null == flag) {
                            return;
                        }
                        if (null != viewRef.get()) {
                            viewRef.get().onDeleteResult(flag);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (null != viewRef.get()) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Paired with onDeleteFinish through doOnSubscribe and doFinally, so every shown loading UI is
     * hidden again.
     */
    private void onDeleteStart(Disposable disposable) throws Exception {
        if (null != viewRef.get()) {
            viewRef.get().showLoading();
        }
    }

    private void onDeleteFinish() throws Exception {
        if (null != viewRef.get()) {
            viewRef.get().hideLoading();
        }
    }

    /**
     * The load counterpart of onDeleteStart, with the same show and hide pairing.
     */
    private void onLoadStart(Disposable disposable) throws Exception {
        if (null != viewRef.get()) {
            viewRef.get().showLoading();
        }
    }

    private void onLoadFinish() throws Exception {
        if (null != viewRef.get()) {
            viewRef.get().hideLoading();
        }
    }

}
