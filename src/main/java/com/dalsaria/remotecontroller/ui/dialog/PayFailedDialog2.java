/*
 * Shows a one-button notice dialog as a DialogFragment whose text and look travel in its arguments
 * Bundle. The Builder collects content, action text, title, padding and corner radius. create
 * copies these into the Bundle, and onCreateView reads them back, with defaults for absent keys,
 * to fill the title, the optional pre-content, the content and the button. Coloured substrings in
 * the content can be made clickable, and those clicks are routed through call to an optional
 * content callback. The confirm button dismisses and then notifies the confirm listener, and each
 * dismissal also passes an empty string to the dismiss callback.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.DialogInterface;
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
import com.ralrerix.ralrerix_base_support.func.XFunc1;

public class PayFailedDialog2 extends DialogFragment implements View.OnClickListener, XFunc1 {


    /**
     * Registered on the content view through setxFunc1. The parameter is cast to String and handed
     * to onContentClicked, so a non-String value throws ClassCastException.
     */
    @Override
    public void call(Object param) {
        onContentClicked((String) param);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private TextView confirmButton;
    private MyTextView contentView;
    private TextView preContentView;
    private TextView titleView;
    private XFunc1<String> contentCallback;
    private OnConfirmListener confirmListener;

    public PayFailedDialog2() {

    }


    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void onContentClicked(String val) {
        // Without a content callback the click is dropped.
        if (contentCallback != null) {
            contentCallback.call(val);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it when it creates the
        // dialog, which happens later.
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    public static PayFailedDialog2 create(Builder builder) {
        PayFailedDialog2 payFailedDialog = new PayFailedDialog2();
        Bundle bundle = new Bundle();
        // Only these five keys are written. A null content, action or title is stored as null, and
        // paddingStart and cornerRadius are 0 when the builder never set them.
        bundle.putString("Content", builder.getContent());
        bundle.putString("Action", builder.getAction());
        bundle.putString("TITLE", builder.getTitle());
        bundle.putInt("PADDINGSTART", builder.getPaddingStart());
        bundle.putInt("CORNER_RADIUS", builder.cornerRadius);
        payFailedDialog.setArguments(bundle);
        return payFailedDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_failed, container, false);

        confirmButton = view.findViewById(R.id.dialog_pay_failed_confirm);
        contentView = view.findViewById(R.id.dialog_pay_failed_content);
        preContentView = view.findViewById(R.id.dialog_pre_content);
        titleView = view.findViewById(R.id.dialog_pay_failed_title);
        confirmButton.setOnClickListener(this);

        Bundle bundle = getArguments();
        String content = bundle.getString("Content", "");
        // Bundle.getString with a default also returns the default for a stored null. So a builder
        // without setAction shows R.string.common_got_it, and one without setTitle shows
        // R.string.common_hint.
        String action = bundle.getString("Action", getString(R.string.common_got_it));
        // Pre_Content, special_color_content, TITLE_COLOR, Content_Gravity, Content_Color,
        // TITLE_HIDE and CONTENT_MARGIN_TOP are not written by create, so through the builder they
        // keep the defaults given here: empty, null, -1 or false.
        String preContent = bundle.getString("Pre_Content", "");
        String title = bundle.getString("TITLE", getString(R.string.common_hint));
        String[] special_color_content = bundle.getStringArray("special_color_content");
        int colorTitle = bundle.getInt("TITLE_COLOR", -1);
        int gravity = bundle.getInt("Content_Gravity", -1);
        int colorId = bundle.getInt("Content_Color", -1);
        // The 25dp default applies only when the key is absent. create always writes PADDINGSTART,
        // so a builder without setPaddingStart gives 0 padding on both sides.
        int paddingStart = bundle.getInt("PADDINGSTART", DisplayUtils.dpToPx(25.0F));
        boolean hideTitle = bundle.getBoolean("TITLE_HIDE", false);
        contentView.setPadding(paddingStart, 0, paddingStart, 0);
        preContentView.setPadding(paddingStart, 0, paddingStart, 0);
        contentView.setText(content);
        // Clickable coloured substrings are set up only for a non-empty list. LinkMovementMethod
        // is what lets the text view pass clicks to those spans.
        if (special_color_content != null && special_color_content.length > 0) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setSpecifiedTextsColor(contentView.getText().toString(), ContextCompat.getColor(getContext(), R.color.color_2FA0E3), special_color_content);//参数说明，第一个参数，需要变色的字符串全部内容，第二个参数是要变成的颜色，第三个参数是具体哪些子字符串
            contentView.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮,
            contentView.setxFunc1(this);
        }


        confirmButton.setText(action);

        if (hideTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // A bad resource id, or layout params that are not MarginLayoutParams, is caught here. The
        // settings after the failing step are then left unapplied.
        try {
            // -1 means "not set" for gravity, both colours and the top margin. Any other value is
            // taken as a Gravity constant, a color resource id or a margin in pixels.
            if (gravity != -1) {
                contentView.setGravity(gravity);
            }
            if (colorTitle != -1) {
                titleView.setTextColor(getResources().getColor(colorTitle));
            }
            if (colorId != -1) {
                contentView.setTextColor(getResources().getColor(colorId));
            }
            if (TextUtils.isEmpty(preContent)) {
                preContentView.setVisibility(View.GONE);
            } else {
                preContentView.setVisibility(View.VISIBLE);
                preContentView.setText(preContent);
            }

            int contentMarginTop = bundle.getInt("CONTENT_MARGIN_TOP", -1);
            if (contentMarginTop != -1) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                params.setMargins(params.leftMargin, contentMarginTop, params.rightMargin, params.bottomMargin);
                contentView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A builder corner radius rounds the dialog's own background when that is a shape.
        if (bundle.getInt("CORNER_RADIUS") > 0 && view.getBackground() instanceof android.graphics.drawable.GradientDrawable) {
            ((android.graphics.drawable.GradientDrawable) view.getBackground().mutate()).setCornerRadius(bundle.getInt("CORNER_RADIUS"));
        }
        return view;
    }

    @Override
    public void onResume() {
        // The window is sized in onResume, once the dialog exists. Width is the screen width minus
        // 100dp: a 1080px screen at 3x density gives 1080 - 300 = 780px. Height wraps the content.
        android.view.ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx((100.0F));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_pay_failed_confirm) {
            // The dialog is dismissed before onConfirm runs, and that dismissal also fires the
            // dismiss callback through onDismiss.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    public static class Builder {
        private String content;
        private String action;
        private String title;
        private int paddingStart;
        private int cornerRadius;
        /**
         * Cached by build, so repeated builds return the same fragment, and its arguments stay as
         * they were at the first build.
         */
        PayFailedDialog2 dialog;

        private PayFailedDialog2.OnConfirmListener listener;

        public Builder setListener(PayFailedDialog2.OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public int getPaddingStart() {
            return paddingStart;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setPaddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getAction() {
            return action;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }


        public PayFailedDialog2 build() {
            if (dialog == null) {
                dialog = create(this);
            }
            // Runs on every build, so a listener set after the first build still reaches the
            // cached dialog.
            dialog.setConfirmListener(listener);
            return dialog;
        }
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called with an empty string on each dismissal, whether from the confirm button or any other
     * way the dialog closes.
     */
    private XFunc1<String> dismissCallback;

    public void setDismissCallback(XFunc1<String> callback) {
        this.dismissCallback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissCallback) {
            dismissCallback.call("");
        }
    }
}
