/*
 * Assigns a CallPresenter to a CallActivity's presenter field after the activity exists.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public final class CallActivity_MembersInjector {

    public static void injectPresenter(CallActivity instance, CallPresenter presenter) {
        instance.presenter = presenter;
    }

}
