package com.dalsaria.remotecontroller.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n;
import androidx.recyclerview.widget.q;

/**
 * recyclerview RecyclerView 实现对齐方式
 */
public class CenterSnapHelper extends n {

    private q horizontalHelper;
    private q verticalHelper;

    @Override
    public void a(RecyclerView recyclerView) throws IllegalStateException {
        super.a(recyclerView);
    }

    @Override
    public int[] a(RecyclerView.i layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.o()) {
            out[0] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.p()) {
            out[1] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View a(RecyclerView.i layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.o()) {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        return super.a(layoutManager);
    }

    private int distanceToCenter(View targetView, q helper) {
        final int childStart = helper.a(targetView);
        final int containerCenter = helper.c();
        return childStart - containerCenter;
    }

    private View findCenterView(RecyclerView.i layoutManager, q helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            //第一个出现在you屏幕的item的位置
            int firstVisiPos = llm.k();
            boolean lastPosComplete = llm.n() == layoutManager.aa() - 1;
            if (firstVisiPos == -1 || lastPosComplete) {
                return null;
            }
            //第一个可见item的view
            View firstVisiItem = layoutManager.c(firstVisiPos);
            //右边露出的item的宽度不能第一个可见的item的50%,这样是为了达到一半的时候item就滑向中央
            if (helper.b(firstVisiItem) >= helper.e(firstVisiItem) / 2 && helper.b(firstVisiItem) > 0) {
                return firstVisiItem;
            }
            //看看最后一个可见的item是否为屏幕的最后一个条目了如果是则直接返回null
            if (llm.n() == layoutManager.aa() - 1) {
                return null;
            }
            //获取已经完整显示的item的view
            return layoutManager.c(firstVisiPos + 1);
        }
        return super.a(layoutManager);
    }

    private q getHorizontalHelper(RecyclerView.i layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = q.b(layoutManager);
        }
        return horizontalHelper;
    }

    private q getVerticalHelper(RecyclerView.i layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = q.a(layoutManager);
        }
        return verticalHelper;
    }

}
