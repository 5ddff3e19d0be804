/*
 * Presenter contract for app management, adding nothing beyond the base presenter.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

public interface AppManageComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
