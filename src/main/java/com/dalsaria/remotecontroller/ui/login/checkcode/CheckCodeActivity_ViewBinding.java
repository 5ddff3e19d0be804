/*
 * Connects CheckCodeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id, casts the view, assigns it and routes clicks on the resend,
 * confirm and back views to onViewClicked through debouncing listeners. unbind undoes this by
 * nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.dalsaria.remotecontroller.R;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  private View viewCodeAgain;

  private View viewCodeBack;

  private View viewMobileCode;

  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view has to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.dialogBindMobile = Utils.findRequiredViewAsType(source, R.id.dialog_bind_mobile, "field 'dialogBindMobile'", TextView.class);
    target.dialogBindCode = Utils.findRequiredViewAsType(source, R.id.dialog_bind_code, "field 'dialogBindCode'", VerificationCodeInput.class);
    // A required lookup throws if the id is not in the layout. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.dialog_bind_code_again, "field 'dialogBindCodeAgain' and method 'onViewClicked'");
    target.dialogBindCodeAgain = Utils.castView(view, R.id.dialog_bind_code_again, "field 'dialogBindCodeAgain'", TextView.class);
    viewCodeAgain = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bind_mobile_code, "field 'dialogBindMobileCode' and method 'onViewClicked'");
    target.dialogBindMobileCode = Utils.castView(view, R.id.dialog_bind_mobile_code, "field 'dialogBindMobileCode'", TextView.class);
    viewMobileCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no field, so only the view reference is kept, so that its listener can be
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.dialog_bind_code_back, "method 'onViewClicked'");
    viewCodeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckCodeActivity target = this.target;
    // The target is cleared first, so a second unbind fails with IllegalStateException instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBindMobile = null;
    target.dialogBindCode = null;
    target.dialogBindCodeAgain = null;
    target.dialogBindMobileCode = null;

    // Detaching the listeners drops their references to the activity.
    viewCodeAgain.setOnClickListener(null);
    viewCodeAgain = null;
    viewMobileCode.setOnClickListener(null);
    viewMobileCode = null;
    viewCodeBack.setOnClickListener(null);
    viewCodeBack = null;
  }
}
