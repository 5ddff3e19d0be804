// Stand-in for BannerViewPager (com.zhpan.bannerview, com.zhpan.indicator; not served by any registry),
// written from this program's callers: a ViewPager2 of pages bound by a BaseBannerAdapter, turning
// every 3 s while its lifecycle is resumed, with a page indicator and page clicks.
// One image a page: the focus drawable for the current page, the normal one for the others.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhpan.indicator.base.IIndicator;

public class DrawableIndicator extends LinearLayout implements IIndicator {
    private int gap;
    private int normalDrawable;
    private int checkedDrawable;
    private int normalWidth = LayoutParams.WRAP_CONTENT;
    private int normalHeight = LayoutParams.WRAP_CONTENT;
    private int checkedWidth = LayoutParams.WRAP_CONTENT;
    private int checkedHeight = LayoutParams.WRAP_CONTENT;
    private int current;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        this.normalDrawable = normalDrawable;
        this.checkedDrawable = checkedDrawable;
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        return this;
    }

    @Override
    public void setPageSize(int pageSize) {
        removeAllViews();
        for (int i = 0; i < pageSize; i++) {
            addView(new ImageView(getContext()));
        }
        setCurrentPosition(Math.min(current, Math.max(pageSize - 1, 0)));
    }

    @Override
    public void setCurrentPosition(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            boolean checked = i == position;
            if (checked ? checkedDrawable != 0 : normalDrawable != 0) {
                dot.setImageResource(checked ? checkedDrawable : normalDrawable);
            }
            LayoutParams params = new LayoutParams(checked ? checkedWidth : normalWidth, checked ? checkedHeight : normalHeight);
            params.leftMargin = i == 0 ? 0 : gap;
            dot.setLayoutParams(params);
        }
    }
}
