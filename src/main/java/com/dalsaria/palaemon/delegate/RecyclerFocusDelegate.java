/*
 * Decides whether a D-pad move should leave a RecyclerView, for a column grid (SpacedRecyclerView)
 * or a row-based horizontal list (DBHorizontalRecyclerView). The parent constructor installs the
 * key listener that calls these direction overrides after any PalaemonKeyListener has declined the
 * key. Each override reads the selected position and the column or row count fresh from the view,
 * then tests whether that item sits on the edge in that direction. Only at an edge does it offer
 * the key to the optional KeyInterceptor and then to the parent's explicit targets. Otherwise it
 * returns false, so the framework's own focus search moves focus inside the list.
 */
package com.dalsaria.palaemon.delegate;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.SpacedRecyclerView;

/**
 * 处理焦点的流程
 * 1：焦点切换时，当方向超出边界，交给父类默认处理
 * 2：自己处理焦点流程
 * 如：逻辑判断该盒子是第一个盒子，向上按键的时候，调用父类的up();
 * 把默认流程职责交给自己的父类去处理，切走焦点
 */

public class RecyclerFocusDelegate extends ViewFocusDelegate2 implements PalaemonFocusRecyclerView {

    /**
     * The list that supplies the selected position, column or row counts and adapter on every key;
     * it is set once in the constructor.
     */
    private RecyclerView recyclerView;

    //RecyclerView 的布局样式
    //对用控制按键的左右限制
    private final int GRID_LAYOUT_TYPE = 0x0000;
    private final int HORIZONTAL_LAYOUT_TYPE = 0x0001;

    /**
     * Stays at grid when the view is neither of the two recognised types.
     */
    private int layoutType = GRID_LAYOUT_TYPE;

    /**
     * Cached values, rewritten at the start of each direction method and not relied on between
     * calls.
     */
    private int selectedPosition;

    //GridRecyclerView 属性
    private int numColumns;
    /**
     * Only the grid branch of down() writes this, from the adapter.
     */
    private int itemCount;

    //HRecyclerView
    private int numRows;

    /**
     * Optional hook that is asked only when the selection is at an edge, before the parent's
     * targets. When it is null, that step is skipped.
     */
    private KeyInterceptor interceptor;

    public RecyclerFocusDelegate(RecyclerView view) {
        super(view);
        if (view instanceof SpacedRecyclerView) {
            layoutType = GRID_LAYOUT_TYPE;
        } else if (view instanceof DBHorizontalRecyclerView) {
            layoutType = HORIZONTAL_LAYOUT_TYPE;
        }
        this.recyclerView = view;
    }

