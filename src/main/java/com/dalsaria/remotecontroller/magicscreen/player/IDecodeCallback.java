/*
 * Single-method callback that hands a byte buffer to its implementer.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

public interface IDecodeCallback {
    void onDecode(byte[] buf);
}
