/*
 * Gives a view D-pad navigation with explicit focus targets per direction, plus key throttling and
 * listener hooks. The constructor installs a key listener that drops key-downs arriving within
 * keyInterval of the last accepted one. Each remaining key goes first to the PalaemonKeyListener
 * and then to up, down, left or right, which subclasses may override. Each direction resolves a
 * target by resource id in the activity's decor view, then falls back to a target view. Before
 * requesting focus it makes the target focusable and lifts FOCUS_BLOCK_DESCENDANTS on its
 * ancestors. Focus changes are forwarded to a PalaemonFocusListener, and ids and ratio can be
 * loaded from XML attributes.
 */
package com.dalsaria.palaemon.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

public class ViewFocusDelegate2 implements PalaemonFocusView {

    /**
     * The view whose key and focus listeners are set in the constructor; setting them replaces any
     * listeners it already had.
     */
    private View view;
    /**
     * Root of the activity window, used to look up targets by id. It stays null when no Activity
     * is found, which turns off the id route so only target views work.
     */
    private View decorView;

    /**
     * A value of -1 means no id target for that direction.
     */
    private int leftId = -1;
    private int upId = -1;
    private int rightId = -1;
    private int downId = -1;

    /**
     * Fallback targets, used only when the id route finds no view.
     */
    private View leftView;
    private View upView;
    private View rightView;
    private View downView;


    /**
     * Only stored and returned here. It defaults to 1 and may be overwritten from attributes.
     */
    private float focusRatio = 1;

    private PalaemonFocusListener focusListener;
    private PalaemonKeyListener keyListener;

    private FocusedBgResource focusBgResource;


    /**
     * lastKeyTime is the time of the last accepted key-down. keyInterval is in milliseconds; at
     * its default of 0 the elapsed time is never below it, so nothing is dropped.
     */
    private long lastKeyTime;
    private int keyInterval;

