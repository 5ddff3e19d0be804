/*
 * Marker presenter interface for the settings screen; it adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

public interface SettingContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
