/*
 * Defines the view and presenter roles for a paged film list. The presenter loads one page for an
 * id, and the viewer receives that page's items, its title and the total page count, and shows or
 * hides loading.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface HotMoreContract {

    interface IHotMoreViewer extends Viewer {
        void onRequestNavigation(List<HotItemVM> hotList);

        void onTotalPage(int totalPage);

        void disLoading();

        void showLoading();

        void onRequestTitle(String title);
    }

    interface IHotMorePresenter extends Presenter {
        /**
         * Page numbers start at 1, and the presenter treats page 1 as the first load.
         */
        void onRequestList(int vodId, int pageIndex);
    }
}
