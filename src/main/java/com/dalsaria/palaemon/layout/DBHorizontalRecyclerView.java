/*
 * Runs a leanback-style horizontal grid with extra D-pad handling and optional focus locking on
 * top of the base grid. Before the IME sees a key, dispatchKeyEventPreIme swallows vertical keys
 * while the list settles and drops sideways moves onto a missing or hidden neighbour. It then
 * offers key-down events to the optional key listener, then to the RecyclerFocusDelegate moves,
 * and only then to the base grid. Edge gaps come from one replaceable item decoration keyed on
 * numRows, while item spacing is scaled and handed to the GridLayoutManager. With blockFocus on,
 * the three focus overrides open and close descendant focusability so the list acts as one focus
 * region.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.delegate.RecyclerFocusDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.util.ScaleUtils;

/**
 * 水平方向的recycleview
 */

public class DBHorizontalRecyclerView extends HorizontalGridView implements PalaemonFocusRecyclerView {

    /**
     * Gap before the first column; it holds the ScaleUtils.scaleMin result once set through
     * attributes or setLeftSpace.
     */
    private int leftSpace;
    private int rightSpace;

    /**
     * Kept as given, unscaled; only the GridLayoutManager receives the scaled value.
     */
    private int horizontalSpacing;
    private int verticalSpacing;


    /**
     * The listener is asked first on each ACTION_DOWN in dispatchKeyEventPreIme, before the
     * delegate moves and the base grid.
     */
    public void setOnPalHorizontalRvKeyListener(OnPalHorizontalRvKeyListener onPalHorizontalRvKeyListener) {
        this.keyListener = onPalHorizontalRvKeyListener;
    }

    /**
     * Returning true consumes the key, so neither the delegate moves nor the base grid see it.
     */
    public interface OnPalHorizontalRvKeyListener {
        boolean handleKeyEvent(KeyEvent keyEvent, View view);
    }

    private OnPalHorizontalRvKeyListener keyListener;
    private RecyclerFocusDelegate focusDelegate;
    /**
     * When true, children cannot take focus on their own; the group must be asked first, and it
     * re-blocks once a child holds focus.
     */
    private boolean blockFocus = false;
    /**
     * Kept so updateSpaceDecoration can remove the old decoration before adding a new one, so
     * offsets never stack.
     */
    private RecyclerView.ItemDecoration spaceDecoration;


    /**
     * This form skips loadAttributes, so spacing stays zero, no edge decoration is added and
     * blockFocus stays false.
     */
    public DBHorizontalRecyclerView(Context context) {
        super(context, null);
        initDelegate();
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
        loadAttributes(context, attrs);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
        loadAttributes(context, attrs);
    }

    private void initDelegate() {
        focusDelegate=new RecyclerFocusDelegate(this);
    }

    @Override
    public void loadAttributes(Context context, AttributeSet attrs) {

        // Two attribute sets are read from the same AttributeSet, and both are recycled in the
        // finally block even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        TypedArray gridViewAttributes=context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);

        try {
            blockFocus = typedArray.getBoolean(R.styleable.PalaemonView_pal_focus_block, blockFocus);

            // The spacing values are read with getInt as plain numbers, not as dimensions, and are
            // scaled afterwards.
            leftSpace=gridViewAttributes.getInt(R.styleable.BaseGridView_pal_space_left,0);
            rightSpace=gridViewAttributes.getInt(R.styleable.BaseGridView_pal_space_right,0);
            horizontalSpacing=gridViewAttributes.getInt(R.styleable.BaseGridView_pal_space_Horizontal,0);
            verticalSpacing=gridViewAttributes.getInt(R.styleable.BaseGridView_pal_space_vertical,0);

            setBlockFocus(blockFocus);
        } finally {
            typedArray.recycle();
            gridViewAttributes.recycle();
        }

        // The decoration is installed only when at least one edge gap is nonzero, so a plain list
        // gets no decoration.
        if(leftSpace!=0||rightSpace!=0){
            leftSpace = ScaleUtils.scaleMin(leftSpace);
            rightSpace= ScaleUtils.scaleMin(rightSpace);
            updateSpaceDecoration();
        }

        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(ScaleUtils.scaleWidth(horizontalSpacing));
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(ScaleUtils.scaleHeight(verticalSpacing));
    }

