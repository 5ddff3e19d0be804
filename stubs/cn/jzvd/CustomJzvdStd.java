// Stand-in for the program's customised JiaoZi player parts (on top of the served cn.jzvd 7.2.4, which lacks
// them), written from this program's callers: a JzvdStd that reports its events to one OnPlayerListener
// and keeps each video's total length beside JiaoZi's saved progress.
// Callers: MyJzvdStd extends CustomJzvdStd; JzvdStd.OnPlayerListener -> CustomJzvdStd.OnPlayerListener;
// JZUtils.getSavedTotalProgress -> CustomJzvdStd.getSavedTotalProgress.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class CustomJzvdStd extends JzvdStd {
    private static final String TOTAL_PROGRESS = "JZVD_TOTAL_PROGRESS";

    public interface OnPlayerListener {
        void onCollect();

        void onFullScreen();

        void onPlayComplete();

        void onPlayPause();

        void onPlayStart();

        void onPlayerClick();

        void onRemotePlay();

        void onShareShowBottom();

        void onShowWifiDialog();

        void onWxCircleShare();

        void onWxUserShare();
    }

    protected OnPlayerListener onPlayerListener;

    public CustomJzvdStd(Context context) {
        super(context);
    }

    public CustomJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewClickListener(OnPlayerListener onPlayerListener) {
        this.onPlayerListener = onPlayerListener;
    }

    public static long getSavedTotalProgress(Context context, Object url) {
        return context.getSharedPreferences(TOTAL_PROGRESS, Context.MODE_PRIVATE).getLong(String.valueOf(url), 0);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onPlayerListener != null) {
            onPlayerListener.onPlayStart();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (jzDataSource != null) {
            getContext().getSharedPreferences(TOTAL_PROGRESS, Context.MODE_PRIVATE).edit()
                    .putLong(String.valueOf(jzDataSource.getCurrentUrl()), getDuration()).apply();
        }
        if (onPlayerListener != null) {
            onPlayerListener.onPlayPause();
        }
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        if (onPlayerListener != null) {
            onPlayerListener.onFullScreen();
        }
    }

    /** With a listener, the listener shows the mobile-data warning. */
    @Override
    public void showWifiDialog() {
        if (onPlayerListener != null) {
            onPlayerListener.onShowWifiDialog();
        } else {
            super.showWifiDialog();
        }
    }
}
