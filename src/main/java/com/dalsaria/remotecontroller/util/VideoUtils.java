/*
 * Finds a media file's duration in milliseconds, as a string. It asks MediaMetadataRetriever first
 * and falls back to preparing a MediaPlayer; "0" stands for unknown.
 */
package com.dalsaria.remotecontroller.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

import java.io.IOException;

/**
 * ClassName: VideoUtils
 */

public class VideoUtils {

    /**
     * 获得媒体文件的时长
     */
    public static String getDuration(String path) {
        String duration = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A null path skips setDataSource, so the extraction below has no source to read.
            if (path != null) {
                retriever.setDataSource(RemoteControllerApplication.getInstance(),
                        Uri.parse(path));
            }
            duration = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (NullSafeUtils.isEmpty(duration)) {
                // The fallback result is never empty, because an int 0 becomes "0".
                duration = "" + getDurationFromPlayer(path);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // On API 29+ release() itself may throw.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Also covers a duration left null when an exception was caught before it was set.
        return TextUtils.isEmpty(duration) ? "0" : duration;

    }

    /**
     * Prepares synchronously, so the call blocks until the source is read. Only IOException is
     * caught here; other exceptions reach getDuration's catch, and the player is released in every
     * case.
     */
    private static int getDurationFromPlayer(String sourcePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(sourcePath);
            mediaPlayer.prepare();

            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        // Reached only after an IOException.
        return 0;
    }
}
