/*
 * Screen callbacks to show and hide a loading indicator.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface ContactsCallView extends com.allalor.mvparchitecture.library.viewer.Viewer {
    void showLoading();

    void hideLoading();
}