    /**
     * Builds a fresh decoration that reads leftSpace, rightSpace and numRows each time offsets are
     * computed, so later field changes show on the next layout pass.
     */
    private void updateSpaceDecoration() {
        if(spaceDecoration !=null){
            removeItemDecoration(spaceDecoration);
        }
        spaceDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       final View view, final RecyclerView parent,
                                       RecyclerView.State state) {
                int idx = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();

                if (adapter != null) {
                    // Positions below numRows form the first column. The last column starts at
                    // (count - 1) / numRows * numRows by integer division. Example: numRows 2 and
                    // 7 items gives 0 and 1 the left gap and 6 / 2 * 2 = 6, so position 6 gets the
                    // right gap. When every item fits in one column (numRows 3, 2 items), each
                    // item takes the first branch and no right gap is set.
                    if (idx < numRows ) {
                        outRect.left =leftSpace;
                    } else if(idx >= (adapter.getItemCount() - 1) / numRows * numRows){
                        outRect.right = rightSpace;
                    }
                }
            }
        };
        addItemDecoration(spaceDecoration);
    }

    public int getLeftSpace() {
        return leftSpace;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    /**
     * Scales, then always rebuilds the decoration, even for zero.
     */
    public void setLeftSpace(int leftSpace) {
        this.leftSpace = ScaleUtils.scaleMin(leftSpace);
        updateSpaceDecoration();
    }

    public void setRightSpace(int rightSpace) {
        this.rightSpace =  ScaleUtils.scaleMin(rightSpace);
        updateSpaceDecoration();
    }


    /**
     * Local copy of the row count, used by the edge decoration and by the sideways key checks; it
     * starts at 1.
     */
    private int numRows = 1;

    /**
     * Keeps the local copy in step with the grid so both use the same row count.
     */
    @Override
    public void setNumRows(int numRows) {
        super.setNumRows(numRows);
        this.numRows = numRows;
    }

    public int getNumRows() {
        return numRows;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // This check is not limited to ACTION_DOWN, so both the press and the release of a
        // vertical key are swallowed while the list is still settling.
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || keyEvent
                .getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            return true;
        }

        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            int dataCount = adapter.getItemCount();
            int pos = getSelectedPosition();
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // A right move targets the item one column over, pos + numRows. Example: numRows
                // 2, 7 items, pos 3 gives 3 < 5, so view 5 is checked. If that view is not laid
                // out or not visible, the key is consumed so focus does not jump. In the last
                // column the check is skipped and the key passes on.
                if (pos < dataCount - numRows) {
                    View nextView = getLayoutManager().findViewByPosition(pos + numRows);
                    if (nextView == null || nextView.getVisibility() != View.VISIBLE) {
                        return true;
                    }
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // A left move mirrors this with pos - numRows, and only from the second column on.
                if (pos >= numRows) {
                    View nextView = getLayoutManager().findViewByPosition(pos - numRows);
                    if (nextView == null || nextView.getVisibility() != View.VISIBLE) {
                        return true;
                    }
                }
            }
        }

        // Only key presses reach the listener and delegate moves; releases go straight to the base
        // grid.
        if(keyEvent.getAction()==KeyEvent.ACTION_DOWN){
            if(keyListener!=null&&keyListener.handleKeyEvent(keyEvent,this)){
                return true;
            }

            // A move that the delegate reports as done consumes the key; otherwise the base grid
            // handles it.
            switch (keyEvent.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_UP:
                   if(up()){
                       return true;
                   }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(down()){
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(left()){
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(right()){
                        return true;
                    }
                    break;

            }
        }

        return super.dispatchKeyEventPreIme(keyEvent);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // When blocked, the group opens its descendants and turns itself unfocusable so focus can
        // pass to a child. The selected item's view gets focus directly when it is laid out;
        // otherwise the base request runs with descendants open.
        if (blockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);

            if (-1 != getSelectedPosition()) {
                View view = getLayoutManager().findViewByPosition(getSelectedPosition());
                if (view != null) {
                    view.requestFocus();
                    return true;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // While blocked, the search is run once to find the target, then every
        // FOCUS_BLOCK_DESCENDANTS group from that target up to the root is opened so the target
        // can take focus. The value returned comes from a second search made after this
        // unblocking.
        if (blockFocus) {
            // 解除对子视图的焦点阻碍
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View nextFocus = super.focusSearch(focused, direction);
            while (nextFocus != null) {
                if (nextFocus instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) nextFocus;
                    if (parent.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }

                // The climb stops at a parent that is not a View, such as the window root.
                if (nextFocus.getParent() != null && nextFocus.getParent() instanceof View) {
                    nextFocus = (View) nextFocus.getParent();
                } else {
                    break;
                }
            }

        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Once a child holds focus, the group becomes focusable again and blocks descendants, so
        // focus re-enters only through requestFocus or focusSearch.
        super.requestChildFocus(child, focused);

        if (blockFocus) {//禁止内部孩子抢焦点
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setBlockFocus(boolean blockFocus) {
        // Only true changes focus state; false just clears the flag and leaves focusability and
        // descendant mode as they were.
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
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
     * The focus-target setters below only forward to the delegate, which decides how an id or view
     * target is used.
     */
    public void setFocusLeftId(int left) {
         focusDelegate.setFocusLeftId(left);
    }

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

    @Override
    public void setOnRecyclerViewPalaomenListener(RecyclerFocusDelegate.KeyInterceptor keyInterceptor) {
        // The interceptor is stored in the delegate, not in this view.
        focusDelegate.setInterceptor(keyInterceptor);
    }

    @Override
    public int getHorizontalSpacing() {
        // Returns the raw value last given, not the scaled pixels in the layout manager.
        return horizontalSpacing;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        // The raw value is stored first; with no layout manager yet, nothing is applied and this
        // call does not apply it later.
        this.horizontalSpacing = horizontalSpacing;
        if(getLayoutManager()==null){
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(ScaleUtils.scaleWidth(horizontalSpacing));
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        // Same as the horizontal setter, scaled by height instead of width.
        this.verticalSpacing = verticalSpacing;
        if(getLayoutManager()==null){
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(ScaleUtils.scaleHeight(verticalSpacing));
    }

    @Deprecated
    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener palaemonFocusListener) {
       //donothing
    }

    /**
     * This list has no focused-background resource; the getter returns null and the setter
     * discards its argument.
     */
    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return null;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {

    }

    /**
     * The focus ratio is fixed at 1, and the setter ignores its argument.
     */
    @Override
    public float getOnFocusRatio() {
        return 1f;
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {

    }
}
