/*
 * Binds TokenExpireDialogActivity's three TextViews and its parent ConstraintLayout from the
 * source view by id. findRequiredViewAsType fails with a message naming the field when a view is
 * missing or has another type. The parent binding is needed because onResume resizes that layout.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;

public class TokenExpireDialogActivity_ViewBinding implements Unbinder {
  private TokenExpireDialogActivity target;

  public TokenExpireDialogActivity_ViewBinding(TokenExpireDialogActivity target, View source) {
    this.target = target;

    target.dialogDeleteContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_delete_content, "field 'dialogDeleteContent'", TextView.class);
    target.dialogDeleteCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_delete_cancel, "field 'dialogDeleteCancel'", TextView.class);
    target.dialogDeleteConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_delete_confirm, "field 'dialogDeleteConfirm'", TextView.class);
    target.parent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
