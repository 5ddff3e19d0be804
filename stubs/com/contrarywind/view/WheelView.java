// Stand-in for the WheelView library (com.contrarywind, not served by any registry), written from this
// program's callers: a vertical wheel of its adapter's items that the user drags up and down; the
// item on the centre row, between the two divider lines, is the selected one. On release it settles
// on the nearest item and tells its listener. Items carry no unit labels here, so the centre-label
// setting is accepted and has nothing to place.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        /** Lines across the whole wheel. */
        FILL,
        /** Lines as wide as the selected item's text. */
        WRAP
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    /** The item on the centre row, fractional while a drag is under way. */
    private float position;
    private float lastY;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private int textColorOut = 0xFF999999;
    private int textColorCenter = 0xFF000000;
    private int dividerColor = 0xFFCCCCCC;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 2.0f;
    private int textXOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(17);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        position = currentItem;
        invalidate();
    }

    /** The selected item's index, within the adapter's items. */
    public int getCurrentItem() {
        return index(Math.round(position));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** The items' text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    /** The row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 1.0f) {
            lineSpacingMultiplier = multiplier;
        }
        invalidate();
    }

    /** Shifts the items' text sideways by this many pixels. */
    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The adapter index of row i: wrapped on a cyclic wheel, the nearest end past either end of another. */
    private int index(int i) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return cyclic ? Math.floorMod(i, n) : Math.max(0, Math.min(n - 1, i));
    }

    private float rowHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the later items to the centre row.
                position += (lastY - event.getY()) / rowHeight();
                lastY = event.getY();
                if (!cyclic) {
                    position = Math.max(0, Math.min(Math.max(0, count() - 1), position));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int selected = getCurrentItem();
                position = Math.round(position);
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        int centre = Math.round(position);
        float centreLeft = 0;
        float centreRight = getWidth();
        int reach = (int) (centreY / row) + 1;
        for (int i = centre - reach; i <= centre + reach && n > 0; i++) {
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index(i)));
            float width = paint.measureText(text);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                    : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - width
                    : (getWidth() - width) / 2;
            x += textXOffset;
            paint.setColor(i == centre ? textColorCenter : textColorOut);
            canvas.drawText(text, x, centreY + (i - position) * row + paint.getTextSize() / 3, paint);
            if (i == centre && dividerType == DividerType.WRAP) {
                centreLeft = x - row / 4;
                centreRight = x + width + row / 4;
            }
        }
        paint.setColor(dividerColor);
        canvas.drawLine(centreLeft, centreY - row / 2, centreRight, centreY - row / 2, paint);
        canvas.drawLine(centreLeft, centreY + row / 2, centreRight, centreY + row / 2, paint);
    }
}
