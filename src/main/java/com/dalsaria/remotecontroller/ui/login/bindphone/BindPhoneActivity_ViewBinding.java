/*
 * Wires the activity's annotated fields to views looked up in the source view, and routes taps on
 * the code view and the back view to onViewClicked through debouncing listeners. unbind clears the
 * fields and listeners again.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View mobileCodeView;

  private View backView;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted description names the field in that
    // error message.
    target.dialogBindMobile = Utils.findRequiredViewAsType(source, R.id.dialog_bind_mobile, "field 'dialogBindMobile'", EditText.class);
    target.dialogBindSub = Utils.findRequiredViewAsType(source, R.id.dialog_bind_sub, "field 'dialogBindSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bind_mobile_code, "field 'dialogBindMobileCode' and method 'onViewClicked'");
    target.dialogBindMobileCode = Utils.castView(view, R.id.dialog_bind_mobile_code, "field 'dialogBindMobileCode'", TextView.class);
    // The view references are kept so that unbind can detach their listeners later.
    mobileCodeView = view;
    // DebouncingOnClickListener filters quick repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bind_mobile_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call to unbind returns here, because the first call set target to null.
    if (target == null) {
      return;
    }
    this.target = null;

    target.dialogBindMobile = null;
    target.dialogBindSub = null;
    target.dialogBindMobileCode = null;

    mobileCodeView.setOnClickListener(null);
    mobileCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
