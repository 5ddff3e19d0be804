/*
 * Binds the nickname input field and attaches debouncing click listeners to the back, save and
 * clear views, each of which forwards to onViewClicked. unbind releases the field and the
 * listeners, and it throws if called twice.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class UserNameActivity_ViewBinding implements Unbinder {
  private UserNameActivity target;

  private View backView;

  private View saveView;

  private View clearView;

  @UiThread
  public UserNameActivity_ViewBinding(UserNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the view and checks its type in one step. It fails if the id
    // is missing or the view is not an AppCompatEditText.
    target.userCenterName = Utils.findRequiredViewAsType(source, R.id.user_center_name, "field 'userCenterName'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.usercenter_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_save, "method 'onViewClicked'");
    saveView = view;
    // This debouncing works alongside ClickThrottleUtils in onViewClicked: a repeat click arriving
    // before the main thread handles the first one is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_name_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCenterName = null;

    // Each listener is removed before its reference is dropped, because the listener captures the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
