/*
 * Declares the contract for a video encoder controller: it takes a configuration and an encode
 * listener, is driven through start, stop, pause and resume, and can change bitrate and
 * orientation while running.
 */
package com.dalsaria.castscreen.controller.video;

import com.dalsaria.castscreen.configuration.VideoConfiguration;
import com.dalsaria.castscreen.video.OnVideoEncodeListener;

/**
 * 视频编码抽象类
 */
public interface IVideoController {

    /**
     * 编码器配置
     *
     * @param videoConfiguration
     */
    void setVideoConfiguration(VideoConfiguration videoConfiguration);

    void setVideoEncoderListener(OnVideoEncodeListener videoEncoderListener);

    boolean start();

    void stop();

    void pause();

    void resume();

    boolean setVideoBps(int bps);

    void setOrientation(int direction);

}
