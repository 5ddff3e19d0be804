/*
 * Binds the refresh layout and the video recycler view by id, failing at once if either is
 * missing. unbind clears both fields and may run only once.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SameControllerSecondFragment_ViewBinding implements Unbinder {
  private SameControllerSecondFragment target;

  public SameControllerSecondFragment_ViewBinding(SameControllerSecondFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fragmentSameControllerRight = Utils.findRequiredViewAsType(source, R.id.fragment_same_controller_right, "field 'fragmentSameControllerRight'", SameMovieSecondRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameControllerSecondFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.refreshLayout = null;
    target.fragmentSameControllerRight = null;
  }
}
