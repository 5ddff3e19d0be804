/*
 * Builds the icon for one main tab: a Lottie animation from the assets path at the same index is
 * shown while the tab is selected, and the matching mipmap is shown otherwise. The two static
 * tables are parallel, so they must keep the same length and order.
 */
package com.dalsaria.remotecontroller.ui.widget.maintab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.dalsaria.remotecontroller.R;

public class MainTabItemAnimations {
    private static final String TAG = MainTabItemAnimations.class.getSimpleName();
    private static final String[] TAB_ANIMATIONS_PATH = {
            "main_tab/homepage.json",
            "main_tab/find.json",
            "main_tab/mine.json"
    };
    private static final int[] TAB_NORMAL_DRAWABLE = {
            R.mipmap.ic_tab_home_unfoc,
            R.mipmap.ic_tab_discovery_unfoc,
            R.mipmap.ic_tab_mine_unfoc
    };

    /**
     * 获取Item的Drawable
     * @param context context
     * @param position position
     * @return StateListDrawable
     */
    public static Drawable getItemDrawable(Context context, int position) {
        // Out-of-range positions, negatives included, give null instead of throwing.
        if (position < 0 || position >= TAB_ANIMATIONS_PATH.length) {
            return null;
        }
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(LottieCompositionFactory.fromAssetSync(context, TAB_ANIMATIONS_PATH[position]).getValue());
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the selected entry must be added first.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
        stateListDrawable.addState(new int[]{}, context.getDrawable(TAB_NORMAL_DRAWABLE[position]));
        return stateListDrawable;
    }
}
