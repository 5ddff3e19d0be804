/*
 * Forwards directional focus moves, focus targets, ratio, focused background and key listener to
 * ViewFocusDelegate2, which also parses its own attributes. It differs from the linear layout in
 * one point: the optional FocusScaleHandler sees key events in dispatchKeyEventPreIme, before the
 * IME, rather than in dispatchKeyEvent. The handler exists only if AnimConfig reports fill-after
 * at construction and is cleared on detach. With blocking on, requestFocus opens the children,
 * requestChildFocus closes them once one holds focus, and focusSearch unblocks the path to its
 * target.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.config.AnimConfig;
import com.dalsaria.palaemon.delegate.FocusScaleHandler;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * A relative layout whose directional focus moves go through ViewFocusDelegate2. It can optionally
 * act as one focus-blocked region.
 */
public class DBRelativeLayout extends GonRelativeLayout implements PalaemonFocusViewGroup {

    /**
     * Passing null attributes and skipping loadAttributes leaves blocking off and the delegate
     * without XML settings.
     */
    public DBRelativeLayout(Context context) {
        super(context, null);
        initDelegate();
    }

    public DBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
        loadAttributes(context, attrs);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
        loadAttributes(context, attrs);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDelegate();
        loadAttributes(context, attrs);
    }

    /**
     * When true, the layout takes focus as a whole and blocks its children until a request or
     * search reopens them.
     */
    private boolean blockFocus = false;
    ViewFocusDelegate2 focusDelegate;
    /**
     * Null unless fill-after was on at construction; each use checks for null.
     */
    private FocusScaleHandler scaleDelegate;

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The handler's result is ignored, so the event always continues to the normal pre-IME
        // dispatch.
        if(scaleDelegate!=null){
            scaleDelegate.handleKeyEvent(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private void initDelegate() {
        focusDelegate = new ViewFocusDelegate2(this);
        // AnimConfig is read only here, so the handler's presence is fixed for this view's
        // lifetime.
        if(AnimConfig.getInstance().isFillAfter()){
            scaleDelegate = new FocusScaleHandler(this);
        }
    }

    public void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            // The block flag is applied before the delegate reads its own attributes from the same
            // set.
            blockFocus = typedArray.getBoolean(R.styleable.PalaemonView_pal_focus_block, blockFocus);
            //设置阻碍焦点
            setBlockFocus(blockFocus);
        } finally {
            typedArray.recycle();
        }

        focusDelegate.loadAttributes(context, attrs);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        // When blocked, the group gives up its own focusability and opens its descendants so the
        // base request passes focus to a child.
        if (blockFocus) {
            setFocusable(false);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        // Once a child holds focus, the layout blocks descendants again so other children cannot
        // take focus directly.
        if (blockFocus) {//禁止内部孩子抢焦点
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // While blocked, the block on this group and on any blocked group above the found target
        // is lifted, so the target can take focus. Then the first search result is returned.
        if (blockFocus) {
            // 解除对子视图的焦点阻碍
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View nextFocus = super.focusSearch(focused, direction);
            View result = nextFocus;
            while (nextFocus != null) {
                if (nextFocus instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) nextFocus;
                    if (parent.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }

                // The walk ends at the first parent that is not a View.
                if (nextFocus.getParent() != null && nextFocus.getParent() instanceof View) {
                    nextFocus = (View) nextFocus.getParent();
                } else {
                    break;
                }
            }
            return result;
        }

        return super.focusSearch(focused, direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the scale handler's pending work when the layout leaves the window.
        if(scaleDelegate!=null){
            scaleDelegate.clearPending();
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

    }


    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener palaemonFocusListener) {
        // The focus listener is handed to the delegate.
        focusDelegate.setOnPalaemonFocusListener(palaemonFocusListener);
    }

    /**
     * 设置聚焦状态
     */
    public void requestPalaemonFocus() {
        focusDelegate.requestPalaemonFocus();
    }

    /**
     * inner move left
     *
     * @return if move success return true
     */
    public boolean left() {
        return focusDelegate.left();
    }

    /**
     * inner move top
     *
     * @return if move success return true
     */
    public boolean up() {
        return focusDelegate.up();
    }

    /**
     * inner move right
     *
     * @return if move success return true
     */
    public boolean right() {
        return focusDelegate.right();
    }

    /**
     * inner move down
     *
     * @return if move success return true
     */
    public boolean down() {
        return focusDelegate.down();
    }

    /**
     * 设置左侧的视图
     */
    public void setFocusLeftId(int left) {
        focusDelegate.setFocusLeftId(left);
    }

    /**
     * These setters only forward focus targets to the delegate.
     */
    public void setFocusLeftView(View left) {
        focusDelegate.setFocusLeftView(left);
    }

    public void setFocusRightId(int right) {
        focusDelegate.setFocusRightId(right);
    }

    public void setFocusRightView(View right) {
        focusDelegate.setFocusRightView(right);
    }

    public void setFocusUpId(int up) {
        focusDelegate.setFocusUpId(up);
    }

    public void setFocusUpView(View up) {
        focusDelegate.setFocusUpView(up);
    }

    public void setFocusDownId(int down) {
        focusDelegate.setFocusDownId(down);
    }

    public void setFocusDownView(View down) {
        focusDelegate.setFocusDownView(down);
    }


    /**
     * This does nothing when no scale handler was created.
     */
    public void setFocusBgListener(FocusScaleHandler.FocusBgListener focusBgListener) {
        if (scaleDelegate != null) {
            scaleDelegate.setFocusBgListener(focusBgListener);
        }
    }

    /**
     * Does nothing when the scale handler was not created, which happens if fill-after was off at construction.
     */
    public void setOnFocusedViewScaleListener(FocusScaleHandler.ScaleListener scaleListener){
        if (scaleDelegate != null) {
            scaleDelegate.setScaleListener(scaleListener);
        }
    }
    /**
     * 设置阻碍焦点传递使这个viewgroup成为一个单独区域
     */
    public void setBlockFocus(boolean blockFocus) {

        // Only true changes state; false just clears the flag and keeps the current focusability
        // and descendant mode.
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setDrawFocusedBgDisable(boolean isBgDisable) {
        // This does nothing without a scale handler.
        if(scaleDelegate!=null)
            scaleDelegate.setScaleDisabled(isBgDisable);
    }

    @Deprecated
    public void setScaleBgDisable(boolean isBgDisable) {
        if(scaleDelegate!=null){
            // The argument is passed unchanged to setEnabled.
            scaleDelegate.setEnabled(isBgDisable);
        }
    }
    /**
     * 设置焦点放大系数
     */
    @Override
    public void setOnFocusRatio(float focusRatio) {
        // The ratio is stored in the delegate, and getOnFocusRatio reads it back from there.
        focusDelegate.setOnFocusRatio(focusRatio);
    }

    public FocusedBgResource getOnFocusBgRes() {
        // Returns whatever resource the delegate currently holds.
        return focusDelegate.getOnFocusBgRes();
    }

    /**
     * 设置焦点时的背景资源
     */
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        focusDelegate.setOnFocusBgRes(onFocusBgRes);

    }

    /**
     * 获取焦点放大系数
     */
    public float getOnFocusRatio() {
        return  focusDelegate.getOnFocusRatio();
    }

    /**
     * 设置键盘侦听器
     */
    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        // The listener is stored in the delegate; this layout's own key dispatch does not call it.
        focusDelegate.setOnPalaemonKeyListener(listener);
    }
}
