/*
 * Marker presenter interface for the theme screen; it adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

public interface SameThemePresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