    public ViewFocusDelegate2(View view) {
        this.view = view;
        this.view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    long timeMillis = System.currentTimeMillis();
                    // A dropped key returns true so it is consumed, and it does not move
                    // lastKeyTime. For example, with a 300 ms interval, keys at 1000, 1200 and
                    // 1300 ms give accept, drop, accept.
                    if (timeMillis - lastKeyTime < keyInterval) {
                        return true;
                    } else {
                        lastKeyTime = timeMillis;
                    }
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // If the key listener consumes the key, up() is not called. If both
                            // decline, false lets the system's default navigation run.
                            if ((keyListener != null && keyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_UP, event)) || up()) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if ((keyListener != null && keyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_DOWN, event)) || down()) {
                                return true;
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if ((keyListener != null && keyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_RIGHT, event)) || right()) {
                                return true;
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if ((keyListener != null && keyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_LEFT, event)) || left()) {
                                return true;
                            }
                            break;

                        default:
                            // For non-D-pad keys the listener's answer is returned as is; with no
                            // listener the key is not handled.
                            if (keyListener != null)
                                return keyListener.onPalaemonKeyListener(v, event.getKeyCode(), event);
                            break;
                    }
                    return false;
                }
                return false;
            }
        });


        this.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onPalaemonFocusListener(v, hasFocus);
                }
            }
        });

        // The instanceof test only guards against the null that findActivity may return.
        Activity act = findActivity(view);
        if (act instanceof Activity) {
            decorView = act.getWindow().getDecorView();
        }
    }

    /**
     * The owning view must call this with its attributes. Current field values act as defaults, so
     * missing attributes keep them. Because pal_focus_dimen_ratio is read after pal_focus_ratio,
     * it wins when both are set. The finally block recycles the array even if reading throws.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            leftId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, leftId);
            rightId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, rightId);
            upId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, upId);
            downId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, downId);
            focusRatio = typedArray.getFloat(R.styleable.PalaemonView_pal_focus_ratio, focusRatio);
            focusRatio = typedArray.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, focusRatio);

        } finally {
            typedArray.recycle();
        }

    }

    public void setKeyInterval(int keyInterval) {
        this.keyInterval = keyInterval;
    }

    /**
     * Ancestors are unblocked before focusable is set, so the requestFocus call is not refused by
     * a blocking parent.
     */
    @Override
    public void requestPalaemonFocus() {
        if (view != null) {
            allowDescendantFocus(view);
            view.setFocusable(true);
            view.requestFocus();
        }
    }

    @Override
    public boolean left() {
        View v;
        // The lookup runs on every key, so an id whose view is gone falls back to leftView. The
        // direction hint, sound effect and true result follow even if requestFocus does not
        // succeed.
        if (view != null && decorView != null && leftId != -1 && decorView.findViewById(leftId) != null) {
            v = decorView.findViewById(leftId);
            v.setFocusable(true);
            allowDescendantFocus(v);
            v.requestFocus(View.FOCUS_LEFT);
            v.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        }
        if (view != null && leftView != null) {
            leftView.setFocusable(true);
            allowDescendantFocus(leftView);
            leftView.requestFocus(View.FOCUS_LEFT);
            leftView.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        }
        return false;
    }

    @Override
    public boolean up() {
        View v;
        if (view != null && decorView != null && upId != -1 && decorView.findViewById(upId) != null) {
            v = decorView.findViewById(upId);
            v.setFocusable(true);
            allowDescendantFocus(v);
            v.requestFocus(View.FOCUS_UP);
            v.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }
        if (view != null && upView != null) {
            upView.setFocusable(true);
            allowDescendantFocus(upView);
            upView.requestFocus(View.FOCUS_UP);
            upView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }
        return false;
    }

    @Override
    public boolean right() {
        View v;
        if (view != null && decorView != null && rightId != -1 && decorView.findViewById(rightId) != null) {
            v = decorView.findViewById(rightId);
            v.setFocusable(true);
            allowDescendantFocus(v);
            v.requestFocus(View.FOCUS_RIGHT);
            v.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        }
        if (view != null && rightView != null) {
            rightView.setFocusable(true);
            allowDescendantFocus(rightView);
            rightView.requestFocus(View.FOCUS_RIGHT);
            rightView.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        }
        return false;
    }

    /**
     * Follows the same order as the other directions: the id target in the decor view first, then
     * downView.
     */
    @Override
    public boolean down() {
        View v;
        if (view != null && decorView != null && downId != 0 && decorView.findViewById(downId) != null) {
            v = decorView.findViewById(downId);
            v.setFocusable(true);
            allowDescendantFocus(v);
            v.requestFocus(View.FOCUS_DOWN);
            v.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        }
        if (view != null && downView != null) {
            downView.setFocusable(true);
            allowDescendantFocus(downView);
            downView.requestFocus(View.FOCUS_DOWN);
            downView.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        }
        return false;
    }

    @Override
    public void setFocusLeftId(@IdRes int id) {
        if (view != null) {
            leftId = id;
        }
    }

    @Override
    public void setFocusLeftView(View view) {
        // The parameter hides the field, so this.view is the attached view being checked.
        if (this.view != null) {
            leftView = view;
        }
    }

    @Override
    public void setFocusRightId(@IdRes int id) {
        if (view != null) {
            rightId = id;
        }
    }

    @Override
    public void setFocusRightView(View view) {
        if (this.view != null) {
            rightView = view;
        }
    }

    @Override
    public void setFocusUpId(@IdRes int id) {
        if (view != null) {
            upId = id;
        }
    }

    @Override
    public void setFocusUpView(View view) {
        if (this.view != null) {
            upView = view;
        }
    }

    @Override
    public void setFocusDownId(@IdRes int id) {
        if (view != null) {
            downId = id;
        }
    }

    @Override
    public void setFocusDownView(View view) {
        if (this.view != null) {
            downView = view;
        }
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public void setOnFocusRatio(float focusRatio) {
        this.focusRatio = focusRatio;
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return focusBgResource;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource focusedBgResource) {
        this.focusBgResource = focusedBgResource;
    }

    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up. It returns
     * null once a context that is not a ContextWrapper is reached.
     */
    private Activity findActivity(View view) {
        Context ctx = view.getContext();
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Walks from v itself up through each View parent, switching FOCUS_BLOCK_DESCENDANTS to
     * FOCUS_AFTER_DESCENDANTS so requestFocus on v is not refused by a blocking ancestor. Other
     * focusability settings are left alone, and the change stays after focus moves on.
     */
    private void allowDescendantFocus(View v) {
        while (v != null) {
            if (v instanceof ViewGroup) {
                ViewGroup view = ((ViewGroup) v);
                if (view.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    view.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
            if (v.getParent() != null && v.getParent() instanceof View) {
                v = (View) v.getParent();
            } else {
                break;
            }
        }
    }
}
