/*
 * A plain AppCompat dialog for confirming deletion of either collection data or watch records. The
 * constructor inflates the layout and wires the cancel button to dismiss. Callers pick the title
 * with setType and supply the delete action with setDeleteListener. showDialog and hideDialog skip
 * the call when the dialog is already in the requested state.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class DeleteRecordDialog extends androidx.appcompat.app.AppCompatDialog {

    private int type;
    private AppCompatTextView    titleView;
    private AppCompatTextView    deleteView;
    private AppCompatTextView    cancelView;

    public DeleteRecordDialog(@NonNull Context context) {
        super(context, R.style.DialogBase);
        setContentView(R.layout.dialog_delete_item);
        setCanceledOnTouchOutside(true);

        titleView = findViewById(R.id.dialog_delete_tv_title);
        deleteView = findViewById(R.id.dialog_delete_tv_delete);
        cancelView = findViewById(R.id.dialog_delete_tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(this::onCancelClicked);
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Type 0 selects the collection message, and every other value selects the watch-record
     * message.
     */
    public void setType(int type) {
        this.type = type;
        String title = DisplayUtils.getString(this.type == 0 ? R.string.delete_collection_data : R.string.delete_watch_record_data);
        titleView.setText(title);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        // The listener is attached to the delete view itself and does not dismiss the dialog, so
        // closing it is up to the caller.
        deleteView.setOnClickListener(listener);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
