/*
 * A horizontal bar of equal-width tabs with a single selection. addItem builds a
 * BottomNavigationItemView from an Item, gives it the styled label colour and a weight of 1, and
 * adds it. The addView override attaches the click handler to each item view. A click or
 * setCurrentItemView deselects the old view and selects the new one. It then calls the selected
 * listener when the selection changed, or the reselected listener when the same view was chosen
 * again. currentItemView is the shared selection state. Listener indices come from mItemViewList,
 * which only addItem fills.
 */
package com.dalsaria.remotecontroller.ui.widget.navigation_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.remotecontroller.R;

import java.util.ArrayList;
import java.util.List;

public class CustomBottomNavigationView extends LinearLayout {
    private static final String TAG = CustomBottomNavigationView.class.getSimpleName();
    /**
     * Item views in the order addItem added them; these positions are the indices passed to
     * listeners and expected by setCurrentItemView.
     */
    private List<BottomNavigationItemView> mItemViewList = new ArrayList<>();
    private ColorStateList mItemTextColorStateList;// 标签颜色
    /**
     * The one selected view, or null until the first click or setCurrentItemView call.
     */
    private BottomNavigationItemView currentItemView;

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnItemReSelectedListener mOnItemReSelectedListener;


    public CustomBottomNavigationView(Context context) {
        super(context);
        initView(null);
    }


    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // Reads index 0 of the styleable; with null attrs it comes only from the theme, and it is
        // null when unset, in which case addItem leaves label colours alone.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomBottomNavigationView);
        mItemTextColorStateList = typedArray.getColorStateList(0);
        typedArray.recycle();
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    /**
     * The current selection is reported at once, so a listener set after setCurrentItemView still
     * learns which tab is selected; with no selection nothing is called.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener mOnItemSelectedListener) {
        this.mOnItemSelectedListener = mOnItemSelectedListener;
        if (mOnItemSelectedListener != null && currentItemView != null) {
            mOnItemSelectedListener.onItemSelectedListener(mItemViewList.indexOf(currentItemView), currentItemView);
        }
    }

    public OnItemReSelectedListener getOnItemReSelectedListener() {
        return mOnItemReSelectedListener;
    }

    public void setOnItemReSelectedListener(OnItemReSelectedListener mOnItemReSelectedListener) {
        this.mOnItemReSelectedListener = mOnItemReSelectedListener;
    }

    public void addItem(Item item) {
        BottomNavigationItemView itemView = createItemView(getContext(), item);
        if (mItemTextColorStateList != null) {
            itemView.setLabelTextColor(mItemTextColorStateList);
            Log.d(TAG, "addItem: ");
        }
        // Width 0 with weight 1 splits the bar evenly, so three items each take a third.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        itemView.setLayoutParams(layoutParams);
        // addView(View) ends in the three-argument override below, which wires the click handler
        // before the view joins mItemViewList.
        addView(itemView);
        mItemViewList.add(itemView);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof BottomNavigationItemView) {
            final BottomNavigationItemView itemView = (BottomNavigationItemView) child;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old selection is saved before currentItemView changes, so it can be
                    // deselected and compared; clicking the selected tab again makes temp equal
                    // itemView and takes the reselect branch.
                    BottomNavigationItemView temp = currentItemView;
                    currentItemView = itemView;
                    if (temp != null) {
                        temp.setSelected(false);
                    }
                    currentItemView.setSelected(true);

                    if (temp != itemView) {
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelectedListener(mItemViewList.indexOf(itemView), itemView);
                        }
                    } else {
                        if (mOnItemReSelectedListener != null) {
                            mOnItemReSelectedListener.onItemReSelectedListener(mItemViewList.indexOf(itemView), itemView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Static so a view can be built without a bar; it is not added anywhere.
     */
    public static BottomNavigationItemView createItemView(Context context, Item itemData) {
        BottomNavigationItemView bottomNavigationItemView = new BottomNavigationItemView(context);
        bottomNavigationItemView.setData(itemData);
        return bottomNavigationItemView;
    }

    public void setCurrentItemView(int postion) {
        // postion must lie from 0 to size minus 1 of mItemViewList, or List.get throws; passing
        // the already selected index fires the reselected listener instead.
        BottomNavigationItemView newCurrentItemView = mItemViewList.get(postion);
        BottomNavigationItemView oldItemView = currentItemView;
        if (oldItemView != null) {
            oldItemView.setSelected(false);
        }
        newCurrentItemView.setSelected(true);
        currentItemView = newCurrentItemView;
        if(oldItemView != newCurrentItemView){
            if(mOnItemSelectedListener != null){
                mOnItemSelectedListener.onItemSelectedListener(postion, newCurrentItemView);
            }
        }else{
            if(mOnItemReSelectedListener != null){
                mOnItemReSelectedListener.onItemReSelectedListener(postion, newCurrentItemView);
            }
        }
    }

    /**
     * Data for one tab: tag becomes the item view's View tag, smallLabel its label and icon its
     * image. setData reads these once, so later changes to an Item do not update a view that is
     * already built.
     */
    public static class Item {
        private String tag;// 标签
        private String smallLabel; // 小标签
        private Drawable icon; // 点击前的Icon

        public Item() {
        }

        public Item(String tag, String smallLabel, Drawable icon) {
            this.tag = tag;
            this.smallLabel = smallLabel;
            this.icon = icon;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSmallLabel() {
            return smallLabel;
        }

        public void setSmallLabel(String smallLabel) {
            this.smallLabel = smallLabel;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }
    }

    /**
     * 点击Item的回调
     */
    public interface OnItemSelectedListener {
        void onItemSelectedListener(int index, BottomNavigationItemView itemView);
    }

    /**
     * 再次点击Item的回调
     */
    public interface OnItemReSelectedListener {
        void onItemReSelectedListener(int index, BottomNavigationItemView itemView);
    }
}
