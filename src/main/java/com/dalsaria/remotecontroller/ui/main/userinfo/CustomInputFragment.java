/*
 * Shows a modal dialog with one line of text entry and hands the confirmed text to a
 * CustomInputListener. The title, hint, button labels and maximum length come from a Builder.
 * Builder.build calls newInstance, which copies those values into the fragment arguments;
 * onCreateView reads them back to fill the views, so the arguments must be set before the view is
 * created. Cancel only closes the dialog, while confirm rejects empty text with a toast and
 * otherwise calls the listener before closing. onResume sizes the window and turns off back-key
 * and outside-touch cancelling, so the two buttons are the only way out.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class CustomInputFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    public static final String TITLE = "title";
    public static final String INPUT_LENGTH = "input_length";
    public static final String INPUT_HINT = "hint";
    public static final String ACTION_CANCEL = "cancel";
    public static final String ACTION_CONFIRM = "confirm";

    private TextView titleTv;
    private EditText edit;
    private Button cancel;
    private Button confirm;
    private TextView tips;
    private String hint;
    /**
     * Receives the confirmed text. It is held only in this field, not in the arguments, and is set
     * through setCustomAddListener from Builder.build.
     */
    private CustomInputListener customInputListener;


    public static Builder newCostomerBuilder() {
        return new Builder();
    }

    /**
     * Copies every Builder value except the listener into the arguments bundle. The length is
     * always written, so an unset Builder length reaches onCreateView as 0 rather than falling
     * back to the default used there.
     */
    public static CustomInputFragment newInstance(Builder builder) {
        CustomInputFragment fragment = new CustomInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, builder.getTitle());
        bundle.putString(INPUT_HINT, builder.getInputHint());
        bundle.putInt(INPUT_LENGTH, builder.getInputMaxLength());
        bundle.putString(ACTION_CANCEL, builder.getCancel());
        bundle.putString(ACTION_CONFIRM, builder.getConfirm());
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_setting_add_cancel:
                CustomInputFragment.this.dismiss();
                break;
            case R.id.layout_setting_add_confirm:
                // Empty text keeps the dialog open and never reaches the listener; the return also
                // skips the dismiss below.
                if (TextUtil.isEmpty(edit.getText().toString())) {
                    showToast(getString(R.string.device_setting_custom_empty));
                    return;
                }
                // The listener is optional; without one the text is dropped and the dialog still
                // closes.
                if (customInputListener != null) {
                    customInputListener.onInputResult(edit.getText().toString());
                }

                CustomInputFragment.this.dismiss();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme here in onCreate, before the dialog and its window are built
        // from it.
        setStyle(STYLE_NORMAL, R.style.DialogAddDevice);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(com.dalsaria.remotecontroller.R.layout.layout_setting_add, null);
        titleTv = (TextView) view.findViewById(R.id.layout_setting_add_title);
        edit = (EditText) view.findViewById(R.id.layout_setting_add_edit);
        cancel = (Button) view.findViewById(R.id.layout_setting_add_cancel);
        confirm = (Button) view.findViewById(R.id.layout_setting_add_confirm);
        tips = (TextView) view.findViewById(R.id.layout_setting_add_tip_tv);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        Bundle bundle = getArguments();

        String title = bundle.getString(TITLE);
        titleTv.setText(title);

        // The default of 6 applies only when the key is absent, but arguments made by newInstance
        // always hold it. An unset Builder length therefore gives 0, and 0 or a negative value
        // installs no filter. With setInputMaxLength(10), a LengthFilter stops typing or pasting
        // past 10 characters.
        int maxlength = bundle.getInt(INPUT_LENGTH, 6);
        if (maxlength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        }

        String inputHint = bundle.getString(INPUT_HINT);
        edit.setHint(inputHint);

        String s = bundle.getString(ACTION_CANCEL);
        String s1 = bundle.getString(ACTION_CONFIRM);
        cancel.setText(s);
        confirm.setText(s1);

        return view;
    }

    @Override
    public void onResume() {
        // Makes the dialog as wide as the window less the pixel size of 100dp, leaving side
        // margins, and as tall as its content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        // Disabling both kinds of cancel means only the cancel and confirm buttons can dismiss the
        // dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        super.onResume();
    }

    public void setCustomAddListener(CustomInputListener customInputListener) {
        this.customInputListener = customInputListener;
    }

    /**
     * Collects the dialog settings through chained setters. The listener stays in the Builder and
     * is attached in build rather than stored in the arguments.
     */
    public static class Builder {
        /**
         * Caches the fragment made by the first build. Later builds return that same instance,
         * which keeps the arguments from the first call, and only re-attach the current listener.
         */
        CustomInputFragment fragment;

        private String inputHint;
        private String title;
        private String confirm;
        private String cancel;
        private int inputMaxLength;
        private CustomInputListener customInputListener;

        public CustomInputListener getCustomInputListener() {
            return customInputListener;
        }

        public Builder setCustomInputListener(CustomInputListener customInputListener) {
            this.customInputListener = customInputListener;
            return this;
        }

        public int getInputMaxLength() {
            return inputMaxLength;
        }

        public Builder setInputMaxLength(int inputMaxLength) {
            this.inputMaxLength = inputMaxLength;
            return this;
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

        public String getInputHint() {
            return inputHint;
        }

        public Builder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomInputFragment build() {
            if (fragment == null) {
                fragment = CustomInputFragment.newInstance(this);
            }
            // Runs on every build, so the listener set most recently on the Builder is the one
            // used.
            fragment.setCustomAddListener(customInputListener);
            return fragment;
        }
    }
    /**
     * Callback that receives the non-empty text confirmed in the dialog.
     */
    public interface CustomInputListener {
        void onInputResult(String result);
    }

}
