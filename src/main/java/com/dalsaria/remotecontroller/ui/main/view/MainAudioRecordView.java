/*
 * Turns presses on an image view into recording callbacks: finger down starts a recording, lifting
 * or cancelling ends it, and holding for 800 ms also fires a long-press callback. A Handler posts
 * the long-press runnable on down and removes it on up, cancel and detach, so the long press fires
 * only while the finger is still held.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 首页语音录制按钮点击事件
 */
public class MainAudioRecordView extends ImageView implements View.OnTouchListener {

    /**
     * 1.初始化
     * 2.处理Press状态
     * 3.处理Release状态
     * 4.处理Cancel状态
     */

    private Handler handler;
    /**
     * Created once in init so that the very same instance can later be removed from the handler.
     */
    private Runnable longPressRunnable;
    private AudioRecordListener listener;

    public MainAudioRecordView(Context context) {
        super(context);
        init();

    }

    public MainAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOnTouchListener(this);
        // The no-argument Handler binds to the current thread's looper, so the view has to be
        // built on a thread that has one, normally the main thread.
        handler = new Handler();
        longPressRunnable = this::onLongPressTimeout;
    }


    private void onLongPressTimeout() {
        if (listener != null) {
            listener.onLongPress();
        }
    }

    public void setAudioRecordViewListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("MainAudioRecordView", "onTouch:" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clears any long press still queued from an earlier down before starting a fresh 800
            // ms countdown.
            cancelPendingLongPress();
            if (listener != null) {
                listener.onRecordStart();
            }
            handler.postDelayed(longPressRunnable, 800L);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing the runnable first means a release before 800 ms yields onRecordEnd without
            // onLongPress.
            cancelPendingLongPress();
            if (listener != null) {
                listener.onRecordEnd();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //ignore
            return true;
        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a queued long press so it cannot fire after the view has left the window.
        cancelPendingLongPress();
    }


    private void cancelPendingLongPress() {
        if (handler != null) {
            handler.removeCallbacks(longPressRunnable);
        }
    }

    public interface AudioRecordListener {
        void onRecordEnd();

        void onLongPress();

        void onRecordStart();
    }
}
