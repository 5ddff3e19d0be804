/*
 * Shows a confirmation dialog with a title, content text and optional confirm and cancel buttons.
 * ConfirmDialogBuilder gathers the texts and flags, build() packs them into the fragment's
 * argument bundle, and onCreateView reads them back to fill the layout. The listener is a plain
 * field set at build time and receives onConfirm or onCancel from the buttons, plus onDismiss for
 * every dismissal. onResume sizes the window to half the screen width, with a height that wraps
 * its content.
 */
package com.dalsaria.remotecontroller.ui.magicscreen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class DeleteDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = DeleteDialog.class.getSimpleName();

    /**
     * Not stored in the arguments, so a dialog that the system recreates from its arguments has no
     * listener until setListener is called again.
     */
    private ConfirmActionListener listener;

    public void setListener(ConfirmActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog takes the DialogLogin style, so that style must exist in the resources.
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    private static DeleteDialog create(ConfirmDialogBuilder builder) {
        DeleteDialog dialog = new DeleteDialog();
        Bundle bundle = new Bundle();
        // Values go into the argument bundle so that they survive recreation of the fragment. The
        // keys must match the ones read in onCreateView exactly, including their case.
        bundle.putBoolean("cancelable", builder.cancelable);
        bundle.putBoolean("CanceledOnTouchOutside", builder.canceledOnTouchOutside);
        bundle.putString("title", builder.getTitle());
        bundle.putString("Content", builder.getContent());
        bundle.putString("confirm_text", builder.getConfirmText());
        bundle.putString("cancel_text", builder.getCancelText());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        TextView titleView = view.findViewById(R.id.dialog_delete_title);
        TextView contentView = view.findViewById(R.id.dialog_delete_content);
        TextView cancelView = view.findViewById(R.id.dialog_delete_cancel);
        TextView confirmView = view.findViewById(R.id.dialog_delete_confirm);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments the layout's own texts stay and both buttons remain as the layout
        // defines them.
        if (bundle != null) {
            String title = bundle.getString("title");
            String content = bundle.getString("Content");

            String confirmText = bundle.getString("confirm_text");
            String cancelText = bundle.getString("cancel_text");

            // Both flags default to true if their keys are missing.
            boolean cancelable = bundle.getBoolean("cancelable", true);
            boolean CanceledOnTouchOutside = bundle.getBoolean("CanceledOnTouchOutside", true);

            this.setCancelable(cancelable);
            Dialog dialog = this.getDialog();
            // The touch-outside setting can only be applied if a dialog already exists at this
            // point.
            if (null != dialog) {
                dialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);
            }
            // A null button text hides that button. For example, building with confirm text only
            // shows a single confirm button.
            if (null != cancelText) {
                cancelView.setText(cancelText);
                cancelView.setVisibility(View.VISIBLE);
            } else {
                cancelView.setVisibility(View.GONE);
            }
            if (null != confirmText) {
                confirmView.setText(confirmText);
                confirmView.setVisibility(View.VISIBLE);
            } else {
                confirmView.setVisibility(View.GONE);
            }

            // A null title keeps the layout's text, while a null content leaves the content view
            // empty.
            if (null != title) {
                titleView.setText(title);
            }
            contentView.setText(content);
        }
        return view;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is half the screen, for example 540 px on a 1080 px screen. It is set before
        // super.onResume.
        params.width = DisplayUtils.getScreenWidth() / 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    /**
     * Fires for every dismissal, including those from the buttons. A listener gets onDismiss as
     * well as onConfirm or onCancel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Dismissal is requested before the listener is told which button was pressed.
        dismiss();
        if (viewId == R.id.dialog_delete_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (viewId == R.id.dialog_delete_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Collects the dialog settings. cancelable and canceledOnTouchOutside start out true.
     */
    public static class ConfirmDialogBuilder {
        private String title;
        private String content;
        private ConfirmActionListener listener;
        private String confirmText;
        private String cancelText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }

        public String getCancelText() {
            return cancelText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public String getTitle() {
            return title;
        }

        public ConfirmActionListener getListener() {
            return listener;
        }

        public void setListener(ConfirmActionListener listener) {
            this.listener = listener;
        }

        /**
         * Each call creates a new dialog from the current values and passes the listener on.
         */
        public DeleteDialog build() {
            DeleteDialog dialog = DeleteDialog.create(this);
            dialog.setListener(getListener());
            return dialog;
        }
    }

    public static ConfirmDialogBuilder builder() {
        return new ConfirmDialogBuilder();
    }

    public interface ConfirmActionListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /**
     * A no-op implementation: subclass it and override only the callbacks you need.
     */
    public static class ConfirmCallback implements ConfirmActionListener {

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onDismiss() {

        }
    }

}
