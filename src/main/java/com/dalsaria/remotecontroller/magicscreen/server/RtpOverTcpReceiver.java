/*
 * Runs one thread per accepted socket and reads RTP-over-TCP interleaved frames from it: a '$'
 * byte, a channel byte and a 16-bit length, followed by the RTP packet. Each packet is parsed by
 * RtpPacket and passed with its channel to H264Assembly. Each completed NAL unit comes back
 * through the assembly callback and is written to a SocketStreamWriter whose sink is this object,
 * and dispatch queues the frames it produces for the player. startSource launches the thread. Any
 * read failure or stopSource ends in shutdown, which closes the socket and reports -2.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

import com.dalsaria.remotecontroller.magicscreen.player.AcceptStateListener;
import com.dalsaria.remotecontroller.magicscreen.player.FrameSource;
import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;
import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;
import com.dalsaria.remotecontroller.magicscreen.player.Source;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.remotecontroller.magicscreen.rtp.OnAssemblyCallback;
import com.dalsaria.remotecontroller.magicscreen.rtp.VideoFrameQueue;
import com.dalsaria.remotecontroller.magicscreen.rtp.assembly.H264Assembly;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;
import com.dalsaria.remotecontroller.magicscreen.stream.FrameSink;
import com.dalsaria.remotecontroller.magicscreen.stream.SocketStreamWriter;
import com.dalsaria.remotecontroller.magicscreen.stream.StreamWriter;
import com.dalsaria.remotecontroller.magicscreen.utils.BytesUtils;
import com.dalsaria.remotecontroller.provider.util.IoUtils;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 *
 * <b>项目名</b>：RemoteController<br>
 * <b>包名</b>：com.dalsaria.remotecontroller.magicscreen.server<br>
 * <b>文件名</b>：RtpOverTcpReceiver<br>
 * <b>描述</b>：RtpOverTcpReceiver<br>
 */

public class RtpOverTcpReceiver extends Thread implements FrameSink, Source, FrameSource {

    public static final int RTP_TCP_HEAD_LENGTH = 4;
    private static final String TAG = RtpOverTcpReceiver.class.getSimpleName();
    /**
     * 当前Server 接收到的socket  其作为接收端
     */
    private Socket mSocket;
    /**
     * 当前socket输入流
     */
    private InputStream mInputStream;

    private AcceptStateListener mAcceptStateListener;

    private int currentState;
    /**
     * 设备相关信息
     */
    private PlayInfo mPlayInfo;

    private volatile boolean isStart;

    /**
     * If the input stream cannot be obtained, currentState stays at -1, and setAcceptStateListener
     * reports that value as soon as a listener is attached.
     */
    public RtpOverTcpReceiver(Socket socket, PlayInfo playInfo) {
        mSocket = socket;
        try {
            mInputStream = mSocket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            // 获取输入流失败
            currentState = -1;
        }
        mPlayInfo = playInfo;
        frameQueue = new VideoFrameQueue();
        mDecodeUtils = new SocketStreamWriter();
        mDecodeUtils.setSink(this);
        mH264Assembly = new H264Assembly();
        mH264Assembly.setOnAssemblyCallback(new OnAssemblyCallback<VideoNaluPacket>() {
            @Override
            public void onAssembly(VideoNaluPacket packet) {
                // getData already prepends the start code, so each write receives one complete NAL
                // unit.
                byte[] data = packet.getData();
                mDecodeUtils.write(data, 0, 0, 0);
            }
        });
    }

    private H264Assembly mH264Assembly;
    private void receive() {
        try {
            while (isStart) {
                //读取4字节 rtp over tcp 包头
                byte[] headBytes = IoUtils.readFully(mInputStream, RTP_TCP_HEAD_LENGTH);
                // Only channels 0 and 1 are handled. Any other 4-byte header is skipped, and the
                // next four bytes are read as a fresh header.
                if (headBytes[0] == '$' && (headBytes[1] == 0 || headBytes[1] == 1)) {
                    //表示当前data 为video 或是自定义 ，后两个字节可以获得 rtp 长度
                    short rtpLength = BytesUtils.bytesToShort(headBytes, 2);
                    XLog.debug(TAG, "receive:rtp lenght:" + rtpLength);
                    // Accepted lengths are 1 to 10239; e.g. 1400 is read and parsed, while 12000
                    // is discarded. A packet under 12 bytes is read, but create returns null and
                    // the packet is dropped.
                    if (rtpLength > 0 && rtpLength < 10 * 1024) {
                        //rtp 包头为12字节
                        byte[] rtpBytes = IoUtils.readFully(mInputStream, rtpLength);
                        RtpPacket rtpPacket = RtpPacket.create(rtpBytes);
                        if (rtpPacket != null) {
                            mH264Assembly.assembly(rtpPacket, headBytes[1]);
                        }

                    } else {
                        //长度有问题, 读出并丢弃数据
                        IoUtils.readFully(mInputStream, rtpLength & 0xFFFF);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            //表现为断开连接或其他 传输中断
            if (mAcceptStateListener != null) {
                // -1 reports a transport failure, and shutdown in the finally block then reports
                // -2, so the listener sees -1 followed by -2.
                mAcceptStateListener.onAcceptStateChanged(-1);
            }
        }finally {
            // This also runs when the loop ends normally because stopSource cleared isStart.
            shutdown();
        }
    }


    @Override
    public void setAcceptStateListener(AcceptStateListener listener) {
        this.mAcceptStateListener = listener;
        // 已有异常状态时立即通知
        if (currentState != 0) {
            if (mAcceptStateListener != null) {
                mAcceptStateListener.onAcceptStateChanged(currentState);
            }
        }
    }

    @Override
    public IFrameQueue<VideoFrame> getFrameQueue() {
        return getVideoFrameQueue();
    }

    @Override
    public void registerAcceptStateListener(AcceptStateListener listener) {
        setAcceptStateListener(listener);
    }

    @Override
    public void run() {
        //进入循环接收rtp包
        XLog.debug(TAG, "start: ");
        isStart = true;
        // The queue is started before receiving, so frames dispatched from the first packets enter
        // a running queue.
        frameQueue.start();
        receive();
    }

    @Override
    public void startSource() {
        // A Thread can be started only once; a second startSource throws
        // IllegalThreadStateException.
        super.start();
    }

    @Override
    public void stopSource() {
        shutdown();
    }

    VideoFrameQueue frameQueue;

    private StreamWriter mDecodeUtils;

    @Override
    public IFrameQueue<VideoFrame> getVideoFrameQueue() {
        return frameQueue;
    }

    @Override
    public IFrameQueue<VideoFrame> getAudioFrameQueue() {

        return null;
    }


    @Override
    public void dispatch(VideoFrame frame) {
        // The stream writer calls this, because the constructor set this object as its sink.
        frameQueue.put(frame);

    }

    /**
     * Can run twice: once from stopSource on the caller's thread, and again from the finally block
     * when the closed socket makes the blocking read fail. Each run reports -2.
     */
    private void shutdown() {
        XLog.debug(TAG, "shutdown: ");
        isStart = false;
        XLog.debug(TAG, "shutdown:close socket");
        // Closing the stream and the socket is what wakes a blocked read; interrupt alone does not
        // unblock a socket read.
        IoUtils.close(mInputStream);
        IoUtils.close(mSocket);
        XLog.debug(TAG, "shutdown:close socket end");
        interrupt();
        if (mAcceptStateListener != null) {
            XLog.debug(TAG, "shutdown:onAcceptStateChanged ");
            mAcceptStateListener.onAcceptStateChanged(-2);
        }

    }
}
