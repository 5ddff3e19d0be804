package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.allalor.a.a.b.a_2;

/**
 * Presenter type for the rank screen. It adds nothing to its parent interface.
 */
public interface RankPresenter extends a_2 {
}
