/*
 * Fetches a brand by product id for BrandBindActivity. The BrandInteractor request shows a loading
 * dialog on subscribe and is scheduled through RxCompat's network and main compositions. It hides
 * the loading view in doFinally and passes each emitted BrandModel to the activity's
 * onRequestBrandResponse. The subscription's disposable is handed to the base presenter's
 * attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BrandBindPresenter extends RxBasePresenter implements BrandBindContract.IBrandBindPresenter {
    @Inject
    BrandInteractor brandInteractor;
    /**
     * Held weakly so the presenter does not keep the activity alive. The constructor casts the
     * injected Viewer, so that Viewer has to be a BrandBindActivity or the cast throws.
     */
    private WeakReference<BrandBindActivity> viewer;

    @Inject
    BrandBindPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((BrandBindActivity) viewer);
    }

    @Override
    public void onRequestBrandInfo(String productid) {
        brandInteractor.requestBrandInfo(productid)
                .doOnSubscribe(disposable -> {
                    viewer.get().showLoadingDialog("");
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .doFinally(() -> {
                    viewer.get().cancelLoadingView();
                })
                .subscribe(new RxCompatObserver<BrandModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        BrandBindPresenter.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(BrandModel brandModel) {
                        viewer.get().onRequestBrandResponse(brandModel);
                    }
                });
    }
}
