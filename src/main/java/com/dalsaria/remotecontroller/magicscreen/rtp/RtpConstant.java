/*
 * Holds the NAL unit type values that select a parser for an RTP payload: 1 to 23 are single
 * units, 24 is STAP-A and 28 is FU-A.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp;

public class RtpConstant {

    //Undefined
    public static final int NALU_TYPE_UNDEFINED = 0;

    //单一nalu包起始类型,原NALU头(1-23)
    public static final int NALU_TYPE_SINGLE_START = 1;
    //单一nalu包结束类型(包含取值范围上限)
    public static final int NALU_TYPE_SINGLE_END = 23;

    //FU-A type
    public static final int NALU_TYPE_FU_A = 28;

    //STAP-A type
    public static final int NALU_TYPE_STAP_A = 24;

}
