/*
 * Fetches an order's payment status through the injected interactor and turns the answer into
 * exactly one viewer callback. The callback depends on the returned status and on the paying flag.
 * The viewer is set in the constructor. The interactor field is filled in afterwards by member
 * injection, so requestOrderStatus works only once that injection has run.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayResultInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;
import com.dalsaria.remotecontroller.ui.base.mvp.BasePresenter;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PayResultPresenter extends BasePresenter implements PayResultContract.IPayResultPresenter {

  /**
   * Package-private so PayResultPresenter_MembersInjector can assign it directly; it stays null
   * between construction and injection.
   */
  @Inject
  PayResultInteractor payResultInteractor;
  /**
   * Held weakly, so this reference alone does not keep the view object from being collected.
   */
  private WeakReference<PayResultContract.IPayResultViewer> viewer;

  @Inject
  public PayResultPresenter(Viewer viewer) {
    // The Viewer passed in must also implement IPayResultViewer, otherwise this cast throws
    // ClassCastException at construction.
    this.viewer = new WeakReference<>((PayResultContract.IPayResultViewer) viewer);
  }

  @Override
  public void requestOrderStatus(String orderId, final boolean paying) {
    payResultInteractor.requestPayResult(orderId).subscribe(new RxCompatObserver<OrderStatusModel>() {
      @Override
      public void onSubscribeCompat(Disposable d) {
        // The subscription is handed to BasePresenter through attachDisposable rather than kept in
        // this class.
        attachDisposable(d);
      }

      @Override
      public void onNextCompat(OrderStatusModel orderStatusModel) {
        // A null model ends with orderError, and neither the status nor the paying flag is
        // checked.
        if (orderStatusModel==null){
          viewer.get().orderError();

          return;
        }
        // status "1" means the order has been paid
        if ("1".equals(orderStatusModel.getStatus())) {
          // The constant-first equals is null-safe: a null status goes to the else branch. For
          // example, status "1" with paying=true calls paySuccess, and status null with
          // paying=false calls repay.
          if (paying){
            viewer.get().paySuccess();
          }else {
            viewer.get().alreadyPay();
          }
        } else {
          if (paying){
            viewer.get().payFailed();
          }else {
            viewer.get().repay();
          }
        }
      }
    });
  }
}
