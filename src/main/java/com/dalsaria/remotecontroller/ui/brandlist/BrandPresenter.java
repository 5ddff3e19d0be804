/*
 * Loads the brand list for the brand screen and keeps each brand's account-bound flag in step with
 * it. onRequestBrand shows loading, registers a callback on the DCAUtil singleton and starts a
 * skill query. When that callback delivers BrandModels, onResponseBrandList fetches filter entries
 * from the interactor off the main thread, keeps the models whose skill id matches a filter id,
 * and hands them to the activity on the main thread. onRequestBrandStatus asks for each item's
 * account status, with the replies posted on RxBus2, and onUpdateBrandStatus writes a reported
 * bound flag into the activity's list and tells it which row changed.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandFilterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.ui.brandlist.vm.BrandItemVM;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BrandPresenter extends RxBasePresenter implements BrandContract.IBrandPresenter {

    @Inject
    BrandInteractor brandInteractor;

    /**
     * A weak reference does not stop the activity from being collected; every use goes through
     * viewer.get().
     */
    private WeakReference<BrandListActivity> viewer;

    @Inject
    BrandPresenter(Viewer viewer) {
        // The cast accepts only a BrandListActivity as the Viewer; any other Viewer throws
        // ClassCastException here.
        this.viewer = new WeakReference<>((BrandListActivity) viewer);
    }

    /**
     * brandModelList comes from the DCAUtil brand callback and is captured by the mapping function
     * below.
     */
    private void onResponseBrandList(final List<BrandModel> brandModelList) {
        brandInteractor.requestBrand()
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<List<BrandFilterModel>, List<BrandItemVM>>() {
                    @Override
                    public List<BrandItemVM> apply(List<BrandFilterModel> brandFilterModels) throws Exception {
                        List<BrandItemVM> list = new ArrayList<>();
                        // If either list is empty the result is an empty list, and the activity
                        // still receives it through onNextCompat.
                        if (!brandFilterModels.isEmpty() && !brandModelList.isEmpty()) {
                            for (BrandModel brandModel : brandModelList) {
                                for (BrandFilterModel filterModel : brandFilterModels) {
                                    // The skill id joined with "" gives its decimal text, which is
                                    // compared to the filter id ignoring case, so skill id 42
                                    // matches filter id "42". A brand is added once for each
                                    // matching filter, so repeated filter ids give repeated items.
                                    if (filterModel.getId().equalsIgnoreCase(brandModel.getSkillId() + "")) {
                                        list.add(new BrandItemVM(brandModel));
                                    }
                                }
                            }
                        }
                        return list;
                    }
                })
                .compose(RxCompat.<List<BrandItemVM>>observableOnMain())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Hides the loading indicator shown by onRequestBrand after the list has
                        // been delivered; a stream that ends in an error does not run this action.
                        viewer.get().disLoading();
                    }
                })
                .subscribe(new RxCompatObserver<List<BrandItemVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription with the base presenter through
                        // attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<BrandItemVM> brandItemVMS) {
                        viewer.get().onRequestBrandResponse(brandItemVMS);
                    }
                });
    }

    @Override
    public void onRequestBrand() {
        viewer.get().showLoading();
        // The listener is set before the query starts, so the query's response has a receiver.
        DCAUtil.getInstance().setDcaBrandListener(brandModelList -> onResponseBrandList(brandModelList));
        DCAUtil.getInstance().querySmartHomeSkill();
    }

    @Override
    public void onRequestBrandStatus(List<BrandItemVM> brandItemVMList) {
        // Each item is handled on the net scheduler; the results do not come back through this
        // stream but through the status listener, which posts them on RxBus2.
        Observable.fromIterable(brandItemVMList)
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<BrandItemVM, BrandItemVM>() {
                    @Override
                    public BrandItemVM apply(final BrandItemVM brandItemVM) throws Exception {
                        // Each status reply arrives as a BrandModel and is posted on RxBus2 for
                        // whichever subscriber handles status updates.
                        DCAUtil.getInstance().setDcaBrandStatusUtilListener(brandModel -> RxBus2.get().post(brandModel));
                        DCAUtil.getInstance().querySmartHomeAccountStatus(brandItemVM.getModel());
                        return brandItemVM;
                    }
                })
                .compose(RxCompat.<BrandItemVM>observableOnMain())
                .subscribe(new RxCompatObserver<BrandItemVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(BrandItemVM brandItemVM) {

                    }
                });
    }

    @Override
    public void onUpdateBrandStatus(final BrandModel brandModel) {
        // The activity's list is read on the calling thread and scanned on the net scheduler; the
        // bound flag is set on the existing model object, so the activity's list changes in place.
        Observable.just(viewer.get().getBrandItemList())
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<List<BrandItemVM>, Integer>() {
                    @Override
                    public Integer apply(List<BrandItemVM> itemVMS) throws Exception {
                        // position of the updated item, or -1 if it is not in the list
                        int index = -1;
                        for (int i = 0; i < itemVMS.size(); i++) {
                            // The first item with a matching skill id wins and the loop stops; for
                            // skill ids [3, 7, 9] and an update for 7 the result is index 1.
                            if (brandModel.getSkillId() == itemVMS.get(i).getModel().getSkillId()) {
                                index = i;
                                itemVMS.get(i).getModel().setAccountBinded(brandModel.isAccountBinded());
                                break;
                            }
                        }
                        return index;
                    }
                })
                .compose(RxCompat.<Integer>observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer index) {
                        // When no item matched, -1 is passed on unchanged.
                        viewer.get().onUpdateBrandStatus(index);
                    }
                });
    }

}
