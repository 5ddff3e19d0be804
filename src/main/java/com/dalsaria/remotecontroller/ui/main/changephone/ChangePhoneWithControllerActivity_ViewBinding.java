/*
 * ButterKnife binding for the activity, created when ButterKnife.bind(this) runs. Its constructor
 * looks up each annotated view by id, assigns it to the matching target field, and wires the back
 * button to onViewClicked. unbind reverses this by clearing those fields and removing the
 * listener. The findRequiredView calls throw when an id is missing from the layout, so every bound
 * id must exist in the inflated layout.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;

public class ChangePhoneWithControllerActivity_ViewBinding implements Unbinder {
  private ChangePhoneWithControllerActivity target;

  /**
   * Kept so that unbind can still remove the listener after target has been cleared.
   */
  private View backView;

  public ChangePhoneWithControllerActivity_ViewBinding(final ChangePhoneWithControllerActivity target,
      View source) {
    this.target = target;

    View view;
    target.activityChangePhoneOld = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_change_phone_old, "field 'activityChangePhoneOld'", EditText.class);
    target.activityChangePhoneNew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_change_phone_new, "field 'activityChangePhoneNew'", EditText.class);
    target.activityChangePhoneNewBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_change_phone_new_bg, "field 'activityChangePhoneNewBg'", LinearLayout.class);
    target.activityRequestCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_request_code, "field 'activityRequestCode'", EditText.class);
    target.getCodeTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.getcode_txt, "field 'getCodeTxt'", TextView.class);
    target.sureButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.do_action, "field 'sureButton'", Button.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_change_phone_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, on top of the throttle that
    // onViewClicked applies itself.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After unbind these fields are null, so any code that touches them afterwards fails.
    target.activityChangePhoneOld = null;
    target.activityChangePhoneNew = null;
    target.activityChangePhoneNewBg = null;
    target.activityRequestCode = null;
    target.getCodeTxt = null;
    target.sureButton = null;
    target = null;
    backView.setOnClickListener(null);
  }
}
