/*
 * Binds and unbinds the refresh layout and the list of VIPCenterFragment by view id. Each lookup
 * throws when its id is missing or the view has another type. unbind clears both fields and throws
 * if called a second time.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class VIPCenterFragment_ViewBinding implements Unbinder {
  private VIPCenterFragment target;

  public VIPCenterFragment_ViewBinding(VIPCenterFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fragmentSameControllerRight = Utils.findRequiredViewAsType(source, R.id.fragment_same_controller_right, "field 'fragmentSameControllerRight'", SameMovieSecondRecyclerView.class);
  }

  @Override
  public void unbind() {
    VIPCenterFragment target = this.target;
    // The target is cleared just below, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fragmentSameControllerRight = null;
  }
}
