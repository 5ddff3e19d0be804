/*
 * Fetches the video sections from the interactor and passes the outcome to the bound video list
 * viewer. The interactor arrives by field injection after the constructor returns, so
 * requestVideoList works only once injection has finished. The viewer is held weakly and checked
 * in each callback, so a screen that has been collected is skipped rather than called.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.video;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoListrInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class VideoListPresenter extends RxBasePresenter implements VideoListContract.IVideoListPresenter {


    @Inject
    VideoListrInteractor interactor;
    /**
     * Weak so the presenter does not keep the screen reachable; get() returns null once it is
     * collected.
     */
    private WeakReference<VideoListContract.IVideoListViewr> viewer;

    @Inject
    VideoListPresenter(Viewer viewer) {
        // The cast throws ClassCastException if the injected Viewer does not implement
        // IVideoListViewr.
        this.viewer = new WeakReference<>((VideoListContract.IVideoListViewr) viewer);
    }

    @Override
    public void requestVideoList() {
        interactor.requestVideoList()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<VideoListResponse.DataBean>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<VideoListResponse.DataBean> dataBeans) {
                        if (viewer.get() != null) {
                            viewer.get().onRequestVideoList(dataBeans);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The failure state is set before the error message is shown as a toast;
                        // both are skipped if the viewer is gone.
                        if (viewer.get() != null) {
                            viewer.get().onRequestFailed();
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });
    }
}
