// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry), written from this
// program's callers, under the names they use: a video view that plays a URL with
// android.media.MediaPlayer and reports its state (0 idle, 1 preparing, 2 playing, 5 paused,
// 6 complete, 7 error) and progress.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
