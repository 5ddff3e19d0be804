package com.dalsaria.remotecontroller.magicscreen;

import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.magicscreen.player.FrameSource;
import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;
import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;
import com.dalsaria.remotecontroller.magicscreen.player.VideoPlayerView;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.remotecontroller.magicscreen.rtp.assembly.H264Assembly;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.xlog.XLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.box.CastScreenBox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The box streams RTP over TCP to the port the phone's magic-screen service opened; FU-A
 * fragments come out as whole NAL units in the frame queue that the decoder takes from, the end of
 * the stream is reported, and a stopped player lets go of the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicScreenReceiveTest {

    @Test
    public void rtpStreamIsReassembledIntoWholeNalUnits() throws Exception {
        XLog.init(null);
        byte[] sps = {0x67, 0x42, (byte) 0x80, 0x1f};
        byte[] pps = {0x68, (byte) 0xce, 0x06, (byte) 0xe2};
        byte[] idr = new byte[5000];
        idr[0] = 0x65;
        for (int i = 1; i < idr.length; i++) idr[i] = (byte) (i * 7 + 1);

        MagicScreenService.ScreenBinder binder = new MagicScreenService.ScreenBinder();
        final PlayInfo[] session = new PlayInfo[1];
        binder.startScreen((err, info) -> session[0] = info);
        int port = binder.requestScreen();
        assertTrue(port > 0);
        try {
            CastScreenBox.sendMagicScreen("127.0.0.1", port, Arrays.asList(sps, pps, idr));
            RunApp.until("the session", () -> session[0] != null);
            FrameSource source = session[0].getSource();
            IFrameQueue<VideoFrame> queue = source.getFrameQueue();
            List<Integer> states = new CopyOnWriteArrayList<>();
            source.registerAcceptStateListener(states::add);
            source.start();

            int[] types = {1, 2, 4};
            byte[][] units = {sps, pps, idr};
            for (int i = 0; i < 3; i++) {
                VideoFrame frame = queue.take();
                assertEquals(types[i], frame.getType());
                byte[] expected = new byte[units[i].length + 4];
                expected[3] = 1;
                System.arraycopy(units[i], 0, expected, 4, units[i].length);
                assertArrayEquals(expected, frame.getData());
            }
            // The box closed the stream: the session reports its end (-2), on which the player stops.
            RunApp.until("the end of the stream", () -> states.contains(-2));
        } finally {
            binder.stopScreen();
        }
    }

    /**
     * The player stops (its screen closes) while the box still holds the stream open: the phone lets go
     * of the stream at once, and the box sees the connection closed.
     */
    @Test
    public void stoppingThePlayerClosesTheBoxStream() throws Exception {
        XLog.init(null);
        VideoPlayerView player = new VideoPlayerView(RuntimeEnvironment.getApplication());
        player.setLayoutParams(new ViewGroup.LayoutParams(1280, 720));
        MagicScreenService.ScreenBinder binder = new MagicScreenService.ScreenBinder();
        binder.startScreen((err, info) -> {
            player.setPlayInfo(info);
            player.setOnPreparedListener((view, prepared, playInfo) -> view.start());
            player.prepare();
        });
        int port = binder.requestScreen();
        try (Socket box = new Socket("127.0.0.1", port)) {
            RunApp.until("the session at the player", () -> player.getPlayInfo() != null);
            // as the player's TextureView reports once its surface exists
            player.onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
            player.stop();
            box.setSoTimeout(3000);
            assertEquals("the phone kept the box's stream after the player stopped", -1, box.getInputStream().read());
        } finally {
            binder.stopScreen();
        }
    }

    /** The RTP sequence number wraps from 65535 to 0 inside an FU-A run: the NAL unit still comes out whole. */
    @Test
    public void fragmentsAcrossTheSequenceWrapMakeOneNalUnit() {
        H264Assembly assembly = new H264Assembly();
        List<byte[]> units = new CopyOnWriteArrayList<>();
        assembly.setOnAssemblyCallback(packet -> units.add(packet.getData()));
        assembly.assembly(RtpPacket.create(fuA(65535, 0x85, 1, 2)), 0);
        assembly.assembly(RtpPacket.create(fuA(0, 0x45, 3, 4)), 0);
        assertEquals(1, units.size());
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3, 4}, units.get(0));
    }

    /** An RTP packet (12-byte header, sequence number seq, timestamp 90000) holding one FU-A fragment. */
    private static byte[] fuA(int seq, int fuHeader, int... data) {
        byte[] rtp = new byte[14 + data.length];
        rtp[0] = (byte) 0x80;
        rtp[1] = 96;
        rtp[2] = (byte) (seq >> 8);
        rtp[3] = (byte) seq;
        rtp[5] = 1;
        rtp[6] = 0x5f;
        rtp[7] = (byte) 0x90;
        rtp[12] = 0x7c;
        rtp[13] = (byte) fuHeader;
        for (int i = 0; i < data.length; i++) rtp[14 + i] = (byte) data[i];
        return rtp;
    }
}
