package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common Presenter contract.
 *
 */
public interface ContactsPresenterContract extends com.allalor.a.a.b.a_2 {
}
