/*
 * Draws its text by hand as a single line that scrolls from right to left. The text moves mStep
 * pixels per frame, and onDraw asks for the next frame itself. The paint is the TextView's own,
 * set to a fixed color. super.onDraw is never called, so this line is the only thing drawn.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;

/**
 * 描述：跑马灯
 */

public class MyMarqueenTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Paint mPaint;

    private float x;
    private float y;
    private float mStep =1;
    /**
     * How far the text has moved left from the right edge. It goes back to 0 once the text has
     * fully left the view.
     */
    private float offX = 0;
    public MyMarqueenTextView(Context context) {
        this(context,null);
    }

    public MyMarqueenTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyMarqueenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
       mPaint = getPaint();
       mPaint.setColor(ContextCompat.getColor(context,R.color.a80_white));
    }



    @Override
    protected void onDraw(Canvas canvas) {
        String text= getText().toString();
        Rect mBounds= new Rect();
        mPaint.getTextBounds(text,0,text.length(),mBounds);
        int textHeight = mBounds.height();

        // With offX at 0, x equals the view width, so the text enters from the right edge.
        x = getMeasuredWidth() - offX;
        // Integer division centres the text bounds vertically. For example, height 40 and text
        // height 15 gives 20 + 7 = 27.
        y = getMeasuredHeight()/2 + textHeight/2;//居中

        canvas.drawText(text,x,y,mPaint);
        offX += mStep;

        //当text画笔的长度 大于scrollerTextView控件的宽度 +画笔的长度 则重新赋值
        // 用测量长度测量
        if(offX >= getMeasuredWidth() + mPaint.measureText(text) ){//clip,始终从最右端出现
            offX = 0;
        }

        // Calling invalidate from onDraw keeps scheduling the next frame, so the text scrolls
        // continuously.
        invalidate();
    }
}
