/*
 * Half-screen-width dialog that shows a title, content text, optional pre-content and a single
 * confirm button. Builder collects content, title, confirm text, start padding, cancel flags and a
 * listener. build() packs these into the argument Bundle through newInstance, and onCreateView
 * reads them back with fallbacks. Tapping confirm dismisses the dialog and calls
 * CustomListener.onConfirm. Taps on highlighted substrings of the content reach call(String),
 * which forwards them to xFunc1.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.MyTextView;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

public class LandscapeDialogFragment extends DialogFragment implements View.OnClickListener, XFunc1<String> {

    /**
     * Argument keys shared by newInstance and onCreateView. Keys that newInstance does not write
     * fall back to their defaults in onCreateView.
     */
    public static final String ACTION = "Action";
    public static final String CONTENT = "Content";
    public static final String TITLE = "TITLE";
    public static final String PADDINGSTART = "PADDINGSTART";
    public static final String PRE_CONTENT = "Pre_Content";
    public static final String CONTENT_GRAVITY = "Content_Gravity";
    public static final String CONTENT_MARGIN_TOP = "CONTENT_MARGIN_TOP";
    public static final String TITLE_COLOR = "TITLE_COLOR";
    public static final String CONTENT_COLOR = "Content_Color";

    public static final String CANCELABLE = "cancelable";
    public static final String OUTSIDE_CANCEL = "CanceledOnTouchOutside";//能不能点击外面取消

    private TextView confirm;
    private MyTextView content;
    private TextView preContent;
    private TextView titleTv;

    /**
     * Key for a String array of substrings in the content that are colored and made tappable.
     */
    public static final String SPECIAL_COLOR_CONTENT = "special_color_content";

    /**
     * Receives the text of a tapped highlighted substring and may be null, in which case taps do
     * nothing.
     */
    private XFunc1<String> xFunc1;

    private CustomListener customListener;
    private static final String TAG = LandscapeDialogFragment.class.getSimpleName();

    public void setCustomListener(CustomListener customListener) {
        this.customListener = customListener;
    }

    @Override
    public void call(String text) {
        if (xFunc1 != null) {
            xFunc1.call(text);
        }
    }

    public interface CustomListener {
        void onConfirm();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }


    /**
     * Only reachable through Builder.build(), so every instance has a non-null arguments Bundle,
     * which onCreateView depends on.
     */
    private static LandscapeDialogFragment newInstance(Builder builder) {
        LandscapeDialogFragment fragment = new LandscapeDialogFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, builder.getContent());
        args.putString(ACTION, builder.getConfirm());
        args.putString(TITLE, builder.getTitle());
        args.putInt(PADDINGSTART, builder.getPaddingStart());
        args.putInt(PADDINGSTART, builder.getPaddingStart());

        args.putBoolean(CANCELABLE, builder.isCancelable());
        args.putBoolean(OUTSIDE_CANCEL, builder.isCanceledOnTouchOutside());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pay_failed, container, false);
        confirm = (TextView) root.findViewById(R.id.dialog_pay_failed_confirm);
        content = (MyTextView) root.findViewById(R.id.dialog_pay_failed_content);
        preContent = (TextView) root.findViewById(R.id.dialog_pre_content);
        titleTv = (TextView) root.findViewById(R.id.dialog_pay_failed_title);

        confirm.setOnClickListener(this);
        // Assumed non-null because newInstance always sets the arguments.
        Bundle arguments = getArguments();

        // Bundle.getString with a default also returns the default when the stored value is null.
        // A Builder with no title or confirm text therefore shows common_hint and common_got_it,
        // and null content shows "".
        String contentText = arguments.getString(CONTENT, "");
        String confirmText = arguments.getString(ACTION, getString(R.string.common_got_it));
        String preContentText = arguments.getString(PRE_CONTENT, "");
        String titleText = arguments.getString(TITLE, getString(R.string.common_hint));

        String[] specialColorContents = arguments.getStringArray(SPECIAL_COLOR_CONTENT);

        boolean isCancelable = arguments.getBoolean(CANCELABLE, true);
        boolean clickOutsideCancel = arguments.getBoolean(OUTSIDE_CANCEL, true);

        setCancelable(isCancelable);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(clickOutsideCancel);
        }

        // -1 means leave the layout value alone. Title and content colors are color resource IDs,
        // resolved later through getResources().getColor.
        int titleColor = arguments.getInt(TITLE_COLOR, -1);
        int contentGravity = arguments.getInt(CONTENT_GRAVITY, -1);
        int contentColor = arguments.getInt(CONTENT_COLOR, -1);

        // The 25dp default applies only when the key is absent. Builder always writes its
        // paddingStart, which is 0 unless set, so a dialog from Builder with no padding call has
        // zero side padding.
        int paddingStart = arguments.getInt(PADDINGSTART, ResUtil.dip2px(25f));
        content.setPadding(paddingStart, 0, paddingStart, 0);
        preContent.setPadding(paddingStart, 0, paddingStart, 0);

        content.setText(contentText);

        // LinkMovementMethod lets clickable spans in the text receive taps. The highlight color
        // 2FA0E3 and the substrings go to MyTextView, and a transparent highlight stops a colored
        // background from flashing on tap.
        if (specialColorContents != null && specialColorContents.length > 0) {
            content.setMovementMethod(LinkMovementMethod.getInstance());

            content.setSpecifiedTextsColor(content.getText().toString(),
                    ContextCompat.getColor(getContext(), R.color.color_2FA0E3), specialColorContents);
            content.setHighlightColor(getResources().getColor(android.R.color.transparent));
            content.setxFunc1(this);

        }
        confirm.setText(confirmText);
        titleTv.setText(titleText);

        // An exception here, such as a bad color resource ID or layout params that are not
        // MarginLayoutParams, is only printed. The steps after the failing one are skipped,
        // including pre-content visibility.
        try {
            if (contentGravity != -1) {
                content.setGravity(contentGravity);
            }
            if (titleColor != -1) {
                titleTv.setTextColor(getResources().getColor(titleColor));
            }
            if (contentColor != -1) {
                content.setTextColor(getResources().getColor(contentColor));
            }
            if (TextUtils.isEmpty(preContentText)) {
                preContent.setVisibility(View.GONE);
            } else {
                preContent.setVisibility(View.VISIBLE);
                preContent.setText(preContentText);
                // The content's top margin changes only when pre-content is shown and a margin was
                // supplied, and the other margins are kept.
                int contentMarginTop = arguments.getInt(CONTENT_MARGIN_TOP, -1);
                if (contentMarginTop != -1) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, contentMarginTop, layoutParams.rightMargin, layoutParams.bottomMargin);
                    content.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


        return root;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume. The window becomes half the screen width, for example 1920
        // px wide gives 960 px, and its height wraps the content.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ResUtil.getWindowWidth() / 2;

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_pay_failed_confirm) {
            // The dialog is dismissed first and the listener is called afterwards.
            dismiss();

            if (customListener != null) {
                customListener.onConfirm();
            }

        }
    }

    public void setxFunc1(XFunc1<String> xFunc1) {
        this.xFunc1 = xFunc1;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters for content, title, confirm text, padding and listener return the Builder for
     * chaining, while the two cancel-flag setters return void.
     */
    public static class Builder {

        private String content;

        private CustomListener customListener;
        private String title;
        private String confirm;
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

        /**
         * Caches the fragment, so repeated build() calls return the same instance and the
         * arguments are fixed at the first build. Later calls only replace the listener.
         */
        LandscapeDialogFragment fragment;

        public CustomListener getCustomListener() {
            return customListener;
        }

        public Builder setCustomListener(CustomListener customListener) {
            this.customListener = customListener;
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

        public Builder setPaddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getConfirm() {
            return confirm;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public LandscapeDialogFragment build() {
            if (fragment == null) {
                fragment = LandscapeDialogFragment.newInstance(this);
            }

            // Logs the listener's class name, or null when no listener is set.
            XLog.debug(TAG, "build:customListener:" + (customListener == null ? null : customListener.getClass().getSimpleName()));

            // The listener is set on the fragment directly and is not stored in the arguments.
            fragment.setCustomListener(customListener);

            return fragment;

        }
    }

}
