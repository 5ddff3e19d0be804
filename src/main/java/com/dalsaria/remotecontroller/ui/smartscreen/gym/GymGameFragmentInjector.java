/*
 * Sets a GymGameFragment's presenter field directly; injectMembers does nothing, so only the
 * static injectPresenter assigns anything.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

public final class GymGameFragmentInjector implements MembersInjector<GymGameFragment> {

    @Override
    public void injectMembers(GymGameFragment instance) {
    }

    public static void injectPresenter(GymGameFragment fragment, GymListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
