/*
 * Connects the profile screen's views to a UserInfoActivity and can later undo that connection.
 * The constructor finds each required view under a root view, which defaults to the window's decor
 * view. It stores the five rows in the activity's fields and gives all six views, back button
 * included, a click listener that forwards to onViewClicked. unbind clears those fields and
 * listeners; it works once, and a second call throws.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private UserInfoActivity target;

  /**
   * Views are kept here so unbind can remove their listeners after the activity fields are
   * cleared.
   */
  private View userCenterHeadView;

  private View userCenterNameView;

  private View userCenterSexView;

  private View userCenterBirthView;

  private View userCenterAreaView;

  /**
   * The back button is kept only here, since the activity has no field for it.
   */
  private View backView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The views must already be in the window, which is why ButterKnife.bind comes after
    // setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // given class; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.user_center_head, "field 'userCenterHead' and method 'onViewClicked'");
    target.userCenterHead = Utils.castView(view, R.id.user_center_head, "field 'userCenterHead'", ImageView.class);
    userCenterHeadView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_name, "field 'userCenterName' and method 'onViewClicked'");
    target.userCenterName = Utils.castView(view, R.id.user_center_name, "field 'userCenterName'", AppCompatTextView.class);
    userCenterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_sex, "field 'userCenterSex' and method 'onViewClicked'");
    target.userCenterSex = Utils.castView(view, R.id.user_center_sex, "field 'userCenterSex'", AppCompatTextView.class);
    userCenterSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_birth, "field 'userCenterBirth' and method 'onViewClicked'");
    target.userCenterBirth = Utils.castView(view, R.id.user_center_birth, "field 'userCenterBirth'", AppCompatTextView.class);
    userCenterBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_area, "field 'userCenterArea' and method 'onViewClicked'");
    target.userCenterArea = Utils.castView(view, R.id.user_center_area, "field 'userCenterArea'", AppCompatTextView.class);
    userCenterAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only for its click, with no activity field.
    view = Utils.findRequiredView(source, R.id.usercenter_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared first, then each kept view loses its listener so it no
    // longer refers to the activity.
    target.userCenterHead = null;
    target.userCenterName = null;
    target.userCenterSex = null;
    target.userCenterBirth = null;
    target.userCenterArea = null;

    userCenterHeadView.setOnClickListener(null);
    userCenterHeadView = null;
    userCenterNameView.setOnClickListener(null);
    userCenterNameView = null;
    userCenterSexView.setOnClickListener(null);
    userCenterSexView = null;
    userCenterBirthView.setOnClickListener(null);
    userCenterBirthView = null;
    userCenterAreaView.setOnClickListener(null);
    userCenterAreaView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
