/*
 * Presenter type for the second-level fragment, adding no own methods.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

public interface SameControllerFragmentContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
