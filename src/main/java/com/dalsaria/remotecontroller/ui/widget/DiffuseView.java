package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ripple behind the call button: a circle that grows and fades, again and again between start and stop.
 */
public class DiffuseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private boolean running;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33C37A);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setAlpha((int) (160 * (1 - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (0.5f + 0.5f * progress), paint);
        if (running) {
            progress = (progress + 0.04f) % 1f;
            postInvalidateDelayed(40);
        }
    }
}
