/*
 * Hosts a TextureView inside a centered child container and drives one playback session through a
 * state number. setPlayInfo() takes the frame source and its queue, and prepare() creates the
 * TextureView and a PlayController. The view becomes prepared only when Android delivers the
 * SurfaceTexture, which is wrapped in a Surface stored in the PlayInfo. start() then starts the
 * source and the decode thread, and stop() tears both down and releases the Surface. A source
 * reporting accept state -1 or -2 stops playback, and each state change goes to an optional
 * listener.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.remotecontroller.magicscreen.codec.DeviceManageHolder;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.xlog.XLog;

public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, AcceptStateListener, PlayController.PlayListener {
    private static final String TAG = VideoPlayerView.class.getSimpleName();
    private PlayInfo playInfo;
    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private FrameLayout container;
    // play state: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 stopped
    private int playState = 0;
    private PreparedListener onPreparedListener;
    private AcceptStateListener acceptStateListener;
    private PlayStateListener playStateListener;
    /**
     * Set by onSizeChanged and used by the next onLayout, so the resize happens after the layout
     * pass rather than during the size change.
     */
    boolean needsAspectRatioAdjust = false;
    private FrameSource source;
    /**
     * Taken from the source in setSource() and handed to the PlayController in initPlayer(), so a
     * source must be set before prepare().
     */
    private IFrameQueue<VideoFrame> frameQueue;
    private PlayController playController;



    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public PlayStateListener getPlayStateChangedListener() {
        return playStateListener;
    }

    public void setPlayStateChangedListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    private void initView() {
        XLog.debug(TAG, "init: ");
        container = new FrameLayout(this.getContext());
        container.setClipChildren(false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(container, params);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        XLog.debug(TAG, "onSizeChanged: " + w + " " + h + " " + oldw + " " + oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        // Flags only when a texture and play info exist, the size really changed, and the new size
        // is not the one adjustAspectRatio already set.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (textureView != null && playInfo != null && (w != oldw || h != oldh)
                && (lp.width != w || lp.height != h)) {
            needsAspectRatioAdjust = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsAspectRatioAdjust) {
            // The flag is cleared first because adjustAspectRatio() calls setLayoutParams(), which
            // requests another layout. onSizeChanged sets it again only if the resulting size
            // differs from the one just assigned.
            needsAspectRatioAdjust = false;
            int videoWidth = playInfo.getVideoWidth();
            int videoHeight = playInfo.getVideoHeight();
            int rotation = playInfo.getRotation();
            adjustAspectRatio(videoWidth, videoHeight, this.getWidth(), this.getHeight(), rotation);
        }
    }

    /**
     * Fits the video into the view, shrinks this view's own layout params to the fitted size, and
     * rotates the container. Example: a 1280x720 video in a 1000x1000 view at rotation 0 gives a
     * ratio of 1.78. Since 1000*1.78 exceeds 1000, the height becomes (int)(1000/1.78)=562, for a
     * result of 1000x562.
     */
    private void adjustAspectRatio(int videoWidth, int videoHeight, int viewWidth, int viewHeight, int rotation) {
        if (textureView == null) return;
        XLog.debug(TAG, "adjustAspectRatio:video [" + videoWidth + "," + videoHeight + "] rotation " + rotation);
        float aspectRatio = (float) videoWidth / videoHeight;
        container.setRotation(rotation);
        int newWidth = viewWidth;
        int newHeight = viewHeight;
        // At rotation 90 in a 1920x1080 view the box becomes 1080x1920. The fitted 1080x607
        // container, rotated 90 degrees, then covers 607x1080 on screen.
        if (rotation % 180 != 0) {
            newWidth = viewHeight;
            newHeight = viewWidth;
        }
        if (newHeight * aspectRatio <= newWidth) {
            newWidth = (int) (newHeight * aspectRatio);
        } else {
            newHeight = (int) (newWidth / aspectRatio);
        }

        XLog.debug(TAG, "adjustAspectRatio: old view [" + viewWidth + "," + viewHeight + "] ," + "new view [" + newWidth + "," + newHeight + "]");
        ViewGroup.LayoutParams params = this.getLayoutParams();
        Matrix matrix = new Matrix();
        params.width = newWidth;
        params.height = newHeight;
        // An identity matrix, so any earlier transform on the TextureView is cleared and the
        // scaling comes from the layout size alone.
        textureView.setTransform(matrix);
        this.setLayoutParams(params);
    }

    public void setSource(FrameSource source) {
        XLog.debug(TAG, "setSource: " + source);
        this.source = source;
        // Uses source at once, so it must be non-null; the view registers itself to hear
        // accept-state changes.
        this.source.registerAcceptStateListener(this);
        frameQueue = this.source.getFrameQueue();
    }

    public PreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    public void setOnPreparedListener(PreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public AcceptStateListener getAcceptStateListener() {
        return acceptStateListener;
    }

    public void setAcceptStateListener(AcceptStateListener acceptStateListener) {
        this.acceptStateListener = acceptStateListener;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        XLog.debug(TAG, "setPlayInfo: " + playInfo);
        this.playInfo = playInfo;
        // The PlayInfo must already carry its source, since setSource() uses it straight away.
        setSource(this.playInfo.getSource());
    }

    public synchronized void prepare() {
        XLog.debug(TAG, "prepare: ");
        // Only the idle state passes. playState never returns to 0, so after stop() this view
        // cannot be prepared again.
        if (playState == 0) {
            initTextureView();
            initPlayer();
            // State 1 means waiting: the move to 2 comes from onSurfaceTextureAvailable once the
            // texture exists.
            notifyPlayStateChanged(playState, 1);
        }
    }

    public synchronized void start() {
        XLog.debug(TAG, "start: ");
        if (playState == 2) {
            XLog.debug(TAG, "start: startPlay");
            source.start();
            // Returns -1 when the new decoder failed to start. stop() then runs from state 2 and
            // undoes the source start, re-entering this monitor, which Java allows.
            int ret = playController.start();
            if (ret >= 0) {
                notifyPlayStateChanged(playState, 3);
            } else {
                XLog.debug(TAG, "start: mPlayController failed ");
                stop();
            }
        } else {
            XLog.error(TAG, "already started: ");
        }
    }

    public synchronized void stop() {
        XLog.debug(TAG, "stop: ");
        // Teardown happens only from prepared or playing; from any other state only the state
        // changes to 4.
        if ((playState == 2 || playState == 3)) {
            playController.stop();
            source.stopSource();
            Surface surface = playInfo.getSurface();
            if (surface != null) {
                try {
                    surface.release();
                } catch (Exception ex) {

                }
            }
            playInfo.setSurface(null);
            surfaceTexture = null;
        }
        notifyPlayStateChanged(playState, 4);
    }

    private void initTextureView() {
        XLog.debug(TAG, "initTextureView: " + this);
        Context context = this.getContext();
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        XLog.debug(TAG, "addView : " + textureView);
        container.addView(textureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void initPlayer() {
        XLog.debug(TAG, "initPlayer: " + this);
        XLog.debug(TAG, "initPlayer:mPlayInfo  " + playInfo);
        playController = new PlayController(new DecoderFactory(), frameQueue);
        playController.setPlayInfo(playInfo);
        playController.setListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        XLog.debug(TAG, "onSurfaceTextureAvailable:[" + width + "," + height + "]");
        XLog.debug(TAG, "onSurfaceTextureAvailable:mSurfaceTexture == null " + (this.surfaceTexture == null));
        // Only the first texture is wrapped in a Surface; if this callback fires again before
        // stop(), the existing Surface is kept.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surface;
            playInfo.setSurface(new Surface(surfaceTexture));
        }

        adjustAspectRatio(playInfo.getVideoWidth(), playInfo.getVideoHeight(), getWidth(), getHeight(), playInfo.getRotation());
        // Sets state 2 whatever the current state is, then reports success to the
        // PreparedListener.
        notifyPlayStateChanged(playState, 2);
        if (onPreparedListener != null) onPreparedListener.onPrepared(this, true, playInfo);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        XLog.debug(TAG, "onSurfaceTextureSizeChanged:[" + width + "," + height + "]");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        XLog.debug(TAG, "onSurfaceTextureDestroyed: ");
        // While playback holds the texture this returns false, so the TextureView does not release
        // it. After stop() clears the field, it returns true.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void notifyPlayStateChanged(final int oldState, final int newState) {
        XLog.debug(TAG, "playStateChanged: odlState:" + oldState + " newState:" + newState);
        // The state changes before the listener hears of it; oldState is only logged.
        playState = newState;
        if (playStateListener != null) {
            DeviceManageHolder.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again inside the Runnable, so a listener cleared before
                    // it runs receives nothing.
                    if (playStateListener != null) playStateListener.onPlayStateChanged(newState);
                }
            });
        }
    }

    @Override
    public void onAcceptStateChanged(int state) {
        XLog.debug(TAG, "onAcceptStateChanged: " + state);
        // -1 and -2 stop playback; every state, these included, is then forwarded to the outer
        // listener.
        if (state == -1 || state == -2) {
            stop();
        }
        if (acceptStateListener != null) {
            acceptStateListener.onAcceptStateChanged(state);
        }
    }

    public interface PlayStateListener {
        void onPlayStateChanged(int state);
    }

}
