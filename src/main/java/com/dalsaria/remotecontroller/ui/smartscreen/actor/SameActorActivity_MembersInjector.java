/*
 * Writes the injected presenter straight into the activity's package-private field, with no
 * checks.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameActorActivity_MembersInjector implements MembersInjector<SameActorActivity> {
    public static void injectPresenter(SameActorActivity instance, SameActorPresenter presenter) {
        instance.presenter = presenter;
    }
}
