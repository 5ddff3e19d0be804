/*
 * Draws a rectangle filled with the background color, with a semicircular notch of mCircleRadius
 * cut into the middle of its top edge. Color and radius come from styleable indices 0 and 2, and
 * the circle color from index 1. Setters can change them after construction.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.remotecontroller.R;

public class InfoBgView extends View {

    private Paint mBgPaint;
    private Paint mCirclePaint;

    private int mBackgroundColor = 0;
    private int mCircleRadius = 0;
    private int mCircleColor = 0;

    public InfoBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.InfoBgView, defStyleAttr, 0);
        mCircleColor = a.getColor(1, 0);
        mBackgroundColor = a.getColor(0, 0);
        // getDimension returns pixels as a float, and the cast drops the fraction, for example
        // 30.7 becomes 30.
        mCircleRadius = (int) a.getDimension(2, 0);
        // init must follow the attribute reads, because the paints copy the colors once at
        // creation.
        init();
    }

    public InfoBgView(Context context) {
        this(context, null);
    }

    public InfoBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mBgPaint = new Paint();
        mBgPaint.setColor(mBackgroundColor);
        mBgPaint.setStyle(Paint.Style.FILL);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(10);
    }

    /**
     * 设置背景色
     */
    public void setBgColor(int bgColor) {
        this.mBackgroundColor = bgColor;
        // The new color shows only on the next draw pass, since this setter does not request one.
        mBgPaint.setColor(mBackgroundColor);
    }

    /**
     * 获取背景色
     */
    public int getBgColor() {
        return mBackgroundColor;
    }

    /**
     * 获得半圆半径
     */
    public int getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * 设置半圆半径
     */
    public void setCircleRadius(int radius) {
        // Read only in onDraw, so it takes effect on the next draw.
        this.mCircleRadius = radius;
    }

    /**
     * 获得半圆颜色
     */
    public int getCircleColor() {
        return mCircleColor;
    }

    /**
     * 设置半圆颜色
     */
    public void setCircleColor(int color) {
        this.mCircleColor = color;
        mCirclePaint.setColor(mCircleColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // With width 200 and radius 30, the arc rectangle is (70, -30, 130, 30), centred on the
        // top edge. Sweeping 0 to 180 degrees (clockwise, y down) covers the lower half, which
        // lies inside the view.
        int cx = width / 2;
        int radius = mCircleRadius;

        Path border = new Path();
        Path cut = new Path();
        border.moveTo(0, 0);
        border.lineTo(width, 0);
        border.lineTo(width, height);
        border.lineTo(0, height);
        border.lineTo(0, 0);
        RectF rectF = new RectF(cx - radius, -radius, cx + radius, radius); // 绘制的是顶部的圆
        cut.addArc(rectF, 0, 180);  //旋转 0 度绘制 180 度圆弧
        // The open arc is treated as a region closed along its chord on the top edge. Subtracting
        // it leaves the rectangle with a half-disc notch, filled with mBgPaint.
        border.op(cut, Path.Op.DIFFERENCE);
        canvas.drawPath(border, mBgPaint);
    }
}
