/*
 * Binds TabMotionHomeFragment's views from the inflated layout and wires five of them to the
 * fragment's single onClick method. The constructor fills seven target fields and keeps its own
 * reference to each clickable view, so unbind can remove the listeners later. unbind clears the
 * fragment fields and detaches every listener, and a binding can be unbound only once.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.view.HomeRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.ConnectView;
import com.dalsaria.remotecontroller.ui.widget.MotionDeviceNameTextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabMotionHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means this binding has already been
   * unbound.
   */
  private TabMotionHomeFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those before it detaches the click
   * listeners.
   */
  private View viewDeviceManager;

  private View viewDevicePic;

  private View viewDeviceName;

  private View viewNetwork;

  private View viewDeviceState;

  public TabMotionHomeFragment_ViewBinding(TabMotionHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // only names the field in that error.
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motionLayout, "field 'motionLayout'", MotionLayout.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'homeRecyclerView'", HomeRecyclerView.class);
    // All five clickable views share target.onClick, so the fragment must tell them apart by the
    // clicked view. DebouncingOnClickListener drops a click that comes right after another before
    // doClick runs.
    view = Utils.findRequiredView(source, R.id.deviceManager, "field 'deviceManagerTv' and method 'onClick'");
    target.deviceManagerTv = Utils.castView(view, R.id.deviceManager, "field 'deviceManagerTv'", AppCompatTextView.class);
    viewDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_pic, "field 'devicePicImg' and method 'onClick'");
    target.devicePicImg = Utils.castView(view, R.id.iv_device_pic, "field 'devicePicImg'", LottieAnimationView.class);
    viewDevicePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'deviceNameTv' and method 'onClick'");
    target.deviceNameTv = Utils.castView(view, R.id.tv_device_name, "field 'deviceNameTv'", MotionDeviceNameTextView.class);
    viewDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network, "field 'networkTv' and method 'onClick'");
    target.networkTv = Utils.castView(view, R.id.tv_network, "field 'networkTv'", AppCompatTextView.class);
    viewNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_state, "field 'deviceStateView' and method 'onClick'");
    target.deviceStateView = Utils.castView(view, R.id.tv_device_state, "field 'deviceStateView'", ConnectView.class);
    viewDeviceState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TabMotionHomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its views be garbage collected while the fragment lives
    // on.
    target.motionLayout = null;
    target.homeRecyclerView = null;
    target.deviceManagerTv = null;
    target.devicePicImg = null;
    target.deviceNameTv = null;
    target.networkTv = null;
    target.deviceStateView = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls back into the fragment.
    viewDeviceManager.setOnClickListener(null);
    viewDeviceManager = null;
    viewDevicePic.setOnClickListener(null);
    viewDevicePic = null;
    viewDeviceName.setOnClickListener(null);
    viewDeviceName = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewDeviceState.setOnClickListener(null);
    viewDeviceState = null;
  }
}
