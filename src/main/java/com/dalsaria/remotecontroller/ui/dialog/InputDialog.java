/*
 * Shows a text-entry dialog fragment with a title, a hint, a length limit and cancel/confirm
 * buttons. newInstance moves the Builder fields into the argument Bundle, and onCreateView reads
 * them to configure the EditText and buttons. onResume sizes the window, blocks back-press and
 * outside-touch cancellation, and focuses the field. On confirm, non-empty text goes to
 * InputListener.onInput and the dialog closes, while empty input shows the hint as a toast
 * instead.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class InputDialog extends BaseFragment implements View.OnClickListener {
    private TextView    titleView;
    private EditText    inputView;
    private TextView    cancelView;
    private TextView    confirmView;
    private TextView    tipView;
    /**
     * Kept from the arguments so that onClick can reuse it as the toast text for empty input.
     */
    private String      hint;
    private InputListener listener;

    /**
     * Only Builder values that have getters are stored here. The Builder's listener is attached
     * later, by build.
     */
    public static InputDialog newInstance(Builder builder) {
        InputDialog dialog = new InputDialog();
        Bundle      bundle = new Bundle();
        bundle.putString("title", builder.getTitle());
        bundle.putString("hint", builder.getHint());
        bundle.putInt("input_length", builder.getInputLength());
        bundle.putInt("hint_color", builder.getHintColor());
        bundle.putInt("input_type", builder.getInputType());
        bundle.putString("cancel", builder.getCancel());
        bundle.putString("confirm", builder.getConfirm());
        bundle.putInt("cancel_color", builder.getCancelColor());
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogAddDevice);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_setting_add, container);
        titleView = dialogView.findViewById(R.id.layout_setting_add_title);
        inputView = dialogView.findViewById(R.id.layout_setting_add_edit);
        cancelView = dialogView.findViewById(R.id.layout_setting_add_cancel);
        confirmView = dialogView.findViewById(R.id.layout_setting_add_confirm);
        tipView = dialogView.findViewById(R.id.layout_setting_add_tip_tv);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        Bundle bundle      = getArguments();
        String title       = bundle.getString("title");
        titleView.setText(title);
        // LengthFilter caps the text at inputLength characters. For example, with 6 a seventh
        // typed or pasted character is dropped. The fallback of 6 is used only when the key is
        // missing from the arguments.
        int inputLength = bundle.getInt("input_length", 6);
        // Builder.inputType has no setter and starts at TYPE_CLASS_TEXT, so dialogs made from the
        // Builder use plain text input.
        int inputType = bundle.getInt("input_type", InputType.TYPE_CLASS_TEXT);
        InputFilter filters[] = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(inputLength);
        inputView.setFilters(filters);
        hint = bundle.getString("hint");
        inputView.setInputType(inputType);
        inputView.setHint(hint);
        // These labels have no fallback, so the Builder must set both of them or the buttons show
        // no text.
        String cancel        = bundle.getString("cancel");
        String confirm       = bundle.getString("confirm");
        int    cancelColorId = bundle.getInt("cancel_color");

        // Zero means no color was given. Builder.cancelColor has no setter, so dialogs made
        // through it always use color_4E5263 here.
        if (cancelColorId == 0) {
            cancelColorId = ContextCompat.getColor(getContext(), R.color.color_4E5263);
        }
        // The hint color follows the same zero-means-unset rule and falls back to a40_white.
        int    hintColorId = bundle.getInt("hint_color");
        if (hintColorId == 0) {
            hintColorId = ContextCompat.getColor(getContext(), R.color.a40_white);
        }
        cancelView.setTextColor(cancelColorId);
        cancelView.setText(cancel);
        inputView.setHintTextColor(hintColorId);
        confirmView.setText(confirm);
        return dialogView;
    }

    @Override
    public void onResume() {
        // The attributes are edited in place and written back so the window applies them. For
        // example, a 1080 px screen where 100 dp is 300 px yields a 780 px wide window.
        ViewGroup.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        //宽度为屏幕宽度减去 100dp
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow()
                .setAttributes((WindowManager.LayoutParams) params);
        // Back-press and outside taps cannot close the dialog, which leaves the cancel and confirm
        // buttons as the user's way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        super.onResume();
        // Making the field focusable in touch mode lets requestFocus succeed while the device is
        // in touch mode.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive too soon after a previous one, as judged by ClickThrottleUtils, are
        // dropped before any handling.
        if (ClickThrottleUtils.isTooFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_setting_add_cancel:
                dismiss();
                break;
            case R.id.layout_setting_add_confirm:
                // Empty text keeps the dialog open and shows the hint as a toast, so only
                // non-empty text reaches the listener.
                if (NullSafeUtils.isEmpty(inputView.getText().toString())) {
                    showToast(hint);
                    return;
                }

                if (listener != null) {
                    listener.onInput(inputView.getText().toString());
                }
                // Confirm closes the dialog even when there is no listener, after running the
                // callback if there is one.
                dismiss();
                break;
            default:
                break;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface InputListener {
        void onInput(String msg);
        
    }

    public static class Builder {
        private String    title;
        private String    hint;
        private String    cancel;
        private String    confirm;
        private int       inputType   = InputType.TYPE_CLASS_TEXT;
        private int       inputLength;
        private int       cancelColor;
        private int       hintColor;
        private InputListener listener;
        InputDialog   dialog;

        public Builder setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getInputType() {
            return inputType;
        }


        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public String getCancel() {
            return cancel;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public String getConfirm() {
            return confirm;
        }

        public int getInputLength() {
            return inputLength;
        }

        public Builder setInputLength(int inputLength) {
            this.inputLength = inputLength;
            return this;

        }

        public int getCancelColor() {
            return cancelColor;
        }

        public int getHintColor() {
            return hintColor;
        }

        public Builder setHintColor(int hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        /**
         * Reuses the first dialog it created, and later calls only replace its listener. Field
         * changes made after the first build are not applied.
         */
        public InputDialog build() {
            if (dialog == null) {
                dialog = newInstance(this);
            }
            dialog.setListener(listener);
            return dialog;
        }
    }
}
