package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.allalor.mvp.core.presenter.MembersInjector;

/**
 * Presenter side of the user center; it adds nothing to MembersInjector.
 */
public interface SameUserCenterView extends MembersInjector {

}
