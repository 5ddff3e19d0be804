/*
 * Declares an empty presenter interface that adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

public interface SameControllerHomeComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {


}
