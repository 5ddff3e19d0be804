/*
 * Shows a privacy consent dialog that cannot be cancelled, with the user-agreement and
 * privacy-policy titles in its body text coloured as tappable links. onCreate loads both titles
 * from string resources. onCreateView then uses them to colour the spans, and call compares tapped
 * text against them, so both must be set first. A tap on a coloured title reaches call through the
 * XFunc1 callback, which posts a page-open event with a URL taken from the stored user-protocol
 * JSON. The cancel button finishes the activity and exits the process. The confirm button records
 * consent, starts the push SDK and the X5 web environment, and posts a PrivacyConfirmEvent.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.PrivacyConfirmEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.widget.MyTextView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.func.XFunc1;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;

public class PrivacyDialogFragment extends BaseFragment implements View.OnClickListener, XFunc1 {
    /**
     * Title text of the user agreement, set in onCreate; used both to colour its span and to
     * recognise taps on it in call.
     */
    private String agreementText = null;
    private String privacyText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; only the DialogLogin theme is changed.
        setStyle(0, R.style.DialogLogin);
        agreementText = getString(R.string.login_user_agreement);
        privacyText = getString(R.string.login_privacy_policy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_privacy, container, false);

        MyTextView myTextView = root.findViewById(R.id.dialog_content);
        // LinkMovementMethod is needed for clickable spans in the text to receive touches at all.
        myTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Passes the full dialog text, the link colour and both titles so the custom view can
        // colour those titles inside the text.
        myTextView.setSpecifiedTextsColor(myTextView.getText().toString(), ContextCompat.getColor(getContext(), R.color.color_2FA0E3), agreementText, privacyText);
        // A transparent highlight hides the default coloured flash behind a link while it is
        // pressed.
        myTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Registers this fragment as the receiver of link taps, which arrive in call with the
        // tapped title.
        myTextView.setxFunc1(this);


        TextView content = root.findViewById(R.id.dialog_delete_cancel);
        TextView confirm = root.findViewById(R.id.dialog_delete_confirm);
        content.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // With cancel disabled, Back cannot close the dialog; the user has to press one of the two
        // buttons.
        setCancelable(false);
        return root;
    }

    @Override
    public void onResume() {
        // The window is sized on every resume to the screen width minus 100 dp; at a density of 3
        // that is 300 px, so a 1080 px wide screen gives a 780 px dialog.
        WindowManager.LayoutParams p = getDialog().getWindow()
                .getAttributes();
        p.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100.0F);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Outside touches are blocked as well, matching setCancelable(false) above.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow()
                .setAttributes(p);
        super.onResume();
    }

    @Override
    public void call(Object object) {
        // Only String payloads are handled; the string is the title of the link that was tapped.
        if (object instanceof String) {
            // The protocol JSON is read from preferences under key_user_protocol on every tap, so
            // the URLs in use are the latest ones stored.
            String userProtocolContent = SpUtils.getDefaultString("key_user_protocol", "");
            UserProtocolModel userProtocolModel = GsonProvider.getAdaptedGson().fromJson(userProtocolContent, UserProtocolModel.class);
            JSInterface.NewContainerInfo info = new JSInterface.NewContainerInfo();
            info.title = (String) object;
            // The privacy title selects the secret URL and the agreement title the agreement URL;
            // any other text leaves url unset, but the event is still posted with that title.
            if (privacyText.equals(object)) {
                info.url = userProtocolModel.getSecret();
            } else if(agreementText.equals(object)) {
                info.url = userProtocolModel.getAgreement();
            }

            // The same event goes to both the Rx-based bus and the default EventBus, so
            // subscribers on either bus receive it.
            EventBusHelper.getInstance().post(new PageOpenEvent(info));
            EventBus.getDefault().post(new PageOpenEvent(info));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_delete_cancel:
                getActivity().finish();
                System.exit(0);
                dismiss();
                break;
            case R.id.dialog_delete_confirm:
                try {
                    // Consent is stored first; if a later step throws, the catch only prints the
                    // trace, so the flag stays true while the dialog remains open.
                    SpUtils.putDefaultBoolean("key_agree_protocol", true);
                    PushSdkManager.getInstance().initSdk(RemoteControllerApplication.getInstance());
                    initX5WebView();
                    EventBus.getDefault().post(new PrivacyConfirmEvent());
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initX5WebView() {
        // The callback only logs: onViewInitFinished reports through its flag whether the X5 core
        // or the system core is in use, and onCoreInitFinished marks the end of core setup.
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                XLog.debug("init5xWebView", " onViewInitFinished: " + (b ? "x5内核" : "系统内核"));
            }

            @Override
            public void onCoreInitFinished() {
                XLog.debug("init5xWebView", "onCoreInitFinished: webView内核初始化完成");
            }
        };

        QbSdk.initX5Environment(getContext(), preInitCallback);
    }
}
