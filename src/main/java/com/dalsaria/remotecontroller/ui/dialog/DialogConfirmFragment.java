/*
 * Two-button confirmation dialog that is configured through its Builder. newInstance copies the
 * builder's title, content, button texts and cancel colour into the fragment arguments, and
 * onCreateView reads them back, falling back to defaults for missing values. One
 * DialogConfirmListener reports which button was pressed as a boolean, then the dialog closes. The
 * listener is held only in a field, not in the arguments.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogConfirmFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These argument keys are private, so callers fill the arguments through newInstance(Builder).
     */
    private static final String CONTENT = "Content";
    private static final String TITLE = "Title";
    private static final String CANCEL = "Cancel";
    private static final String CONFIRM = "Confirm";
    private static final String CANCEL_COLOR = "Cancel_Color";
    private TextView confirm;
    private TextView cancel;
    private TextView contentTv;
    private TextView titleTv;
    private DialogConfirmListener dialogConfirmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout and view ids as CustomDeleteFragment, plus the title view.
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        confirm = view.findViewById(R.id.dialog_delete_confirm);
        cancel = view.findViewById(R.id.dialog_delete_cancel);
        contentTv = view.findViewById(R.id.dialog_delete_content);
        titleTv = view.findViewById(R.id.dialog_delete_title);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        Bundle bundle = getArguments();
        String content = bundle.getString(CONTENT);
        String title = bundle.getString(TITLE);
        // A null or empty title leaves whatever title text the layout already has.
        if (!TextUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
        // The two-argument Bundle.getString returns the default both when the key is absent and
        // when it maps to null. newInstance always stores these keys, so an unset builder text
        // still falls back to the string resources, while an empty string is kept as is.
        String cancelStr = bundle.getString(CANCEL, getString(R.string.cancel));
        String confirmStr = bundle.getString(CONFIRM, getString(R.string.confirm));
        // 0 means no colour was given. Example: a builder that never calls setCancelColor stores
        // 0, so color_4E5263 is used, and a fully transparent 0 colour cannot be chosen.
        int anInt = bundle.getInt(CANCEL_COLOR);
        if (anInt == 0) {
            anInt = ContextCompat.getColor(getContext(), R.color.color_4E5263);
        }

        cancel.setText(cancelStr);
        cancel.setTextColor(anInt);

        contentTv.setText(content);
        confirm.setText(confirmStr);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        WindowManager.LayoutParams params =
                getDialog().getWindow().getAttributes();
        // Width is screen width minus 100dp, for example 1080 - 300 = 780 px at density 3. Unlike
        // CustomDeleteFragment it does not take the shorter side, so the dialog is wider in
        // landscape.
        int left = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        params.width = left;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // With no listener set, any click only closes the dialog.
        if (dialogConfirmListener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_delete_cancel:
                // Cancel reports false and confirm reports true; the dialog closes after the
                // callback returns.
                dialogConfirmListener.onFun(false);
                dismiss();
                break;
            case R.id.dialog_delete_confirm:
                dialogConfirmListener.onFun(true);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogConfirmListener(DialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }

    /**
     * Text and colour go into the arguments, while the listener is set directly on the new
     * fragment.
     */
    public static DialogConfirmFragment newInstance(Builder builder) {

        DialogConfirmFragment fragment = new DialogConfirmFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, builder.getContent());
        args.putString(TITLE, builder.getTitle());
        args.putString(CANCEL, builder.getCancel());
        args.putString(CONFIRM, builder.getConfirm());
        args.putInt(CANCEL_COLOR, builder.getCancelColor());
        fragment.setArguments(args);
        fragment.setDialogConfirmListener(builder.dialogConfirmListener);
        return fragment;
    }

    /**
     * This no-argument overload returns a fresh Builder, not a fragment.
     */
    public static Builder newInstance() {
        return new Builder();
    }

    public interface DialogConfirmListener {
        void onFun(boolean isConfirm);
    }

    /**
     * Chainable setters collect the values, and build() turns them into a fragment.
     */
    public static class Builder {
        DialogConfirmFragment fragment;
        private String title;
        private String content;
        private String cancel;
        private String confirm;
        private int cancelColor;
        private DialogConfirmListener dialogConfirmListener;

        public DialogConfirmListener getDialogConfirmListener() {
            return dialogConfirmListener;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public String getCancel() {
            return cancel;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public String getConfirm() {
            return confirm;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public int getCancelColor() {
            return cancelColor;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setDialogConfirmListener(DialogConfirmListener dialogConfirmListener) {
            this.dialogConfirmListener = dialogConfirmListener;
            return this;
        }

        /**
         * Each call creates a new fragment from the current values; the fragment field keeps only
         * the most recent one.
         */
        public DialogConfirmFragment build() {
            fragment = DialogConfirmFragment.newInstance(this);
            return fragment;
        }
    }
}
