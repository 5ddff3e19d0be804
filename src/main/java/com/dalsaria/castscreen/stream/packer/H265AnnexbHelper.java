/*
 * Splits H.265 Annex B encoder output into NAL units and forwards them to an AnnexbNaluListener.
 * analyseVideoDataonly walks one MediaCodec buffer, cutting out each NAL after its start code with
 * annexbDemux and avcStartWithAnnexb, and reads the type from bits 1 to 6 of the first header
 * byte. VPS, SPS and PPS are kept in fields and reported through onSpsPpsVps once all three have
 * been seen. Other NALs are rejoined with 4-byte start codes into one onVideo payload per buffer,
 * preceded by the stored parameter sets for keyframes. The listener must be set before data
 * arrives.
 */
package com.dalsaria.castscreen.stream.packer;

import android.media.MediaCodec;

import com.dalsaria.xlog.XLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class H265AnnexbHelper implements AnnexbHelper{

    private static final String TAG = H265AnnexbHelper.class.getSimpleName();


    /**
     * NAL单元头为”0x00 0x00 0x01”的序列
     */
    class AnnexbSearch {
        /**
         * Bytes from the search position through the 0x01 of a found start code: 3 for 00 00 01, 4
         * for 00 00 00 01, 0 when nothing matched.
         */
        public int startCode = 0;
        public boolean match = false;
    }




    private byte[] mSps;
    private byte[] mPps;
    private byte[] mVps;

    private AnnexbNaluListener mListener;
    /**
     * Cleared whenever a VPS, SPS or PPS is parsed and set again after all three are reported;
     * only while it is set are they re-sent before an IDR frame.
     */
    private boolean mUploadPpsSps = true;
    /**
     * isHasSps上传sps
     * isHasPps上传pps
     * isHasVps上传vps
     * vps为32，sps为33，pps为34
     */
    private boolean isHasSps = false;
    private boolean isHasPps = false;
    /**
     * Reporting needs all three flags, but only the SPS and PPS flags are cleared afterwards, so
     * isHasVps stays set once a VPS has been seen.
     */
    private boolean isHasVps = false;

    @Override
    public void setAnnexbNaluListener(AnnexbNaluListener listener) {
        this.mListener = listener;
    }

    @Override
    public void stop() {
        // Clears the listener, PPS and SPS; mVps keeps its value.
        mListener = null;
        mPps = null;
        mSps = null;
    }

    @Override
    public void analyseVideoDataonly(ByteBuffer videoBuffer, MediaCodec.BufferInfo info, int timestamp, int size) {
        // Position and limit are then set to the BufferInfo window so all reads stay inside offset
        // to offset+size.
        XLog.debug("EncodeTime", "analyseVideoDataonlyH265 start: " + System.currentTimeMillis());

        ((Buffer) videoBuffer).position(info.offset);
        ((Buffer) videoBuffer).limit(info.offset + info.size);
        /**
         * 一个缓冲区中不一定只有一帧，分多次拿buffer的时候，有可能缓冲区会分段拿
         * 用List存储，目的以相同的timestamp打包一整帧发送出去
         */
        List<byte[]> bufferList = new ArrayList<byte[]>();
        // Set once any appended NAL in the buffer is an IDR slice.
        boolean isIDR = false;

        /**
         * 可能存的不止一个NALU,所以需要循环解析
         */
        while (videoBuffer.position() < info.offset + info.size) {
            // Yields one NAL without its start code and moves the buffer past it; null means no
            // start code at the current position.
            byte[] naluBuffer = annexbDemux(videoBuffer, info);

            /**
             * 说明分离出错
             */
            if (naluBuffer == null) {
                XLog.error(TAG, "annexb not match.");
                // The rest of the buffer is skipped, while NALs already gathered are still emitted
                // below.
                break;
            }
            /**
             * AUD 这个结构单元可以标记 picture 的边界，即目前的 access unit 已经结束了，下一个 access unit 即将开始
             */
            /**h265 nal分隔符*/
            if (isAccessUnitDelimiter(naluBuffer)) {
                // Delimiters are dropped from the output.
                continue;
            }
            /**
             * PPS
             */
            else if (isPPS(naluBuffer)) {
                XLog.debug(TAG, "analyseVideoDataonlyH265: isPps");
                // Parameter sets are kept aside instead of being packed; each new one replaces the
                // stored one of its kind.
                mPps = naluBuffer;
                isHasPps = true;
                mUploadPpsSps = false;
                continue;
            }
            /**
             * SPS
             */
            else if (isSPS(naluBuffer)) {
                XLog.debug(TAG, "analyseVideoDataonlyH265: isSps");
                mSps = naluBuffer;
                isHasSps = true;
                mUploadPpsSps = false;
                continue;
            }
            /**
             * VPS
             */
            else if (isVPS(naluBuffer)) {
                XLog.debug(TAG, "analyseVideoDataonlyH265: isSps");
                // A VPS is stored the same way as SPS and PPS.
                mVps = naluBuffer;
                isHasVps = true;
                mUploadPpsSps = false;
                continue;
            }
            /**
             * I帧是关键帧
             */
            isIDR = isIDR || isIDR(naluBuffer);
            /**
             * 非IDR都可以放在一起打包,下面没对其它帧类型进行处理，就当作非IDR了
             */
            bufferList.add(annexbHeader);
            // Each NAL is preceded by the shared start code, e.g. NALs of 8 and 50 bytes give
            // 4+8+4+50 = 66 bytes.
            bufferList.add(naluBuffer);
        }
        /**如果有vps、sps且有pps则发送上传*/
        if (isHasSps && isHasPps && isHasVps) {
            // Order is VPS, SPS, PPS, all tagged with this buffer's timestamp and size.
            if (mListener != null && (mPps != null && mSps != null) && mVps != null) {
                XLog.debug("EncodeTime",  "analyseVideoDataonlyH265 sps: " + System.currentTimeMillis());
                mListener.onSpsPpsVps(mVps, VPS,timestamp, size);
                mListener.onSpsPpsVps(mSps, SPS,timestamp, size);
                mListener.onSpsPpsVps(mPps, PPS,timestamp, size);
                // Marks the sets as reported so they can be re-sent before the next keyframe.
                mUploadPpsSps = true;
            }
            isHasSps = false;
            isHasPps = false;
        }
        /** 同一个buffer中的数据拿一个完后吐出去 */
        if (bufferList.size() == 0) {
            // Buffers holding only parameter sets or delimiters yield no onVideo call.
            return;
        }
        int totalSize = 0;

        // First pass sums lengths to size the array; second pass copies the pieces in list order.
        for (int i = 0; i < bufferList.size(); i++) {
            byte[] b = bufferList.get(i);
            totalSize += b.length;
        }
        byte[] tBuffer = new byte[totalSize];
        int offset = 0;
        for (int i = 0; i < bufferList.size(); i++) {
            byte[] b = bufferList.get(i);
            System.arraycopy(b, 0, tBuffer, offset, b.length);
            offset += b.length;
        }
        if (mListener != null) {
            XLog.debug("EncodeTime",  "analyseVideoDataonlyH265 onVideo: " + System.currentTimeMillis());
            if(isIDR){
                // Before a keyframe the stored VPS, SPS and PPS are sent again, unless one of them
                // was parsed since the last report.
                if(mPps!=null&&mSps!=null&&mVps!=null&&mUploadPpsSps){
                    mListener.onSpsPpsVps(mVps, VPS,timestamp, size);
                    mListener.onSpsPpsVps(mSps, SPS,timestamp, size);
                    mListener.onSpsPpsVps(mPps, PPS,timestamp, size);
                }
            }
            // isIDR is true when any packed NAL was a keyframe type; size is passed through as the
            // flag argument.
            mListener.onVideo(tBuffer,isIDR,timestamp, size);
        }
    }


    /**
     * 目的是处理NALU
     */
    private byte[] annexbDemux(ByteBuffer videoData, MediaCodec.BufferInfo info) {
        byte[] data = null;
        /**
         * 如果视频数据的起始码大于3个字节，则通过跳过开始字节来跳转分隔符
         * 因为存储的是这个"0x00 0x00 0x01"的序列
         */
        AnnexbSearch match = new AnnexbSearch();
        // Only a start code at the current position lets a NAL be extracted.
        avcStartWithAnnexb(match, videoData, info);

        if (match.match && match.startCode >= 3) {
            for (int i = 0; i < match.startCode; i++) {
                videoData.get();
            }
            /** slice 主要用于上下文不同的时候 */
            ByteBuffer slice = videoData.slice();

            // The slice starts at the NAL body, so the scanned byte count can be copied from its
            // beginning.
            int position = videoData.position();
            /**
             * 到下一个为止
             */
            while (videoData.position() < (info.offset + info.size)) {
                // Stops at the first zero of the next start code, e.g. in 26 01 AF 00 00 01 the
                // NAL is 26 01 AF; otherwise it runs to the end.
                avcStartWithAnnexb(match, videoData, info);
                if (match.match) {
                    break;
                }
                videoData.get();
            }

            int size = videoData.position() - position;
            data = new byte[size];
            /** 会改变slice的position(移动长度size) */
            slice.get(data);
        }
        return data;
    }

    /**
     * Reads ahead with absolute gets, leaving the position untouched, and skips zeros until 00 00
     * 01; a nonzero byte first means no match.
     */
    private void avcStartWithAnnexb(AnnexbSearch result, ByteBuffer videoData, MediaCodec.BufferInfo info) {
        result.match = false;
        result.startCode = 0;
        /** buffer中实际的数据（不包括offset之前的） */
        int pos = videoData.position();
        /*
         * 从当前位置开始匹配起始码：跳过前导0x00，直到0x00 0x00 0x01
         */
        while (pos < info.offset + info.size - 3 && videoData.get(pos) == 0x00) {
            if (videoData.get(pos + 1) != 0x00) {
                break;
            }
            if (videoData.get(pos + 2) == 0x01) {
                result.match = true;
                // Example: 00 00 00 01 at position p matches at pos = p+1, so startCode = 4; the
                // loop needs four bytes left from pos.
                result.startCode = pos + 3 - videoData.position();
                break;
            }
            ++pos;
        }
    }

    /**
     * Type values compared with (b & 0x7e) >> 1 of the first header byte.
     */
    public static final int SPS = 0x21;
    public static final int PPS = 0x22;
    public static final int VPS = 0x20;
    public static final int IDR = 0x13;
    public static final int NonIDR = 0x1;
    public static final int SEI = 0x6;
    public static final int AccessUnitDelimiter = 0x9;

    private byte[] annexbHeader = new byte[]{0x00, 0x00, 0x00, 0x01};

    /**
     * Big-endian 4-byte length, e.g. 300 gives 00 00 01 2C.
     */
    private byte[] buildNaluHeader(int length) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(length);
        return buffer.array();
    }

    /**
     * h265 sps nal单元头
     */
    private boolean isSPS(byte[] nal) {
        if (nal.length < 1) {
            return false;
        }
        // Example: 0x42 & 0x7e = 0x42, shifted right gives 0x21, an SPS; empty arrays never match.
        return (((nal[0] & 0x7e) >> 1) == SPS);
    }

    /**
     * h265 pps nal单元头
     */
    private boolean isPPS(byte[] nal) {
        if (nal.length < 1) {
            return false;
        }
        // Example: 0x44 gives 0x22.
        return (((nal[0] & 0x7e) >> 1) == PPS);
    }

    /**
     * h265 vps nal单元头
     */
    private boolean isVPS(byte[] nal) {
        if (nal.length < 1) {
            return false;
        }
        // Example: 0x40 gives 0x20.
        return (((nal[0] & 0x7e) >> 1) == VPS);
    }

    /**
     * h265 关键帧 I帧
     */
    private boolean isIDR(byte[] nal) {
        if (nal.length < 1) {
            return false;
        }
        // Types 0x13 and 0x14 both count, e.g. 0x26 gives 0x13 and 0x28 gives 0x14.
        return (((nal[0] & 0x7e) >> 1) == IDR || ((nal[0] & 0x7e) >> 1) == 0x14);
    }

    private static boolean isAccessUnitDelimiter(byte[] nal) {
        if (nal.length < 1) {
            return false;
        }
        return (((nal[0] & 0x7e) >> 1) == AccessUnitDelimiter);

    }
}
