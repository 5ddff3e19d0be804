/*
 * Binds and clears the activity's viewPager field. The constructor looks up the view with id
 * activity_same_large_viewPager and requires it to be a ViewPager2, and unbind nulls the field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;

public class SameLargeViewPagerActivity_ViewBinding implements Unbinder {
    private SameLargeViewPagerActivity target;

    public SameLargeViewPagerActivity_ViewBinding(SameLargeViewPagerActivity target, View source) {
        this.target = target;

        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_same_large_viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        SameLargeViewPagerActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
