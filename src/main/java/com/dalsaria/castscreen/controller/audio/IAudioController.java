/*
 * Declares the contract for an audio encoder controller: it takes a configuration and an encode
 * listener, is driven through start, stop, pause, resume and mute, and reports a session id.
 */
package com.dalsaria.castscreen.controller.audio;

import com.dalsaria.castscreen.audio.OnAudioEncodeListener;
import com.dalsaria.castscreen.configuration.AudioConfiguration;

/**
 * 音频编码抽象类
 */
public interface IAudioController {

    /**
     * 编码器配置
     *
     * @param audioConfiguration
     */
    void setAudioConfiguration(AudioConfiguration audioConfiguration);

    void setAudioEncodeListener(OnAudioEncodeListener audioEncodeListener);

    void start();

    void stop();

    void pause();

    void resume();

    /**
     * 设置静音
     *
     * @param isMute
     */
    void mute(boolean isMute);

    int getSessionId();
}
