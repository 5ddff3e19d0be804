/*
 * Presenter contract for the search screen; it declares no members of its own.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface SearchPresenter extends Presenter {

}
