/*
 * Marker interface extending MembersInjector with no members of its own.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.allalor.mvp.core.injector.MembersInjector;

public interface LoginActivityComponent extends MembersInjector {
}
