/*
 * Loads one page of hot films and delivers it to a HotMoreActivity. The interactor's observable is
 * moved to the network scheduler and then to the main scheduler. map pushes the title and total
 * page count to the viewer, then wraps each film in a HotModel and a HotItemVM with view type 3.
 * Page 1 alone shows and hides the loading dialog and, on error, gets a single view-type-5 error
 * item. Each subscription is attached to the base presenter.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotMorePresenter extends RxBasePresenter implements HotMoreContract.IHotMorePresenter {
    /**
     * A weak reference, so the presenter does not keep the activity alive.
     */
    private WeakReference<HotMoreActivity> viewer;
    @Inject
    HotInteractor hotInteractor;

    @Inject
    HotMorePresenter(Viewer viewer) {
        // The injected Viewer must be a HotMoreActivity, or this cast throws.
        this.viewer = new WeakReference<>((HotMoreActivity) viewer);
    }

    @Override
    public void onRequestList(int vodId, int pageIndex) {
        // The main scheduler is applied before map, so the title and page count callbacks run on the main thread.
        hotInteractor.requestHotByVoidId(vodId, pageIndex)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .map(hotMoreResultModel -> {
                    viewer.get().onRequestTitle(hotMoreResultModel.getTitle());
                    // The title and total page count are sent again with every page, not just the
                    // first.
                    viewer.get().onTotalPage(hotMoreResultModel.getTotalPage());
                    List<HotItemVM> hotModels = new ArrayList<>();
                    for (HotModel.HotFilm hotFilm : hotMoreResultModel.getList()) {
                        HotModel hotModel = new HotModel();
                        hotModel.setHotFilm(hotFilm);
                        HotItemVM hotModelV = new HotItemVM(hotModel);
                        // View type 3 marks an ordinary film row in this list.
                        hotModelV.setViewType(3);
                        hotModels.add(hotModelV);
                    }
                    return hotModels;
                })
                .doOnSubscribe(disposable -> {
                    // Only the first page shows the dialog; later pages depend on the list's own
                    // loading flag.
                    if (pageIndex == 1) viewer.get().showLoading();
                })
                .doFinally(() -> {
                    if (pageIndex == 1) viewer.get().disLoading();
                })
                .subscribe(new RxCompatObserver<List<HotItemVM>>() {
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Errors on later pages add no error item, so the list keeps the rows it
                        // already has.
                        if (pageIndex == 1) {
                            List<HotItemVM> hotModelV = new ArrayList<>();
                            HotModel hotModel = new HotModel();
                            HotItemVM hotItemVM = new HotItemVM(hotModel);
                            hotItemVM.setViewType(5);
                            hotModelV.add(hotItemVM);
                            viewer.get().onRequestNavigation(hotModelV);
                        }
                    }

                    @Override
                    public void onNextCompat(List<HotItemVM> hotItemVM) {
                        viewer.get().onRequestNavigation(hotItemVM);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Attached so the base presenter can dispose the request.
                        attachDisposable(d);
                    }
                });
    }
}
