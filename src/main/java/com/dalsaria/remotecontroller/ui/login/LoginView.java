package com.dalsaria.remotecontroller.ui.login;

import com.allalor.mvp.core.view.BaseView;

/**
 * View contract for the login screen; adds nothing to BaseView.
 */
public interface LoginView extends BaseView {
}
