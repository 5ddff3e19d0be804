/*
 * Empty RxBasePresenter subclass; it adds no members of its own.
 */
package com.dalsaria.remotecontroller.ui.base.mvp;

import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;

public class BasePresenter extends RxBasePresenter {
}
