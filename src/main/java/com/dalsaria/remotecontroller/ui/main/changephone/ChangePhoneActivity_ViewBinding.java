/*
 * Connects ChangePhoneActivity's annotated fields and click method to views in a layout, and
 * undoes that in unbind. The constructor looks up each required view and casts it to the field's
 * type. For the four clickable views, it installs a debouncing listener that forwards to
 * onViewClicked, which then switches on the view id. Those four views are kept in fields so unbind
 * can detach their listeners.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Holds the old-number clear icon so unbind can remove its listener; the next three fields do
   * the same for the new-number clear icon, the submit view and the back view.
   */
  private View view7f090069;

  private View view7f090067;

  private View view7f090062;

  private View view7f090064;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With no source given, views are searched from the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.activityChangePhoneOld = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_old, "field 'activityChangePhoneOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_change_phone_old_clear, "field 'activityChangePhoneOldClear' and method 'onViewClicked'");
    target.activityChangePhoneOldClear = Utils.castView(view, R.id.activity_change_phone_old_clear, "field 'activityChangePhoneOldClear'", ImageView.class);
    view7f090069 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityChangePhoneNew = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_new, "field 'activityChangePhoneNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_change_phone_new_clear, "field 'activityChangePhoneNewClear' and method 'onViewClicked'");
    target.activityChangePhoneNewClear = Utils.castView(view, R.id.activity_change_phone_new_clear, "field 'activityChangePhoneNewClear'", ImageView.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityChangePhoneNewBg = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_new_bg, "field 'activityChangePhoneNewBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_change_phone, "field 'activityChangePhone' and method 'onViewClicked'");
    target.activityChangePhone = Utils.castView(view, R.id.activity_change_phone, "field 'activityChangePhone'", TextView.class);
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.activity_change_phone_back, "method 'onViewClicked'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind fails here because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released.
    target.activityChangePhoneOld = null;
    target.activityChangePhoneOldClear = null;
    target.activityChangePhoneNew = null;
    target.activityChangePhoneNewClear = null;
    target.activityChangePhoneNewBg = null;
    target.activityChangePhone = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
