/*
 * ButterKnife binding for LogoutActivity: the constructor finds the back and logout views under
 * the given root, which defaults to the window's decor view, and routes clicks on both to
 * onViewClicked through debouncing listeners. unbind detaches those listeners and drops every
 * reference, and may be called only once.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View logoutBackView;

  private View usersettingLogoutView;

  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.logout_back, "method 'onViewClicked'");
    logoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.usersetting_logout, "method 'onViewClicked'");
    usersettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutBackView.setOnClickListener(null);
    logoutBackView = null;
    usersettingLogoutView.setOnClickListener(null);
    usersettingLogoutView = null;
  }
}
