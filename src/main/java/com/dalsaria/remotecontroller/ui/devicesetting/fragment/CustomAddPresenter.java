/*
 * Carries out a custom add for CustomAddFragment in one of two ways. TYPE_ALIAS sets a device
 * alias through the DCAUtil singleton and its listener callback. Every other type sends a position
 * add request with the stored token on the network scheduler and reports the result on the main
 * thread. Both paths reach the viewer through a weak reference and drop the result if the viewer
 * is gone.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.fragment;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CustomSettingAddInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CustomSettingAddInteractorImpl;
import com.dalsaria.remotecontroller.ui.base.mvp.BasePresenter;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class CustomAddPresenter extends BasePresenter implements CustomAddContract.ICustomAddPresenter {

    private CustomSettingAddInteractor customSettingAddInteractor;
    /**
     * Held weakly so that a pending request does not keep a closed dialog alive; every callback
     * must therefore check for null.
     */
    private WeakReference<CustomAddContract.ICustomAddViewer> viewer;

    public static final int TYPE_ALIAS = 1;
    public static final int TYPQ_POSITION = 2;

    public CustomAddPresenter(Viewer viewer) {
        // The cast throws ClassCastException unless the given viewer implements ICustomAddViewer.
        this.viewer = new WeakReference<CustomAddContract.ICustomAddViewer>((CustomAddContract.ICustomAddViewer) viewer);
        // Builds its own interactor instead of receiving one by injection.
        this.customSettingAddInteractor = new CustomSettingAddInteractorImpl();
    }
    @Override
    public void onAddCustom(int type,String applianceid,String skillid,String data) {
        if (type == TYPE_ALIAS) {
            updateDeviceAlias(type,applianceid,skillid,data);
        } else {
            // The token is read from SpUtil on each request; applianceid and skillid are not sent
            // on this path.
            customSettingAddInteractor.requestAddPosition(SpUtil.getString("token",""),data)
                    .compose(RxCompat.subscribeOnNet())
                    .compose(RxCompat.observableOnMain())
                    .subscribe(new RxCompatObserver<Boolean>() {
                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            CustomAddContract.ICustomAddViewer current = viewer.get();
                            if (current != null) {
                                current.onAddFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onNextCompat(Boolean aBoolean) {
                            CustomAddContract.ICustomAddViewer current = viewer.get();
                            if (current != null) {
                                // The Boolean emitted by the interactor becomes the isLastItem
                                // flag passed to the view.
                                current.onAddSuccess(type,aBoolean);
                            }
                        }

                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            // Hands the subscription to attachDisposable in BasePresenter.
                            attachDisposable(d);
                        }
                    });
        }
    }

    private void updateDeviceAlias(int type,String applianceid,String skillid,String data) {
        // Installed before updateAllianceCustomAlias is called, so a result reported during that
        // call still finds this listener.
        DCAUtil.getInstance().setDCADeviceAliasListener(new DCAUtil.DCADeviceAliasListener() {
            @Override
            public void updateAliasSuccess(boolean isLastItem) {
                CustomAddContract.ICustomAddViewer current = viewer.get();
                if (current != null) {
                    current.onAddSuccess(type,isLastItem);
                }
            }

            @Override
            public void updateAliasFailed(String msg) {
                CustomAddContract.ICustomAddViewer current = viewer.get();
                if (current != null) {
                    current.onAddFailed(msg);
                }
            }
        });
        DCAUtil.getInstance().updateAllianceCustomAlias(applianceid,skillid,data);
    }

}
