/*
 * Empty view interface that only inherits the Presenter type it extends.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

public interface SameControllerSecondView extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
