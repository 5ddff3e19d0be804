/*
 * Shows a one-button notice dialog, for example when a payment fails. The builder passes the
 * content, action label, padding and cancel flags through the argument bundle. onCreateView
 * applies them, together with several optional keys that have defaults: title and action text, a
 * pre-content line, and content gravity, colors and top margin. When highlighted strings are
 * given, the content view turns them clickable and reports taps back through call(). The confirm
 * button dismisses the dialog and then notifies a PayFailedConfirmListener.
 */
package com.dalsaria.remotecontroller.ui.magicscreen;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.MyTextView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

public class PayFailedDialog extends DialogFragment implements View.OnClickListener, XFunc1 {
    private static final String TAG = PayFailedDialog.class.getSimpleName();

    private TextView confirmView;
    private MyTextView contentView;
    private TextView preContentView;
    private TextView titleView;
    private PayFailedConfirmListener listener;
    /**
     * notifyCallback does nothing while this is null.
     */
    private XFunc1<String> callback;

    /**
     * Entry point for MyTextView, which receives this dialog through setxFunc1. The value must be
     * a String or the cast throws.
     */
    public void call(Object obj) {
        notifyCallback((String) obj);
    }

    public void setListener(PayFailedConfirmListener listener) {
        this.listener = listener;
    }

    public void notifyCallback(String action) {
        if (null != callback) {
            callback.call(action);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    private static PayFailedDialog create(PayFailedDialogFragmentBuilder builder) {
        PayFailedDialog dialog = new PayFailedDialog();
        Bundle bundle = new Bundle();
        // create writes only these keys. The other keys read in onCreateView, such as
        // "Pre_Content", "TITLE_COLOR" and "CONTENT_MARGIN_TOP", keep their defaults unless the
        // arguments are supplied some other way.
        bundle.putString("Content", builder.getContent());
        bundle.putString("Action", builder.getAction());
        bundle.putString("TITLE", builder.getTitle());
        // paddingStart starts at 0 in the builder, and this key is always written, so the 25 dp
        // fallback in onCreateView applies only when the arguments lack the key.
        bundle.putInt("PADDINGSTART", builder.getPaddingStart());
        bundle.putInt("PADDINGSTART", builder.getPaddingStart());
        bundle.putBoolean("cancelable", builder.isCancelable());
        bundle.putBoolean("CanceledOnTouchOutside", builder.isCanceledOnTouchOutside());
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_failed, container, false);
        confirmView = view.findViewById(R.id.dialog_pay_failed_confirm);
        contentView = view.findViewById(R.id.dialog_pay_failed_content);
        preContentView = view.findViewById(R.id.dialog_pre_content);
        titleView = view.findViewById(R.id.dialog_pay_failed_title);
        confirmView.setOnClickListener(this);
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the dialog must be created through
        // create(), which always sets arguments.
        String content = bundle.getString("Content", "");
        String action = bundle.getString("Action", getString(R.string.common_got_it));
        String preContent = bundle.getString("Pre_Content", "");
        String title = bundle.getString("TITLE", getString(R.string.common_hint));
        String[] specialColorContent = bundle.getStringArray("special_color_content");
        boolean cancelable = bundle.getBoolean("cancelable", true);
        boolean canceledOnTouchOutside = bundle.getBoolean("CanceledOnTouchOutside", true);
        this.setCancelable(cancelable);
        Dialog dialog = this.getDialog();
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        // -1 marks an unset value for title color, content gravity, content color and content
        // margin. The colors are resource ids, not color values.
        int titleColor = bundle.getInt("TITLE_COLOR", -1);
        int contentGravity = bundle.getInt("Content_Gravity", -1);
        int contentColor = bundle.getInt("Content_Color", -1);
        int paddingStart = bundle.getInt("PADDINGSTART", DisplayUtils.dpToPx(25F));
        // The same value pads both sides of the content and pre-content views. For example, 50
        // gives 50 px on the left and on the right.
        contentView.setPadding(paddingStart, 0, paddingStart, 0);
        preContentView.setPadding(paddingStart, 0, paddingStart, 0);
        contentView.setText(content);
        // LinkMovementMethod makes the colored parts respond to taps, and the transparent
        // highlight stops the tapped part from being shaded. A tap comes back through call().
        if (specialColorContent != null && specialColorContent.length > 0) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setSpecifiedTextsColor(contentView.getText().toString(), ContextCompat.getColor(getContext(), R.color.color_2FA0E3), specialColorContent);
            contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            contentView.setxFunc1(this);
        }
        confirmView.setText(action);
        titleView.setText(title);
        // Any exception here, such as an unknown color resource id or layout params that are not
        // MarginLayoutParams, is printed and stops the remaining steps in this block. The texts
        // set above stay in place.
        try {
            if (contentGravity != -1) {
                contentView.setGravity(contentGravity);
            }

            if (titleColor != -1) {
                titleView.setTextColor(getResources().getColor(titleColor));
            }
            if (contentColor != -1) {
                contentView.setTextColor(getResources().getColor(contentColor));
            }
            if (TextUtils.isEmpty(preContent)) {
                preContentView.setVisibility(View.GONE);
            } else {
                preContentView.setVisibility(View.VISIBLE);
                preContentView.setText(preContent);
                // The custom top margin applies only when the pre-content line is shown. Only the
                // top margin changes, and the other three keep their current values.
                int contentMarginTop = bundle.getInt("CONTENT_MARGIN_TOP", -1);
                if (contentMarginTop != -1) {
                    ViewGroup.MarginLayoutParams srcLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    srcLayoutParams.setMargins(srcLayoutParams.leftMargin, contentMarginTop, srcLayoutParams.rightMargin, srcLayoutParams.bottomMargin);
                    contentView.setLayoutParams(srcLayoutParams);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is half the screen, for example 360 px on a 720 px screen, and the height
        // wraps its content.
        params.width = DisplayUtils.getScreenWidth() / 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the confirm button has a click listener. The dialog is dismissed before the
        // listener is called.
        if (viewId == R.id.dialog_pay_failed_confirm) {
            dismiss();
            if (listener != null) {
                listener.onConfirmed();
            }

        }
    }

    public static class PayFailedDialogFragmentBuilder {
        private String title;
        private String content;
        private String action;
        private PayFailedConfirmListener listener;
        /**
         * Created once and reused: a second build() returns the same dialog, so later content
         * changes do not reach its arguments, but the listener is set again.
         */
        PayFailedDialog dialog;
        private int paddingStart;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public PayFailedDialogFragmentBuilder setListener(PayFailedConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public String getContent() {
            return content;
        }

        public PayFailedDialogFragmentBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public int getPaddingStart() {
            return paddingStart;
        }

        public String getAction() {
            return action;
        }

        public PayFailedDialogFragmentBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public PayFailedDialog build() {
            if (null == dialog) {
                dialog = PayFailedDialog.create(this);
            }
            // Logs the listener's class name, or "null", to show which listener the dialog
            // receives.
            XLog.debug(TAG, "build:customListener:" + (null == listener ? "null" : listener.getClass().getSimpleName()));
            dialog.setListener(listener);
            return dialog;
        }
    }

    public static PayFailedDialogFragmentBuilder builder() {
        return new PayFailedDialogFragmentBuilder();
    }

    public interface PayFailedConfirmListener {
        public void onConfirmed();
    }
}
