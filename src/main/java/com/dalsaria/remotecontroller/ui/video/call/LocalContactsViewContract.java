package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common View contract.
 *
 */
public interface LocalContactsViewContract extends com.allalor.a.a.c.a_2 {
}
