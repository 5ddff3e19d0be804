/*
 * Fetches the navigation entries that become the home screen's tabs. requestNavigation asks the
 * injected interactor and shows the fragment's loading dialog on subscribe. It then hands either
 * the list or null to onRequestNavigation before hiding the dialog. The fragment is held weakly,
 * and hotInteractor must be injected before the first request.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class MainFragmentPresenter extends RxBasePresenter implements MainFragmentContract.IMainFragmentPresenter {

    /**
     * Set by the members injector after construction, so it is null inside the constructor.
     */
    @Inject
    HotInteractor hotInteractor;
    private WeakReference<MainFragment> viewer;

    @Inject
    MainFragmentPresenter(Viewer viewer) {
        // Throws ClassCastException unless the supplied Viewer is a MainFragment.
        this.viewer = new WeakReference<>((MainFragment) viewer);
    }


    @Override
    public void requestNavigation() {
        hotInteractor.requestHotNavigation()
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .doOnSubscribe(disposable -> viewer.get().showLoading())
                .subscribe(new RxCompatObserver<List<NavigationModel>>() {
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Null is the failure signal; the fragment then shows its network view and
                        // keeps whatever tabs it already has.
                        viewer.get().onRequestNavigation(null);
                        viewer.get().disLoading();
                    }

                    @Override
                    public void onNextCompat(List<NavigationModel> navigationModels) {
                        // The dialog is hidden after the list is passed on.
                        viewer.get().onRequestNavigation(navigationModels);
                        viewer.get().disLoading();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Handed to the base presenter through attachDisposable.
                        attachDisposable(d);
                    }
                });

    }
}
