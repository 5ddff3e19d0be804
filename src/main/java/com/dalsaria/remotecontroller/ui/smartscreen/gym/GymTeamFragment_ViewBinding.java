/*
 * Connects the team fragment's two annotated fields to views in its layout and nulls them on
 * unbind. A missing id or a view of the wrong type makes findRequiredViewAsType fail with the
 * field named. The target reference is dropped on unbind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameGymRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GymTeamFragment_ViewBinding implements Unbinder {
  private GymTeamFragment target;

  public GymTeamFragment_ViewBinding(GymTeamFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fragmentSameControllerRight = Utils.findRequiredViewAsType(source, R.id.fragment_same_controller_right, "field 'fragmentSameControllerRight'", SameGymRecyclerView.class);
  }

  @Override
  public void unbind() {
    GymTeamFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fragmentSameControllerRight = null;
  }
}
