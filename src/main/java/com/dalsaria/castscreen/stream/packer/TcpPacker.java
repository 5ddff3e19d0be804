/*
 * Turns encoder output into framed packets for an OutputCallback. Video buffers go through
 * encodeFrame to an H.264 or H.265 parser picked in the constructor; release() registers this
 * object as that parser's packet callback, and onNalUnit and onVideoFrame take its units. AAC
 * buffers enter encode() and get a start code and ADTS header. Each packet reaches onPacket with a
 * type code: 2 from onNalUnit, 5 for key frames, 6 for other frames and 4 for audio. When
 * dumpEnabled is true, FileSender dumps also get a copy of each packet.
 */
package com.dalsaria.castscreen.stream.packer;

import android.media.MediaCodec;
import android.util.Log;

import com.dalsaria.castscreen.stream.encoder.Encoder;
import com.dalsaria.castscreen.stream.encoder.H264StreamParser;
import com.dalsaria.castscreen.stream.encoder.H265StreamParser;
import com.dalsaria.castscreen.stream.encoder.PacketCallback;
import com.dalsaria.castscreen.stream.encoder.VideoProcessor;
import com.dalsaria.castscreen.stream.sender.file.FileSender;
import com.dalsaria.xlog.XLog;

import java.nio.ByteBuffer;

public class TcpPacker implements PacketCallback, Encoder {
    private          boolean               audioEnabled = false;
    private          boolean               dumpEnabled  = false;
    private          boolean               firstAudio   = true;
    private          boolean               firstVideo   = true;
    private          Encoder.OutputCallback  listener;
    private          int                   width, height;
    /**
     * spsSeen holds only while the latest onNalUnit offset was 8 or 34, and keyFrameSeen latches
     * on the first key frame after that; together they gate onVideoFrame, and start() clears both.
     */
    private          boolean               rotation, spsSeen, keyFrameSeen;
    private          int                   soundCount   = 0;
    private          VideoProcessor        muxer;
    private          FileSender            audioDump;
    private          FileSender            videoDump;


    public TcpPacker(boolean useH265) {
        super();
        if (useH265) {
            muxer = new H265StreamParser();
        } else {
            muxer = new H264StreamParser();
        }
        if (dumpEnabled) {
            audioDump = new FileSender("test.aac");
            videoDump = new FileSender("test.h264");
        }
    }

    @Override
    public void setOutputCallback(OutputCallback callback) {
        listener = callback;
    }


    long startTime = 0;

    /**
     * Registers this object with the parser, opens the dump files when enabled, and stamps
     * startTime for the elapsed-time log in start().
     */
    @Override
    public void release() {
        muxer.setPacketCallback(this);
        if (dumpEnabled) {
            audioDump.open();
            videoDump.open();
        }
        startTime = System.currentTimeMillis();
        Log.e("TcpPacker", "start:" + startTime);
    }

    @Override
    public void encodeFrame(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, int offset, int length) {
        muxer.process(buffer, bufferInfo, offset, length);
    }


    @Override
    public void encode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        // Audio is dropped, not queued, when no callback is set or audio is off.
        if (listener == null) return;
        if (!audioEnabled) return;
        // Position and limit frame exactly the bi.size bytes at bi.offset, so get() copies one AAC
        // frame; the buffer keeps the new position and limit afterwards.
        bb.position(bi.offset);
        bb.limit(bi.offset + bi.size);
        byte[] bytes = new byte[bi.size];
        bb.get(bytes);
        // length counts the 7-byte ADTS header plus payload, as the ADTS frame-length field
        // requires, and the packet adds the 4-byte start code: 200 payload bytes give length 207
        // and a 211-byte packet.
        int length = bytes.length + 7;
        ByteBuffer bbsend = ByteBuffer.allocate(4 + length);
        bbsend.put(startCode);
        bbsend.put(makeAdtsHeader(length));
        bbsend.put(bytes);

