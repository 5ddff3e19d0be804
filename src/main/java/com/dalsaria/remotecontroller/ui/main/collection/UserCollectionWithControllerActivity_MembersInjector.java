/*
 * Injects the activity's presenter by writing the field directly; injectMembers does nothing, so
 * only the static injectPresenter sets it.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import dagger.MembersInjector;

public final class UserCollectionWithControllerActivity_MembersInjector implements MembersInjector<UserCollectionWithControllerActivity> {

    @Override
    public void injectMembers(UserCollectionWithControllerActivity instance) {

    }

    public static void injectPresenter(UserCollectionWithControllerActivity instance, UserCollectionPresenter presenter) {
        instance.presenter = presenter;
    }
}
