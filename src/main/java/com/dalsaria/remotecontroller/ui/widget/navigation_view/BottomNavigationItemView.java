/*
 * A single tab cell that inflates its layout into itself and exposes the icon and label views.
 * setData fills them from a CustomBottomNavigationView.Item and stores the item and its tag on the
 * view. The parent applies the label colour separately, so it can follow the selected state.
 */
package com.dalsaria.remotecontroller.ui.widget.navigation_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;

public class BottomNavigationItemView extends FrameLayout {
    public ImageView mIconView;
    public TextView mTvSmallLabel;
    public CustomBottomNavigationView.Item mItemData;

    public BottomNavigationItemView(Context context) {
        super(context);
        init();
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so both view fields are set before any setter runs; the
     * inflated layout must contain iv_icon and tv_smallLabel.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_bottom_navigation_item, this);
        mIconView = (ImageView) findViewById(R.id.iv_icon);
        mTvSmallLabel = (TextView) findViewById(R.id.tv_smallLabel);
    }

    /**
     * itemData must not be null; its tag string becomes this View's tag, readable later through
     * getTag().
     */
    public void setData(CustomBottomNavigationView.Item itemData) {
        this.mItemData = itemData;
        setIcon(itemData.getIcon());
        setSmallLabel(itemData.getSmallLabel());
        setTag(itemData.getTag());
    }

    public CustomBottomNavigationView.Item getItemData() {
        return mItemData;
    }

    public void setIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
    }

    /**
     * 设置小标签
     *
     * @param smallLabel smallLabel
     */
    public void setSmallLabel(String smallLabel) {
        mTvSmallLabel.setText(smallLabel);
    }

    /**
     * 设置小标签的颜色
     *
     * @param colorStateList
     */
    public void setLabelTextColor(ColorStateList colorStateList) {
        // A ColorStateList lets the label colour change with the selected state, which the parent
        // sets with setSelected.
        mTvSmallLabel.setTextColor(colorStateList);
    }

}
