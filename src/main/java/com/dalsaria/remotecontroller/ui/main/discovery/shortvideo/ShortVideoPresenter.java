/*
 * Fetches a page of short videos and per-film comment lists through the injected API, runs each
 * request through the shared scheduler transformer, and forwards results to the view through a
 * weak reference. Each subscription's disposable goes to the base presenter through
 * attachDisposable. dataSource has to be injected after construction and before any load call.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoCommentResponse;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class ShortVideoPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements ShortVideoContract.Presenter {
    /**
     * Package-private so ShortVideoPresenterMembersInjector can set it; it is null until then, so
     * a load call before injection throws NullPointerException.
     */
    ShortVideoApi dataSource;
    /**
     * Held weakly so the presenter does not keep the view alive; every callback checks get() and
     * drops its result once the view is gone.
     */
    private WeakReference<ShortVideoContract.View2> viewRef;

    ShortVideoPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        // Throws ClassCastException at construction if the viewer is not a View2.
        this.viewRef = new WeakReference<>((ShortVideoContract.View2) baseView);
    }

    public void loadVideos() {
        dataSource.getShortVideo()
                .compose(RxSchedulers.<ShortVideoResponse.DataBean>applySchedulers())
                .subscribe(new CompatObserver<ShortVideoResponse.DataBean>() {
                    @Override
                    public void onNextCompat(ShortVideoResponse.DataBean dataBean) {
                        handleVideo(dataBean);
                    }


                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void handleVideo(ShortVideoResponse.DataBean dataBean) {
                        if (viewRef.get() != null)
                            viewRef.get().renderVideo(dataBean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The error text is forwarded so the fragment can end the refresh and
                        // re-enable pulling.
                        if (viewRef.get() != null)
                            viewRef.get().showError(e.getMessage());
                    }
                });
    }

    public void loadComments(int filmid) {
        dataSource.getShortVideoComments(filmid)
                .compose(RxSchedulers.<ShortVideoCommentResponse>applySchedulers())
                .subscribe(new CompatObserver<ShortVideoCommentResponse>() {
                    @Override
                    public void onNextCompat(ShortVideoCommentResponse videoCommentResponse) {
                        handleComments(videoCommentResponse);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void handleComments(ShortVideoCommentResponse videoCommentResponse) {
                        // Null responses, missing data and empty lists are skipped, so
                        // showComments never receives an empty list.
                        if (viewRef.get() != null && videoCommentResponse != null && videoCommentResponse.getData() != null && videoCommentResponse.getData().size() != 0)
                            viewRef.get().showComments(videoCommentResponse.getData(), filmid);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Comment failures go only to the base handler; the view is not told.
                        super.onErrorCompat(e);
                    }
                });
    }

}
