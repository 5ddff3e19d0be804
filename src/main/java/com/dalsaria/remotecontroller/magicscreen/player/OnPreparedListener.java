/*
 * PlayerView calls this with true once its texture surface is ready.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

public interface OnPreparedListener {
    void onPreparedSuccess(PlayerView view, boolean isSucc, PlayInfo playInfo);
}
