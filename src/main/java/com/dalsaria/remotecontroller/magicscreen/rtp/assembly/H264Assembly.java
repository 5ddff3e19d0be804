/*
 * Routes each RTP packet to one of three stateful parsers by its NAL unit type: single, STAP-A or
 * FU-A. After parsing, if that parser reports a finished result, each rebuilt unit is drained and
 * passed to the callback in order. The parsers keep their state between calls, so one instance
 * must receive all packets of a stream in arrival order.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.assembly;

import com.dalsaria.remotecontroller.magicscreen.rtp.OnAssemblyCallback;
import com.dalsaria.remotecontroller.magicscreen.rtp.RtpConstant;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;
import com.dalsaria.remotecontroller.magicscreen.utils.RtpPacketUtils;
import com.dalsaria.xlog.XLog;

import java.util.List;

/**
 * 负责重组h264流
 */
public class H264Assembly implements IAssembly<VideoNaluPacket> {

    private final static String TAG = H264Assembly.class.getSimpleName();

    /**
     * Same values as RtpConstant.NALU_TYPE_STAP_A and NALU_TYPE_FU_A.
     */
    public final static int NALU_TYPE_STAPA = 24;
    public final static int NALU_TYPE_FUA = 28;

    /**
     * One long-lived parser per packet kind; the FU-A parser carries a partial unit across calls.
     */
    private FuAParser mFuAParser = new FuAParser();
    private StapAParser mStapAParser = new StapAParser();
    private SingleParser mSingleParser = new SingleParser();

    private OnAssemblyCallback<VideoNaluPacket> mNaluPacketOnAssemblyCallback;

    @Override
    public void setOnAssemblyCallback(OnAssemblyCallback<VideoNaluPacket> callback) {
        this.mNaluPacketOnAssemblyCallback = callback;
    }

    /**
     * 重组数据包
     *
     * @param rtpPacket 数据包
     */
    @Override
    public void assembly(RtpPacket rtpPacket, int packetType) {
        // Reads payload.length, so a packet must have a payload here.
        XLog.debug(TAG, "assembly:length: " + rtpPacket.payload.length);
        //获取当前数据包类型
        int naluType = RtpPacketUtils.getNaluType(rtpPacket);
        XLog.debug(TAG, "assembly:naluType:" + naluType);
        VideoNaluParser videoNaluParser = null;
        if (naluType >= RtpConstant.NALU_TYPE_SINGLE_START && naluType <= RtpConstant.NALU_TYPE_SINGLE_END) {
            //Single NALU 类型
            videoNaluParser = mSingleParser;
        } else if (naluType == NALU_TYPE_STAPA) {
            //STAP-A 类型
            videoNaluParser = mStapAParser;
        } else if (naluType == NALU_TYPE_FUA) {
            //FU-A 类型
            videoNaluParser = mFuAParser;
        }
        // Types 0, 25–27 and 29–31 match no parser and are dropped without notice.
        if (videoNaluParser != null) {
            //负责重组
            videoNaluParser.parse(rtpPacket);
        }

        //重组完成后逐个回调NALU
        if (mNaluPacketOnAssemblyCallback != null && videoNaluParser != null) {
            // Without a callback, nothing is drained, so single and STAP-A results stay in their
            // parser until its next parse clears them.
            if (videoNaluParser.isEnd()) {
                XLog.debug(TAG, "assembly:current parser[" + videoNaluParser.getClass().getSimpleName() + "].isEnd()");
                List<VideoNaluPacket> naluPacket = videoNaluParser.getNaluPacket();
                for (VideoNaluPacket v : naluPacket) {
                    mNaluPacketOnAssemblyCallback.onAssembly(v);
                }
            }
        }
    }

}
