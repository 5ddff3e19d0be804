package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * The pull-to-refresh header of the lists: SinaRefreshView (arrow, then label) whose label has
 * the id tv and whose arrow can be tinted.
 */
public class CustomRefreshView extends SinaRefreshView {

    public CustomRefreshView(Context context) {
        super(context);
        getChildAt(1).setId(R.id.tv);
    }

    public void setRefreshArrowTint(int color) {
        ((ImageView) getChildAt(0)).setColorFilter(color);
    }
}
