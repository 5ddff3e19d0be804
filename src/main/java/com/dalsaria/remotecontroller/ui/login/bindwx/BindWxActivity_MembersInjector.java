/*
 * Sets BindWxActivity's package-private presenter field directly and does nothing else.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.allalor.mvp.core.injector.MembersInjector;

public final class BindWxActivity_MembersInjector implements MembersInjector<BindWxActivity> {
    public static void injectPresenter(BindWxActivity instance, BindWxPresenter presenter) {
        instance.presenter = presenter;
    }
}
