package com.dalsaria.remotecontroller.ui.main.changephone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;

/**
 * Fills the activity's bound fields from the layout and routes back-button clicks to
 * onViewClicked.
 */
public class ChangePhoneWithControllerActivity_ViewBinding implements Unbinder {
  private ChangePhoneWithControllerActivity target;

  /**
   * The back button view whose click listener is set here.
   */
  private View backView;

  public ChangePhoneWithControllerActivity_ViewBinding(final ChangePhoneWithControllerActivity target,
      View source) {
    this.target = target;

    View view;
    target.activityChangePhoneOld = butterknife.a.b_2.a(source, R.id.activity_change_phone_old, "field 'activityChangePhoneOld'", EditText.class);
    target.activityChangePhoneNew = butterknife.a.b_2.a(source, R.id.activity_change_phone_new, "field 'activityChangePhoneNew'", EditText.class);
    target.activityChangePhoneNewBg = butterknife.a.b_2.a(source, R.id.activity_change_phone_new_bg, "field 'activityChangePhoneNewBg'", LinearLayout.class);
    target.activityRequestCode = butterknife.a.b_2.a(source, R.id.activity_request_code, "field 'activityRequestCode'", EditText.class);
    target.getCodeTxt = butterknife.a.b_2.a(source, R.id.getcode_txt, "field 'getCodeTxt'", TextView.class);
    target.sureButton = butterknife.a.b_2.a(source, R.id.do_action, "field 'sureButton'", Button.class);
    // Only the back button goes through onViewClicked. The other buttons get their listener in
    // bindInputs.
    view = butterknife.a.b_2.a(source, R.id.activity_change_phone_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
