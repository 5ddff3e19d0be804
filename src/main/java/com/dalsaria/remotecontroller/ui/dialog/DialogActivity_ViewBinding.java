/*
 * Finds DialogActivity's three TextViews in the source view by id and stores them in the
 * activity's fields. findRequiredViewAsType fails with a message naming the field when a view is
 * missing or has another type.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  public DialogActivity_ViewBinding(DialogActivity target, View source) {
    this.target = target;

    target.dialogDeleteContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_delete_content, "field 'dialogDeleteContent'", TextView.class);
    target.dialogDeleteCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_delete_cancel, "field 'dialogDeleteCancel'", TextView.class);
    target.dialogDeleteConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_delete_confirm, "field 'dialogDeleteConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
