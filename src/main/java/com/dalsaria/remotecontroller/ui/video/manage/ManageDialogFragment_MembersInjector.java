/*
 * Writes a presenter into the fragment's package-private presenter field, which it can reach
 * because both classes share one package.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

public final class ManageDialogFragment_MembersInjector {

    public static void injectPresenter(ManageDialogFragment instance, ManagePresenter presenter) {
        instance.presenter = presenter;
    }
}
