/*
 * Shows a video stream on a TextureView inside a centered, full-size container and runs playback
 * through a small state machine. The caller sets a PlayInfo, which also supplies the Source and
 * its video frame queue, and then calls prepare. prepare builds the TextureView and a
 * PlayController and moves to PREPARING. When the surface becomes available, its Surface is stored
 * in PlayInfo, the state moves to PREPARED and the OnPreparedListener is called. start then starts
 * the source and the controller, and stop tears the controller and surface down. The view resizes
 * itself to fit the video's aspect ratio, swapping the bounds for quarter-turn rotations, and it
 * stops when the Source reports an error or stop.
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

import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.remotecontroller.magicscreen.utils.ThreadUtils;
import com.dalsaria.xlog.XLog;

public class PlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, AcceptStateListener, PlayController.OnVideoSizeChangedListener {
    private static final String TAG = PlayerView.class.getSimpleName();

    public static final int STATE_ERROR = -1;
    public static final int STATE_ERROR_NO_SOURCE = -2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_STOP = 4;
    /**
     * Only playStateChanged writes this. prepare acts only from IDLE and start only from PREPARED.
     * Nothing here sets it back to IDLE, so after stop a second prepare does nothing.
     */
    private int mCurrentState = STATE_IDLE;

    private PlayController mPlayController;
    private PlayInfo mPlayInfo;
    private OnPreparedListener mOnPreparedListener;
    private AcceptStateListener mAcceptStateListener;
    private PlayStateChangedListener mPlayStateChangedListener;
    private IFrameQueue<Frame> mVideoFrameQueue;
    private Source mSource;


    /**
     * Set on the first surface callback and cleared in stop. Whether it is null decides what
     * onSurfaceTextureDestroyed returns.
     */
    private SurfaceTexture mSurfaceTexture;
    private TextureView mTextureView;
    /**
     * Holds the TextureView. adjustAspectRatio rotates it, and it does not clip children, so
     * rotated content is not cut to its bounds.
     */
    private FrameLayout mContainer;

    public PlayStateChangedListener getPlayStateChangedListener() {
        return mPlayStateChangedListener;
    }

    public void setPlayStateChangedListener(PlayStateChangedListener playStateChangedListener) {
        mPlayStateChangedListener = playStateChangedListener;
    }

    public interface PlayStateChangedListener {
        void onPlayStateChanged(int state);
    }

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //视频画面需要放在一个全屏的布局里面
    private void init() {
        XLog.d(TAG, "init: ");
        // The container fills this view and stays empty until prepare adds the TextureView.
        mContainer = new FrameLayout(getContext());
        mContainer.setClipChildren(false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(mContainer, params);
    }

    /**
     * Set in onSizeChanged and consumed in onLayout, so the resize runs during the layout pass and
     * not in the middle of a measure.
     */
    boolean needAdjustAspectRatio = false;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        XLog.d(TAG, "onSizeChanged: " + w + " " + h + " " + oldw + " " + oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        // Only flagged once a texture view and play info exist, because onLayout reads mPlayInfo
        // without a null check.
        if (mTextureView != null && mPlayInfo != null) {
            if (w != oldw || h != oldh) {
                needAdjustAspectRatio = true;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needAdjustAspectRatio) {
            // The flag is cleared before adjusting, so one size change leads to one adjustment.
            needAdjustAspectRatio = false;
            int videoWidth = mPlayInfo.getVideoWidth();
            int videoHeight = mPlayInfo.getVideoHeight();
            int rotation=mPlayInfo.getRotation();
            adjustAspectRatio(videoWidth, videoHeight, getWidth(), getHeight(),rotation);
        }
    }

    /**
     * Fits the video rectangle into the view while keeping its ratio, then resizes this PlayerView
     * itself through its layout params. Example: a 1920x1080 video in a 1080x1920 view at rotation
     * 0 gives a ratio of about 1.78. Since 1.78*1920 > 1080, the result is width-limited at
     * 1080x607.
     */
    private void adjustAspectRatio(int videoWidth, int videoHeight, int viewWidth, int viewHeight,int rotation) {
        if (mTextureView == null) {
            return;
        }
        XLog.d(TAG, "adjustAspectRatio:video [" + videoWidth + "," + videoHeight + "] rotation "+rotation);
        float videoRatio = (float) videoWidth / videoHeight;
        // The rotation is applied to the container, so the TextureView turns with it around the
        // container's center.
        mContainer.setRotation(rotation);
        int width = viewWidth;
        int height = viewHeight;
        // True for 90 and 270 (and -90). The video then lies sideways, so it is fitted into the
        // swapped bounds. A 1920x1080 video at rotation 90 in a 1080x1920 view fits 1920x1080
        // exactly.
        if (rotation%180!=0){
            width = viewHeight;
            height = viewWidth;
        }
        int newViewWidth;
        int newViewHeight;

        // If the video at full height still fits the width, height is the limit. Otherwise width
        // is the limit and height follows from the ratio.
        if (videoRatio * height <= width) {
            newViewHeight = height;
            newViewWidth = (int) (videoRatio * height);
        } else {
            newViewWidth = width;
            newViewHeight = (int) (newViewWidth / videoRatio);
        }
        XLog.d(TAG, "adjustAspectRatio: old view [" + viewWidth + "," + viewHeight + "] ,new view [" + newViewWidth + "," + newViewHeight + "]");
        // This needs the view to already have layout params, meaning it has been added to a
        // parent. The container and TextureView match their parent, so they follow this size.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        Matrix matrix = new Matrix();
        layoutParams.width = newViewWidth;
        layoutParams.height = newViewHeight;
        // An identity matrix clears any earlier transform on the TextureView, so only the layout
        // size and the container rotation shape the picture.
        mTextureView.setTransform(matrix);
        setLayoutParams(layoutParams);
    }

    public void setSource(Source source) {
        XLog.d(TAG, "setSource: " + source);
        mSource = source;
        // Registering here routes receiver state changes into onAcceptStateChanged.
        mSource.setAcceptStateListener(this);//receiver state call back
        // This must happen before prepare, because initPlayer hands this queue to the
        // PlayController.
        mVideoFrameQueue = source.getVideoFrameQueue();
    }

    public OnPreparedListener getOnPreparedListener() {
        return mOnPreparedListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public AcceptStateListener getAcceptStateListener() {
        return mAcceptStateListener;
    }

    public void setAcceptStateListener(AcceptStateListener acceptStateListener) {
        mAcceptStateListener = acceptStateListener;
    }

    public PlayInfo getPlayInfo() {
        return mPlayInfo;
    }

    /**
     * playInfo must be non-null and carry a source. Call this before prepare, since prepare and
     * the surface callback read mPlayInfo.
     */
    public void setPlayInfo(PlayInfo playInfo) {
        XLog.d(TAG, "setPlayInfo: " + playInfo);
        mPlayInfo = playInfo;
        setSource(playInfo.getSource());
    }

    /**
     * PREPARED is not set here. It comes later, when the new TextureView reports its surface in
     * onSurfaceTextureAvailable.
     */
    public synchronized void prepare() {
        XLog.d(TAG, "prepare: ");
        if (mCurrentState == STATE_IDLE) {
            initTextureView();//init textureview
            initPlayer();
            playStateChanged(mCurrentState, STATE_PREPARING);
        }
    }

    public synchronized void start() {
        XLog.d(TAG, "start: ");
        // The log in the else branch covers every state other than PREPARED, including before the
        // surface is ready.
        if (mCurrentState == STATE_PREPARED) {
            XLog.d(TAG, "start: startPlay");
            //1.start source
            mSource.startSource();
            //2.start player
            if (mPlayController.start() >= 0) {
                playStateChanged(mCurrentState, STATE_PLAYING);
            } else {
                XLog.d(TAG, "start: mPlayController failed ");
                // The state is still PREPARED here, so stop tears the controller down before
                // ending in STOP.
                stop();
            }
        } else {
            XLog.e(TAG, "already started: ");
        }
    }

    /**
     * Always ends in STOP and notifies the listener, even from IDLE or PREPARING. Teardown happens
     * only once a controller and surface exist.
     */
    public synchronized void stop() {
        XLog.d(TAG, "stop: ");
        if (mCurrentState==STATE_PREPARED||mCurrentState==STATE_PLAYING){
                mPlayController.stop();

            Surface surface = mPlayInfo.getSurface();
            if (surface != null) {
                // Errors from releasing the surface are ignored, so teardown always reaches the
                // state change.
                try {
                    surface.release();
                } catch (Exception e) {
                }
            }
            mPlayInfo.setSurface(null);

                // With this cleared, onSurfaceTextureDestroyed returns true and the TextureView
                // releases the texture. The TextureView itself stays in the container.
                mSurfaceTexture = null;

        }

        playStateChanged(mCurrentState, STATE_STOP);
    }

    private void initTextureView() {
        XLog.d(TAG, "initTextureView: " + this);
        Context context = getContext();
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        XLog.d(TAG, "addView : " + mTextureView);
        mContainer.addView(mTextureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void initPlayer() {
        XLog.d(TAG, "initPlayer: " + this);
        XLog.d(TAG, "initPlayer:mPlayInfo  " + mPlayInfo);
        VideoPlayerFactory videoPlayerFactory = new VideoPlayerFactory();
        // The controller reads frames from the source's video queue and uses decoders from the
        // factory. It reports size changes back to onVideoSizeChanged.
        mPlayController = new PlayController(videoPlayerFactory, mVideoFrameQueue);
        mPlayController.setPlayInfo(mPlayInfo);
        mPlayController.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        XLog.d(TAG, "onSurfaceTextureAvailable:[" + width + "," + height + "]");
        XLog.d(TAG, "onSurfaceTextureAvailable:mSurfaceTexture == null " + (mSurfaceTexture == null));
        // Only the first texture is wrapped in a Surface. If the callback fires again while a
        // texture is still held, the existing Surface in PlayInfo is kept.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            mPlayInfo.setSurface(new Surface(mSurfaceTexture));
        }
        // Sizes from the current view dimensions right away, rather than waiting for a layout
        // pass.
        adjustAspectRatio(mPlayInfo.getVideoWidth(), mPlayInfo.getVideoHeight(), getWidth(), getHeight(),mPlayInfo.getRotation());
        // start() requires this state. The prepared listener is called on the thread that delivers
        // this TextureView callback.
        playStateChanged(mCurrentState, STATE_PREPARED);
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPreparedSuccess(this, true, mPlayInfo);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        XLog.d(TAG, "onSurfaceTextureSizeChanged:[" + width + "," + height + "]");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns false while a texture is still held, before stop, so the TextureView keeps it.
        XLog.d(TAG, "onSurfaceTextureDestroyed: ");
        //returning true lets the TextureView release the surface texture
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * The new state is stored at once on the calling thread, and the listener hears of it later on
     * the UI thread. The listener is re-checked inside the Runnable because it can be cleared in
     * between. odlState is only logged.
     */
    private void playStateChanged(int odlState, final int newState) {
        XLog.d(TAG, "playStateChanged: odlState:" + odlState + " newState:" + newState);
        mCurrentState = newState;
        if (mPlayStateChangedListener != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPlayStateChangedListener != null) {
                        mPlayStateChangedListener.onPlayStateChanged(newState);
                    }
                }
            });
        }
    }


    @Override
    public void onAcceptStateChanged(int receiverState) {
        XLog.d(TAG, "onAcceptStateChanged: " + receiverState);
        // An error or stop from the source tears playback down before the event is passed on to
        // the external listener.
        if (receiverState == AcceptStateListener.STATE_ERROR || receiverState == AcceptStateListener.STATE_STOP) {
            stop();
        }
        if (mAcceptStateListener != null) {
            mAcceptStateListener.onAcceptStateChanged(receiverState);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation) {
        XLog.d(TAG, "onVideoSizeChanged: ");
        adjustAspectRatio(width,height,getWidth(),getHeight(),rotation);
    }
}
