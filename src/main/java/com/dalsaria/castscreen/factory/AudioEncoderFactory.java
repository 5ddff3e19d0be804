/*
 * Builds an audio MediaCodec encoder configured from an AudioConfig, returning null if creation or
 * configuration throws.
 */
package com.dalsaria.castscreen.factory;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalsaria.castscreen.audio.AudioRecordFactory;
import com.dalsaria.castscreen.config.AudioConfig;

public class AudioEncoderFactory {


    public static MediaCodec createAudioCodec(AudioConfig audioConfig) {
        // The third argument here fills the channel-count slot; the KEY_CHANNEL_COUNT set below
        // replaces it.
        MediaFormat format = MediaFormat.createAudioFormat(audioConfig.mimeType,
                audioConfig.sampleRate,
                audioConfig.maxInputSize);
        if (audioConfig.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, audioConfig.channelCount);
        }
        // bitrate is in units of 1024 bits per second, so 128 becomes 131072.
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioConfig.bitrate * 1024);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioConfig.sampleRate);
        // The maximum input size comes from AudioRecordFactory.getMinBufferSize, not from
        // maxInputSize.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, AudioRecordFactory.getMinBufferSize(audioConfig));
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioConfig.channelCount);
        MediaCodec audioCodec = null;
        try {
            audioCodec = MediaCodec.createEncoderByType(audioConfig.mimeType);
            audioCodec.configure(format, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            if (audioCodec != null) {
                audioCodec.stop();
                audioCodec.release();
                audioCodec = null;
            }
        }
        return audioCodec;
    }
}
