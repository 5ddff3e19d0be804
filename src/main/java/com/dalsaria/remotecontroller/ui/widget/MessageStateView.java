/*
 * A ViewFlipper whose children come from view_message_state, used to show loading or error states.
 * setState picks child 0 for LOADING and child 1 for ERROR, and hides the whole view for SUCCESS.
 * The error child's click is exposed through setOnErrorClickLister.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.IntDef;

import com.dalsaria.remotecontroller.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageStateView extends ViewFlipper {

    private View mImageViewError;

    public MessageStateView(Context context) {
        super(context);
        initView(context);
    }

    public MessageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_message_state, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is itself inflated from XML. setOnErrorClickLister depends on
        // this lookup having run.
        mImageViewError = findViewById(R.id.GonImageView_error);
    }

    public void setState(@State int state) {
        switch (state) {
            case State.LOADING:
                this.setVisibility(View.VISIBLE);
                // Child indices follow the order of children in view_message_state, so reordering
                // that layout changes which state shows what.
                this.setDisplayedChild(0);
                break;
            case State.ERROR:
                this.setVisibility(View.VISIBLE);
                this.setDisplayedChild(1);
                break;
            case State.SUCCESS:
                // The displayed child is left as it was, and INVISIBLE keeps the view's layout
                // space.
                this.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({State.LOADING, State.ERROR, State.SUCCESS})
    public @interface State {
        int LOADING = 0;
        int ERROR = 1;
        int SUCCESS = 2;
    }

    public void setOnErrorClickLister(OnClickListener listener) {
        mImageViewError.setOnClickListener(listener);
    }

}
