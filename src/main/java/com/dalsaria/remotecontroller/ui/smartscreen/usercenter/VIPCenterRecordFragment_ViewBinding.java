/*
 * Binds and unbinds the refresh layout and the list of VIPCenterRecordFragment by view id. Each
 * lookup throws when its id is missing or the view has another type. unbind clears both fields and
 * throws if called a second time.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameUserCenterRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class VIPCenterRecordFragment_ViewBinding implements Unbinder {
  private VIPCenterRecordFragment target;

  public VIPCenterRecordFragment_ViewBinding(VIPCenterRecordFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fragmentSameControllerRight = Utils.findRequiredViewAsType(source, R.id.fragment_same_controller_right, "field 'fragmentSameControllerRight'", SameUserCenterRecyclerView.class);
  }

  @Override
  public void unbind() {
    VIPCenterRecordFragment target = this.target;
    // The target is nulled on the first call, so this check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fragmentSameControllerRight = null;
  }
}
