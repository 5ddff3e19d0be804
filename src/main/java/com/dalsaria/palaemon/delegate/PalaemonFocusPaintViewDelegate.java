/*
 * Draws a bitmap-based focus highlight and animates it between rectangles. A set of registered
 * FocusRectView hosts and one default FocusPaintView can each draw it. moveFocus picks the host
 * whose rect contains the target, converts the target into that host's coordinates and moves the
 * drawing flag to that host. The start, target, current and step fields are shared between the
 * calling thread and a one-thread executor: its FocusMoveRunnable steps the current edges toward
 * the target and posts invalidates, while onDraw slices currentBitmap into pieces around the
 * current edges. Until a bitmap is supplied, onDraw draws nothing.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.dalsaria.palaemon.config.AnimConfig;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusPaintView;
import com.dalsaria.palaemon.interfaces.PalaemonScaleView;
import com.dalsaria.palaemon.util.ScaleUtils;
import com.dalsaria.palaemon.view.FocusDrawBase;
import com.dalsaria.palaemon.view.FocusPaintView;
import com.dalsaria.palaemon.view.FocusRectView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PalaemonFocusPaintViewDelegate implements PalaemonFocusPaintView {
    /**
     * Hosts are tried in insertion order, and the first visible one whose rect contains the target
     * wins.
     */
    private Set<FocusRectView> focusableViews = new LinkedHashSet<>();
    /**
     * The host whose drawing flag is on. It is also the view that the animation thread invalidates
     * each frame.
     */
    private FocusDrawBase focusView;
    private FocusPaintView defaultFocusView;
    private FocusRectCalculator focusHelper = new FocusRectCalculator();
    /**
     * Slicing used until a resource sets one: eight draws corners and edges but no centre.
     */
    protected DrawType drawType = DrawType.eight;
    private Paint paint;
    protected Bitmap currentBitmap;

    private Bitmap primaryBgBitmap;
    private Bitmap secondaryBgBitmap;
    /**
     * The last applied resource. It lets a repeated resId skip decoding, and it is re-applied when
     * a primary or secondary bitmap arrives.
     */
    private FocusedBgResource lastResource;

    /**
     * The given view is the default host and draws the highlight until a registered view takes it.
     */
    public PalaemonFocusPaintViewDelegate(FocusPaintView defaultFocusView) {
        this.focusView = this.defaultFocusView = defaultFocusView;
        defaultFocusView.setDraw(true);
    }

    public void addFocusableView(FocusRectView focusableView) {
        this.focusableViews.add(focusableView);
    }


    /**
     * Picks the highlight bitmap. Type 1 or 2 uses the preloaded primary or secondary bitmap when
     * one is set; otherwise resId is decoded only if it differs from the last resource's and is
     * non-zero, and in every other case the current bitmap is kept. Draw type and slice geometry
     * are then copied even when the bitmap is unchanged. Null input changes nothing.
     */
    public void applyFocusResource(FocusedBgResource focusedBgResource) {
        if (focusedBgResource == null) {
            return;
        }

        if (focusedBgResource.getFocusedBgType() == 1 && primaryBgBitmap != null) {
            currentBitmap = primaryBgBitmap;
        } else if (focusedBgResource.getFocusedBgType() == 2 && secondaryBgBitmap != null) {
            currentBitmap = secondaryBgBitmap;
        } else {
            // Example: last resId R and new resId R gives no decode and keeps the bitmap. A type-1
            // resource with no primary bitmap also lands here.
            if (lastResource == null || lastResource.resId != focusedBgResource.resId) {
                if (focusedBgResource.resId != 0) {
                    currentBitmap = BitmapFactory.decodeResource(focusView.getContext().getResources(), focusedBgResource.resId);
                }
            }
        }

        this.drawType = focusedBgResource.drawType;

        setBgParams(focusedBgResource.cornerLength, focusedBgResource.cursorWidth, focusedBgResource.cursorHeight,
                focusedBgResource.leftoffset, focusedBgResource.topOffset, focusedBgResource.rightOffset, focusedBgResource.bottomOffset);

        lastResource = focusedBgResource;
    }

    private void setBgParams(int cornerLength, int cursorWidth, int cursorHeight, int l, int t, int r, int b) {
        this.cornerLength = cornerLength;
        this.cursorWidth = cursorWidth;
        this.cursorHeight = cursorHeight;
        leftOffset = l;
        topOffset = t;
        rightOffset = r;
        bottomOffset = b;
    }

    /**
     * Same as applyFocusResource, plus a redraw request that postInvalidate lets any thread make.
     */
    public void updateFocusResource(FocusedBgResource focusedBgResource) {
        applyFocusResource(focusedBgResource);
        focusView.postInvalidate();
    }

    /**
     * Bypasses the resource logic, and a later resource with a new resId replaces this bitmap. A
     * redraw is requested only for a non-null bitmap, so passing null leaves the old frame on
     * screen until the next redraw.
     */
    @Deprecated
    public void setBitmap(Bitmap b) {
        currentBitmap = b;
        if (currentBitmap != null) {
            focusView.postInvalidate();
        }
    }


    /**
     * Core move. It cancels the running animation, finds the host, shifts endRect in place into
     * that host's coordinates, then animates from startRect, or from the current position when
     * startRect is null, sleeping gap ms between frames. When the host changes, the start becomes
     * endRect, so the highlight jumps rather than slides across hosts.
     */
    @Override
    public void moveFocus(Rect startRect, Rect endRect, int gap) {
        // The flag stops a task that is already running at its next loop check; remove only takes
        // out a task still waiting in the queue.
        if (moveTask != null) {
            moveTask.cancelled = true;
            executor.remove(moveTask);//利用ThreadPool同时控制任务数
        }
        Rect where = startRect;
        //找到包含endRect的View
        boolean find = false;
        if (focusableViews != null) {
            for (FocusRectView focusableView : focusableViews) {
                // Containment is tested before any offset is applied, so endRect arrives in the
                // default host's coordinates. A host not visible in its window is skipped.
                if (focusableView.rect.contains(endRect) && focusableView.isVisibleInWindow()) {
                    // The offset is applied for every matching host, including the one already
                    // drawing.
                    endRect.offset(-focusableView.rect.left, -focusableView.rect.top);
                    if (focusableView != focusView) {
                        focusView.setDraw(false);//关闭聚焦效果
                        focusView.postInvalidate();//宿主View刷新，防止残影
                        focusView = focusableView;//切换当前View
                        focusView.setDraw(true);//显示聚焦效果
                        where = endRect;
                    }
                    find = true;
                    break;
                }
            }
        }

        // No registered host matched, so drawing falls back to the default host, whose coordinates
        // endRect already uses.
        if (!find && focusView != defaultFocusView) {
            focusView.setDraw(false);//关闭聚焦效果
            focusView.postInvalidate();//宿主View刷新，防止残影
            focusView = defaultFocusView;//切换当前View
            focusView.setDraw(true);//显示聚焦效果
            where = endRect;
        }

        if (focusView != null) {
            if (where != null) {
                startLeft = where.left;
                startTop = where.top;
                startRight = where.right;
                startBottom = where.bottom;
            } else {
                // A null start, as sent by the animated moveFocus(Rect), continues from wherever
                // the highlight is now, even in the middle of an animation.
                startLeft = curLeft;
                startTop = curTop;
                startRight = curRight;
                startBottom = curBottom;
            }

            targetLeft = endRect.left;
            targetTop = endRect.top;
            targetRight = endRect.right;
            targetBottom = endRect.bottom;
            startFocusAnimation(gap);//移动至
        }
    }

    /**
     * Builds the target from the view's global rect, shifted by the offsets and scaled by the
     * view's focus ratio when that ratio is neither 0 nor 1. Unlike showFocusedViewMove it does
     * not consult the scale mode. The slide-or-jump choice is then left to moveFocus(Rect).
     */
    @Override
    public void moveFocus(View v, int xOffset, int yOffset) {
        if (focusHelper != null) {
            Rect rect = focusHelper.getGlobalRect(v);
            focusHelper.offsetRect(rect, xOffset, yOffset);
            if (v instanceof PalaemonScaleView) {
                PalaemonScaleView palaemonScaleView = (PalaemonScaleView) v;
                float onFocusRatio = palaemonScaleView.getOnFocusRatio();
                if (onFocusRatio != 0f && onFocusRatio != 1f) {
                    focusHelper.scaleRect(v, rect, onFocusRatio);
                }
            }
            moveFocus(rect);
        }
    }

    /**
     * Jumps, with start equal to end, when the last resource turns animation off; otherwise it
     * slides from the current position. Before any resource has been applied it always slides.
     */
    @Override
    public void moveFocus(Rect endRect) {
        if (lastResource != null && !lastResource.isDrawWithAnimation()) {
            moveFocus(endRect, endRect);
        } else {
            moveFocus(null, endRect);
        }
    }

    /**
     * Default frame gap is 12 ms; with ten frames a move takes roughly 120 ms plus drawing time.
     */
    @Override
    public void moveFocus(Rect startRect, Rect endRect) {
        moveFocus(startRect, endRect, 12);
    }

    /**
     * Hides the host and stops the animation. The current edges stay where they stopped, so a
     * later slide starts from there.
     */
    @Override
    public void hideFocusedViewMove() {
        if (focusView != null) {
            focusView.setVisibility(View.INVISIBLE);
            if (moveTask != null) {
                moveTask.cancelled = true;
                executor.remove(moveTask);//利用ThreadPool同时控制任务数
            }
        }
    }

    /**
     * Shows the host and places the highlight on v at once, with start equal to end. It applies
     * v's focus resource and scales the rect only when the global scale mode is non-zero and the
     * ratio is neither 0 nor 1. A null v only makes the host visible.
     */
    @Override
    public void showFocusedViewMove(View v) {
        if (focusView != null) {
            focusView.setVisibility(View.VISIBLE);
        }
        if (v == null) {
            return;
        }
        Rect endRect = focusHelper.getGlobalRect(v);
        if (v instanceof PalaemonScaleView) {
            PalaemonScaleView palaemonScaleView = (PalaemonScaleView) v;
            float onFocusRatio = palaemonScaleView.getOnFocusRatio();
            applyFocusResource(palaemonScaleView.getOnFocusBgRes());
            if (onFocusRatio != 1 && AnimConfig.getInstance().getScaleMode() != 0 && onFocusRatio != 0) {
                focusHelper.scaleRect(v, endRect, onFocusRatio);
            }
        }
        moveFocus(endRect, endRect);
    }

    /**
     * Draws around the current edges in the drawing host's coordinates. It is skipped when there
     * is no bitmap or the bitmap was recycled. nine adds a centre piece to eight's layout, and
     * zero draws nothing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //绘制聚焦效果
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            switch (drawType) {
                case nine:
                    drawNinePatch(canvas, true);
                    break;
                case eight:
                    drawNinePatch(canvas, false);
                    break;
                case five:
                    drawFourPatch(canvas, true);
                    break;
                case four:
                    drawFourPatch(canvas, false);
                    break;
                case zero:
                    break;
                default:
                    drawNinePatch(canvas, false);
            }
        }
    }

    /**
     * Draws only when drawBackground is true; false leaves the canvas untouched.
     */
    @Override
    public void onDraw(Canvas canvas, boolean drawBackground) {
        if (drawBackground) {
            onDraw(canvas);
        }
    }


    /**
     * The bitmap is split into left and right full-height end caps, each cornerLength source
     * pixels wide, and a middle strip cut into top and bottom halves. The caps stretch to the
     * highlight height plus the scaled offsets, and the two halves fill the space between the caps
     * above and below the vertical midpoint. Example: cursorWidth 100 and cornerLength 20 gives
     * caps from x 0..20 and 80..100 and a middle from 20..80.
     */
    private void drawFourPatch(Canvas canvas, boolean focus) {
        //start four corners
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = cornerLength;
        srcRect.bottom = cursorHeight;
        dstRect.left = curLeft - ScaleUtils.scaleWidth(leftOffset);
        dstRect.top = curTop - ScaleUtils.scaleHeight(topOffset);
        dstRect.right = curLeft + ScaleUtils.scaleWidth(cornerLength) - ScaleUtils.scaleWidth(rightOffset);
        dstRect.bottom = curBottom + ScaleUtils.scaleHeight(bottomOffset);
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        // These saved edges let the middle pieces meet the caps exactly.
        int leftCornerRight = dstRect.right;
        int cornerTop = dstRect.top;
        int cornerBottom = dstRect.bottom;

        srcRect.left = cursorWidth - cornerLength;
        srcRect.top = 0;
        srcRect.right = cursorWidth;
        srcRect.bottom = cursorHeight;
        dstRect.left = curRight - ScaleUtils.scaleWidth(cornerLength) + ScaleUtils.scaleWidth(leftOffset);
        dstRect.right = curRight + ScaleUtils.scaleWidth(rightOffset);
        dstRect.top = cornerTop;
        dstRect.bottom = cornerBottom;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        int rightCornerLeft = dstRect.left;


        //start four center
        srcRect.left = cornerLength;
        srcRect.top = 0;
        srcRect.right = cursorWidth - cornerLength;
        srcRect.bottom = cursorHeight / 2;
        dstRect.top = cornerTop;
        dstRect.left = leftCornerRight;
        dstRect.right = rightCornerLeft;
        dstRect.bottom = curTop + (curBottom - curTop) / 2;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);


        srcRect.left = cornerLength;
        srcRect.top = cursorHeight / 2;
        srcRect.right = cursorWidth - cornerLength;
        srcRect.bottom = cursorHeight;
        dstRect.top = (curTop + curBottom) / 2;
        dstRect.left = leftCornerRight;
        dstRect.right = rightCornerLeft;
        dstRect.bottom = cornerBottom;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);
    }

    /**
     * 按九宫格绘制边框，focus为true时绘制中间部分
     */
    private void drawNinePatch(Canvas canvas, boolean focus) {
        //start four corners
        //x1,y1------x2,y2
        //|            |
        //x3,y3------x4,y4

        //x1,y1
        srcRect.left = 0;
        // Source corners are cornerLength squares at the bitmap's corners, and edges are the
        // strips between them, e.g. a 100x60 cursor with cornerLength 20 has a top edge of x
        // 20..80, y 0..20. Destination corners keep the scaled cornerLength and sit outside the
        // current edges by the scaled offsets, while edges stretch between the corners so the
        // frame fits any size.
        srcRect.top = 0;
        srcRect.right = srcRect.bottom = cornerLength;
        dstRect.left = curLeft - ScaleUtils.scaleWidth(leftOffset);
        dstRect.top = curTop - ScaleUtils.scaleHeight(topOffset);
        dstRect.right = curLeft + ScaleUtils.scaleWidth(cornerLength) - ScaleUtils.scaleWidth(leftOffset);
        dstRect.bottom = curTop + ScaleUtils.scaleHeight(cornerLength) - ScaleUtils.scaleHeight(topOffset);
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        //x2,y2
        int leftCornerRight = dstRect.right;
        // Every later piece reuses these coordinates instead of recomputing them, so neighbouring
        // pieces share their borders.
        int topCornerBottom = dstRect.bottom;
        int leftCornerLeft = dstRect.left;
        int topCornerTop = dstRect.top;
        srcRect.left = cursorWidth - cornerLength;
        srcRect.top = 0;
        srcRect.right = cursorWidth;
        srcRect.bottom = cornerLength;
        dstRect.left = curRight - ScaleUtils.scaleWidth(cornerLength) + ScaleUtils.scaleWidth(rightOffset);
        dstRect.right = curRight + ScaleUtils.scaleWidth(rightOffset);
        dstRect.top = topCornerTop;
        dstRect.bottom = topCornerBottom;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        int rightCornerLeft = dstRect.left;
        int rightCornerRight = dstRect.right;

        //x3,y3
        srcRect.left = 0;
        srcRect.top = cursorHeight - cornerLength;
        srcRect.right = cornerLength;
        srcRect.bottom = cursorHeight;
        // The bottom corners extend below curBottom by the scaled bottomOffset, matching how the
        // top corners extend above curTop.
        dstRect.top = curBottom - ScaleUtils.scaleHeight(cornerLength) + ScaleUtils.scaleHeight(bottomOffset);
        dstRect.bottom = curBottom + ScaleUtils.scaleHeight(bottomOffset);
        dstRect.left = leftCornerLeft;
        dstRect.right = leftCornerRight;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        int bottomCornerTop = dstRect.top;
        int bottomCornerBottom = dstRect.bottom;

        //x4,y4
        srcRect.left = cursorWidth - cornerLength;
        srcRect.top = cursorHeight - cornerLength;
        srcRect.right = cursorWidth;
        srcRect.bottom = cursorHeight;
        dstRect.left = rightCornerLeft;
        dstRect.top = bottomCornerTop;
        dstRect.right = rightCornerRight;
        dstRect.bottom = bottomCornerBottom;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        //start four border
        //左竖向边框
        srcRect.left = 0;
        srcRect.top = cornerLength;
        srcRect.right = cornerLength;
        srcRect.bottom = cursorHeight - cornerLength;
        dstRect.top = topCornerBottom;
        dstRect.bottom = bottomCornerTop;
        dstRect.left = leftCornerLeft;
        dstRect.right = leftCornerRight;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        //上横向边框
        srcRect.left = cornerLength;
        srcRect.top = 0;
        srcRect.right = cursorWidth - cornerLength;
        srcRect.bottom = cornerLength;
        dstRect.left = leftCornerRight;
        dstRect.right = rightCornerLeft;
        dstRect.top = topCornerTop;
        dstRect.bottom = topCornerBottom;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        //右竖向边框
        srcRect.left = cursorWidth - cornerLength;
        srcRect.top = cornerLength;
        srcRect.right = cursorWidth;
        srcRect.bottom = cursorHeight - cornerLength;
        dstRect.top = topCornerBottom;
        dstRect.bottom = bottomCornerTop;
        dstRect.left = rightCornerLeft;
        dstRect.right = rightCornerRight;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);

        //下横向边框
        srcRect.left = cornerLength;
        srcRect.top = cursorHeight - cornerLength;
        srcRect.right = cursorWidth - cornerLength;
        srcRect.bottom = cursorHeight;
        dstRect.left = leftCornerRight;
        dstRect.right = rightCornerLeft;
        dstRect.top = bottomCornerTop;
        dstRect.bottom = bottomCornerBottom;
        canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);


        // The centre is drawn only for the nine type; eight leaves the middle undrawn, so whatever
        // is beneath shows through.
        if (focus) {
            //start center
            srcRect.left = cornerLength;
            srcRect.top = cornerLength;
            srcRect.right = cursorWidth - cornerLength;
            srcRect.bottom = cursorHeight - cornerLength;
            dstRect.left = leftCornerRight;
            dstRect.top = topCornerBottom;
            dstRect.right = rightCornerLeft;
            dstRect.bottom = bottomCornerTop;
            canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);
        }
    }

    /**
     * Frames per move: each step is one tenth of the distance.
     */
    protected double animFrames = 10;
    /**
     * cursorWidth, cursorHeight and cornerLength mark out slices in bitmap pixels, and the offsets
     * are passed through ScaleUtils when drawn.
     */
    protected int cursorWidth, cursorHeight, cornerLength, leftOffset, topOffset, rightOffset, bottomOffset;
    //Start
    protected int startLeft, startTop, startRight, startBottom;
    //Target
    protected int targetLeft, targetTop, targetRight, targetBottom;
    //Current
    protected int curLeft, curTop, curRight, curBottom;
    //Step
    protected double stepLeft, stepTop, stepRight, stepBottom;
    /**
     * Reused for every slice, so drawing allocates no rects.
     */
    protected Rect srcRect = new Rect();
    protected Rect dstRect = new Rect();
    private FocusMoveRunnable moveTask;
    /**
     * No core threads and at most one worker, which exits after 1 s idle, so queued moves run one
     * at a time in order.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Copies start into current, then computes per-frame steps, e.g. left 0→105 gives a step of
     * 10.5. It then overwrites start with target, so a call that reuses these fields begins from
     * the previous target. The caller has already cancelled the previous task.
     */
    private void startFocusAnimation(int delay) {
        //指定动画开始位置
        curLeft = startLeft;
        curTop = startTop;
        curRight = startRight;
        curBottom = startBottom;

        //计算帧移动距离
        stepLeft = (targetLeft - curLeft) / animFrames;
        stepTop = (targetTop - curTop) / animFrames;
        stepRight = (targetRight - curRight) / animFrames;
        stepBottom = (targetBottom - curBottom) / animFrames;

        //重置开始位置
        startLeft = targetLeft;
        startTop = targetTop;
        startRight = targetRight;
        startBottom = targetBottom;

        moveTask = new FocusMoveRunnable(this, delay);
        executor.execute(moveTask);
    }


    /**
     * nine draws corners, edges and centre; eight draws corners and edges; five and four draw end
     * caps with a split middle; zero draws nothing.
     */
    public enum DrawType {
        nine, eight, five, four, zero
    }

    /**
     * Stores the bitmap and re-applies the last resource, so a type-1 resource switches to it at
     * once; setSecondaryBgBitmap does the same for type 2.
     */
    public void setPrimaryBgBitmap(Bitmap bitmap) {
        primaryBgBitmap = bitmap;
        applyFocusResource(lastResource);
        focusView.postInvalidate();
    }

    public void setSecondaryBgBitmap(Bitmap bitmap) {
        secondaryBgBitmap = bitmap;
        applyFocusResource(lastResource);
        focusView.postInvalidate();
    }

    /**
     * Recycles only the two preloaded bitmaps and stops the animation. currentBitmap may still
     * point at a recycled bitmap, which onDraw skips.
     */
    public void release() {
        if (primaryBgBitmap != null && !primaryBgBitmap.isRecycled()) {
            primaryBgBitmap.recycle();
            primaryBgBitmap = null;
        }

        if (secondaryBgBitmap != null && !secondaryBgBitmap.isRecycled()) {
            secondaryBgBitmap.recycle();
            secondaryBgBitmap = null;
        }

        if (moveTask != null) {
            moveTask.cancelled = true;
            executor.remove(moveTask);//利用ThreadPool同时控制任务数
        }


    }

    /**
     * Animation loop on the executor thread. Each pass moves each current edge by its step,
     * rounding up for positive steps and down for negative ones so rounding never stalls progress.
     * An edge snaps to its target when less than one step remains. Each pass then invalidates and
     * sleeps; the loop ends at the target or when cancelled, and one more invalidate follows.
     */
    private static class FocusMoveRunnable implements Runnable {
        private int delay;
        /**
         * Set by the delegate when a newer move starts or on hide and release, and checked once
         * per frame.
         */
        boolean cancelled;
        /**
         * Held weakly so a queued task does not keep the delegate alive.
         */
        private WeakReference<PalaemonFocusPaintViewDelegate> delegateRef;

        FocusMoveRunnable(PalaemonFocusPaintViewDelegate d, int delay) {
            this.delay = delay;
            delegateRef = new WeakReference<>(d);
        }

        @Override
        public void run() {
            PalaemonFocusPaintViewDelegate d = delegateRef.get();
            if (d == null) {
                return;
            }

            // Example with step 10.5 from 0: 0→11→22→…, until the distance left is under 10.5,
            // then it snaps to 105. An edge whose step is 0 already equals its target and never
            // changes.
            while (true) {
                //保证末尾能够结束-边界值
                if (d.curLeft == d.targetLeft
                        && d.curTop == d.targetTop
                        && d.curRight == d.targetRight
                        && d.curBottom == d.targetBottom) {
                    break;
                }
                //结束整个线程:切换条目
                if (cancelled) {//中途有新的任务更新了，所以这儿cancel
                    break;
                }
                if (Math.abs(d.targetLeft - d.curLeft) < Math.abs(d.stepLeft)) {
                    d.curLeft = d.targetLeft;
                } else {
                    if (d.stepLeft >= 0) {
                        d.curLeft = (int) Math.ceil(d.curLeft + d.stepLeft);
                    } else {
                        d.curLeft = (int) Math.floor(d.curLeft + d.stepLeft);
                    }
                }

                if (Math.abs(d.targetTop - d.curTop) < Math.abs(d.stepTop)) {
                    d.curTop = d.targetTop;
                } else {
                    if (d.stepTop >= 0) {
                        d.curTop = (int) Math.ceil(d.curTop + d.stepTop);
                    } else {
                        d.curTop = (int) Math.floor(d.curTop + d.stepTop);
                    }
                }

                if (Math.abs(d.targetRight - d.curRight) < Math.abs(d.stepRight)) {
                    d.curRight = d.targetRight;
                } else {
                    if (d.stepRight >= 0) {
                        d.curRight = (int) Math.ceil(d.curRight + d.stepRight);
                    } else {
                        d.curRight = (int) Math.floor(d.curRight + d.stepRight);
                    }
                }

                if (Math.abs(d.targetBottom - d.curBottom) < Math.abs(d.stepBottom)) {
                    d.curBottom = d.targetBottom;
                } else {
                    if (d.stepBottom >= 0) {
                        d.curBottom = (int) Math.ceil(d.curBottom + d.stepBottom);
                    } else {
                        d.curBottom = (int) Math.floor(d.curBottom + d.stepBottom);
                    }
                }

                //刷新View
                d.focusView.postInvalidate();

                try {
                    // Sleeps for the gap passed to moveFocus, 12 ms by default. An interrupt is
                    // only printed, and the loop goes on.
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            //保证一定可以刷到正确的位置
            d.focusView.postInvalidate();
        }
    }
}
