/*
 * Watches global focus changes under one layout, scales the newly focused PalaemonScaleView and
 * works out a window-coordinate rect for its focus background, which goes to a FocusBgListener.
 * Scaling runs at once or after a 500 ms delay depending on AnimConfig's scale mode. When the view
 * sits in a LeanbackItemView, the rect is corrected for the list's centring, edge spacing and
 * pending scroll, using the key direction that handleKeyEvent must record before the focus moves.
 * Scroll listeners and a GridLayoutManager hook later recompute the rect through
 * rescaleFocusedView once scrolling stops.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.config.AnimConfig;
import com.dalsaria.palaemon.config.DelayedScrollListener;
import com.dalsaria.palaemon.config.ScaleAnimHelper;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonScaleView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.GridScrollParent;
import com.dalsaria.palaemon.leanback.HorizontalScrollParent;
import com.dalsaria.palaemon.leanback.LeanbackItemView;
import com.dalsaria.palaemon.listener.PalaemonListener;

import java.lang.ref.WeakReference;

public class FocusScaleHandler implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private static final String TAG = FocusScaleHandler.class.getSimpleName();
    /**
     * Held weakly; every post or removal of a Runnable goes through it and is skipped once the
     * layout is gone.
     */
    private WeakReference<ViewGroup> wrGroup;
    private FocusBgListener fbListener;
    /**
     * mFocusedView is the latest focused PalaemonScaleView, even one whose background ignores
     * focus; mLastFocus is the view handled by the previous applyFocus that got past those checks,
     * passed to onDrawBg and shrunk in scale mode 1.
     */
    private View mFocusedView, mLastFocus;
    private ScaleListener scaleListener;
    /**
     * Copy of the last rect handed to onDrawBg.
     */
    private Rect mRect;
    private FocusRectCalculator mCalcul;
    private final RecyclerView.OnScrollListener mListener;
    private final RecyclerView.OnScrollListener mHoriListener;
    /**
     * The single pending ScrollCheckRunnable; replacing it first removes the old one from the
     * layout's queue.
     */
    private Runnable pendingScrollTask;
    /**
     * When stop is true, rect work and listener calls are skipped, but scale animations still run.
     */
    private boolean enabled, stop;
    /**
     * Last D-pad direction as a View.FOCUS_* constant, or 0 for other keys, which leaves the rect
     * unadjusted.
     */
    private int direction;
    /**
     * Progress offsets reported by the GridLayoutManager through onItemFocused;
     * adjustRectInRecycler subtracts one and resets it to 0. lastDirection is the direction of the
     * previous applyFocus.
     */
    private int progOffsetX, progOffsetY, lastDirection;
    /**
     * One reusable task for delayed scaling; it is removed from the queue on each applyFocus
     * before any repost.
     */
    private final ScaleRunnable runnable;

    /**
     * Set on each GridLayoutManager that attachInterceptor reaches, so scroll start, scroll end
     * and focus reset all post a debounced rect check.
     */
    private final PalaemonListener interceptor;

    public FocusScaleHandler(ViewGroup layout) {
        wrGroup = new WeakReference<>(layout);
        mRect = new Rect();
        mCalcul = new FocusRectCalculator();
        runnable = new ScaleRunnable(this);
        // Vertical-list listener: rescaleOnScroll with false only acts when the last key was up or
        // down.
        mListener = new DelayedScrollListener() {
            @Override
            public void onScrollSettled(RecyclerView recyclerView, int dx) {
                if (dx == 0 && recyclerView instanceof LeanbackItemView) {
                    rescaleOnScroll((LeanbackItemView) recyclerView, false);
                }
            }
        };
        // Horizontal-list listener: rescaleOnScroll with true only acts when the last key was left
        // or right.
        mHoriListener = new DelayedScrollListener() {
            @Override
            public void onScrollSettled(RecyclerView recyclerView, int dx) {
                if (dx == 0 && recyclerView instanceof LeanbackItemView) {
                    rescaleOnScroll((LeanbackItemView) recyclerView, true);
                }
            }
        };
        interceptor = new PalaemonListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollChanged(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStart(RecyclerView recyclerView) {
                postScrollCheck(recyclerView);
            }

            @Override
            public void onScrollEnd(RecyclerView recyclerView) {
                postScrollCheck(recyclerView);
            }

            @Override
            public void onFocusReset() {
                // With a null recycler the posted check finds nothing to test and does nothing, so
                // this call only replaces any check already pending.
                postScrollCheck(null);
            }

            @Override
            public void onItemFocused(LeanbackItemView recy, int progx, int progy) {
                // Kept until adjustRectInRecycler uses and clears them for a move in the matching
                // direction.
                progOffsetY = progy;
                progOffsetX = progx;
            }
        };
        // The observer can be null, in which case focus changes are never seen.
        ViewTreeObserver obs = layout.getViewTreeObserver();
        if (obs != null) {
            obs.addOnGlobalFocusChangeListener(this);
        }
    }

    /**
     * Debounces scroll events: each call drops the pending check and posts a new one 80 ms later,
     * so a burst of calls runs only the last.
     */
    private void postScrollCheck(RecyclerView recyclerView) {
        ViewGroup group = wrGroup.get();
        if (group != null) {
            group.removeCallbacks(pendingScrollTask);
            pendingScrollTask = new ScrollCheckRunnable(this, recyclerView);
            group.postDelayed(pendingScrollTask, 80L);
        }
    }

    /**
     * Unlike clearPending, this also forgets the task reference.
     */
    private void cancelScrollCheck() {
        ViewGroup group = wrGroup.get();
        if (group != null) {
            group.removeCallbacks(pendingScrollTask);
            pendingScrollTask = null;
        }
    }


    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Dropping the pending scroll check keeps it from redrawing for the view that just lost
        // focus.
        cancelScrollCheck();
        // Nothing happens until a FocusBgListener is set; a RecyclerView taking focus itself is
        // skipped, only its items are handled.
        if (fbListener != null && !(newFocus instanceof RecyclerView)) {
            // Refocusing the view that was last handled does not redraw or rescale it.
            if (newFocus == mLastFocus) {
                return;
            }
            applyFocus(newFocus, true, 0);
        }
    }

    /**
     * reset decides whether the background keeps its own animate flag; the only caller passes true
     * and 0 for i.
     */
    private void applyFocus(View newFocus, boolean reset, int i) {
        ViewGroup host = wrGroup.get();
        if (host != null) {
            // Cancels a delayed scale still waiting for the previous focus.
            host.removeCallbacks(runnable);
        }
        if (!(newFocus instanceof PalaemonScaleView)) {
            return;
        }
        // Set before the ignore-focus check, so a later rescale after scrolling still targets this
        // view.
        mFocusedView = newFocus;
        prepareRecyclerViews(newFocus);
        PalaemonScaleView con = (PalaemonScaleView) newFocus;
        FocusedBgResource fres = con.getOnFocusBgRes();
        // An ignored view returns before mLastFocus changes, so the previous view stays the one
        // that gets shrunk or passed as lastFocus.
        if (fres != null && fres.isIgnoreFocus()) {
            return;
        }
        // Stays 1.0 except in mode 1, so only an immediate scale enlarges the rect here; in mode 2
        // the delayed task resizes it later through rescaleFocusedView.
        float ratio = 1.0f;
        int scaleMode = AnimConfig.getInstance().getScaleMode();
        // 2: delayed scale, 1: immediate scale
        switch (scaleMode) {
            // The runnable first shrinks whatever it last enlarged, then enlarges newFocus after
            // 500 ms unless another focus change removes it first.
            case 2:
                ViewGroup group = wrGroup.get();
                if (group != null) {
                    group.removeCallbacks(runnable);
                    runnable.setTarget(newFocus);
                    group.postDelayed(runnable, 500);
                }
                break;
            case 1:
                ratio = con.getOnFocusRatio();
                // Grows the new view and shrinks the previous one back to 1, so only one view
                // stays enlarged.
                ScaleAnimHelper.animateScale(newFocus, 1f, ratio);
                if (scaleListener != null) {
                    scaleListener.onScale(newFocus, ratio, AnimConfig.getInstance().getDuration());
                }
                if (mLastFocus instanceof PalaemonScaleView) {
                    PalaemonScaleView sv = (PalaemonScaleView) mLastFocus;
                    ScaleAnimHelper.animateScale(mLastFocus, sv.getOnFocusRatio(), 1f);
                }
                break;
        }
        if (!stop) {
            Rect rect = mCalcul.getGlobalRect(newFocus);
            // A zero-height rect means the view has no usable position yet; only the very first
            // focus, with no previous view, is reported through onFocus, and no background is
            // drawn.
            if (rect.top == rect.bottom) {
                if (fbListener != null && mLastFocus == null) {
                    fbListener.onFocus(newFocus);
                }
                mLastFocus = newFocus;
                return;
            }
            new Rect();
            switch (direction) {
                case View.FOCUS_RIGHT:
                case View.FOCUS_LEFT:
                    LeanbackItemView recyclerView = null;
                    LeanbackItemView[] ra = findRecyclerParents(newFocus);
                    int dir = direction;
                    // A settling SpacedRecyclerView is adjusted by the vertical math in
                    // adjustRectInRecycler, so the previous key direction is passed in place of
                    // the current horizontal one.
                    if (ra[0] instanceof SpacedRecyclerView &&
                            ra[0].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                        recyclerView = ra[0];
                        dir = lastDirection;
                    } else if (ra[1] instanceof SpacedRecyclerView &&
                            ra[1].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                        recyclerView = ra[1];
                        dir = lastDirection;
                    } else if (ra[0] instanceof DBHorizontalRecyclerView) {
                        recyclerView = ra[0];
                    }
                    if (recyclerView != null) {
                        // Registered so that a rect computed mid-scroll is recomputed once the
                        // list settles.
                        recyclerView.setOnScrollListener(mHoriListener);
                        attachInterceptor(recyclerView);
                        adjustRectInRecycler(newFocus, recyclerView, rect, dir, i);
                    }
                    break;
                case View.FOCUS_UP:
                case View.FOCUS_DOWN:
                    // Only the nearest SpacedRecyclerView is used; its cast to LeanbackItemView
                    // requires that type to be one.
                    View[] recyclerViews = findScrollParents(true, newFocus);
                    if (recyclerViews[0] != null) {
                        LeanbackItemView recy = (LeanbackItemView) recyclerViews[0];
                        recy.setOnScrollListener(mListener);
                        attachInterceptor(recy);
                        adjustRectInRecycler(newFocus, recy, rect, direction, i);
                    }
                    break;
            }
            // Applied after the position correction, so the frame grows around the corrected rect.
            if (ratio != 1.0f) {
                if (mCalcul != null) {
                    mCalcul.scaleRect(newFocus, rect, ratio);
                }
            }
            mRect.set(rect);
            // With reset false the background is drawn once without animation and the flag is then
            // restored, leaving the shared FocusedBgResource unchanged.
            if (fres != null) {
                boolean oldValue = fres.isDrawWithAnimation();
                if (!reset) {
                    fres.setDrawWithAnimation(false);
                }
                fbListener.onDrawBg(mLastFocus, newFocus, fres, rect);
                if (!reset) {
                    fres.setDrawWithAnimation(oldValue);
                }
            } else {
                fbListener.onDrawBg(mLastFocus, newFocus, null, rect);
            }
        }
        // Recorded even when stop skips the drawing, so the next change still has the correct
        // previous view and direction.
        mLastFocus = newFocus;
        lastDirection = direction;
    }


    private boolean initialized;

    /**
     * Runs once per handler: hooks the two nearest list ancestors of the first focused view; lists
     * reached later are hooked in applyFocus's direction branches.
     */
    private void prepareRecyclerViews(View newFocus) {
        if (!initialized) {
            LeanbackItemView[] ra = findRecyclerParents(newFocus);
            if (ra[0] != null) {
                attachInterceptor(ra[0]);
            }
            if (ra[1] != null) {
                attachInterceptor(ra[1]);
            }
            initialized = true;
        }
    }

    /**
     * Only the leanback GridLayoutManager can report scroll and focus progress; other managers are
     * left alone.
     */
    private void attachInterceptor(LeanbackItemView view) {
        RecyclerView.LayoutManager wm = view.getLayoutManager();
        if (wm instanceof GridLayoutManager) {
            ((GridLayoutManager) wm).setPalaemonListener(interceptor);
        }
    }

    /**
     * 滑动结束后重新计算焦点框位置
     */
    private void rescaleOnScroll(LeanbackItemView view, boolean c) {
        // c is true for the horizontal listener; a rescale only happens when the last key moved
        // along the same axis as the list that settled.
        if (mFocusedView == null || fbListener == null || view == null) {
            return;
        }
        if (c) {
            if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
                rescaleFocusedView();
            }
        } else {
            if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                rescaleFocusedView();
            }
        }
    }

    /**
     * Recomputes the frame from the view's current window position; the result goes to
     * onFocusRect, not onDrawBg.
     */
    private void rescaleFocusedView() {
        if (stop || !(mFocusedView instanceof PalaemonScaleView)) {
            return;
        }
        Rect globalRect = mCalcul.getGlobalRect(mFocusedView);
        if (mCalcul != null) {
            // Scale mode 0 leaves the frame at the view's plain size; otherwise, if the view
            // already has the focus ratio as its scale, scaleRect only stretches width and height.
            if (AnimConfig.getInstance().getScaleMode() != 0) {
                mCalcul.scaleRect(mFocusedView, globalRect, ((PalaemonScaleView) mFocusedView).getOnFocusRatio());
            }
        }
        fbListener.onFocusRect(mFocusedView, globalRect);
    }

    /**
     * Returns up to two LeanbackItemView ancestors, nearest first; the walk stops as soon as the
     * second is found.
     */
    private LeanbackItemView[] findRecyclerParents(View baseView) {
        LeanbackItemView[] rcs = new LeanbackItemView[2];
        if (baseView == null) {
            return rcs;
        }
        ViewParent parent = baseView.getParent();
        while (parent != null) {
            if (parent instanceof LeanbackItemView) {
                if (rcs[0] == null) {
                    rcs[0] = (LeanbackItemView) parent;
                } else if (rcs[1] == null) {
                    rcs[1] = (LeanbackItemView) parent;
                    break;
                }
            }
            parent = parent.getParent();
        }
        return rcs;
    }

    /**
     * [0] is the nearest SpacedRecyclerView (vertical) or DBHorizontalRecyclerView, or null. [1]
     * is the view on the path from baseView whose parent is [0]. The casts require those types to
     * be a GridScrollParent or a HorizontalScrollParent.
     */
    private View[] findScrollParents(boolean vertical, View baseView) {
        ViewParent parent;
        View[] scrolls = new View[2];
        if (baseView == null) {
            return scrolls;
        }
        parent = baseView.getParent();
        // Starts at baseView, so a direct child of the list returns itself in slot 1.
        scrolls[1] = baseView;
        if (vertical) {
            while (parent != null) {
                if (parent instanceof SpacedRecyclerView) {
                    scrolls[0] = (GridScrollParent) parent;
                    break;
                }
                if (parent instanceof View) {
                    scrolls[1] = (View) parent;
                } else {
                    // A non-View parent ends the walk at the top of the view tree, leaving slot 0
                    // null.
                    break;
                }
                parent = parent.getParent();
            }
        } else {
            while (parent != null) {
                if (parent instanceof DBHorizontalRecyclerView) {
                    scrolls[0] = (HorizontalScrollParent) parent;
                    break;
                } else {
                    if (parent instanceof View) {
                        scrolls[1] = (View) parent;
                    } else {
                        break;
                    }
                }
                parent = parent.getParent();
            }
        }
        return scrolls;
    }

    /**
     * Moves rect in place to where the focused item is expected to sit in the list, for moves
     * toward the list's centre line, its first item and its last item; the last parameter is not
     * read.
     */
    private void adjustRectInRecycler(View focusedView, LeanbackItemView recycler, Rect rect, int direction, int progOffset) {
        if (recycler.getChildCount() <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager wrapManager = (GridLayoutManager) manager;
        // 父控件most right item
        int endPosition = wrapManager.getLastVisiblePosition();
        // 父控件most left item
        int startPosition = wrapManager.getFirstVisiblePosition();
        // 父控件item总个数
        int totalCount = recycler.getAdapter().getItemCount();
        // when Grid is scrolling to another position, firstVisibleItemPosition maybe not intend
        int intendTarget = wrapManager.getTargetPosition();
        // A pending scroll target wins over the selected position; -1 means there is none.
        int target = intendTarget != -1 ? intendTarget : recycler.getSelectedPosition();

        // Child order here is layout order, so these are the first and last laid-out items.
        View lastChild = recycler.getChildAt(recycler.getChildCount() - 1);
        View firstChild = recycler.getChildAt(0);

        if (recycler instanceof DBHorizontalRecyclerView) {
            int firstMarginLeft = 0;
            int lastMarginRight = 0;
            if (firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstChild.getLayoutParams();
                firstMarginLeft = params.leftMargin;
            }
            int paddingLeft = recycler.getPaddingLeft();
            // Distance of the first item's margin edge from the padding edge, minus the list's
            // left space: left 130, margin 10, padding 20 and left space 60 give a leftSpace of
            // 40.
            int firstAbsPos = firstChild.getLeft() - firstMarginLeft - paddingLeft;
            int leftSpace = firstAbsPos - ((DBHorizontalRecyclerView) recycler).getLeftSpace();
            int offsetCenter = getOffsetToCenter(focusedView, true);
            int[] center = new int[2];
            recycler.getLocationInWindow(center);
            // Window x at which the item's left edge would centre it in the list, shifted by
            // offsetCenter: a list at x 0, 1920 wide, and an item 300 wide give 810.
            int centerX = (int) ((recycler.getWidth() - focusedView.getWidth()) / 2f + 0.5f + offsetCenter) + center[0];
            /*
             * move-left 向左移动到头时修正left平移
             */
            if (direction == View.FOCUS_LEFT && startPosition == 0 && Math.abs(leftSpace) > 0) {
                // At item 0 moving left, a positive leftSpace pulls the rect left by the full gap;
                // a negative one pushes it right, but no further than centerX.
                if (rect.left <= centerX) {
                    if (leftSpace > 0) {
                        rect.offset(-leftSpace, 0);
                    } else {
                        rect.offset(Math.min(Math.abs(leftSpace), Math.abs(centerX - rect.left)), 0);
                    }
                }
            } else {
                if (lastChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lastChild.getLayoutParams();
                    lastMarginRight = params.rightMargin;
                }
                // rightSpace is how far the last item's margin edge, padding and right space reach
                // past the list's width.
                int lastAbsPos = lastChild.getRight() + recycler.getPaddingRight() + lastMarginRight + ((DBHorizontalRecyclerView) recycler).getRightSpace();
                int rightSpace = lastAbsPos - recycler.getWidth();
                // True when the last item is visible or is where the list is scrolling to.
                boolean reachEdge = endPosition == totalCount - 1 || target == totalCount - 1;
                /*
                 *  reach recycler last node while direction is FOCUS_RIGHT
                 */
                if (direction == View.FOCUS_RIGHT && reachEdge && rightSpace > 0) {
                    // Moving right at the end with 120 px overhang, rect.left 1000 and centerX 810
                    // shifts the rect left by min(120, 190), giving 880.
                    if (rect.left >= centerX) {
                        rect.offset(-Math.min(Math.abs(rightSpace), Math.abs(centerX - rect.left)), 0);
                    }
                } else if (!(reachEdge && rightSpace <= 0 && direction == View.FOCUS_RIGHT)) {
                    //  next is to adjust left offset after re-focused in semi-hide, not all situation
                    boolean adjustDirection = (direction == View.FOCUS_LEFT && ((startPosition > 0 && rect.left < centerX) || ((startPosition == 0 && leftSpace < 0)))) ||
                            (direction == View.FOCUS_RIGHT && ((endPosition < totalCount - 1 && rect.left > centerX) || (endPosition == totalCount - 1 && rightSpace > 0)));
                    // Covers moves that leave the item off-centre with more items beyond it, edge
                    // cases with space left over, and moves while the list is still settling.
                    if (adjustDirection ||
                            ((recycler.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_RIGHT && rightSpace > 0 && rect.left > centerX)) ||
                            (recycler.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_LEFT && leftSpace < 0 && rect.left < centerX)) {
                        // A pending progress offset is used only if subtracting it keeps the rect
                        // on the far side of the centre: offset 300 with left 1200 and centre 810
                        // gives 900; with left 1000 it would cross, so the rect snaps to centerX.
                        if ((direction == View.FOCUS_RIGHT && progOffsetX > 0 && rect.left - progOffsetX >= centerX) || (direction == View.FOCUS_LEFT && progOffsetX < 0 && rect.left - progOffsetX <= centerX)) {
                            rect.offset(-progOffsetX, 0);
                            progOffsetX = 0;
                        } else {
                            rect.left = centerX;
                            // Uses the unscaled width; any focus ratio is applied afterwards by
                            // applyFocus.
                            rect.right = rect.left + focusedView.getWidth();
                        }
                    }
                }
            }
        } else {
            int firstMarginTop = 0;
            int lastMarginBottom = 0;
            if (firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstChild.getLayoutParams();
                firstMarginTop = params.topMargin;
            }
            // Vertical lists reach here only as SpacedRecyclerView, which the cast requires; the
            // steps mirror the horizontal ones on top and bottom.
            int firstAbsPos = firstChild.getTop() - firstMarginTop - recycler.getPaddingTop();
            int topSpace = firstAbsPos - ((SpacedRecyclerView) recycler).getTopSpace();

            int offsetCenter = getOffsetToCenter(focusedView, false);
            int[] center = new int[2];
            recycler.getLocationInWindow(center);
            int centerY = (int) ((recycler.getHeight() - focusedView.getHeight()) / 2f + offsetCenter + 0.5f) + center[1];
            int first = 0;
            // Moving up toward a pending target above the first visible item counts that target as
            // the first position.
            if (direction == View.FOCUS_UP) {
                first = Math.min(startPosition, target);
            } else {
                first = startPosition;
            }
            if (direction == View.FOCUS_UP && first == 0 && Math.abs(topSpace) > 0) {
                // At the top, a positive topSpace moves the rect even when it is already below
                // centerY.
                if (rect.top <= centerY || topSpace >= 0) {
                    if (topSpace > 0) {
                        rect.offset(0, -topSpace);
                    } else {
                        rect.offset(0, Math.min(Math.abs(topSpace), Math.abs(centerY - rect.top)));
                    }
                }
            } else {
                if (lastChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lastChild.getLayoutParams();
                    lastMarginBottom = params.bottomMargin;
                }
                int lastAbsPos = lastChild.getBottom() + recycler.getPaddingBottom() + lastMarginBottom + ((SpacedRecyclerView) recycler).getBottomSpace();
                int bottomSpace = lastAbsPos - recycler.getHeight();
                boolean reachBottom = endPosition == totalCount - 1 || target == totalCount - 1;
                if (direction == View.FOCUS_DOWN && reachBottom && Math.abs(bottomSpace) > 0) {
                    if (rect.top >= centerY) {
                        // A last item ending short of the list's height moves the rect down by the
                        // shortfall, but only while a scroll target is pending.
                        if (bottomSpace < 0 && intendTarget != -1) {
                            rect.offset(0, -bottomSpace);
                        } else if (bottomSpace >= 0) {
                            rect.offset(0, -Math.min(Math.abs(bottomSpace), Math.abs(centerY - rect.top)));
                        }
                    }
                } else if (!(reachBottom && bottomSpace <= 0 && direction == View.FOCUS_DOWN)) {
                    //  next is to adjust top offset after re-focused in semi-hide, not all situation
                    boolean adjustDirection = (direction == View.FOCUS_UP && ((first > 0 && rect.top < centerY) || ((first == 0 && topSpace < 0)))) ||
                            (direction == View.FOCUS_DOWN && ((
                                    endPosition < totalCount - 1 && rect.top > centerY) ||
                                    (endPosition == totalCount - 1 && bottomSpace > 0)));
                    if (adjustDirection ||
                            ((recycler.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_DOWN && bottomSpace > 0 && rect.top > centerY)) ||
                            (recycler.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_UP && topSpace < 0 && rect.top < centerY)) {
                        // Same rule as the horizontal case: the offset is used only if the rect
                        // stays past centerY, otherwise the rect snaps to it.
                        if ((direction == View.FOCUS_DOWN && progOffsetY > 0 && rect.top - progOffsetY >= centerY) || (direction == View.FOCUS_UP && progOffsetY < 0 && rect.top - progOffsetY <= centerY)) {
                            rect.offset(0, -progOffsetY);
                            progOffsetY = 0;
                        } else {
                            rect.top = centerY;
                            rect.bottom = rect.top + focusedView.getHeight();
                        }
                    }
                }
            }
        }
    }

    /**
     * Distance of focusedView from the centre of the view that contains it directly under the
     * nearest HorizontalScrollParent or GridScrollParent. Example: child 1000 wide, item 200 at
     * left 500 gives 100. Returns 0 for a direct child. Such an ancestor must exist.
     */
    private int getOffsetToCenter(View focusedView, boolean isHorizontal) {
        ViewParent parent = focusedView.getParent();
        int offset = 0;
        View scroll = focusedView;
        if (isHorizontal) {
            while (!(parent instanceof HorizontalScrollParent)) {
                if (parent instanceof View) {
                    scroll = (View) parent;
                }
                parent = parent.getParent();
            }
        } else {
            while (!(parent instanceof GridScrollParent)) {
                if (parent instanceof View) {
                    scroll = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        if (scroll != focusedView) {
            // offsetDescendantRectToMyCoords turns this empty rect's origin into focusedView's
            // top-left in scroll's coordinates.
            Rect rect = new Rect();
            ((ViewGroup) scroll).offsetDescendantRectToMyCoords(focusedView, rect);
            if (isHorizontal) {
                offset = rect.left - (int) ((scroll.getWidth() - focusedView.getWidth()) / 2f + 0.5f);
            } else {
                offset = rect.top - (int) ((scroll.getHeight() - focusedView.getHeight()) / 2f + 0.5f);
            }
        }
        return offset;
    }

    /**
     * applyFocus reads direction when focus changes, so each key must be passed in here before the
     * focus move it causes; key-up events leave the value as it was.
     */
    public void handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                default:
                    // Any other key clears the direction, so the next focus change skips rect
                    // correction.
                    direction = 0;
                    break;
            }
        }
    }

    /**
     * Removes the pending scroll check from the queue but keeps the reference.
     */
    public void clearPending() {
        ViewGroup group = wrGroup.get();
        if (group != null) {
            group.removeCallbacks(pendingScrollTask);
        }
    }

    /**
     * Affects rect work and listener calls only; scale animations still run.
     */
    public void setScaleDisabled(boolean stop) {
        this.stop = stop;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFocusBgListener(FocusBgListener listener) {
        this.fbListener = listener;
    }

    public void setScaleListener(ScaleListener sl) {
        scaleListener = sl;
    }

    /**
     * Called only for immediate scaling, with the focus ratio and AnimConfig's duration.
     */
    public interface ScaleListener {

        void onScale(View view, float ratio, int duration);

    }

    /**
     * onDrawBg follows a focus change, onFocus only the first focus of a view with no height yet,
     * and onFocusRect a rescale after scrolling or a delayed scale.
     */
    public interface FocusBgListener {

        void onDrawBg(View lastFocus, View newFocus, FocusedBgResource res, Rect rect);

        void onFocus(View newFocus);

        void onFocusRect(View focusedView, Rect rect);

    }

    /**
     * Holds the handler and list weakly, so a queued check keeps neither alive.
     */
    private static class ScrollCheckRunnable implements Runnable {
        private WeakReference<FocusScaleHandler> wrHandler;
        private WeakReference<RecyclerView> wrRecycler;

        ScrollCheckRunnable(FocusScaleHandler handler, RecyclerView recycler) {
            wrHandler = new WeakReference<>(handler);
            wrRecycler = new WeakReference<>(recycler);
        }

        @Override
        public void run() {
            RecyclerView recycler = wrRecycler.get();
            // A list that is still moving gets no rescale; the next scroll event posts another
            // check.
            if (recycler != null && recycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                FocusScaleHandler handler = wrHandler.get();
                if (handler == null) {
                    return;
                }
                handler.rescaleFocusedView();
            }
        }
    }

    /**
     * Remembers the view it last enlarged so the next target can shrink it first; its casts assume
     * targets are PalaemonScaleViews, which applyFocus ensures.
     */
    private static class ScaleRunnable implements Runnable {

        private WeakReference<FocusScaleHandler> wrHandler;
        private WeakReference<View> wrTarget;
        private WeakReference<View> wrAnimTarget;

        ScaleRunnable(FocusScaleHandler handler) {
            wrHandler = new WeakReference<>(handler);
        }

        /**
         * The previous view goes back to scale 1 here, even if the new target is never run.
         */
        public void setTarget(View target) {
            wrTarget = new WeakReference<>(target);
            if (wrAnimTarget != null) {
                View old = wrAnimTarget.get();
                wrAnimTarget.clear();
                wrAnimTarget = null;
                if (old != null) {
                    PalaemonScaleView ps = (PalaemonScaleView) old;
                    float ratio = ps.getOnFocusRatio();
                    if (ratio != 1.0f) {
                        ScaleAnimHelper.animateScale(old, ratio, 1.0f);
                    }
                }
            }
        }

        @Override
        public void run() {
            if (wrTarget != null) {
                View target = wrTarget.get();
                if (target != null) {
                    PalaemonScaleView sv = (PalaemonScaleView) target;
                    ScaleAnimHelper.animateScale(target, 1.0f, sv.getOnFocusRatio());
                    wrAnimTarget = new WeakReference<>(target);
                }
            }
            // Runs even when the target is gone, so the frame still follows the current focused
            // view.
            FocusScaleHandler handler = wrHandler.get();
            if (handler != null) {
                handler.rescaleFocusedView();
            }
        }

    }


}
