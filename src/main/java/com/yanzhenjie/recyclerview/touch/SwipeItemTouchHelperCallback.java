/*
 * Drives drag and swipe for a RecyclerView under ItemTouchHelper. Movement flags come from a
 * provider listener when one is set, and otherwise from the layout manager's type and orientation.
 * Moves and swipes go to a move listener, and a swiped item fades as it travels. Selection changes
 * and the return to idle go to a state listener. Both enable flags default to false, so long-press
 * drag and touch swipe stay off until their setters turn them on.
 */
package com.yanzhenjie.recyclerview.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SwipeItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * The listener of moving event
     */
    private OnItemMoveListener moveListener;

    /**
     * The listener of swipe event
     */
    private OnItemMovementListener flagsProvider;

    /**
     * The listener of state event
     */
    private OnItemStateChangedListener stateListener;

    /**
     * enable swipe
     */
    private boolean itemViewSwipeEnabled;

    /**
     * enable drag when user long press the view
     */
    private boolean longPressDragEnabled;

    public SwipeItemTouchHelperCallback() {
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    /**
     * Set the listener of moving event.
     *
     * @param moveListener please see the {@link OnItemMoveListener}.
     */
    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Set the listener of swipe event.
     *
     * @param flagsProvider please see the {@link OnItemMovementListener}.
     */
    public void setFlagsProvider(OnItemMovementListener flagsProvider) {
        this.flagsProvider = flagsProvider;
    }

    /**
     * Set a listener on the status change event
     *
     * @param stateListener please see the {@link OnItemStateChangedListener}.
     */
    public void setOnItemStateChangedListener(OnItemStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A provider takes precedence over the layout-based defaults, and its two values go to
        // makeMovementFlags unchanged.
        if (flagsProvider != null) {
            int dragFlags = flagsProvider.onDragFlags(recyclerView, viewHolder);
            int swipeFlags = flagsProvider.onSwipeFlags(recyclerView, viewHolder);
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Direction bits: 1 up, 2 down, 4 left, 8 right; orientation 0 is horizontal
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // get the list flags; the same inheritance makes the cast below valid. Example: a vertical
        // grid drags in all four directions (15) and swipes left or right (12).
        if (layoutManager instanceof GridLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0)
                return makeMovementFlags(15, 3);
            else
                return makeMovementFlags(15, 12);
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
                // A horizontal list drags left or right (12) and swipes up or down (3); a vertical
                // list swaps the two.
                return makeMovementFlags(12, 3);
            } else {
                return makeMovementFlags(3, 12);
            }
        }
        // Any other layout manager, or none, gets no drag and no swipe directions.
        return makeMovementFlags(0, 0);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fade out the view as it is swiped out of the parent's bounds (action state 1 is swipe)
        if (actionState == 1) {
            float alpha = 1.0f;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Grids also pass this check; for any other layout manager, alpha stays 1.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int orientation = linearLayoutManager.getOrientation();
                if (orientation == 0) {
                    // Horizontal lists swipe vertically, so the fade compares dY with the item
                    // height. Example: dY of 150 on a 600-pixel-tall item gives 1 - 150/600 =
                    // 0.75.
                    alpha = 1.0f - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == 1) {
                    // Vertical lists swipe sideways, so dX is compared with the item width, and
                    // alpha reaches 0 at a full-width offset.
                    alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With no move listener, every move is refused, and ItemTouchHelper treats the drag as not
        // having moved the item.
        if (moveListener != null)
            return moveListener.onItemMove(viewHolder, target);
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Every swipe is reported as a dismissal, whatever its direction; the direction argument
        // is ignored.
        if (moveListener != null)
            moveListener.onItemDismiss(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Idle is not forwarded here, because ItemTouchHelper passes a null view holder for it.
        // Listeners learn of idle only through clearView below, which has the view holder.
        if (stateListener != null && actionState != 0) {
            stateListener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (stateListener != null) {
            // 0 is the idle action state
            stateListener.onSelectedChanged(viewHolder, 0);
        }
    }
}
