/*
 * Draws a circular remote-control pad from view_controller and turns touches on its center image
 * into up, down, left, right and OK presses. After the first layout pass with a width, it scales
 * the five highlight images and their margins from the center image's width. A touch down is
 * tested against the outer circle, then the inner OK circle, then two diagonals to pick a key. The
 * chosen key's highlight is shown and the listener is called. The matching touch up hides that
 * highlight again.
 */
package com.dalsaria.remotecontroller.ui.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

/**
 * 遥控器虚拟控制view
 */
public class ControllerView extends ConstraintLayout {
    private static final String TAG = ControllerView.class.getSimpleName();

    /**
     * Touch target and size reference: every hit test and button size is computed from this
     * image's width and centre.
     */
    private ImageView centerImage;
    /**
     * The five images below are highlights, shown only while their key is held and hidden again on
     * release.
     */
    private ImageView okImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView upImage;
    private ImageView downImage;
    private final float[] matrixValues = new float[9];
    /**
     * Optional receiver of key presses; it may be null, so each call on it is guarded.
     */
    private ControllerKeyListener keyListener;

    public ControllerView(Context context) {
        super(context);
        initViews();
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Called from both constructors, so the layout is inflated into this view and the child
     * lookups are done before any listener can run.
     */
    protected void initViews() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.view_controller, this);
        centerImage = findViewById(R.id.image_view);
        okImage = findViewById(R.id.view_controller_ok_iv);
        leftImage = findViewById(R.id.view_controller_left_iv);
        rightImage = findViewById(R.id.view_controller_right_iv);
        upImage = findViewById(R.id.view_controller_up_iv);
        downImage = findViewById(R.id.view_controller_down_iv);
        // Sizes can't be computed in the constructor because widths are still zero, so this waits
        // for layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes where this view has no width yet are skipped. The first pass with a width
                // does the work, and the listener then removes itself so it runs only once.
                if (getWidth() != 0) {
                    // 获取组件宽度
                    int width = centerImage.getWidth();
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 获取imageview的ImageMatrix
                    centerImage.getImageMatrix();
                    // Left and right use type 0 (narrow and tall), up and down use type 1 (wide
                    // and short), and OK uses type 2 (square). For a 780-pixel center image that
                    // is 258 by 513, 513 by 258 and 300 by 300.
                    setButtonSize(rightImage, 0, width);
                    setButtonSize(leftImage, 0, width);
                    setButtonSize(upImage, 1, width);
                    setButtonSize(downImage, 1, width);
                    setButtonSize(okImage, 2, width);
                    ConstraintLayout.LayoutParams rightLP = (ConstraintLayout.LayoutParams) rightImage.getLayoutParams();
                    // Integer division truncates: a 390-pixel image gives 27*390/780 = 13, so
                    // right and up get 13 and left and down get 14.
                    int margin = 27 * width / 780;
                    rightLP.rightMargin = margin;
                    // setLayoutParams also applies the width and height that setButtonSize already
                    // wrote into these same params.
                    rightImage.setLayoutParams(rightLP);
                    ConstraintLayout.LayoutParams leftLP = (ConstraintLayout.LayoutParams) leftImage.getLayoutParams();
                    leftLP.leftMargin = margin + 1;
                    leftImage.setLayoutParams(leftLP);
                    ConstraintLayout.LayoutParams upLP = (ConstraintLayout.LayoutParams) upImage.getLayoutParams();
                    upLP.topMargin = margin;
                    upImage.setLayoutParams(upLP);
                    ConstraintLayout.LayoutParams downLP = (ConstraintLayout.LayoutParams) downImage.getLayoutParams();
                    // Copies the left margin, so the bottom gap is margin + 1, like the left one.
                    downLP.bottomMargin = leftLP.leftMargin;
                    downImage.setLayoutParams(downLP);
                }
            }
        });

        centerImage.setOnTouchListener(new OnTouchListener() {
            // Key chosen on ACTION_DOWN, kept so that ACTION_UP hides the same highlight even if
            // the finger moved; -1 means no key.
            int pressedKey = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressedKey = resolveDirection(event.getX(), event.getY());
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        resetKey(pressedKey);
                        break;
                    }
                    default:
                        break;
                }
                // Returning true claims the gesture, which is what lets the later ACTION_UP reach
                // this listener.
                return true;
            }
        });
    }

    /**
     * Writes the new size straight into the view's existing layout params. Type 0 gives 258/780 of
     * width by 513/780, type 1 swaps them, and any other type gives a 300/780 square; width 390
     * gives 129 by 256 for type 0.
     */
    private void setButtonSize(ImageView buttonItemImageView, int type, int width) {
        int buttonSize1;
        int buttonSize2;
        if (type == 0) {
            buttonSize1 = 258 * width / 780;
            buttonSize2 = 513 * width / 780;
        } else if (type == 1) {
            buttonSize1 = 513 * width / 780;
            buttonSize2 = 258 * width / 780;
        } else {
            buttonSize1 = 300 * width / 780;
            buttonSize2 = buttonSize1;
        }
        buttonItemImageView.getLayoutParams().width = buttonSize1;
        buttonItemImageView.getLayoutParams().height = buttonSize2;
    }

    /**
     * 决定方向
     * 返回按键编号：1000确认，1001上，1002下，1003左，1004右，未命中返回-1
     */
    private int resolveDirection(float x, float y) {
        // x and y are relative to centerImage, so points outside its inscribed circle, such as the
        // corners of the square, give no key.
        if (!isInsideCenter(x, y)) {
            Log.d("", "");
            return -1;
        }
        // The OK circle is tested before the sectors, so the inner disc wins over the four
        // directions.
        if (isInsideOk(x, y)) {
            Log.d("", "");
            okImage.setVisibility(VISIBLE);
            if (keyListener != null) {
                keyListener.onOk();
            }
            return 1000;
        }
        // The diagonals y = x and y = width - x cut the circle into four triangles. With width
        // 400, a touch at (200, 350) has y > x and y > 200, so it is down.
        int width = centerImage.getWidth();
        if (y > x && y > -x + width) {
            Log.d("", "touchDown: 方向“下键”");
            downImage.setVisibility(VISIBLE);
            if (keyListener != null) {
                keyListener.onDown(false);
            }
            return 1002;
        }
        if (y > x && y < -x + width) {
            Log.d("", "touchDown: 方向“左键”");
            leftImage.setVisibility(VISIBLE);
            if (keyListener != null) {
                keyListener.onLeft(false);
            }
            return 1003;
        }

        if (y < x && y > -x + width) {
            Log.d("", "touchDown: 方向“右键”");
            rightImage.setVisibility(VISIBLE);
            if (keyListener != null) {
                keyListener.onRight(false);
            }
            return 1004;
        }
        // Up also takes points lying on the line y = width - x. Points exactly on y = x match no
        // branch and fall through to -1.
        if (y < x && y <= -x + width) {
            Log.d("", "touchDown: 方向“上键”");
            upImage.setVisibility(VISIBLE);
            if (keyListener != null) {
                keyListener.onUp(false);
            }
            return 1001;
        }
        return -1;
    }

    /**
     * Hides the highlight for the given code; -1 or any other unknown code does nothing.
     */
    private void resetKey(int pressedKey) {
        switch (pressedKey) {
            case 1000: {
                okImage.setVisibility(GONE);
                break;
            }
            //pressedKey为up指令恢复为初始背景
            case 1001: {
                upImage.setVisibility(GONE);
                break;
            }
            case 1002: {
                downImage.setVisibility(GONE);
                break;
            }
            case 1003: {
                leftImage.setVisibility(GONE);
                break;
            }
            case 1004: {
                rightImage.setVisibility(GONE);
                break;
            }
            default:
                break;
        }
    }

    private boolean isInsideCenter(float x, float y) {
        // 判断是否在 中间区域
        int mRadius = centerImage.getWidth() / 2;
        return isWithinRadius(x, y, mRadius);
    }

    /**
     * Uses centerImage's centre with half of okImage's width, so the OK area is treated as a
     * circle concentric with the center image.
     */
    private boolean isInsideOk(float x, float y) {
        // 判断是否在 确认键区域
        int mRadius = (int) (okImage.getWidth() / 2f);
        return isWithinRadius(x, y, mRadius);
    }

    /**
     * Compares squared distances from centerImage's centre, so a point exactly on the circle
     * counts as outside. If centerImage is null, every point is outside.
     */
    private boolean isWithinRadius(float x, float y, int mRadius) {
        //判断是否在圆内
        if (centerImage != null) {
            int mViewWidth = centerImage.getWidth();
            int mViewHeight = centerImage.getHeight();

            return Math.pow(x - mViewWidth / 2f, 2) +
                    Math.pow(y - mViewHeight / 2f, 2) <
                    Math.pow(mRadius, 2);
        }
        return false;
    }


    /**
     * Receives presses from resolveDirection. This view always passes false for longPress and
     * sends no release callback.
     */
    public interface ControllerKeyListener {
        void onUp(boolean longPress);

        void onDown(boolean longPress);

        void onLeft(boolean longPress);

        void onRight(boolean longPress);

        void onOk();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnControllerKeyListener(ControllerKeyListener controllerKeyListener) {
        this.keyListener = controllerKeyListener;
    }
}
