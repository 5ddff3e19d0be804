/*
 * Claims every ACTION_DOWN and ACTION_UP touch event by returning true before View's own handling
 * runs; any other action goes to the default View touch logic.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CusView extends View {


    public CusView(Context context) {
        super(context);
    }

    public CusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for DOWN keeps the rest of the gesture coming to this view, and UP is
        // consumed too, so super never sees the press or the release.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
