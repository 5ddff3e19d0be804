package com.dalsaria.castscreen;

import android.media.MediaCodec;

import com.dalsaria.castscreen.callback.FrameCallback;
import com.dalsaria.castscreen.common.DeviceInfo2;
import com.dalsaria.castscreen.config.VideoConfig;
import com.dalsaria.castscreen.pipeline.StreamPipeline;
import com.dalsaria.castscreen.pipeline.capture.ScreenCapture;
import com.dalsaria.castscreen.stream.packer.TcpPacker;
import com.dalsaria.castscreen.stream.sender.Transport;
import com.dalsaria.castscreen.stream.sender.tcp.TcpSender;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.xlog.XLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import server.box.CastScreenBox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Encoder output goes through the pipeline, the H.264 parser, TcpPacker and TcpSender to the
 * box's cast receiver, each frame with its 17-byte header; a receiver that cannot be reached is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CastScreenSendTest {

    private static final byte[] SPS = {0x67, 0x42, (byte) 0x80, 0x1f};
    private static final byte[] PPS = {0x68, (byte) 0xce, 0x06, (byte) 0xe2};
    private static final byte[] IDR = {0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, 0x7f};

    /** The host's screen capture: hands the pipeline to the test, which plays the encoder. */
    private static class HostCapture implements ScreenCapture {
        volatile FrameCallback encoderSink;

        @Override public void setConfig(VideoConfig config) { }
        @Override public void setListener(FrameCallback listener) { encoderSink = listener; }
        @Override public boolean start() { return true; }
        @Override public void stop() { }
        @Override public void setRotation(int rotation) { }
    }

    @Test
    public void encodedFramesReachTheBoxWithTheirHeaders() throws Exception {
        XLog.init(null);
        CastScreenBox box = CastScreenBox.startReceiver();
        DeviceInfo2 device = new DeviceInfo2();
        device.setIp(box.getHost());
        device.setPort(box.getPort());
        TcpSender sender = new TcpSender(device);
        sender.setCallback(new Transport() {
            @Override public void onDeviceDisconnected(DeviceInfo2 info) { }
            @Override public void startSending() { }
            @Override public void stopSending() { }
        });
        HostCapture capture = new HostCapture();
        StreamPipeline pipeline = new StreamPipeline(capture, null);
        pipeline.setStreamEncoder(new TcpPacker(false));
        pipeline.setPacketSender(sender);
        try {
            sender.connect();
            pipeline.start();
            CastScreenBox.Frame hello = box.takeFrame(RunApp.PATIENCE_MS);
            assertNotNull(hello);
            assertEquals(0, hello.payload.length);
            RunApp.until("the encoder's sink", () -> capture.encoderSink != null);

            ByteBuffer encoded = ByteBuffer.wrap(annexB(SPS, PPS, IDR));
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.set(0, encoded.capacity(), 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
            capture.encoderSink.onFrame(encoded, info, 720, 1280);

            List<CastScreenBox.Frame> frames = new ArrayList<>();
            // The parser sends SPS and PPS when it sees them and again ahead of the key frame.
            while (frames.size() < 5) {
                CastScreenBox.Frame frame = box.takeFrame(RunApp.PATIENCE_MS);
                assertNotNull("frame " + frames.size() + " not received", frame);
                if (frame.payload.length > 0) frames.add(frame);
            }
            byte[][] expected = {annexB(SPS), annexB(PPS), annexB(SPS), annexB(PPS), annexB(IDR)};
            for (int i = 0; i < expected.length; i++) {
                CastScreenBox.Frame frame = frames.get(i);
                assertEquals(0, frame.type);
                assertEquals(1, frame.channel);
                assertEquals(0xb, frame.sequence);
                assertArrayEquals(new byte[]{0, 45, 80, 0}, frame.extra);
                assertArrayEquals(expected[i], frame.payload);
            }
        } finally {
            pipeline.stop();
            box.close();
        }
    }

    @Test
    public void anUnreachableReceiverIsReportedToTheTransport() throws Exception {
        XLog.init(null);
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        DeviceInfo2 device = new DeviceInfo2();
        device.setIp("127.0.0.1");
        device.setPort(port);
        DeviceInfo2[] reported = new DeviceInfo2[1];
        TcpSender sender = new TcpSender(device);
        sender.setCallback(new Transport() {
            @Override public void onDeviceDisconnected(DeviceInfo2 info) { reported[0] = info; }
            @Override public void startSending() { }
            @Override public void stopSending() { }
        });
        sender.connect();
        RunApp.until("the report to the transport", () -> reported[0] != null);
        assertSame(device, reported[0]);
        sender.close();
    }

    private static byte[] annexB(byte[]... units) {
        List<Byte> out = new ArrayList<>();
        for (byte[] unit : units) {
            for (byte b : new byte[]{0, 0, 0, 1}) out.add(b);
            for (byte b : unit) out.add(b);
        }
        byte[] bytes = new byte[out.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = out.get(i);
        return bytes;
    }
}
