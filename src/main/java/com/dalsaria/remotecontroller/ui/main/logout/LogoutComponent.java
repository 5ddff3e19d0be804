/*
 * Presenter contract for the logout screen, adding nothing beyond the base presenter.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

public interface LogoutComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
