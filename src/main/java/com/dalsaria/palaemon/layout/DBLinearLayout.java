/*
 * Passes every key event through an optional FocusScaleHandler before normal dispatch; the handler
 * is created only if AnimConfig reports fill-after at construction, and its pending work is
 * cleared on detach. When blocking is on, requestFocus opens the children, requestChildFocus
 * closes them again once one holds focus, and focusSearch unblocks the path to the found target.
 * Directional moves, focus targets, scale ratio, focused background and key listener are all
 * forwarded to ViewFocusDelegate2, which also reads its own XML attributes.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonLinearLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.config.AnimConfig;
import com.dalsaria.palaemon.delegate.FocusScaleHandler;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * A linear layout whose directional focus moves go through ViewFocusDelegate2. It can optionally
 * treat its children as one focus-blocked region.
 */
public class DBLinearLayout extends GonLinearLayout implements PalaemonFocusViewGroup {

    /**
     * This form skips loadAttributes, so neither the block flag nor the delegate's attributes are
     * read.
     */
    public DBLinearLayout(Context context) {
        super(context);
        initDelegate();
    }

    public DBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
        loadAttributes(context, attrs);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
        loadAttributes(context, attrs);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDelegate();
        loadAttributes(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The handler sees each event in normal dispatch, and its result is ignored, so the event
        // always continues to the layout.
        if(scaleDelegate!=null)
            scaleDelegate.handleKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }


    /**
     * When true, the group takes focus itself and keeps children from taking it until a request or
     * search reopens them.
     */
    private boolean blockFocus = false;
    ViewFocusDelegate2 focusDelegate;
    /**
     * Null unless fill-after was on at construction; every use below checks for null first.
     */
    private FocusScaleHandler scaleDelegate;

    private void initDelegate() {
        focusDelegate = new ViewFocusDelegate2(this);
        // AnimConfig is read once here, so later changes to fill-after neither create nor drop the
        // handler.
        if(AnimConfig.getInstance().isFillAfter()){
            scaleDelegate = new FocusScaleHandler(this);
        }

    }

    /**
     * The block flag is read and applied before the delegate parses its own attributes from the
     * same set.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {

            blockFocus = typedArray.getBoolean(R.styleable.PalaemonView_pal_focus_block, blockFocus);
            setBlockFocus(blockFocus);
        } finally {
            typedArray.recycle();
        }

        focusDelegate.loadAttributes(context, attrs);

    }

    public void setDrawFocusedBgDisable(boolean isBgDisable) {
        // This does nothing when no scale handler exists.
        if(scaleDelegate!=null)
            scaleDelegate.setScaleDisabled(isBgDisable);
    }

    @Deprecated
    public void setScaleBgDisable(boolean isBgDisable) {
        // The flag is passed unchanged to setEnabled.
        if(scaleDelegate!=null){
            scaleDelegate.setEnabled(isBgDisable);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        // When blocked, the group turns unfocusable and opens its descendants so the base request
        // hands focus to a child. Unlike the horizontal list, it does not pick a specific child.
        if (blockFocus) {
            setFocusable(false);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        // Re-blocks right after a child gains focus, so the group again acts as one region.
        if (blockFocus) {//禁止内部孩子抢焦点
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // While blocked, the block on this group and on every blocked group above the found target
        // is lifted so the target can take focus. Then the first search result is returned.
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

                // The climb stops at a parent that is not a View.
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

        // Drops whatever the scale handler still has pending once the layout leaves the window.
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
        // Unlike the horizontal list, this layout passes the focus listener on to the delegate.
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

    public void setFocusLeftView(View left) {
        // These focus-target setters only forward to the delegate, which stores and uses them.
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
     * Does nothing when fill-after was off at construction, as scaleDelegate is then null.
     */
    public void setFocusBgListener(FocusScaleHandler.FocusBgListener focusBgListener)
    {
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
    public void setBlockFocus(boolean blockFocus) {

        // Only true changes focus state; false just clears the flag and leaves focusability and
        // descendant mode as set.
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * 设置焦点放大系数
     */
    @Override
    public void setOnFocusRatio(float focusRatio) {
        // The ratio is stored in the delegate, and the getter below reads it back from there.
        focusDelegate.setOnFocusRatio(focusRatio);
    }

    public FocusedBgResource getOnFocusBgRes() {
        // Reads back what the delegate holds.
        return focusDelegate.getOnFocusBgRes();
    }

    /**
     * 设置焦点时的背景资源
     */
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        focusDelegate.setOnFocusBgRes(onFocusBgRes);
    }

    public float getOnFocusRatio() {
        return  focusDelegate.getOnFocusRatio();
    }

    /**
     * 设置键盘侦听器
     */
    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        // The key listener goes to the delegate, not to this layout's dispatch methods.
        focusDelegate.setOnPalaemonKeyListener(listener);
    }
}
