/*
 * Receives parameter-set NALs and packed video payloads from an AnnexbHelper.
 */
package com.dalsaria.castscreen.stream.packer;

public interface AnnexbNaluListener {
    void onSpsPpsVps(byte[] data, int type, int timestamp, int flag);
    void onVideo(byte[] data, boolean isIDR,int timestamp, int flag);
}
