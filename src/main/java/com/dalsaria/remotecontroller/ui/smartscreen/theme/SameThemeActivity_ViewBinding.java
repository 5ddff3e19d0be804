/*
 * Finds the theme activity's four views by id in the given root and stores them in its
 * package-private fields. The required-view lookup fails if an id is missing or has the wrong
 * type. unbind clears those fields again.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameThemeRecyclerView;

public class SameThemeActivity_ViewBinding implements Unbinder {
    private SameThemeActivity target;

    public SameThemeActivity_ViewBinding(SameThemeActivity target, View source) {
        this.target = target;

        target.bgImg = Utils.findRequiredViewAsType(source, R.id.same_theme_bg_img, "field 'bgImg'", ImageView.class);
        target.themeTv = Utils.findRequiredViewAsType(source, R.id.same_theme_title_tv, "field 'themeTv'", TextView.class);
        target.themeInfoTv = Utils.findRequiredViewAsType(source, R.id.same_theme_statement_tv, "field 'themeInfoTv'", TextView.class);
        target.sameRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.same_theme_recycler, "field 'sameRankRecyclerView'", SameThemeRecyclerView.class);
    }

    @Override
    public void unbind() {
        SameThemeActivity target = this.target;
        // target is cleared before the fields, so a second unbind call returns here and does
        // nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.bgImg = null;
        target.themeTv = null;
        target.themeInfoTv = null;
        target.sameRankRecyclerView = null;
    }
}
