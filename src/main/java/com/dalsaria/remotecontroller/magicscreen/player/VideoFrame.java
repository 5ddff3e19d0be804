/*
 * Holds one unit taken from the frame queue: its type code, payload bytes, orientation and size.
 * DecodeThread uses the type code to choose which frames reach the decoder, and typeName() to log
 * it.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

public class VideoFrame {
    private int type;
    private int width, height;
    private byte[] data;
    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Width and height have setters but no getters; here they only appear in toString().
     */
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array itself, without copying it.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public static String typeName(int type){
        String ret;
        switch (type){
            case 7: ret = "vps_frame"; break;
            case 1: ret = "sps_frame"; break;
            case 2: ret = "pps_frame"; break;
            case 4: ret = "key_frame"; break;
            case 5: ret = "normal_frame"; break;
            case 6: ret = "audio_frame"; break;
            default: ret = "unknown";
        }
        return ret;
    }
    @Override
    public String toString() {
        // Shows only type, width and height; the payload and orientation are left out.
        return "\"Frame\": {" +
                "\"type\": " + type  +
                ","
                +"\"width\": "
                + width
                +","
                +"\"height\": "
                +height
                + ","
                +"}";
    }
}
