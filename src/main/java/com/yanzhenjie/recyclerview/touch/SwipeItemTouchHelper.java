package com.yanzhenjie.recyclerview.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeItemTouchHelper extends ItemTouchHelper {

    private SwipeItemTouchHelperCallback callback;

    public SwipeItemTouchHelper() {
        this(new SwipeItemTouchHelperCallback());
    }

    /**
     * The callback goes to super and is also kept, so the setters below can reach the same
     * instance.
     */
    private SwipeItemTouchHelper(SwipeItemTouchHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }

    /**
     * Set the listener of moving event.
     *
     * @param moveListener please see the {@link OnItemMoveListener}.
     */
    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        // This listener also gets onItemDismiss calls from the callback.
        callback.setOnItemMoveListener(moveListener);
    }

    /**
     * Set the listener of swipe event.
     *
     * @param swipeListener please see the {@link OnItemMovementListener}.
     */
    public void setOnItemSwipeListener(OnItemMovementListener swipeListener) {
        // Once set, this listener supplies both drag and swipe flags, replacing the layout-based
        // defaults.
        callback.setFlagsProvider(swipeListener);
    }

    /**
     * Set whether dragging is enabled due to a long press
     */
    public void setLongPressDragEnabled(boolean enabled) {
        callback.setLongPressDragEnabled(enabled);
    }

    /**
     * Set whether left and right swipe deletion is allowed
     */
    public void setItemViewSwipeEnabled(boolean enabled) {
        callback.setItemViewSwipeEnabled(enabled);
    }

    /**
     * Set a listener on the status change event
     *
     * @param stateChangedListener please see the {@link OnItemStateChangedListener}.
     */
    public void setOnItemStateChangedListener(OnItemStateChangedListener stateChangedListener) {
        callback.setOnItemStateChangedListener(stateChangedListener);
    }
}
