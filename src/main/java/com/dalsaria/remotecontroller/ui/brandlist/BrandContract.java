/*
 * Contract between the brand list screen and its presenter. The view asks for brands, receives
 * them through onRequestBrandResponse and hands them back for a status lookup. Status updates come
 * back as a position to refresh.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.ui.brandlist.vm.BrandItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface BrandContract {

    interface IBrandPresenter extends Presenter {
        void onRequestBrand();

        void onUpdateBrandStatus(BrandModel brandModel);

        void onRequestBrandStatus(List<BrandItemVM> brandItemVMList);
    }


    interface IBrandViewer extends Viewer {
        void disLoading();

        void showLoading();

        void onUpdateBrandStatus(int position);

        List<BrandItemVM> getBrandItemList();

        void onRequestBrandResponse(List<BrandItemVM> brandItemVMList);

    }
}
