/*
 * Defines the brand-detail pair. The presenter loads details and unbinds a brand, both keyed by a
 * skill id string. The viewer receives the rows, loading and network-error state, and the outcome
 * of an unbind.
 */
package com.dalsaria.remotecontroller.ui.branddetail;

import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface BrandDetailContract {
    interface IBrandDetailPresenter extends Presenter {

        void onRequestBrandDetail(String skillId);

        void onRequestUnbindBrand(String skillId);
    }

    interface IBrandDetailViewer extends Viewer {

        void onRequestBrandDetailResponse(List<BrandDetailItemVM> dataList);

        void showLoading();

        void disLoading();

        void showNetworkError();

        void onResponseUnbindSuccess();

        void onResponseUnbindFailed();

    }
}
