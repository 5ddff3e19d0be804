/*
 * Loads the recommended video list and hands it to the screen. The repository is set after
 * construction by VideoListPresenter_MembersInjector. The view is held only through a weak
 * reference, so results that arrive after the screen is gone are dropped. loadVideoList subscribes
 * to the repository request and registers the subscription with attachDisposable. It routes
 * success to showVideoList and failure to showError plus a toast.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.videolist;

import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class VideoListPresenter extends RxBasePresenter implements VideoListContract.VideoListPresenterContract {

    RecommendVideoListApi repository;
    private WeakReference<VideoListContract.VideoListView> viewRef;

    /**
     * The cast throws ClassCastException if the given Viewer is not a VideoListView.
     */
    VideoListPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        super();
        viewRef = new WeakReference<>((VideoListContract.VideoListView) view);
    }

    /**
     * Needs repository injected first. Every call, including retries, starts a new subscription.
     */
    public void loadVideoList() {
        repository.requestVideoList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<List<VideoListResponse.DataBean>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<VideoListResponse.DataBean> bean) {
                        deliverVideoList(bean);
                    }

                    public void deliverVideoList(List<VideoListResponse.DataBean> list) {
                        if (viewRef.get() != null) {
                            viewRef.get().showVideoList(list);
                        }
                    }

                    // The base handling runs before the screen is told; the toast shows the
                    // exception's message.
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() != null) {
                            viewRef.get().showError();
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }
}
