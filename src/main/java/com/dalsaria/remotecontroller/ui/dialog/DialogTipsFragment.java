/*
 * Shows a tip dialog with a title, body text, optional lead-in text and one confirm button, all
 * configured through fragment arguments. The Builder collects content, button text, title, padding
 * and a confirm listener. Its build method creates the fragment through newInstance, which copies
 * those values into the argument Bundle. onCreateView reads the arguments back with defaults and
 * styles the views, onResume sizes the window, and the confirm button dismisses the dialog before
 * calling the listener. Clicks on highlighted words reach xFunc1 through call, and every dismissal
 * notifies xFunc2.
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
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

public class DialogTipsFragment extends DialogFragment implements View.OnClickListener ,XFunc1<String>{
public static final String CONTENT_GRAVITY = "Content_Gravity";
public static final String PRE_CONTENT = "Pre_Content";
    public static final String CONTENT = "Content";
    public static final String ACTION = "Action";
    public static final String CONTENT_COLOR = "Content_Color";
    public static final String TITLE_COLOR = "TITLE_COLOR";
    public static final String TITLE = "TITLE";
    public static final String TITLE_HIDE = "TITLE_HIDE";
    public static final String CONTENT_MARGIN_TOP = "CONTENT_MARGIN_TOP";
    public static final String PADDINGSTART = "PADDINGSTART";
    private TextView confirm;
    private MyTextView content;
    private TextView titleTv;
    private TextView preContent;
    public static final String SPECIAL_COLOR_CONTENT = "special_color_content";
    private CustomListener customListener;
    private XFunc1<String> xFunc1; //文字中高亮点击事件
    private XFunc1<String> xFunc2; //关闭弹窗监听事件

    public void setCustomListener(CustomListener customListener){
        this.customListener = customListener;
    }

    /**
     * Receives clicks on highlighted words from the body view, which registers this fragment as
     * its callback only when special-colour words are given, and forwards them to xFunc1 if one is
     * set.
     */
    @Override
    public void call(String result) {
        if (xFunc1!=null){
            xFunc1.call(result);
        }
    }

    public interface CustomListener{

        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }

    /**
     * Only content, action, title and padding are stored here; the other keys read in onCreateView
     * stay absent, so their defaults apply for fragments built this way.
     */
    public static DialogTipsFragment newInstance(Builder builder) {
        DialogTipsFragment fragment = new DialogTipsFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, builder.getContent());
        args.putString(ACTION, builder.getConfirm());
        args.putString(TITLE, builder.getTitle());
        args.putInt(PADDINGSTART,builder.getPaddingStart());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pay_failed, container, false);
        confirm = (TextView) v.findViewById(R.id.dialog_pay_failed_confirm);
        content = (MyTextView) v.findViewById(R.id.dialog_pay_failed_content);
        preContent = (TextView) v.findViewById(R.id.dialog_pre_content);
        titleTv = (TextView) v.findViewById(R.id.dialog_pay_failed_title);
        confirm.setOnClickListener(this);
        Bundle bundle = getArguments();
        String content = bundle.getString(CONTENT, "");
        // Bundle.getString returns the default when the key is missing or holds null, so an unset
        // Builder confirm text becomes the "got it" string and an unset title becomes the hint
        // string.
        String action = bundle.getString(ACTION, getString(R.string.common_got_it));
        String preContentStr = bundle.getString(PRE_CONTENT, "");
        String title = bundle.getString(TITLE, getString(R.string.common_hint));
        String[] specialColorContent = bundle.getStringArray(SPECIAL_COLOR_CONTENT);
        int titleColor = bundle.getInt(TITLE_COLOR, -1);
        int contentGravity = bundle.getInt(CONTENT_GRAVITY, -1);
        int contentColor = bundle.getInt(CONTENT_COLOR, -1);
        // The 25dp default applies only when the key is absent; newInstance always stores the
        // Builder's int, so an unset paddingStart arrives as 0 and leaves the text without side
        // padding.
        int paddingStart = bundle.getInt(PADDINGSTART, ResUtil.dip2px(25));
        boolean titleHide = bundle.getBoolean(TITLE_HIDE, false);
        this.content.setPadding(paddingStart, 0, paddingStart, 0);
        preContent.setPadding(paddingStart, 0, paddingStart, 0);
        this.content.setText(content);
        if (specialColorContent!=null&&specialColorContent.length>0) {
            this.content.setMovementMethod(LinkMovementMethod.getInstance());
            // Colours each listed word in the body and makes it clickable; LinkMovementMethod lets
            // those spans receive touches, and the transparent highlight hides the press
            // background.
            this.content.setSpecifiedTextsColor(this.content.getText().toString(), ContextCompat.getColor(getContext(), R.color.color_2FA0E3), specialColorContent);
            this.content.setHighlightColor(getResources().getColor(android.R.color.transparent));
            this.content.setxFunc1(this);
        }
        confirm.setText(action);
        if(titleHide){
            titleTv.setVisibility(View.GONE);
        }else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        // -1 marks an unset colour, gravity or margin, and colours are taken as colour resource
        // ids; an exception stops the remaining styling but the inflated view is still returned.
        try {
            if (contentGravity != -1) {
                this.content.setGravity(contentGravity);
            }
            if (titleColor != -1) {
                titleTv.setTextColor(getResources().getColor(titleColor));
            }
            if (contentColor != -1) {
                this.content.setTextColor(getResources().getColor(contentColor));
            }
            if (TextUtils.isEmpty(preContentStr)) {
                preContent.setVisibility(View.GONE);
            } else {
                preContent.setVisibility(View.VISIBLE);
                preContent.setText(preContentStr);
            }

            int margin_top = bundle.getInt(CONTENT_MARGIN_TOP, -1);

            if (margin_top != -1) {
                // Only the top margin changes; the cast needs margin-aware layout params, and if
                // they are not, the catch below ends the styling.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.content.getLayoutParams();
                marginLayoutParams.setMargins(
                        marginLayoutParams.leftMargin,
                        margin_top,
                        marginLayoutParams.rightMargin,
                        marginLayoutParams.bottomMargin);
                this.content.setLayoutParams(marginLayoutParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onResume() {
        // The width is the screen width minus 100dp; if dip2px(100) yields 300px, a 1080px screen
        // gives 780px. The height wraps the content.
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before onConfirm runs, so the listener is called after the
        // dialog has begun closing.
        if (v.getId() == R.id.dialog_pay_failed_confirm) {
            dismiss();
            if(customListener != null){
                customListener.onConfirm();
            }
        }
    }

    // 内部类，填写属性值
    public static class Builder {
        DialogTipsFragment fragment;
        private String content;
        private String confirm;
        private String title;
        private CustomListener customListener;
        private int paddingStart;

        public Builder() {
        }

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

        public DialogTipsFragment build() {
            // One fragment is created per Builder; later build calls return the same instance with
            // the listener set again, but setter changes after the first build no longer reach its
            // arguments.
            if(fragment == null){
                fragment = DialogTipsFragment.newInstance(this);
            }
            fragment.setCustomListener(this.customListener);
            return fragment;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setxFunc1(XFunc1<String> xFunc1) {
        this.xFunc1 = xFunc1;
    }

    public void setxFunc2(XFunc1<String> xFunc2) {
        this.xFunc2 = xFunc2;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the confirm button or any other cause, so xFunc2
        // acts as a close notification.
        if (xFunc2!=null)
            xFunc2.call("");
    }
}
