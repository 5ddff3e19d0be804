/*
 * Assigns the presenter to SameVipActivity's package-private field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameVipActivityInjector implements MembersInjector<SameVipActivity> {
    public static void injectPresenter(SameVipActivity instance, SameVipPresenter presenter) {
        instance.presenter = presenter;
    }

}
