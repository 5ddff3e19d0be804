package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipModel;

/**
 * Pairs the presenter and view interfaces. isLoadMore is true for any page after the first.
 */
public class SameVipContract {
    public interface Presenter extends com.allalor.a.a.b.a_2 {
    }

    public interface View2 extends com.allalor.a.a.c.a_2 {
        void showSameVipList(SameVipModel model, boolean isLoadMore);
    }
}
