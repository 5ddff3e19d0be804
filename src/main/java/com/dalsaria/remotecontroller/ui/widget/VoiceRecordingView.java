/*
 * Shows recording feedback as a ViewFlipper. Child 0 is for recording, 1 for moving outside and 2
 * for a recording that was too short. An inner ViewFlipper shows the child picked by setDecibel,
 * and a Chronometer counts the duration. Callers drive the view through setState with the State
 * values. SHORT_TIME posts FINISH_RECORD on handler after 2000 ms, and MOVE_INSIDE cancels that
 * pending call. Every visibility change is copied to the view passed to handView.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;
import android.widget.ViewFlipper;

import androidx.annotation.IntDef;

import com.dalsaria.remotecontroller.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceRecordingView extends ViewFlipper {
    private Chronometer chronometer;
    private ViewFlipper viewFlipper;
    /**
     * Optional companion view whose visibility follows this one, set through handView.
     */
    private CusView view;

    public void handView(CusView view) {
        this.view = view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation has finished, so they are looked up here rather
        // than in the constructor.
        chronometer = findViewById(R.id.chronometer);
        viewFlipper = findViewById(R.id.viewFlipper_voice_recording);
    }

    /**
     * Maps db onto child index round(db / 150 * 8). For example, 75 gives 4 and 150 gives 8. Calls
     * are ignored while the view is not visible.
     */
    public void setDecibel(double db) {
        if (getVisibility() == VISIBLE) {
            final int count = 150;
            viewFlipper.setDisplayedChild((int) Math.round(db / count * 8));
        }
    }

    public void setState(@VoiceRecordingView.State int state) {
        switch (state) {
            // Stops the timer, resets it to zero and hides the view. Through the overridden
            // setVisibility, this also hides the companion view.
            case VoiceRecordingView.State.FINISH_RECORD: {
                chronometer.stop();
                chronometer.setBase(SystemClock.elapsedRealtime());
                setVisibility(GONE);
                break;
            }
            case VoiceRecordingView.State.MOVE_INSIDE: {
                // Cancels any finish that SHORT_TIME still has pending, so coming back inside is
                // not hidden 2 s later.
                handler.removeCallbacks(runnable);
                // The timer is reset only when the view was hidden. Moving outside and back inside
                // therefore keeps counting from the same base.
                if (getVisibility() == GONE) {
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime());
                }
                setVisibility(VISIBLE);
                setDisplayedChild(0);
                chronometer.start();
                break;
            }
            case VoiceRecordingView.State.MOVE_OUTSIDE: {
                setDisplayedChild(1);
                break;
            }
            case VoiceRecordingView.State.SHORT_TIME: {
                setDisplayedChild(2);
                chronometer.stop();
                chronometer.setBase(SystemClock.elapsedRealtime());
                handler.removeCallbacks(runnable);
                // Removing the runnable first leaves at most one delayed finish pending. After
                // 2000 ms it calls setState(FINISH_RECORD).
                handler.postDelayed(runnable, 2000);
                break;
            }
        }
    }

    private Runnable runnable = () -> setState(VoiceRecordingView.State.FINISH_RECORD);

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view.
     */
    private Handler handler = new Handler();

    /**
     * SOURCE retention means lint checks setState arguments against these values, and the
     * annotation is not kept in class files.
     */
    @IntDef({State.FINISH_RECORD, State.MOVE_OUTSIDE, State.MOVE_INSIDE, State.SHORT_TIME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int FINISH_RECORD = 0;
        int MOVE_INSIDE = 1;
        int MOVE_OUTSIDE = 2;
        int SHORT_TIME = 3;
    }

    /**
     * Because setState and the delayed runnable go through this method, the companion view follows
     * every state change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Only the XML constructor is provided, so the view is meant to be inflated from a layout.
     */
    public VoiceRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
