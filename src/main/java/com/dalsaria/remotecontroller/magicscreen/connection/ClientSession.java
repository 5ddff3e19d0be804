/*
 * Reads one accepted socket on its own thread, parsing each 4-byte header ('$', channel 0 or 1,
 * big-endian length) and the RTP packet that follows it. Each packet goes to H264Assembly with its
 * channel, and each assembled NAL unit is written to a SocketStreamWriter whose sink is this
 * session. dispatch puts frames on a VideoFrameQueue that consumers reach through getFrameQueue.
 * The AcceptStateListener gets -1 on a read error and -2 on shutdown. A constructor failure is
 * held in pendingState until a listener registers. Nothing is read until start is called.
 */
package com.dalsaria.remotecontroller.magicscreen.connection;

import com.dalsaria.remotecontroller.magicscreen.codec.ByteUtils;
import com.dalsaria.remotecontroller.magicscreen.player.AcceptStateListener;
import com.dalsaria.remotecontroller.magicscreen.player.FrameSource;
import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;
import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.remotecontroller.magicscreen.rtp.OnAssemblyCallback;
import com.dalsaria.remotecontroller.magicscreen.rtp.VideoFrameQueue;
import com.dalsaria.remotecontroller.magicscreen.rtp.assembly.H264Assembly;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;
import com.dalsaria.remotecontroller.magicscreen.stream.FrameSink;
import com.dalsaria.remotecontroller.provider.util.IoUtils;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * 会话，从socket获取数据
 */
public class ClientSession extends Thread implements FrameSink, FrameSource {
    
    private static final String TAG = ClientSession.class.getSimpleName();
    
    private Socket socket;
    
    private InputStream inputStream;
    
    VideoFrameQueue dispatcher;
    
    private volatile boolean running;
    
    /**
     * 等待状态
     */
    private int pendingState;
    
    private com.dalsaria.remotecontroller.magicscreen.stream.StreamWriter streamWriter;
    
    private H264Assembly frameParser;
    
    /**
     * 状态监听器
     */
    private AcceptStateListener stateListener;
    
    private PlayInfo sessionInfo;
    
    public ClientSession(Socket socket, PlayInfo sessionInfo) {
        this.socket = socket;
        try {
            this.inputStream = this.socket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            // The failure is recorded rather than reported, because no listener exists yet;
            // registerAcceptStateListener replays it.
            pendingState = -1;
        }
        this.sessionInfo = sessionInfo;
        this.dispatcher = new VideoFrameQueue();
        this.streamWriter = new com.dalsaria.remotecontroller.magicscreen.stream.SocketStreamWriter();
        // Registering this session as the sink is what routes the writer's output back into
        // dispatch and the frame queue.
        streamWriter.setSink(this);
        frameParser = new H264Assembly();
        frameParser.setOnAssemblyCallback(new OnAssemblyCallback<VideoNaluPacket>() {
            @Override
            public void onAssembly(VideoNaluPacket payload) {
                byte[] data = payload.getData();
                streamWriter.write(data, 0, 0, 0);
            }
        });
    }
    
    private void readLoop() {
        try {
            while (running) {
                //读取4字节头，判断是否合法
                byte[] bytes = IoUtils.readFully(inputStream, 4);
                // A header that does not start with '$' followed by channel 0 or 1 is dropped, and
                // the next four bytes are read as a new header.
                if (bytes[0] != '$'
                    || (bytes[1] != 0 && bytes[1] != 1)) {
                    continue;
                }
                
                byte nalChannel = bytes[1];
                // For example, the bytes 0x01 0x2C give 300. Because the value is a signed short,
                // any length of 0x8000 or more arrives negative.
                int length = ByteUtils.readShortAt(bytes, 2);
                XLog.debug(TAG, "receive:rtp lenght:" + length);
                //长度有问题, 读出并丢弃数据
                if (length <= 0 || length >= 0x2800) {
                    // Lengths of 0, of 0x2800 (10240) or more, or negative ones are rejected.
                    // Masking recovers the unsigned length, so -32768 becomes 32768 and that many
                    // bytes are read and dropped before the next header. A length of 0 reads
                    // nothing.
                    int skip = length & 0xFFFF;
                    if (skip > 0) {
                        IoUtils.readFully(inputStream, skip);
                    }
                    continue;
                }
                
                byte[] data = IoUtils.readFully(inputStream, length);
                RtpPacket rtpPacket = RtpPacket.create(data);
                frameParser.assembly(rtpPacket, nalChannel);
                
            }
        } catch (IOException e) {
            // Any IOException, including one caused by closing the socket or by the acceptor's
            // 5-second read timeout, reports -1 here. The finally block then reports -2, so the
            // listener sees both values.
            e.printStackTrace();
            if (stateListener != null) {
                stateListener.onAcceptStateChanged(-1);
            }
        } finally {
            // Runs on every exit from the loop, including when running has been cleared.
            shutdown();
        }
    }
    
    @Override
    public void registerAcceptStateListener(AcceptStateListener listener) {
        this.stateListener = listener;
        // Only a non-zero pendingState is replayed, and it is set only when the constructor could
        // not obtain the input stream.
        if (pendingState != 0
            && stateListener != null) {
            stateListener.onAcceptStateChanged(pendingState);
        }
    }
    
    @Override
    public void run() {
        XLog.debug(TAG, "start: ");
        // running must be true before readLoop starts because the loop tests it on entry. The
        // frame queue is started first so that frames can be queued as soon as packets arrive.
        running = true;
        
        dispatcher.start();
        
        readLoop();
    }
    
    @Override
    public void start() {
        super.start();
    }
    
    /**
     * Closing the socket ends readLoop, which then runs shutdown on the session's own thread.
     */
    @Override
    public void stopSource() {
        IoUtils.close(socket);
    }
    
    @Override
    public IFrameQueue<VideoFrame> getFrameQueue() {
        return dispatcher;
    }
    
    @Override
    public void dispatch(VideoFrame frame) {
        // This is the FrameSink entry point: frames put here are the ones that getFrameQueue
        // consumers read.
        dispatcher.put(frame);
    }
    
    private void shutdown() {
        XLog.debug(TAG, "shutdown: ");
        // shutdown is reached only from readLoop's finally block, on this session's own thread, so
        // interrupt sets this thread's own interrupt flag. -2 is reported on every shutdown, after
        // any -1.
        running = false;
        
        XLog.debug(TAG, "shutdown:close socket");
        IoUtils.close(inputStream);
        IoUtils.close(socket);
        XLog.debug(TAG, "shutdown:close socket end");
        interrupt();
        if (stateListener != null) {
            XLog.debug(TAG, "shutdown:onAcceptStateChanged ");
            stateListener.onAcceptStateChanged(-2);
        }
    }
}
