/*
 * An image view that clips its drawing to a rounded-rectangle path and strokes a circular border
 * on top. The radius, border width and border colour come from XML attributes, with defaults of
 * 10, 2 and white. The path is rebuilt only in onSizeChanged, so the clip follows the last layout
 * size. With a radius of 0 or less, draw passes straight to the image view.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsaria.remotecontroller.R;

public class RoundCornerView extends AppCompatImageView {

    private Paint paint;
    private RectF mRectF;
    private Path mPath;
    private float cornerRadius;
    private int borderWidth;
    private int borderColor;

    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerView);
        // The attributes are read before the paint is configured. Calling setBorderWidth or
        // setBorderColor later changes only the fields, not the paint already built.
        setCornerRadius(a.getInt(R.styleable.RoundCornerView_radius, 10));
        setBorderWidth(a.getInt(R.styleable.RoundCornerView_borderWidth, 2));
        setBorderColor(a.getColor(R.styleable.RoundCornerView_borderColor, Color.WHITE));
        a.recycle();

        mRectF = new RectF();
        mPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The path is built from the radius in onSizeChanged, so a new value reaches the clip only at
     * the next size change.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            // The draw filter adds anti-aliasing and bitmap filtering to every paint drawn on this
            // canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.save();
            canvas.clipPath(mPath);
            super.draw(canvas);

            // 绘制边框
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);

            // This undoes the save above, removing the clip before anything else is drawn on the
            // canvas.
            canvas.restore();
        } else {
            super.draw(canvas);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path is built only for a positive radius. For example, a 100x100 view with
        // radius 50 gets a full circle that matches the drawn border circle.
        if (cornerRadius > 0) {
            mRectF.left = 0;
            mRectF.top = 0;
            mRectF.right = w;
            mRectF.bottom = h;
            mPath.reset();
            mPath.addRoundRect(mRectF, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }
}
