/*
 * Marker presenter interface for the large fragment; adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

public interface SameLargeFragmentPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
