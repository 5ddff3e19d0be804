/*
 * Writes the given presenter into SearchLocalContactActivity's contactPresenter field, replacing
 * any earlier one.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import dagger.MembersInjector;

public final class SearchLocalContactActivityInjector {
    public static void injectPresenter(SearchLocalContactActivity activity, SearchLocalContactPresenter presenter) {
        activity.contactPresenter = presenter;
    }
}
