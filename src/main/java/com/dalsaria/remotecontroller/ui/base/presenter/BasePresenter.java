/*
 * Common presenter parent that adds nothing to RxBasePresenter, so app presenters share one base
 * type.
 */
package com.dalsaria.remotecontroller.ui.base.presenter;

import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;

public class BasePresenter extends RxBasePresenter {

}
