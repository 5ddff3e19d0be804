/*
 * Adds no methods to the base Presenter; MinePresenterImpl implements it.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

public interface MinePresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
