package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common View contract.
 *
 */
public interface ContactsViewContract extends com.allalor.a.a.c.a_2 {
}
