/*
 * Sets a SameGymActivity's presenter field directly; injectMembers does nothing, so only the
 * static injectPresenter assigns anything.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

public final class SameGymActivityInjector implements MembersInjector<SameGymActivity> {

    @Override
    public void injectMembers(SameGymActivity instance) {
    }

    public static void injectPresenter(SameGymActivity activity, SameGymMenuPresenter presenter) {
        activity.presenter = presenter;
    }
}
