/*
 * Connects the profile activity to its layout. The constructor looks up each required view, stores
 * the five display views in the activity's fields, and attaches a debouncing click listener to
 * eleven views. Every listener forwards to onViewClicked, which switches on the view id. Each
 * clickable view is also kept in a field here, so unbind can detach its listener and release it
 * along with the activity's fields. unbind may run only once; a second call throws.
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

public class UserInfoWithControllerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private UserInfoWithControllerActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View headView;

  private View nameView;

  private View sexView;

  private View birthView;

  private View areaView;

  private View backView;

  private View headLabelView;

  private View nameLabelView;

  private View sexLabelView;

  private View birthLabelView;

  private View areaLabelView;

  @UiThread
  public UserInfoWithControllerActivity_ViewBinding(UserInfoWithControllerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.user_center_head, "field 'userCenterHead' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored on the activity.
    target.userCenterHead = Utils.castView(view, R.id.user_center_head, "field 'userCenterHead'", ImageView.class);
    headView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a burst of taps is reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All views share one handler, and onViewClicked tells them apart by id.
        target.onViewClicked(v);
      }
    });
    // Name, sex, birth and area repeat the same pattern, with AppCompatTextView as the required
    // type.
    view = Utils.findRequiredView(source, R.id.user_center_name, "field 'userCenterName' and method 'onViewClicked'");
    target.userCenterName = Utils.castView(view, R.id.user_center_name, "field 'userCenterName'", AppCompatTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_sex, "field 'userCenterSex' and method 'onViewClicked'");
    target.userCenterSex = Utils.castView(view, R.id.user_center_sex, "field 'userCenterSex'", AppCompatTextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_birth, "field 'userCenterBirth' and method 'onViewClicked'");
    target.userCenterBirth = Utils.castView(view, R.id.user_center_birth, "field 'userCenterBirth'", AppCompatTextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_area, "field 'userCenterArea' and method 'onViewClicked'");
    target.userCenterArea = Utils.castView(view, R.id.user_center_area, "field 'userCenterArea'", AppCompatTextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click-only: the back button and the five labels beside the
    // values. onViewClicked treats each label like the value it labels.
    view = Utils.findRequiredView(source, R.id.usercenter_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_head_label, "method 'onViewClicked'");
    headLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_name_label, "method 'onViewClicked'");
    nameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_sex_label, "method 'onViewClicked'");
    sexLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_birth_label, "method 'onViewClicked'");
    birthLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_area_label, "method 'onViewClicked'");
    areaLabelView = view;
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
    UserInfoWithControllerActivity target = this.target;
    // This guard stops a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and this object's own references keeps neither side holding
    // the other's views.
    target.userCenterHead = null;
    target.userCenterName = null;
    target.userCenterSex = null;
    target.userCenterBirth = null;
    target.userCenterArea = null;

    // Each listener is removed before its reference is dropped, because every listener captures
    // the target activity.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    // The back view has no field on the activity, so only its listener and local reference are
    // released.
    backView.setOnClickListener(null);
    backView = null;
    headLabelView.setOnClickListener(null);
    headLabelView = null;
    nameLabelView.setOnClickListener(null);
    nameLabelView = null;
    sexLabelView.setOnClickListener(null);
    sexLabelView = null;
    birthLabelView.setOnClickListener(null);
    birthLabelView = null;
    areaLabelView.setOnClickListener(null);
    areaLabelView = null;
  }
}