        if (firstAudio) {
            Log.e("isFirst", "onAudioData-isFirstSound:" + System.currentTimeMillis());
            firstAudio = false;
        }
        soundCount++;
        listener.onPacket(bbsend.array(), 4, 0, 0);
        if (dumpEnabled) audioDump.write(bbsend.array(), 4, 0, 0);
    }

    @Override
    public void start() {
        // Clearing both gates makes video after this call again wait for a PPS-type unit and then
        // a key frame.
        spsSeen = keyFrameSeen = false;
        muxer.release();
        if (dumpEnabled) {
            audioDump.close();
            videoDump.close();
        }
        Log.e("TcpPacker", "time:" + (System.currentTimeMillis() - startTime) + "____soundCount:" + soundCount);
    }

    private byte[] startCode = new byte[]{0x00, 0x00, 0x00, 0x01};

    @Override
    public void onNalUnit(byte[] bytes, int offset, int length, int timestamp) {
        // The packet size comes from bytes.length, not length; the whole array follows the 4-byte
        // start code.
        ByteBuffer bb = ByteBuffer.allocate(bytes.length + 4);
        bb.put(startCode);
        bb.put(bytes);

        if (firstVideo) {
            Log.e("isFirst", "onSpsPpsVps-isFirstVideo:" + System.currentTimeMillis());
            firstVideo = false;
        }
        // length and timestamp pass through unchanged; offset is then checked against NAL type
        // values.
        listener.onPacket(bb.array(), 2, length, timestamp);
        // 8 and 34 are the PPS NAL unit types of H.264 and H.265
        spsSeen = offset == 8 || offset == 0x22;
        if (dumpEnabled) videoDump.write(bb.array(), 2, 0, 0);
    }

    @Override
    public void onVideoFrame(byte[] bytes, boolean keyFrame, int length, int timestamp) {
        XLog.debug("TcpPacker","video.length:"+bytes.length);
        // These bytes are forwarded as given, with no start code prepended here, unlike onNalUnit.
        if (listener == null || !spsSeen) return;
        int type = 6;
        if (keyFrame) {
            type = 5;
            keyFrameSeen = true;
        }
        // keyFrameSeen only latches once a key frame passes the spsSeen check, so earlier non-key
        // frames are dropped.
        if (!keyFrameSeen) return;
        // firstVideo is shared with onNalUnit, so only the first video packet of either kind is
        // logged.
        if (firstVideo) {
            Log.e("isFirst", "onVideo-isFirstVideo:" + System.currentTimeMillis());
            firstVideo = false;
        }
        listener.onPacket(bytes, type, length, timestamp);
        if (dumpEnabled) videoDump.write(bytes, type, 0, 0);
    }

    public void setVideoSize(int w, int h, boolean r) {
        width = w;
        height = h;
        rotation = r;
    }

    public void setAudioEnabled(boolean enable) {
        audioEnabled = enable;
    }

    /**
     * Builds a 7-byte ADTS header with no CRC (protection-absent bit set in 0xF1); len must
     * include these 7 bytes and fit the 13-bit frame-length field, at most 8191.
     */
    private byte[] makeAdtsHeader(int len) {
        byte[] header = new byte[7];
        header[0] = (byte) 0xFF; // SYNC : 8bits
        header[1] = (byte) 0xF1; // SYNC(4):ID(1):Layer(2):ProtA(1)
        // Profile 로 aac-lc는 2.
        header[2] = (byte) (0x50); // Profile(2):SamplingIdx(4):Priv(1):Chan(1)
        // The 13-bit length is split: top 2 bits join the fixed 0x80 in header[3], the middle 8 go
        // to header[4], the low 3 to the top of header[5]; len 207 gives 0x80, 0x19, 0xFF.
        header[3] = (byte) ((0x80) + (len >> 11));
        header[4] = (byte) ((len & 0x7FF) >> 3);
        // 0x1F here and 0xFC below set the 11-bit buffer fullness to all ones and the raw-block
        // count field to 0, meaning one block.
        header[5] = (byte) (((len & 7) << 5) + 0x1F);
        header[6] = (byte) 0xFC;
        return header;
    }
}
