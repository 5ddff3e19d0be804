/*
 * Declares no members of its own and only extends the library Presenter interface.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

public interface GymComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