    @Override
    public boolean left() {
        // In grid mode the column is position % numColumns. For example, with 4 columns position 8
        // gives 0 and is an edge, while position 9 is not, so the method returns false.
        switch (layoutType) {
            case GRID_LAYOUT_TYPE:
                selectedPosition = ((SpacedRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((SpacedRecyclerView) recyclerView).getNumColumns();
                if (selectedPosition % numColumns == 0) {
                    // The interceptor is asked first. Because of short-circuiting, super.left()
                    // runs only if the interceptor declines, and the method returns false if both
                    // decline.
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_LEFT);

                    if (intercept
                            ||
                            super.left()) return true;
                }
                break;
            case HORIZONTAL_LAYOUT_TYPE:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                numRows = ((DBHorizontalRecyclerView) recyclerView).getNumRows();
                // Positions below numRows make up the first column. With 2 rows, only positions 0
                // and 1 count as the left edge.
                if (selectedPosition < numRows) {
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_LEFT);
                    if (intercept
                            ||
                            super.left()) return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean up() {
        switch (layoutType) {
            case GRID_LAYOUT_TYPE:
                selectedPosition = ((SpacedRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((SpacedRecyclerView) recyclerView).getNumColumns();
                // The first numColumns positions make up the top row of the grid.
                if (selectedPosition < numColumns) {
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_UP);

                    if (intercept || super.up()) return true;
                }

                break;
            case HORIZONTAL_LAYOUT_TYPE:
                numRows = ((DBHorizontalRecyclerView) recyclerView).getNumRows();
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                // The top row holds every multiple of numRows. With 3 rows, positions 0, 3 and 6
                // qualify.
                if (selectedPosition % numRows == 0) {
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_UP);

                    if (intercept || super.up()) return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean right() {
        // Without an adapter there is no item count to test against, so the key goes straight to
        // the parent's targets without consulting the interceptor.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return super.right();
        }
        switch (layoutType) {
            case GRID_LAYOUT_TYPE:
                selectedPosition = ((SpacedRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((SpacedRecyclerView) recyclerView).getNumColumns();
                // A grid item is a right edge if it is in the last column or is the very last
                // item. For example, with 4 columns and 10 items, position 9 gives 9 % 4 = 1 but
                // is still an edge.
                if ((selectedPosition % numColumns == numColumns - 1) || selectedPosition == adapter.getItemCount() - 1) {
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_RIGHT);

                    if (intercept || super.right()) return true;
                }
                break;
            case HORIZONTAL_LAYOUT_TYPE:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                numRows = ((DBHorizontalRecyclerView) recyclerView).getNumRows();
                // The final numRows positions count as the last column. With 8 items and 2 rows,
                // positions 6 and 7 qualify.
                if (adapter != null && selectedPosition >= adapter.getItemCount() - numRows) {
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_RIGHT);

                    if (intercept || super.right()) return true;
                }
                break;
            default:
                break;

        }
        return false;

    }


    @Override
    public boolean down() {
        // Unlike right(), a missing adapter here still lets the interceptor act before the
        // parent's down target.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_DOWN);

            if (intercept || super.down()) return true;
            return false;
        }
        switch (layoutType) {
            case GRID_LAYOUT_TYPE:
                selectedPosition = ((SpacedRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((SpacedRecyclerView) recyclerView).getNumColumns();
                // The row count is the ceiling of itemCount / numColumns. Take 4 columns and 7
                // items, giving 2 rows: position 3 is in row 0, 0 + 1 equals 2 - 1, and 7 - 3 = 4
                // <= 4, so focus jumps to item 6. Position 2 fails because 7 - 2 = 5, since item 6
                // lies directly below it.
                itemCount = adapter.getItemCount();
                // 位于倒数第二行且最后一行没有正下方的项时，焦点直接移到最后一项
                if (((selectedPosition / numColumns) + 1) == (((itemCount % numColumns == 0) ? (itemCount / numColumns) : (1 + (itemCount / numColumns))) - 1)
                        && ((itemCount - selectedPosition) <= numColumns && numColumns > 1)) {
                    // findViewByPosition returns null when the last item is not laid out. In that
                    // case the code falls through to the last-row check below.
                    View childAt = recyclerView.getLayoutManager().findViewByPosition(itemCount - 1);
                    if (childAt != null) {
                        // 放开父布局对子View焦点的拦截
                        for (View parent = childAt; parent != null; parent = (View) parent.getParent()) {
                            if (parent instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) parent;
                                if (group.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                                    group.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                }
                            }
                            // The walk stops when the parent is null or is not a View, which is
                            // the top of the view hierarchy.
                            if (parent.getParent() == null || !(parent.getParent() instanceof View)) {
                                break;
                            }
                        }
                        // The result of requestFocus is not checked; the key is reported as
                        // handled either way.
                        childAt.requestFocus();
                        return true;
                    }
                }

                // The body runs at most once, and only when the next row index equals the row
                // count, meaning the selection is already in the last row. For example, with 4
                // columns and 7 items, position 5 is in row 1 and 1 + 1 = 2.
                for (int row = (selectedPosition / numColumns) + 1;
                     row == (itemCount % numColumns == 0 ? (itemCount / numColumns) : (1 + (itemCount / numColumns)));
                     row++) {

                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_DOWN);

                    if (intercept || super.down()) return true;
                    break;

                }
                break;
            case HORIZONTAL_LAYOUT_TYPE:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                numRows = ((DBHorizontalRecyclerView) recyclerView).getNumRows();
                // The bottom row is where position % numRows equals numRows - 1. With 3 rows, that
                // is positions 2, 5 and 8.
                if (selectedPosition % numRows == numRows - 1) {
                    boolean intercept = interceptor != null && interceptor.intercept(KeyEvent.KEYCODE_DPAD_DOWN);

                    if (intercept || super.down()) return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(KeyInterceptor interceptor) {

    }

    @Override
    public void setFocusLeftId(@IdRes int id) {
        super.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View view) {
        super.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(@IdRes int id) {
        super.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View view) {
        super.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(@IdRes int id) {
        super.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View view) {
        super.setFocusUpView(view);
    }

    @Override
    public void setFocusDownId(@IdRes int id) {
        super.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View view) {
        super.setFocusDownView(view);
    }

    /**
     * It may be replaced or set to null at any time, and the change takes effect at the next edge
     * key.
     */
    public void setInterceptor(KeyInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface KeyInterceptor {

        /**
         * Receives a KeyEvent D-pad key code. Returning true consumes the key and skips the
         * parent's explicit targets.
         */
        boolean intercept(int dir);
    }

}
