/*
 * Sets the spacing around each item of a vertical RecyclerView list: 5dp above and below every
 * item and no horizontal inset, so consecutive items end up 10dp apart.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		
		outRect.bottom = ResUtil.dip2px(5);
		outRect.top = ResUtil.dip2px(5);
		outRect.left = ResUtil.dip2px(0);
		outRect.right = ResUtil.dip2px(0);
	}
}
