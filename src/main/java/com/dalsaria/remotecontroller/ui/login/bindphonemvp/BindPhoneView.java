/*
 * Interface that ties BindPhonePresenter to the base Presenter type without adding any methods.
 */
package com.dalsaria.remotecontroller.ui.login.bindphonemvp;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface BindPhoneView extends Presenter {

}
