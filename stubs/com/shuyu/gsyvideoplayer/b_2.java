// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry), written from this
// program's callers, under the names they use: a video view that plays a URL with
// android.media.MediaPlayer and reports its state (0 idle, 1 preparing, 2 playing, 5 paused,
// 6 complete, 7 error) and progress.
// The manager of the one player that plays at a time: A() releases it, B() pauses it, C() resumes it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.g.a_2;

public class b_2 {
    private static a_2 current;

    public static void setCurrent(a_2 player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static void A() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    public static void B() {
        if (current != null) {
            current.pause();
        }
    }

    public static void C() {
        if (current != null) {
            current.resume();
        }
    }
}
