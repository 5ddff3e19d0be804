/*
 * Gives a ViewGroup D-pad focus navigation and focus callbacks. The constructor installs a key
 * listener that, on key-down, lets an optional PalaemonKeyListener handle the key first and
 * otherwise routes the four arrows to left, up, right and down; it also forwards focus changes to
 * the PalaemonFocusListener and caches the hosting Activity's decor view. Each direction method
 * moves focus to a target found by resource id in that decor view, or else to a directly set View,
 * after making the target focusable and lifting focus blocking in its ancestors. The focus ratio
 * and background resource are only stored.
 */
package com.dalsaria.palaemon.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

public class BasePalaemonFocusViewGroupSystemDelegate implements PalaemonFocusViewGroup {

    private ViewGroup mViewGroup;
    private PalaemonFocusListener mPalaemonFocusListener;
    /**
     * Target ids default to -1, meaning unset; initAttributes and the setFocus id setters replace
     * them.
     */
    private int mLeftViewId = -1;// 左边的View ID
    private int mUpViewId = -1;// 上边的View ID
    private int mRightViewId = -1;// 右边的View ID
    private int mDownViewId = -1;// 下边的View ID

    /**
     * Fallback targets, used only when the matching id is unset or not found in mRootView.
     */
    private View mLeftView;// 左边的View
    private View mUpView;// 上边的View
    private View mRightView;// 右边的View
    private View mDownView;// 下边的View

    /**
     * Decor view of the hosting Activity; stays null when the view's context chain has no
     * Activity, and then only the View fallbacks can move focus.
     */
    private View mRootView;// 最上层View

    private float mRatio = 1f;// 聚焦时放大倍数,默认不放大

    /**
     * Stored and returned only; nothing in this class draws with it.
     */
    private FocusedBgResource focusedBgResource;

    private PalaemonKeyListener palaemonKeyListener;

    public void setPalaemonKeyListener(PalaemonKeyListener palaemonKeyListener) {
        this.palaemonKeyListener = palaemonKeyListener;
    }

