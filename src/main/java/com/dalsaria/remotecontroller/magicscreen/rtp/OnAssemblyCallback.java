/*
 * Receives each unit that an assembler has finished rebuilding from packets.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp;

public interface OnAssemblyCallback<T> {
    void onAssembly(T nalu);
}
