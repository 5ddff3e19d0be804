/*
 * Fetches the video section list from the injected Real4KInteractor and passes it to the viewer
 * given to the constructor. The viewer is held through a WeakReference and checked for null before
 * each callback, so a response that arrives after the viewer is gone is dropped. Each
 * request4KList call makes a new subscription and hands it to attachDisposable. On success the
 * list goes to onRequest4KList. On failure the viewer only shows the error message as a toast, and
 * onRequest4KList is not called.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.real4k;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.Real4KInteractor;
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

public class Real4KPresenter extends RxBasePresenter implements Real4KContract.IReal4KPresenter {

    @Inject
    Real4KInteractor interactor;

    private WeakReference<Real4KContract.IReal4KViewer> viewer;

    @Inject
    Real4KPresenter(Viewer viewer) {
        // The cast throws ClassCastException if the injected Viewer does not implement
        // IReal4KViewer.
        this.viewer = new WeakReference<>((Real4KContract.IReal4KViewer) viewer);
    }

    @Override
    public void request4KList() {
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
                            viewer.get().onRequest4KList(dataBeans);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });
    }
}
