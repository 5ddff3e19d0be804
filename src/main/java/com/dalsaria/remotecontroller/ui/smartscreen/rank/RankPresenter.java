/*
 * Marker presenter type for the rank screen, adding nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface RankPresenter extends Presenter {
}
