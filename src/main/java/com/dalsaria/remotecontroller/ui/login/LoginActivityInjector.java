/*
 * Assigns a LoginActivity's presenter field, which is package-private so this same-package class
 * can write it.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.allalor.mvp.core.injector.MembersInjector;

@SuppressWarnings("ALL")
public final class LoginActivityInjector implements MembersInjector<LoginActivity> {

  public static void injectPresenter(LoginActivity activity, LoginPresenter presenter) {
    activity.presenter = presenter;
  }

}
