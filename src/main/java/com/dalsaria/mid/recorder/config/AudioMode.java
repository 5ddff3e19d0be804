package com.dalsaria.mid.recorder.config;

/**
 * 录音方式
 */

public class AudioMode {

    /**
     * 只保存pcm格式的文件到本地
     */
    public static final int MODE_ONLY_PCM = 0;

    /**
     * 保存pcm和wav文件到本地
     */
    public static final int MODE_PCM_AND_WAV = 1;

    /**
     * 录音过程中的音频流回调
     */
    public static final int MODE_STREAM_CALLBACK = 2;


}
