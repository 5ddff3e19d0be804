/*
 * Loads and shapes brand detail data for BrandDetailActivity and runs the unbind flow. The detail
 * request zips two interactor calls for the same skill id and flattens both results into typed
 * rows, each wrapped in a BrandDetailItemVM. The work runs on the network scheduler and the result
 * is delivered on the main thread, with loading shown at subscribe and hidden at termination.
 * Unbinding shows a loading dialog, installs a DCAUtil listener, then asks DCAUtil to unbind. The
 * activity is held through a WeakReference; only the unbind callbacks check it for null.
 */
package com.dalsaria.remotecontroller.ui.branddetail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDetailItemModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailItemType;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BrandDetailPresenter extends RxBasePresenter implements BrandDetailContract.IBrandDetailPresenter {

    @Inject
    BrandDetailInteractor brandDetailInteractor;
    /**
     * A weak reference, so the presenter does not keep a finished activity alive.
     */
    private WeakReference<BrandDetailActivity> viewer;

    @Inject
    BrandDetailPresenter(Viewer viewer) {
        // The injected Viewer must be a BrandDetailActivity, or this cast throws.
        this.viewer = new WeakReference<>((BrandDetailActivity) viewer);
    }


    @Override
    public void onRequestBrandDetail(String skillId) {
        // zip pairs the first result of each request, so the page gets data only when both
        // succeed; an error from either one goes to onErrorCompat.
        Observable
                .zip(
                        brandDetailInteractor.requestBrandDetail(skillId),
                        brandDetailInteractor.requestBrandDeviceList(skillId),
                        (brandDetailModel, brandDeviceModels) -> {
                            List<BrandDetailItemModel> brandDetailItemModels = new ArrayList<>();
                            // The header row appears only when the store name is non-empty; icon,
                            // developer and version come along with it.
                            if (brandDetailModel != null && !TextUtil.isEmpty(brandDetailModel.getStoreName())) {
                                BrandDetailItemModel detailItemModel = new BrandDetailItemModel();
                                detailItemModel.setImg(brandDetailModel.getIcon());
                                detailItemModel.setContent_1(brandDetailModel.getStoreName());
                                detailItemModel.setContent_2(brandDetailModel.getDeveloper());
                                detailItemModel.setContent_3(brandDetailModel.getVersion());
                                detailItemModel.setType(BrandDetailItemType.TYPE_BRAND.getCode());
                                brandDetailItemModels.add(detailItemModel);
                            }

                            // The title row is added only when at least one utterance exists, so
                            // there is never an empty usage section.
                            if (brandDetailModel != null && brandDetailModel.getUtterances() != null && brandDetailModel.getUtterances().size() != 0) {
                                BrandDetailItemModel detailItemModel = new BrandDetailItemModel();
                                detailItemModel.setContent_1("使用说明");
                                detailItemModel.setType(BrandDetailItemType.TYPE_TITLE.getCode());
                                brandDetailItemModels.add(detailItemModel);

                                for (String content : brandDetailModel.getUtterances()) {
                                    BrandDetailItemModel detailItemModel1 = new BrandDetailItemModel();
                                    detailItemModel1.setContent_1(content);
                                    detailItemModel1.setType(BrandDetailItemType.TYPE_STATEMENT.getCode());
                                    brandDetailItemModels.add(detailItemModel1);
                                }
                            }

                            if (brandDetailModel != null && !TextUtil.isEmpty(brandDetailModel.getContent())) {
                                BrandDetailItemModel detailItemModel = new BrandDetailItemModel();
                                detailItemModel.setContent_1("技能详细介绍");
                                detailItemModel.setType(BrandDetailItemType.TYPE_TITLE.getCode());
                                brandDetailItemModels.add(detailItemModel);

                                BrandDetailItemModel detailItemModel_1 = new BrandDetailItemModel();
                                detailItemModel_1.setContent_1(brandDetailModel.getContent());
                                detailItemModel_1.setType(BrandDetailItemType.TYPE_PRODUCE.getCode());
                                brandDetailItemModels.add(detailItemModel_1);
                            }

                            // A null or empty device list adds no title and no device rows.
                            if (brandDeviceModels != null && brandDeviceModels.size() != 0) {
                                BrandDetailItemModel detailItemModel = new BrandDetailItemModel();
                                detailItemModel.setContent_1("支持的设备");
                                detailItemModel.setType(BrandDetailItemType.TYPE_TITLE.getCode());
                                brandDetailItemModels.add(detailItemModel);

                                for (BrandDeviceModel brandDeviceModel : brandDeviceModels) {
                                    BrandDetailItemModel detailItemModel_1 = new BrandDetailItemModel();
                                    detailItemModel_1.setImg(brandDeviceModel.getDeviceImg());
                                    detailItemModel_1.setContent_1(brandDeviceModel.getDeviceName());
                                    detailItemModel_1.setContent_2(brandDeviceModel.getDeviceModel());
                                    detailItemModel_1.setType(BrandDetailItemType.TYPE_DEVICE.getCode());
                                    brandDetailItemModels.add(detailItemModel_1);

                                }
                            }
                            // Each row is wrapped in its own view model, one for one and in the
                            // same order.
                            List<BrandDetailItemVM> brandDetailItemVMs = new ArrayList<>();
                            for (BrandDetailItemModel brandDetailItemModel : brandDetailItemModels) {
                                brandDetailItemVMs.add(new BrandDetailItemVM(brandDetailItemModel));
                            }
                            return brandDetailItemVMs;
                        }
                ).compose(RxCompat.subscribeOnNet())
                .doOnSubscribe(disposable -> viewer.get().showLoading())
                .compose(RxCompat.observableOnMain())
                .doOnTerminate(() -> viewer.get().disLoading())
                .subscribe(new RxCompatObserver<List<BrandDetailItemVM>>() {
                    @Override
                    public void onNextCompat(List<BrandDetailItemVM> brandDetailItemVMS) {
                        viewer.get().onRequestBrandDetailResponse(brandDetailItemVMS);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Handing the disposable to the base presenter ties this request to its
                        // lifecycle.
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException t) {
                        super.onErrorCompat(t);
                        // error code reported when there is no network
                        if (t.getCode() == 10061874) {
                            viewer.get().showNetworkError();
                        }
                    }
                });
    }

    @Override
    public void onRequestUnbindBrand(String skillId) {
        // The loading dialog opens before the request; each outcome callback closes it.
        viewer.get().showLoadingDialog("");
        // The listener is installed before the unbind call, so it is already in place when the
        // request starts. Each callback returns early if the activity has been collected.
        DCAUtil.getInstance().setDCABrandUnbindListener(new DCAUtil.DCABrandUnbindListener() {
            @Override
            public void onBrandUnbindFailed() {
                BrandDetailActivity activity = viewer.get();
                if (activity == null) {
                    return;
                }
                activity.cancelLoadingView();
                activity.onResponseUnbindFailed();
            }

            @Override
            public void onBrandUnbindSuccess() {
                BrandDetailActivity activity = viewer.get();
                if (activity == null) {
                    return;
                }
                activity.cancelLoadingView();
                activity.onResponseUnbindSuccess();
            }
        });
        DCAUtil.getInstance().unbindSmartHomeAccount(skillId);
    }
}