    public BasePalaemonFocusViewGroupSystemDelegate(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        // The listener reads palaemonKeyListener on every event, so setPalaemonKeyListener can be
        // called at any time after construction; it fires while the group itself holds focus.
        mViewGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN events are handled, so key-up events fall through to false and
                // continue normal dispatch.
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {   //这里注意要使用getkeyCode(),而不是keycode
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // If the key listener returns true the key is consumed without moving;
                            // otherwise up() decides, the same rule the other arrows express with
                            // ||.
                            if (palaemonKeyListener != null ? !palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_UP, event) : true) {
                                return up();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return (palaemonKeyListener != null ? palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_DOWN, event) : false) || down();

                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            return (palaemonKeyListener != null ? palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_LEFT, event) : false) || left();

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return (palaemonKeyListener != null ? palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_RIGHT, event) : false) || right();

                        // Non-arrow keys go to the key listener alone; without one they return
                        // false.
                        default:
                            if (palaemonKeyListener != null) {
                                return palaemonKeyListener.onPalaemonKeyListener(v, event.getKeyCode(), event);
                            }
                            break;
                    }
                }
                return false;
            }
        });

        // Forwards every gain and loss of focus of the group; mPalaemonFocusListener is also read
        // at event time.
        mViewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPalaemonFocusListener != null) {
                    mPalaemonFocusListener.onPalaemonFocusListener(v, hasFocus);
                }
            }
        });
        // getActivityFromView returns null when no Activity is found, and instanceof is false for
        // null, so mRootView then stays null.
        Activity activityFromView = getActivityFromView(mViewGroup);
        if (activityFromView instanceof Activity) {
            mRootView = activityFromView.getWindow().getDecorView();
        }
    }

    public void initAttributes(Context context, AttributeSet attrs) {

        // The TypedArray must be recycled, done in finally so it happens even if a read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);

        try {
            mLeftViewId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_left_id,
                    mLeftViewId);

            mRightViewId = ta.getResourceId(
                    R.styleable.PalaemonView_pal_focus_right_id, mRightViewId);

            mUpViewId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_up_id,
                    mUpViewId);

            mDownViewId = ta.getResourceId(
                    R.styleable.PalaemonView_pal_focus_down_id, mDownViewId);

            // Each read keeps the current value when the attribute is absent; when both ratio
            // attributes are given, pal_focus_dimen_ratio wins because it is read last.
            mRatio = ta.getFloat(
                    R.styleable.PalaemonView_pal_focus_ratio, mRatio);

            mRatio = ta.getFloat(
                    R.styleable.PalaemonView_pal_focus_dimen_ratio, mRatio);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {
        mPalaemonFocusListener = onPalaemonFocusListener;
    }

    @Override
    public void requestPalaemonFocus() {
        if (mViewGroup != null) {
            mViewGroup.requestFocus();
        }
    }

    /**
     * 左移，如果设置了mLeftViewId，则优先级最高；未设置的话，检查是否调用setFocusLeftView
     * 设置了自定义的左移，如果均未设置，则不处理左移
     */
    @Override
    public boolean left() {
        if (mViewGroup != null) {
            // The id target is searched in the whole window, not only inside mViewGroup, and takes
            // priority over mLeftView.
            if (mRootView != null && mLeftViewId != -1) {
                if (mRootView.findViewById(mLeftViewId) != null) {
                    final View v = mRootView.findViewById(mLeftViewId);
                    // requestFocus fails on a view that is not focusable or whose ancestor blocks
                    // descendant focus, so both are changed first.
                    v.setFocusable(true);
                    unLimitBlockOfParents(v);
                    v.requestFocus(View.FOCUS_LEFT);
                    return true;
                }
            }
        }
        if (mViewGroup != null && mLeftView != null) {
            mLeftView.setFocusable(true);
            unLimitBlockOfParents(mLeftView);
            mLeftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }
        // false tells the key listener the event was not consumed, so the system's own focus
        // search can run.
        return false;
    }


    /**
     * 上移，如果设置了mUpViewId，则优先级最高；未设置的话，检查是否调用setFocusUpView
     * 设置了自定义的上移，如果均未设置，则不处理上移
     */
    @Override
    public boolean up() {
        // Same order as left(): id lookup in mRootView first, then mUpView, else false.
        if (mViewGroup != null) {
            if (mRootView != null && mUpViewId != -1) {
                if (mRootView.findViewById(mUpViewId) != null) {
                    final View v = mRootView.findViewById(mUpViewId);
                    v.setFocusable(true);
                    unLimitBlockOfParents(v);
                    v.requestFocus(View.FOCUS_UP);
                    return true;
                }
            }
        }
        if (mViewGroup != null && mUpView != null) {
            mUpView.setFocusable(true);
            unLimitBlockOfParents(mUpView);
            mUpView.requestFocus(View.FOCUS_UP);
            return true;
        }
        return false;
    }


    /**
     * 右移，如果设置了mRightViewId，则优先级最高；未设置的话，检查是否调用setFocusRightView
     * 设置了自定义的右移，如果均未设置，则不处理右移
     */
    @Override
    public boolean right() {
        if (mViewGroup != null) {
            if (mRootView != null && mRightViewId != -1) {
                if (mRootView.findViewById(mRightViewId) != null) {
                    final View v = mRootView.findViewById(mRightViewId);
                    v.setFocusable(true);
                    unLimitBlockOfParents(v);
                    v.requestFocus(View.FOCUS_RIGHT);
                    return true;
                }
            }
        }
        if (mViewGroup != null && mRightView != null) {
            mRightView.setFocusable(true);
            unLimitBlockOfParents(mRightView);
            mRightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        }
        return false;
    }


    /**
     * 下移，如果设置了mDownViewId，则优先级最高；未设置的话，检查是否调用setFocusDownView
     * 设置了自定义的下移，如果均未设置，则不处理下移
     */
    @Override
    public boolean down() {
        if (mViewGroup != null) {
            if (mRootView != null && mDownViewId != -1) {
                if (mRootView.findViewById(mDownViewId) != null) {
                    final View v = mRootView.findViewById(mDownViewId);
                    v.setFocusable(true);
                    unLimitBlockOfParents(v);
                    v.requestFocus(View.FOCUS_DOWN);
                    return true;
                }
            }
        }
        if (mViewGroup != null && mDownView != null) {
            mDownView.setFocusable(true);
            unLimitBlockOfParents(mDownView);
            mDownView.requestFocus(View.FOCUS_DOWN);
            return true;
        }
        return false;
    }


    @Override
    public void setFocusLeftId(int mLeftViewId) {
        if (mViewGroup != null) {
            this.mLeftViewId = mLeftViewId;
        }
    }

    @Override
    public void setFocusLeftView(View mLeftView) {
        if (mViewGroup != null) {
            this.mLeftView = mLeftView;
        }
    }

    @Override
    public void setFocusRightId(int mRightViewId) {
        if (mViewGroup != null) {
            this.mRightViewId = mRightViewId;
        }
    }

    @Override
    public void setFocusRightView(View mRightView) {
        if (mViewGroup != null) {
            this.mRightView = mRightView;
        }
    }

    @Override
    public void setFocusUpId(int mUpViewId) {
        if (mViewGroup != null) {
            this.mUpViewId = mUpViewId;
        }
    }

    @Override
    public void setFocusUpView(View mUpView) {
        if (mViewGroup != null) {
            this.mUpView = mUpView;
        }
    }

    @Override
    public void setFocusDownId(int mDownViewId) {
        if (mViewGroup != null) {
            this.mDownViewId = mDownViewId;
        }
    }

    @Override
    public void setFocusDownView(View mDownView) {
        if (mViewGroup != null) {
            this.mDownView = mDownView;
        }
    }

    @Override
    public void setOnFocusRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return focusedBgResource;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource focusedBgResource) {
        this.focusedBgResource = focusedBgResource;
    }

    @Override
    public float getOnFocusRatio() {
        return mRatio;
    }


    /**
     * Follows getBaseContext from the view's context until it reaches an Activity, since a view
     * can hold a wrapped context such as a ContextThemeWrapper.
     */
    private Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 已经获取焦点的view，一直向上获取父view，发现有抢焦点的父viewgroup状态，就改成不抢的状态
     *
     * @param view 当前获取焦点的view
     */
    private void unLimitBlockOfParents(View view) {
        // Starts at the target itself, since it may be a ViewGroup, then climbs parents until one
        // is not a View, which ends the walk at the top of the hierarchy.
        while (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                // Only FOCUS_BLOCK_DESCENDANTS is changed; groups set to FOCUS_BEFORE_DESCENDANTS
                // or FOCUS_AFTER_DESCENDANTS are left as they are.
                if (parent.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
            if (view.getParent() == null || !(view.getParent() instanceof View)) {
                break;
            }
            view = (View) view.getParent();
        }
    }
}
