/*
 * Callback through which a frame source reports an integer accept state.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

public interface AcceptStateListener {

    void onAcceptStateChanged(int state);
}
