/*
 * Half-screen-width dialog with a title, content text and optional confirm and cancel buttons.
 * Builder collects the texts, cancel flags and a CustomListener. build() creates a new fragment
 * each time, stores the texts and flags as arguments, and sets the listener directly on the
 * fragment. onCreateView hides any button whose text is null. A button click dismisses the dialog
 * and reports which button was pressed. onDismiss reports every dismissal, so a click triggers
 * both its click callback and onDismiss.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.ResUtil;

public class LandscapeDialogFragment2 extends DialogFragment implements View.OnClickListener {

    private static final String CANCELABLE = "cancelable";
    private static final String OUTSIDE_CANCEL = "CanceledOnTouchOutside";//能不能点击外面取消

    private static final String TITLE = "title";
    private static final String CONTENT = "Content";
    private static final String CONFIRM_TEXT = "confirm_text";
    private static final String CANCEL_TEXT = "cancel_text";

    /**
     * Not kept in the arguments, so it exists only on the instance that build() configured.
     */
    private CustomListener mCustomListener;

    private static final String TAG = LandscapeDialogFragment2.class.getSimpleName();

    /**
     * Android fragments need a public no-argument constructor to be re-instantiated, so
     * configuration travels in the arguments and not in the constructor.
     */
    public LandscapeDialogFragment2() {
    }

    public CustomListener getCustomListener() {
        return mCustomListener;
    }

    public void setCustomListener(CustomListener mCustomListener) {
        this.mCustomListener = mCustomListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }

    /**
     * Null texts are stored as null values, and getString(key) then returns null, which
     * onCreateView uses to hide buttons or keep the layout title.
     */
    private static LandscapeDialogFragment2 newInstance(Builder builder) {
        LandscapeDialogFragment2 fragment = new LandscapeDialogFragment2();
        Bundle arguments = new Bundle();
        arguments.putBoolean(CANCELABLE, builder.isCancelable());
        arguments.putBoolean(OUTSIDE_CANCEL, builder.isCanceledOnTouchOutside());

        arguments.putString(TITLE, builder.getTitleText());
        arguments.putString(CONTENT, builder.getContentText());

        arguments.putString(CONFIRM_TEXT, builder.getConfirmText());
        arguments.putString(CANCEL_TEXT, builder.getCancelText());
        fragment.setArguments(arguments);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_delete, container, false);
        TextView titleTv = (TextView) root.findViewById(R.id.dialog_delete_title);
        TextView contentTv = (TextView) root.findViewById(R.id.dialog_delete_content);
        TextView cancel = (TextView) root.findViewById(R.id.dialog_delete_cancel);
        TextView delete = (TextView) root.findViewById(R.id.dialog_delete_confirm);
        cancel.setOnClickListener(this);
        delete.setOnClickListener(this);

        Bundle arguments = getArguments();
        // Without arguments, the whole block is skipped and the layout's own texts and button
        // visibility remain.
        if (arguments != null) {

            String title = arguments.getString(TITLE);
            String contentText = arguments.getString(CONTENT);
            String confirmText = arguments.getString(CONFIRM_TEXT);
            String cancelText = arguments.getString(CANCEL_TEXT);

            boolean isCancelable = arguments.getBoolean(CANCELABLE, true);
            boolean clickOutsideCancel = arguments.getBoolean(OUTSIDE_CANCEL, true);

            setCancelable(isCancelable);
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(clickOutsideCancel);
            }

            // A null text hides its button, so a Builder with only confirm text produces a
            // one-button dialog. An empty string is non-null and still shows the button, just
            // without a label.
            if (cancelText != null) {
                cancel.setText(cancelText);
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }
            if (confirmText != null) {
                delete.setText(confirmText);
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);

            }

            // A null title keeps whatever title the layout defines.
            if (title != null) {
                titleTv.setText(title);
            }

            // Content is set even when null, and a TextView shows null as empty text.
            contentTv.setText(contentText);
        }
        return root;
    }


    @Override
    public void onResume() {
        // Runs before super.onResume. The window becomes half the screen width and its height
        // wraps the content, as in LandscapeDialogFragment.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ResUtil.getWindowWidth() / 2;

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();

    }

    /**
     * Fires for any dismissal, including back press and outside taps when those are allowed, not
     * only for button clicks.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mCustomListener != null) {
            mCustomListener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buttons dismiss the dialog before the click is reported, and any other clicked view
        // still dismisses it without a click callback.
        dismiss();
        if (id == R.id.dialog_delete_confirm) {
            if (mCustomListener != null) {
                mCustomListener.onConfirmClick();
            }
        } else if (id == R.id.dialog_delete_cancel) {
            if (mCustomListener != null) {
                mCustomListener.onCancelClick();
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters return void, so a Builder is configured with separate statements and cannot be
     * chained.
     */
    public static class Builder {
        private String contentText;
        private String confirmText;
        private String cancelText;
        private String titleText;

        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private CustomListener mCustomListener;

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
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

        public String getTitleText() {
            return titleText;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        public CustomListener getCustomListener() {
            return mCustomListener;
        }

        public void setCustomListener(CustomListener mCustomListener) {
            this.mCustomListener = mCustomListener;
        }

        public LandscapeDialogFragment2 build() {
            // Each call builds a new fragment from the current Builder state.
            LandscapeDialogFragment2 fragment = LandscapeDialogFragment2.newInstance(this);
            fragment.setCustomListener(getCustomListener());

            return fragment;
        }
    }


    public interface CustomListener {

        void onCancelClick();

        void onConfirmClick();

        void onDismiss();
    }


    /**
     * Empty implementation for callers that want to override only some of the callbacks.
     */
    public static class SampleCustomListener implements CustomListener {

        @Override
        public void onCancelClick() {

        }

        @Override
        public void onConfirmClick() {

        }

        @Override
        public void onDismiss() {

        }
    }
}
