package com.dalsaria.remotecontroller.magicscreen.stream;

import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;

/**
 * Sorts the start-code-prefixed H.264 NAL units read from the socket into frame types: SPS 1,
 * PPS 2, IDR slice 4, other slice 5. Other units are dropped.
 */
public class SocketStreamWriter implements StreamWriter {
    private FrameSink sink;

    @Override
    public void setSink(FrameSink sink) {
        this.sink = sink;
    }

    @Override
    public void write(byte[] data, int orientation, int width, int height) {
        int header = 0;
        while (header < data.length - 1 && data[header] == 0) {
            header++;
        }
        if (header < 2 || header >= data.length - 1 || data[header] != 1) {
            return;
        }
        int type;
        switch (data[header + 1] & 0x1F) {
            case 7: type = 1; break;
            case 8: type = 2; break;
            case 5: type = 4; break;
            case 1: type = 5; break;
            default: return;
        }
        VideoFrame frame = new VideoFrame();
        frame.setType(type);
        frame.setData(data);
        frame.setOrientation(orientation);
        frame.setWidth(width);
        frame.setHeight(height);
        if (sink != null) {
            sink.dispatch(frame);
        }
    }
}
