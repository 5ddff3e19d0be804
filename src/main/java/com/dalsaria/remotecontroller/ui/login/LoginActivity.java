/*
 * Runs the login screen, where a user signs in with a phone number and SMS code or through WeChat.
 * The actual requests go to LoginPresenter, and results come back through the LoginView callbacks
 * at the end. A consent flag in default preferences gates both login paths and is toggled by the
 * agreement icon. RxBinding streams enable the login button from the two inputs, format the phone
 * number while typing and drive a 60-second resend countdown. Event-bus subscriptions handle
 * WeChat user info and close the screen on user info, and onDestroy unregisters them.
 */
package com.dalsaria.remotecontroller.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.event.WxUserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity;
import com.dalsaria.remotecontroller.ui.widget.MyTextView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.remotecontroller.wxapi.WxLogin;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.func.XFunc1;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements android.view.View.OnClickListener, LoginView {

    /**
     * Package-private so LoginActivityInjector, in the same package, can assign it; it must be set
     * before onCreate calls bind.
     */
    LoginPresenter presenter;

    private ImageView closeButton;
    private TextView toastView;
    private EditText accountInput;
    private EditText codeInput;
    private TextView codeGainButton;
    private MyTextView protocolText;
    private Button loginButton;
    private ImageView wechatButton;
    private ImageView agreementCheck;

    private SubscriptionManager<WxUserInfoEvent> wxUserInfoSubscription;

    private SubscriptionManager<UserInfoEvent> userInfoSubscription;

    /**
     * Kept so onSmsCodeResult can subscribe to the same click-to-countdown chain again after a
     * failed send.
     */
    private Observable<Long> countdownFlowable;
    private Disposable countdownDisposable;
    private Consumer<Long> countdownNext;
    private Consumer<Throwable> countdownError;


    /**
     * Countdown length in seconds; requestSmsCode takes 60 ticks to match it.
     */
    private final int resendInterval = 60;

    /**
     * While true, WeChat user info events are ignored; onBindWx sets it and every onResume clears
     * it.
     */
    private boolean bindingWx = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection has to come first, because presenter is dereferenced on the next line.
        getViewerComponent().inject(this);
        this.presenter.bind(this);
        bindViews();
        presenter.checkUserProtocol();
        subscribeEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from BindWxActivity, lets WeChat user info be
        // handled again.
        bindingWx = false;
    }

    private void subscribeEvents() {
        this.wxUserInfoSubscription = EventBusHelper.getInstance().register(WxUserInfoEvent.class);
        // The later observeOn decides the delivery thread, so the handler runs on the main thread.
        this.wxUserInfoSubscription.observeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe((Consumer<WxUserInfoEvent>) (event) -> {
            onWxUserInfo(event);
        });
        this.userInfoSubscription = EventBusHelper.getInstance().register(UserInfoEvent.class);
        this.userInfoSubscription.observeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new SafeSubscriber<UserInfoEvent>() {
            @Override
            public void accept(UserInfoEvent userInfoEvent) {
                // Any user info event closes the login screen.
                finish();
            }
        });
    }

    private void onWxUserInfo(WxUserInfoEvent event) throws Exception {
        if (bindingWx) return;
        presenter.loginByWeChat(event.getUserInfo());
    }

    private void bindViews() {
        wechatButton = (ImageView) findViewById(R.id.login_wechat_img);
        loginButton = (Button) findViewById(R.id.login_button);
        agreementCheck = (ImageView) findViewById(R.id.user_agreement_img);
        closeButton = (ImageView) findViewById(R.id.dialog_login_close);
        toastView = (TextView) findViewById(R.id.dialog_login_toast);
        accountInput = (EditText) findViewById(R.id.dialog_login_account);
        codeInput = (EditText) findViewById(R.id.dialog_login_code);
        codeGainButton = (TextView) findViewById(R.id.dialog_login_code_gain);
        protocolText = (MyTextView) findViewById(R.id.dialog_login_protocol);
        agreementCheck.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        // The icon reflects the stored flag, so consent given on an earlier visit still shows as
        // selected.
        if (SpUtils.getDefaultBoolean("isConsentAgreenment", false)) {
            agreementCheck.setImageResource(R.mipmap.icon_login_select2x);
        } else {
            agreementCheck.setImageResource(R.mipmap.icon_login_unselect2x);
        }
        setupInputs();
    }

    private void setupInputs() {
        // inserts a space after the 3rd and 8th digit of the phone number while typing
        Observable.combineLatest(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(accountInput), com.jakewharton.rxbinding3.widget.RxTextView.textChanges(codeInput), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                String inputString = charSequence.toString();
                // Example: typing a fourth digit turns 1234 into 123 4. Deleting back to 123
                // followed by a space (length 4, last char a space) trims it to 123. The setText
                // re-emits at length 5 or 3, so this branch does not run again.
                if (inputString.length() == 4) {
                    String lastChar = inputString.substring(3);
                    if (lastChar.equals(new String(" "))) {
                        String noNullStr = inputString.substring(0, 3);
                        accountInput.setText(noNullStr);
                        accountInput.setSelection(noNullStr.length());
                    } else {
                        String last4 = " " + inputString.substring(3);
                        String cutNull = inputString.substring(0, 3) + last4;
                        accountInput.setText(cutNull);
                        accountInput.setSelection(cutNull.length());
                    }
                } else if (inputString.length() == 9) {
                    String lastChar = inputString.substring(8);
                    if (lastChar.equals(new String(" "))) {
                        String noNullStr = inputString.substring(0, 8);
                        accountInput.setText(noNullStr);
                        accountInput.setSelection(noNullStr.length());
                    } else {
                        String last4 = " " + inputString.substring(8);
                        String cutNull = inputString.substring(0, 8) + last4;
                        accountInput.setText(cutNull);
                        accountInput.setSelection(cutNull.length());
                    }
                }
                // Checks the emitted text with its spaces. When setText above reformats the field,
                // the new text emits again and this check reruns on it.
                return StringFormatUtils.isMobileNumber(String.valueOf(charSequence)) && StringFormatUtils.isPureDigitCode(String.valueOf(charSequence2));
            }
        }).subscribe((value) -> {
            setLoginEnabled(value);
        });
        // Clicks within 2 seconds of the previous accepted one are dropped. Each accepted click
        // goes through requestSmsCode to a stream of tick counts, and each count becomes seconds
        // remaining before it reaches the main thread.
        countdownFlowable = com.jakewharton.rxbinding3.view.RxView.clicks(codeGainButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .flatMap((Function<Unit, ObservableSource<Long>>) (o) -> {
                    return requestSmsCode(o);
                })
                .map((o) -> {
                    return countdownRemaining(o);
                })
                .observeOn(AndroidSchedulers.mainThread());
        countdownNext = (l) -> {
            onCountdownTick(l);
        };
        countdownError = (e) -> {
            onCountdownError(e);
        };
        // An error ends this subscription; only the failure path of onSmsCodeResult subscribes
        // again.
        this.countdownDisposable = countdownFlowable.subscribe(countdownNext, countdownError);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setSpecifiedTextsColor(getString(R.string.login_protocol), ContextCompat.getColor(this, R.color.color_008CF0), "《用户协议》", "《隐私政策》");//参数说明，第一个参数，需要变色的字符串全部内容，第二个参数是要变成的颜色，第三个参数是具体哪些子字符串
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮,
        protocolText.setxFunc1(new XFunc1() {
            @Override
            public void call(Object param) {
                // The clicked substring becomes the page title. Matching it against the privacy
                // policy or user agreement string picks the URL from the stored protocol model;
                // any other text leaves the URL unset.
                if (param instanceof String) {
                    String text = (String) param;
                    String userProtocol = SpUtils.getDefaultString("key_user_protocol", "");
                    // The protocol JSON is read from default preferences under key_user_protocol;
                    // when no model can be parsed from it, the click only logs.
                    UserProtocolModel userProtocolModel = GsonProvider.getAdaptedGson().fromJson(userProtocol, UserProtocolModel.class);
                    if (userProtocolModel == null) {
                        DebugLog.log("userProtocolModel==null");
                        return;
                    }
                    JSInterface.NewContainerInfo newContainerInfo = new JSInterface.NewContainerInfo();
                    newContainerInfo.title = text;
                    if (getString(R.string.login_privacy_policy).equals(text)) {
                        newContainerInfo.url = userProtocolModel.getSecret();
                    } else if (getString(R.string.login_user_agreement).equals(text)) {
                        newContainerInfo.url = userProtocolModel.getAgreement();
                    }
                    // The page is opened by whatever handles PageOpenEvent, not by this activity.
                    EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));

                }
            }
        });
    }

    private void setLoginEnabled(Boolean value) throws Exception {
        loginButton.setEnabled(value);
    }

    private ObservableSource<Long> requestSmsCode(Unit param) throws Exception {
        // An invalid number shows a toast and emits a single 59. countdownRemaining maps that to
        // 60 - 59 - 1 = 0, so onCountdownTick resets the button at once instead of counting down.
        if (!StringFormatUtils.isMobileNumber(accountInput.getText().toString())) {
            showToast(getString(R.string.login_input_correct_phone_number));
            return Observable.just(59L);
        }
        // A disabled button delivers no clicks, so no new request starts until the tick for 0
        // enables it again.
        codeGainButton.setEnabled(false);
        codeGainButton.setText(String.format(getString(R.string.login_resend2), resendInterval));
        // The formatter's spaces are removed before the number is sent.
        this.presenter.sendLoginSms(accountInput.getText().toString().replace(" ", ""));
        // Emits 0 through 59 one second apart on the io scheduler.
        return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io()).take(60L);
    }

    private Long countdownRemaining(Long value) throws Exception {
        // Maps tick n to seconds left as 60 - n - 1: tick 0 gives 59, tick 59 gives 0.
        return resendInterval - value - 1;
    }

    private void onCountdownTick(Long value) throws Exception {
        // Zero is the last value of both the normal countdown and the invalid-number path, and it
        // restores the button and the prompt text.
        if (value == 0) {
            toastView.setText(R.string.login_prompt_message);
            codeGainButton.setText(getString(R.string.login_gain_code));
            codeGainButton.setEnabled(true);
        } else {
            codeGainButton.setText(String.format(getString(R.string.login_resend2), value));
        }
    }

    private void onCountdownError(Throwable error) throws Exception {
        showToast(error.getMessage());
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks on any of the wired views are dropped here.
        if (ClickThrottleUtils.isTooFastClick())
            return;
        switch (v.getId()) {
            case R.id.dialog_login_close:
                finish();
                break;
            case R.id.login_button:
                // Both login paths require the stored consent flag; without it only a toast is
                // shown.
                if (SpUtils.getDefaultBoolean("isConsentAgreenment", false)) {
                    // The formatter's spaces are stripped from the number; the code is passed as
                    // entered.
                    presenter.loginByPhone(accountInput.getText().toString().replaceAll(" ", ""), codeInput.getText().toString());
                } else {
                    String toastString = getString(R.string.login_toast_protocol);
                    ToastUtil.show(getActivity(), toastString);
                }
                break;
            case R.id.login_wechat_img:
                if (SpUtils.getDefaultBoolean("isConsentAgreenment", false)) {
                    loginWithWeChat();
                } else {
                    String toastString = getString(R.string.login_toast_protocol);
                    ToastUtil.show(getActivity(), toastString);
                }
                break;
            case R.id.user_agreement_img:
                // Toggles the stored flag and swaps the icon to match, so the choice persists
                // across visits.
                if (SpUtils.getDefaultBoolean("isConsentAgreenment", false)) {
                    SpUtils.putDefaultBoolean("isConsentAgreenment", false);
                    agreementCheck.setImageResource(R.mipmap.icon_login_unselect2x);
                } else {
                    SpUtils.putDefaultBoolean("isConsentAgreenment", true);
                    agreementCheck.setImageResource(R.mipmap.icon_login_select2x);
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxUserInfoSubscription != null) {
            // Unregistering stops WeChat and user info events from reaching a destroyed activity.
            EventBusHelper.getInstance().unregister(WxUserInfoEvent.class, wxUserInfoSubscription);
        }
        if (userInfoSubscription != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscription);
        }
    }

    private void loginWithWeChat() {
        // Both buttons are disabled while WeChat login starts, and updateLoginButton re-enables
        // them after 5 seconds whatever the outcome.
        loginButton.setEnabled(false);
        wechatButton.setEnabled(false);
        loginButton.postDelayed(() -> {
            updateLoginButton();
        }, 5000);
        new WxLogin(this).weChartLogin();
    }

    private void updateLoginButton() {
        // Applies the same condition as the combineLatest check, so re-enabling does not unlock
        // login for invalid input.
        loginButton.setEnabled(StringFormatUtils.isMobileNumber(accountInput.getText().toString())
                && StringFormatUtils.isPureDigitCode(codeInput.getText().toString()));
        wechatButton.setEnabled(true);
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void onSmsCodeResult(boolean success, String message) {
        // The tip text is set on every result but shown only on success. On failure the view is
        // made invisible and the message goes to a toast.
        toastView.setText(String.format(getString(R.string.login_gain_code_tip), accountInput.getText().toString()));
        toastView.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
        if (!success) {
            showToast(message);
            // Disposing stops the running interval so its ticks no longer overwrite the button.
            // The fresh subscription lets the next click start a new countdown.
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            countdownDisposable = countdownFlowable.subscribe(countdownNext, countdownError);
            codeGainButton.setEnabled(true);
            codeGainButton.setText(getString(R.string.login_gain_code));
        }
    }

    public void onBindPhone(User user) {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    public void onBindWx(String bindSign) {
        // Set before BindWxActivity starts, so WeChat user info arriving meanwhile does not
        // trigger another loginByWeChat; onResume clears it.
        bindingWx = true;
        Intent intent = new Intent(this, BindWxActivity.class);
        intent.putExtra("param", bindSign);
        startActivity(intent);
    }
}
