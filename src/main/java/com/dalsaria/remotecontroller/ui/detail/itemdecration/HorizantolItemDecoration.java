/*
 * Sets the spacing around each item of a horizontal RecyclerView list. Every item gets 8dp on its
 * right and none above or below. Every item except the first also gets 8dp on its left, so
 * neighbouring items sit 16dp apart and the first item stays flush with the start edge.
 */
package com.dalsaria.remotecontroller.ui.detail.itemdecration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class HorizantolItemDecoration extends RecyclerView.ItemDecoration {
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		
		outRect.bottom = ResUtil.dip2px(0);
		outRect.top = ResUtil.dip2px(0);
		if (parent.getChildAdapterPosition(view) != 0) {
			outRect.left = ResUtil.dip2px(8);
		}
		outRect.right = ResUtil.dip2px(8);
	}
}
