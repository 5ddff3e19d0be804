/*
 * ViewPager whose touch handling is switched by the scrollable flag and whose setCurrentItem
 * always jumps to the page without animation.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    /**
     * Starts false, so touches are neither intercepted nor consumed and pass on to the child
     * views.
     */
    private boolean scrollable = false;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Neither touch override calls super, so ViewPager's own drag handling never runs; the
        // flag only decides whether events are claimed.
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Passes smoothScroll as false, so every page change through this method happens
        // instantly.
        super.setCurrentItem(item, false);
    }

}
