/*
 * Runs as a consent dialog for the user agreement and privacy policy. It shows a text body with
 * the two policy titles in the link colour. Tapping a title posts a page-open event whose URL
 * comes from the stored protocol JSON. Confirm saves the consent flag, starts the analytics SDK
 * and posts PrivacyConfirmEvent. Cancel finishes the host activity and exits the process. Neither
 * the back key nor an outside touch can close the dialog, so one of the two buttons must be
 * pressed.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.PrivacyConfirmEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.widget.MyTextView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

import org.greenrobot.eventbus.EventBus;

public class PrivacyFragment extends BaseFragment implements View.OnClickListener, XFunc1 {


    /**
     * These fields hold the link titles. They stay null until onCreate fills them, and call
     * compares the tapped text against them to choose which URL to open.
     */
    private String USER_PROTOCOL = null;
    private String USER_PRIVACY = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment only applies setStyle when it is called before the dialog is created, so
        // this must stay in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogLogin);

        // The titles are set here rather than in field initializers because getString needs the
        // fragment attached to a context.
        USER_PROTOCOL = getString(R.string.login_user_agreement);
        USER_PRIVACY = getString(R.string.login_privacy_policy);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        MyTextView tv_content = view.findViewById(R.id.dialog_content);
        // LinkMovementMethod is what lets clickable spans in this text react to taps. The
        // transparent highlight set below hides the tap flash.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The two titles are passed in so that their occurrences in the body text are shown in the
        // link colour.
        tv_content.setSpecifiedTextsColor(tv_content.getText().toString(), ContextCompat.getColor(getContext(), R.color.color_2FA0E3), USER_PROTOCOL, USER_PRIVACY);
        tv_content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Registers this fragment as the callback, so taps on the titles arrive in call.
        tv_content.setxFunc1(this);

        TextView mCancel = view.findViewById(R.id.dialog_delete_cancel);
        TextView mConfirm = view.findViewById(R.id.dialog_delete_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // With setCancelable(false) the back key no longer dismisses the dialog.
        this.setCancelable(false);

        return view;
    }

    @Override
    public void onResume() {
        // Sizing happens in onResume because the dialog window exists by then. For example, if the
        // window width is 1080 px and dip2px(100) returns 300, the dialog is 780 px wide and as
        // tall as its content.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().setCanceledOnTouchOutside(false);//点击外部不消失
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    /**
     * Parses the JSON stored under key_user_protocol and uses the tapped text as the page title.
     * The privacy title takes the URL from getSecret and the agreement title from getAgreement;
     * any other string leaves the URL unset. The same event goes out on both RxBus2 and EventBus,
     * so subscribers on either bus can open the page.
     */
    @Override
    public void call(Object o) {

        if (o instanceof String) {
            String protocol = SpUtil.getString("key_user_protocol", "");
            UserProtocolModel userProtocolModel = GsonHelper.getGson().fromJson(protocol, UserProtocolModel.class);

            JSInterface.NewContainerInfo mNewContainerInfo = new JSInterface.NewContainerInfo();
            mNewContainerInfo.title = (String) o;
            if (USER_PRIVACY.equals(o)) {
                mNewContainerInfo.url = userProtocolModel.getSecret();
            } else if (USER_PROTOCOL.equals(o)) {
                mNewContainerInfo.url = userProtocolModel.getAgreement();
            }
            RxBus2.get().post(new PageOpenEvent(mNewContainerInfo));
            EventBus.getDefault().post(new PageOpenEvent(mNewContainerInfo));
        }
    }

    @Override
    public void onClick(View v) {
        // Declining closes the host activity and ends the process.
        switch (v.getId()) {
            case R.id.dialog_delete_cancel:
                getActivity().finish();
                System.exit(0);
                dismiss();
                break;
            case R.id.dialog_delete_confirm:
                // Consent is stored before the SDK starts and before the event is posted, so any
                // subscriber reacting to PrivacyConfirmEvent already finds the flag saved.
                SpUtil.putBoolean("key_agree_protocol", true);
                //同意后才初始化统计SDK
                DataAnalyzeUtil.getInstance().initSDK(RemoteControllerApplication.getInstance());
                EventBus.getDefault().post(new PrivacyConfirmEvent());
                dismiss();
                break;
            default:
        }
    }
}
