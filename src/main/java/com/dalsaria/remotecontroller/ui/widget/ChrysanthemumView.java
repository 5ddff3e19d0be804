package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading spinner: twelve spokes, the brightest one stepping round while animating.
 */
public class ChrysanthemumView extends View {
    private static final int SPOKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean running;

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        running = true;
        invalidate();
    }

    public void stopAnimation() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setStrokeWidth(r / 6);
        for (int i = 0; i < SPOKES; i++) {
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha(255 * ((i + SPOKES - step) % SPOKES + 1) / SPOKES);
            canvas.save();
            canvas.rotate(360f * i / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - r / 2, cx, cy - r + paint.getStrokeWidth(), paint);
            canvas.restore();
        }
        if (running) {
            step = (step + 1) % SPOKES;
            postInvalidateDelayed(80);
        }
    }
}
