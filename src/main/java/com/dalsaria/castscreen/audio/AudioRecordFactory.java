/*
 * Builds AudioRecord instances from an AudioConfig: one reads the microphone, the other captures
 * audio that other apps play, through a MediaProjection. Both derive the channel mask from
 * maxInputSize, take the sample format from channels, and size their buffer with getMinBufferSize.
 * Capture threads use the same function, so their read buffers match.
 */
package com.dalsaria.castscreen.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

import com.dalsaria.castscreen.config.AudioConfig;

/**
 * 描述: 音频创建
 *
 */
public class AudioRecordFactory {

    /**
     * maxInputSize equal to 2 selects stereo and any other value selects mono; config.channels is
     * passed as the audio format argument. AudioRecord.getMinBufferSize returns a negative error
     * code if the combination is unsupported.
     */
    public static int getMinBufferSize(AudioConfig config) {
        //最小缓冲区大小
        return AudioRecord.getMinBufferSize(config.sampleRate,
                config.maxInputSize == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,//单声道
                config.channels);
    }

    public static AudioRecord createAudioRecord(AudioConfig config) {
        //音频采样率
        int rate = config.sampleRate;
        //音频格式
        int channels = config.channels;
        //音频通道：双声道或单声道
        int channelConfig = config.maxInputSize == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        //音频源 - MIC为普通麦克风，VOICE_COMMUNICATION为通话用麦克风
        int audioSource = MediaRecorder.AudioSource.MIC;
        // When adtsEnabled is set, the voice-communication source replaces the plain microphone.
        if (config.adtsEnabled) {
            audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }
        // The internal buffer equals the minimum size, the same amount AudioCaptureThread asks for
        // per read.
        return new AudioRecord(audioSource, rate, channelConfig, channels, getMinBufferSize(config));
    }

    /**
     * 创建音频播放录制
     *
     * @param config 音频配置
     * @param mediaProjection 媒体资源
     * @return 录制，创建失败时为null
     */
    public static AudioRecord createPlaybackRecord(AudioConfig config, MediaProjection mediaProjection) {
        // Any exception thrown while building is printed and turned into a null return, so callers
        // must check for null.
        try {
            //音频采样率
            int rate = config.sampleRate;
            //音频格式
            int channels = config.channels;
            //音频通道：双声道或单声道
            int channelConfig = config.maxInputSize == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            //录屏音频捕获配置
            AudioPlaybackCaptureConfiguration.Builder builer =
                    new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
            //允许未知用途的音频
            builer.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
            //允许多媒体音频
            builer.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
            //允许游戏
            builer.addMatchingUsage(AudioAttributes.USAGE_GAME);
            // Only playback tagged with the unknown, media or game usage is captured; other usages
            // are not.
            AudioPlaybackCaptureConfiguration configuration = builer.build();
            // channels goes to setEncoding, in the same way the microphone path passes it as the
            // format argument.
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setEncoding(channels)
                    .setSampleRate(rate)
                    .setChannelMask(channelConfig)
                    .build();
            return new AudioRecord.Builder()
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(getMinBufferSize(config))
                    .setAudioPlaybackCaptureConfig(configuration)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
