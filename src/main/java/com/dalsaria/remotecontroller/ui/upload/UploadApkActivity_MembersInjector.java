/*
 * Sets the upload screen's presenter field on a given activity.
 */
package com.dalsaria.remotecontroller.ui.upload;

public final class UploadApkActivity_MembersInjector {

    public static void injectPresenter(UploadApkActivity instance, UploadApkPresenter presenter) {
        instance.presenter = presenter;
    }
}
