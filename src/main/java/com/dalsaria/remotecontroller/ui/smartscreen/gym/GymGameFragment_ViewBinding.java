/*
 * Connects the fragment's two annotated fields to views in the inflated layout and clears them on
 * unbind. findRequiredViewAsType fails with a message naming the field when the id is missing or
 * the view has another type. The target is held only until unbind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameGymRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GymGameFragment_ViewBinding implements Unbinder {
  private GymGameFragment target;

  public GymGameFragment_ViewBinding(GymGameFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fragmentSameControllerRight = Utils.findRequiredViewAsType(source, R.id.fragment_same_controller_right, "field 'fragmentSameControllerRight'", SameGymRecyclerView.class);
  }

  @Override
  public void unbind() {
    GymGameFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fragmentSameControllerRight = null;
  }
}
