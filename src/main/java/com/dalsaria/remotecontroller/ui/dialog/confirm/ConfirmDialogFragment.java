package com.dalsaria.remotecontroller.ui.dialog.confirm;

import com.dalsaria.remotecontroller.ui.dialog.ConfirmDialog;

/**
 * ConfirmDialog (text in the "Content" argument) with a callback for confirm and one for cancel.
 */
public class ConfirmDialogFragment extends ConfirmDialog {

    public interface ConfirmDeleteListener {
        void onDelete();
    }

    public interface ConfirmCancelListener {
        void onCancel();
    }

    private ConfirmDeleteListener confirmListener;
    private ConfirmCancelListener cancelListener;

    public ConfirmDialogFragment() {
        setListener(this::onResult);
    }

    private void onResult(boolean confirm) {
        if (confirm && confirmListener != null) {
            confirmListener.onDelete();
        } else if (!confirm && cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void setConfirmListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnDeleteListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(ConfirmCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
