/*
 * Links SameVipPresenter to SameVipActivity; the view receives each parsed page with a load-more
 * flag.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipModel;

public class SameVipContract {
    public interface Presenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
    }

    public interface View2 extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void showSameVipList(SameVipModel model, boolean isLoadMore);
    }
}
