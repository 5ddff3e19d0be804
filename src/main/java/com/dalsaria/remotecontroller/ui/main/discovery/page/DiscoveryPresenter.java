/*
 * Loads the discovery section list through VideoListApi and hands the result to the view.
 * loadVideos subscribes with the schedulers from RxSchedulers and stores the subscription in the
 * base presenter through attachDisposable. It reaches the view only through a weak reference and
 * skips the callback when the view is gone. movieRepository has to be injected before loadVideos
 * is called.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.page;

import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class DiscoveryPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements DiscoveryContract.Presenter {

    VideoListApi movieRepository;

    /**
     * A weak reference, so this presenter does not keep the fragment alive; every callback checks
     * get() for null before using it.
     */
    private WeakReference<DiscoveryContract.View2> viewRef;

    DiscoveryPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast means the Viewer passed in must implement View2, or construction throws
        // ClassCastException.
        viewRef = new WeakReference<>((DiscoveryContract.View2) view);
    }

    public void loadVideos() {
        // movieRepository is dereferenced here, so DiscoveryPresenter_MembersInjector must have
        // run first. Each call starts a new subscription.
        movieRepository.getVideoList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<List<VideoListResponse.DataBean>>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The disposable is passed to the base presenter so that it can dispose of
                        // the subscription.
                        DiscoveryPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<VideoListResponse.DataBean> value) {
                        // If the view has been collected, the result is dropped.
                        if (viewRef.get() == null) {
                            return;
                        }
                        viewRef.get().showVideos(value);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewRef.get() == null) {
                            return;
                        }
                        // On an error only a toast is shown; showVideos is not called, so the
                        // refresh and loading states are left as they were.
                        viewRef.get().showToast(e.getMessage());
                    }
                });

    }
}
