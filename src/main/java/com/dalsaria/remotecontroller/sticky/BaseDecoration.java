/*
 * RecyclerView decoration that reserves space above rows grouped by a name from the subclass. The
 * first row of each group gets headerHeight on top, and other rows get dividerHeight. Rows whose
 * group name is null get no offset.
 */
package com.dalsaria.remotecontroller.sticky;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    int backgroundColor = Color.parseColor("#00000000");

    int headerHeight = 80;

    boolean enabled = true;

    int headerColor = Color.parseColor("#CCCCCC");

    int dividerHeight = 0;

    Paint paint = new Paint();

    public BaseDecoration() {
        // The colour is copied into the paint once, so a later change to headerColor does not
        // reach the paint.
        paint.setColor(headerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);

        String name = getGroupName(pos);

        if (name == null) {
            return;
        }

        // Example: with group names A, A, B, rows 0 and 2 get 80 on top and row 1 gets 0.
        if (pos == 0 || isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        } else {
            outRect.top = dividerHeight;
        }
    }

    abstract String getGroupName(int position);

    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String prevGroupName = getGroupName(pos - 1);
            String groupName = getGroupName(pos);
            // TextUtils.equals treats two nulls as equal and compares by content.
            return !TextUtils.equals(prevGroupName, groupName);
        }
    }
}
