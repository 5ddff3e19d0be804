/*
 * Handles payment requests from the web screen. requestPay creates an order through PayApi and
 * hands the PayOrder to the viewer, or passes it a string resource id on error; requestIgnore
 * sends an ignore request and discards the result. The viewer is held weakly so the presenter does
 * not keep it alive. Each subscription goes to attachDisposable from the base class. webInteractor
 * is not set by the constructor and must be injected, as WebPresenter_Factory does, before either
 * request runs.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.OrderPrePayEvent;
import com.dalsaria.remotecontroller.provider.bll.api.PayApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.ui.base.presenter.BasePresenter;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class WebPresenter extends BasePresenter implements WebContract.IWebPresenter {

    private WeakReference<WebContract.IWebViewer> viewer;

    /**
     * Injected as a field after construction, never through the constructor.
     */
    PayApi webInteractor;

    public WebPresenter(Viewer viewer) {
        // The Viewer passed in must implement IWebViewer, or this cast throws ClassCastException.
        this.viewer = new WeakReference<>((WebContract.IWebViewer) viewer);
    }

    @Override
    public void requestPay(OrderPrePayEvent e) {
        // User, auth and gp ids come straight from the event posted by JSInterface.setOrderInfo.
        webInteractor.createOrder(e.getUserid(), e.getAuthid(), e.getGpid(), 1).subscribe(new CompatObserver<PayOrder>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(PayOrder o) {
                viewer.get().onRequestPay(o);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                // Any failure reaches the viewer as the base_create_order_fail string id, whatever
                // the cause.
                viewer.get().onError(R.string.base_create_order_fail);
            }
        });
    }

    @Override
    public void requestIgnore(String id) {
        // The result is observed on the main thread; success is ignored and errors go only to the
        // base handling.
        webInteractor.ignoreVipPush(id).observeOn(RxSchedulers.<Void>mainThread())
                .subscribe(new CompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Void aVoid) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

}
