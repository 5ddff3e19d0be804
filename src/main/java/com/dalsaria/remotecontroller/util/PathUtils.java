/*
 * Reads a media file's duration in milliseconds as a string. It tries MediaMetadataRetriever
 * metadata first and, when that is empty, prepares a MediaPlayer on the same path and asks it for
 * the duration. Failures in either step are printed, and an empty result becomes "0", so callers
 * never get null or an empty string.
 */
package com.dalsaria.remotecontroller.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;

import java.io.IOException;

public class PathUtils {

    /**
     * Get Duration Time
     *
     * @param videoPath   please pass incoming video file path
     */
    public static String getDuringTime(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration = null;
        try {
            try {
                if (videoPath != null) {
                    retriever.setDataSource(RemoteControllerApplication.getInstance(), Uri.parse(videoPath));
                }
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (TextUtil.isEmpty(duration)) {
                    // Fallback for files whose metadata has no duration; a 0 from it becomes the
                    // string "0".
                    duration = "" + getDuringTimeByMedia(videoPath);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            // Released even when extraction throws; on API 29+ release() itself may throw.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(TextUtils.isEmpty(duration)){
            duration = "0";
        }

        return duration;
    }


    /**
     * Returns the player's duration in milliseconds, or 0 on IOException; other exceptions pass up
     * to getDuringTime's catch. The player is released on every path.
     */
    private static int getDuringTimeByMedia(String videoPath) {
        MediaPlayer player = new MediaPlayer();

        try {
            player.setDataSource(videoPath);
            player.prepare();
            return player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            player.release();
        }

        return 0;
    }
}
