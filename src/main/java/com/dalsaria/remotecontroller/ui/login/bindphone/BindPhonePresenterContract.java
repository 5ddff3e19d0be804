package com.dalsaria.remotecontroller.ui.login.bindphone;

/**
 * Contract for BindPhonePresenter; it declares no methods of its own.
 */
public interface BindPhonePresenterContract extends com.allalor.a.a.b.a_2 {
}
