/*
 * Marker contract for the search presenter that adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface SameSearchPresenterInterface extends Presenter {

}
