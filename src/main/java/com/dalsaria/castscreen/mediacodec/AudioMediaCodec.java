/*
 * Creates and configures an audio encoder from an AudioConfiguration and returns it unstarted, or
 * null if creation or configuration throws.
 */
package com.dalsaria.castscreen.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalsaria.castscreen.audio.AudioUtils;
import com.dalsaria.castscreen.configuration.AudioConfiguration;

public class AudioMediaCodec {
    public static MediaCodec getAudioMediaCodec(AudioConfiguration audioConfiguration) {
        MediaFormat audioFormat = MediaFormat.createAudioFormat(audioConfiguration.mime,
                audioConfiguration.frequency,
                audioConfiguration.channelCount);
        // The AAC profile is only set for the AAC type; other types keep the codec default.
        if (audioConfiguration.mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, audioConfiguration.aacProfile);
        }
        // maxBps is counted in 1024 bits per second, so 64 gives 65,536 bps.
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 1024 * audioConfiguration.maxBps);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioConfiguration.frequency);
        // The input buffer limit matches the size AudioUtils reports for recording with this
        // configuration.
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, AudioUtils.getRecordBufferSize(audioConfiguration));
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioConfiguration.channelCount);
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createEncoderByType(audioConfiguration.mime);
            mediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            // A codec that was created but failed to configure is stopped and released here before
            // null is returned.
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
        }
        return mediaCodec;
    }
}
