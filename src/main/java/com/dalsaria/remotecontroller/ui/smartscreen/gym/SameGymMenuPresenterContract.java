/*
 * Presenter type for the gym menu; adds no members to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

public interface SameGymMenuPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
