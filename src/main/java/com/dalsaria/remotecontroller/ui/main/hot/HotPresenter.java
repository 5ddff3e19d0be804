/*
 * Loads the content of one navigation tab and turns it into a flat list of row models for the
 * fragment's list. requestHotNavigation asks the injected interactor for the tab's sections. It
 * maps each section by its type code into header, banner, VIP or film rows, each tagged with a
 * view type. It delivers that list, or a single error row on failure, to the fragment through a
 * weak reference. The hotInteractor field must be injected before the first request, and each
 * subscription is handed to the base presenter through attachDisposable.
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotPresenter extends RxBasePresenter implements HotContract.IHotPresenter {

    //首页轮播
    private static final int BANNER = 12;
    /**
     * Section type codes compared against HotModel.getType(); a section whose type matches none of
     * the four is dropped from the output.
     */
    private static final int COMMON = 31;
    private static final int COMMON_21 = 21;
    //VIP轮播
    private static final int COMMON_VIP = 102;


    /**
     * Package-visible so the members injector can set it after construction; it is null until
     * then.
     */
    @Inject
    HotInteractor hotInteractor;

    /**
     * Held weakly so a pending request does not keep the fragment reachable; each callback
     * dereferences it with get().
     */
    private WeakReference<HotFragment> viewer;

    @Inject
    HotPresenter(Viewer viewer) {
        // The Viewer must be a HotFragment, otherwise this cast throws ClassCastException.
        this.viewer = new WeakReference<>((HotFragment) viewer);
    }

    @Override
    public void requestHotNavigation(String navigationId, int page) {
        // Output order follows input order. View types are 0 for banner, 1 for VIP, 2 and 3 for
        // film tiles, 4 for a section header and 5 for the error row.
        hotInteractor.requestHotByNavigation(navigationId, page)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .map(new Function<List<HotModel>, List<HotItemVM>>() {
                    @Override
                    public List<HotItemVM> apply(List<HotModel> hotModels) throws Exception {
                        List<HotItemVM> hotItemVMS = new ArrayList<>();
                        for (HotModel hotModel : hotModels) {
                            if (hotModel.getType() == BANNER) {
                                //首页轮播
                                HotItemVM hotItemVM = new HotItemVM(hotModel);
                                // Banner sections are passed whole, unlike the other types, which
                                // copy selected fields into a fresh HotModel.
                                hotItemVM.setViewType(0);
                                hotItemVMS.add(hotItemVM);
                            } else if (hotModel.getType() == COMMON_21) {
                                //布局
                                HotModel hotModel1 = new HotModel();
                                // The header row gets a new model carrying only the title and
                                // vodid, so the row cannot see the section's items.
                                hotModel1.setTitle(hotModel.getTitle());
                                hotModel1.setVodid(hotModel.getVodid());
                                HotItemVM hotItemVM = new HotItemVM(hotModel1);
                                hotItemVM.setViewType(4);
                                hotItemVMS.add(hotItemVM);
                                //电影
                                for (int i = 0; i < hotModel.getItems().size(); i++) {
                                    // The first two films get view type 2 and the rest type 3; a
                                    // section with five items yields one header plus rows typed 2,
                                    // 2, 3, 3, 3.
                                    if (i < 2) {
                                        HotModel hotModel2 = new HotModel();
                                        hotModel2.setHotFilm(hotModel.getItems().get(i));
                                        HotItemVM hotItemVM1 = new HotItemVM(hotModel2);
                                        hotItemVM1.setViewType(2);
                                        hotItemVMS.add(hotItemVM1);
                                    } else {
                                        HotModel hotModel2 = new HotModel();
                                        hotModel2.setHotFilm(hotModel.getItems().get(i));
                                        HotItemVM hotItemVM1 = new HotItemVM(hotModel2);
                                        hotItemVM1.setViewType(3);
                                        hotItemVMS.add(hotItemVM1);
                                    }
                                }
                            } else if (hotModel.getType() == COMMON) {
                                //布局
                                HotModel hotModel1 = new HotModel();
                                hotModel1.setTitle(hotModel.getTitle());
                                hotModel1.setVodid(hotModel.getVodid());
                                HotItemVM hotItemVM = new HotItemVM(hotModel1);
                                hotItemVM.setViewType(4);
                                hotItemVMS.add(hotItemVM);
                                //电影
                                for (int i = 0; i < hotModel.getItems().size(); i++) {
                                    // Unlike the type-21 layout, every film in this section uses
                                    // view type 3.
                                    HotModel hotModel2 = new HotModel();
                                    hotModel2.setHotFilm(hotModel.getItems().get(i));
                                    HotItemVM hotItemVM1 = new HotItemVM(hotModel2);
                                    hotItemVM1.setViewType(3);
                                    hotItemVMS.add(hotItemVM1);
                                }
                            } else if (hotModel.getType() == COMMON_VIP) {
                                //VIP
                                HotModel hotModel1 = new HotModel();
                                // The VIP row holds only vip_info and produces no header row.
                                hotModel1.setVip_info(hotModel.getVip_info());
                                HotItemVM hotItemVM = new HotItemVM(hotModel1);
                                hotItemVM.setViewType(1);
                                hotItemVMS.add(hotItemVM);
                            }
                        }
                        return hotItemVMS;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator appears only while the fragment's list is still
                        // empty, so reloading a filled list shows no dialog; doFinally below hides
                        // it on completion, error or disposal.
                        if (viewer.get().returnList().isEmpty()) {
                            viewer.get().showLoading();
                        }
                    }
                })
                .doFinally(() -> viewer.get().disLoading())
                .subscribe(new RxCompatObserver<List<HotItemVM>>() {
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // On failure the list is replaced by a single row of view type 5 built on
                        // an empty HotModel, delivered through the same callback as success data.
                        List<HotItemVM> hotItemVMS = new ArrayList<>();
                        HotItemVM hotItemVM = new HotItemVM(new HotModel());
                        hotItemVM.setViewType(5);
                        hotItemVMS.add(hotItemVM);
                        viewer.get().onRequestNavigation(hotItemVMS);
                    }

                    @Override
                    public void onNextCompat(List<HotItemVM> hotItemVMS) {
                        viewer.get().onRequestNavigation(hotItemVMS);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Registers the subscription with the base presenter via attachDisposable.
                        attachDisposable(d);
                    }
                });
    }
}
