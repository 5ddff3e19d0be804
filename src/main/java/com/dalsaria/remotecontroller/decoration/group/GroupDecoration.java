package com.dalsaria.remotecontroller.decoration.group;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.decoration.GroupNameProvider;

import java.util.Objects;

/**
 * Draws a title bar above the first item of each group of a list (the groups come from a
 * GroupNameProvider), and with sticky on keeps the current group's title at the top.
 */
public class GroupDecoration extends RecyclerView.ItemDecoration {
    private final GroupNameProvider provider;
    private final Paint backgroundPaint = new Paint();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int titleHeight;
    private boolean sticky;

    private GroupDecoration(Builder builder) {
        provider = builder.provider;
        backgroundPaint.setColor(builder.backgroundColor);
        titlePaint.setColor(builder.titleBackgroundColor != 0 ? builder.titleBackgroundColor : builder.backgroundColor);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(builder.textSize);
        dividerPaint.setColor(builder.dividerColor);
        titleHeight = builder.titleHeight;
        sticky = builder.sticky;
    }

    public static Builder create(GroupNameProvider provider) {
        return new Builder(provider);
    }

    private boolean isGroupStart(int position) {
        String name = provider.getGroupName(position);
        return name != null && (position == 0 || !Objects.equals(name, provider.getGroupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.top = titleHeight;
        } else {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (isGroupStart(position)) {
                drawTitle(c, left, right, child.getTop() - titleHeight, provider.getGroupName(position));
            } else {
                c.drawRect(left, child.getTop() - 1, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION || provider.getGroupName(position) == null) {
            return;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(), provider.getGroupName(position));
    }

    private void drawTitle(Canvas c, int left, int right, int top, String name) {
        c.drawRect(left, top, right, top + titleHeight, titlePaint);
        c.drawText(name, left + titleHeight / 2f, top + titleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    public static class Builder {
        private final GroupNameProvider provider;
        private int backgroundColor;
        private int titleBackgroundColor;
        private int textColor = 0xFF82869C;
        private int dividerColor;
        private float textSize = 36f;
        private int titleHeight = 72;
        private boolean sticky;

        Builder(GroupNameProvider provider) {
            this.provider = provider;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTitleBackgroundColor(int color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public GroupDecoration build() {
            return new GroupDecoration(this);
        }
    }
}
