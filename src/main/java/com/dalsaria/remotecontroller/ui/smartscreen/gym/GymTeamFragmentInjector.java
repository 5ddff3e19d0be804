/*
 * Sets a GymTeamFragment's presenter field directly; injectMembers does nothing, so only the
 * static injectPresenter assigns anything.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

public final class GymTeamFragmentInjector implements MembersInjector<GymTeamFragment> {

    @Override
    public void injectMembers(GymTeamFragment instance) {
    }

    public static void injectPresenter(GymTeamFragment fragment, GymListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
