/*
 * Loads a frame from a local video file path as a Bitmap. It returns null if the retriever rejects
 * the file or cannot decode it, and the retriever is released whether or not that succeeds.
 */
package com.dalsaria.remotecontroller.util.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

public class VideoFrameUtils {
    public static Bitmap loadVideoFrame(String uriPath){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        final File file = new File(uriPath);
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(file.getPath());
            // With no time given, the retriever chooses which frame to return.
            bitmap = mmr.getFrameAtTime();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (RuntimeException re) {
            re.printStackTrace();

        } finally {
            try {
                mmr.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

}
