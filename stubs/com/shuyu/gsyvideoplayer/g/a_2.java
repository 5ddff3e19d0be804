// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry), written from this
// program's callers, under the names they use: a video view that plays a URL with
// android.media.MediaPlayer and reports its state (0 idle, 1 preparing, 2 playing, 5 paused,
// 6 complete, 7 error) and progress.
// The standard player view: the subclass layout (getLayoutId) with a video surface, start button,
// title, back and full-screen buttons, a thumbnail and a bottom progress bar on top.
package com.shuyu.gsyvideoplayer.g;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.b_2;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public abstract class a_2 extends FrameLayout {
    /** The start button. */
    protected View aw;
    /** The current state. */
    protected int aQ;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView back;
    private final ImageView fullscreen;
    private final ProgressBar bottomProgress;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean looping;
    private GSYStateUiListener stateUiListener;
    private GSYVideoProgressListener progressListener;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && aQ == 2) {
                int duration = mediaPlayer.getDuration();
                int position = mediaPlayer.getCurrentPosition();
                int progress = duration > 0 ? position * 100 / duration : 0;
                bottomProgress.setProgress(progress);
                if (progressListener != null) {
                    progressListener.onProgress(progress, 0, position, duration);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public a_2(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
    }

    public a_2(Context context) {
        this(context, (AttributeSet) null);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> R());
        aw = start;
        addView(aw, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnTouchListener(new OnTouchListener() {
            private long lastUp;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (event.getEventTime() - lastUp < 300) {
                        a(event);
                    }
                    lastUp = event.getEventTime();
                }
                return true;
            }
        });
    }

    public abstract int getLayoutId();

    /** Updates the start button for the current state. */
    protected void a() {
        if (aw instanceof ImageView) {
            ((ImageView) aw).setImageResource(aQ == 2 ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** A double tap: play or pause. */
    protected void a(MotionEvent event) {
        R();
    }

    /** Start-button click: start, pause or resume. */
    protected void R() {
        if (aQ == 2) {
            pause();
        } else if (aQ == 5) {
            resume();
        } else {
            i();
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
        setState(0);
        return true;
    }

    /** Starts playing the URL given to setUp. */
    public void i() {
        b_2.setCurrent(this);
        releasePlayer();
        setState(1);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(looping);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                thumb.setVisibility(GONE);
                setState(2);
                handler.post(progressTick);
            });
            mediaPlayer.setOnCompletionListener(mp -> setState(6));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                setState(7);
                return true;
            });
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(7);
        }
    }

    public void pause() {
        if (mediaPlayer != null && aQ == 2) {
            mediaPlayer.pause();
            setState(5);
        }
    }

    public void resume() {
        if (mediaPlayer != null && aQ == 5) {
            mediaPlayer.start();
            setState(2);
            handler.post(progressTick);
        }
    }

    public void release() {
        releasePlayer();
        thumb.setVisibility(VISIBLE);
        setState(0);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        aQ = state;
        a();
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }

    /** True while preparing, playing or paused. */
    public boolean ap() {
        return aQ == 1 || aQ == 2 || aQ == 5;
    }

    public int getCurrentState() {
        return aQ;
    }

    public View getStartButton() {
        return aw;
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The controls stay shown. */
    public void setDismissControlTime(int dismissControlTime) {
    }

    public void setPlayPosition(int playPosition) {
        setTag(playPosition);
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        bottomProgress.setProgressDrawable(drawable);
    }

    /** Losing audio focus never releases the player here. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** There is no full-screen mode to animate. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Touches never seek or change volume here. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        this.stateUiListener = listener;
    }
}
