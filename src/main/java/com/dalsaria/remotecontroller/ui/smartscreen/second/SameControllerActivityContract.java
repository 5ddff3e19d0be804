/*
 * Presenter type for the second-level activity, adding no own methods.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

public interface SameControllerActivityContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
