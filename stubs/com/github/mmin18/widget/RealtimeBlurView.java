// Stand-in for RealtimeBlurView (com.github.mmin18.widget, not served by any registry), written from this
// program's callers (a view in a layout): a translucent overlay that dims what lies beneath it in
// place of a live blur.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xAA000000);
    }
}
