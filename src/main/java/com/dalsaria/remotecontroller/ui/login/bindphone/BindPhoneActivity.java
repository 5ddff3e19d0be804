/*
 * A screen where the user enters a mobile number and an SMS code to bind that phone to their
 * account. Each edit of the number field enables or disables the code view and inserts spaces in a
 * 3-4-4 grouping. Tapping the code view starts a 60-second countdown and asks the presenter to
 * send a code with opt "bind". The bind button strips the spaces and hands the number and code to
 * the second presenter. onCreate sets up both presenters and two event-bus subscriptions,
 * onDestroy releases them, and any posted UserInfoEvent closes the screen.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.RequestCodeEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneView {

    /**
     * Package-private so the members injector can assign it; this presenter sends the SMS code
     * requests.
     */
    BindPhonePresenter presenter;
    /**
     * Holds the space-free number captured by the bind button; saveBoundMobile writes this value
     * into the stored user.
     */
    private String mobile = "";
    private String verifyCode = "";

    private SubscriptionManager<RequestCodeEvent> requestCodeSubscriber;
    private SubscriptionManager<UserInfoEvent> userInfoSubscriber;

    private EditText codeInput;

    private Button bindButton;
    /**
     * A new Timer is created on each code request; onDestroy cancels it and sets it to null, and
     * the timer task checks it for null before each tick.
     */
    private Timer countDownTimer;
    /**
     * Built during construction on the main thread, so posts through it run on the UI thread;
     * onDestroy nulls it so later timer ticks stop posting.
     */
    private Handler handler = new Handler();

    @BindView(R.id.dialog_bind_mobile)
    EditText dialogBindMobile;
    @BindView(R.id.dialog_bind_sub)
    TextView dialogBindSub;
    @BindView(R.id.dialog_bind_mobile_code)
    TextView dialogBindMobileCode;
    /**
     * Has the same simple name as the presenter above but comes from another package; this one
     * performs the actual bind call.
     */
    com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Views must be bound before initView, because initView writes into dialogBindSub.
        ButterKnife.bind(this);
        initView();
        // Injection must come before the bind calls, because both presenter fields stay null until
        // it runs.
        getViewerComponent().inject(this);
        presenter.bind(this);
        loginPresenter.bind(this);
        subscribeEvents();
    }

    public void initView() {
        // The title string is formatted with the device model as its argument.
        dialogBindSub.setText(String.format(getString(R.string.login_bindphone_title), DeviceUtils.getDeviceModel()));
        codeInput = (EditText) findViewById(R.id.dialog_bindphone_code);
        bindButton = (Button) findViewById(R.id.dialog_bindphone_button);
        bindButton.setOnClickListener(this);
    }

    private void subscribeEvents() {
        RxTextView.textChanges(dialogBindMobile)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        formatMobileInput(charSequence);
                    }

                    // Example: typing "1381" gives length 4 with no space at index 3, so the text
                    // becomes "138 1" and the cursor moves to the end. Deleting back to "138 "
                    // gives length 4 ending in a space, so that space is removed as well, leaving
                    // "138". Length 9 works the same way, so "138 12345" becomes "138 1234 5".
                    // Each setText emits again, but the new length (5 or 10) matches neither
                    // branch, so the rewrite does not loop.
                    public void formatMobileInput(CharSequence charSequence) throws Exception {
                        // The check runs on the text exactly as displayed, spaces included.
                        dialogBindMobileCode.setEnabled(StringFormatUtils.isMobileNumber(String.valueOf(charSequence)));

                        String s = charSequence.toString();
                        int length = s.length();
                        if (length == 4) {//前三位后添空格
                            String substring = s.substring(3);
                            if (substring.equals(" ")) {
                                String s1 = s.substring(0, 3);
                                dialogBindMobile.setText(s1);
                                dialogBindMobile.setSelection(s1.length());
                            } else {
                                String s1 = s.substring(0, 3) + " " + s.substring(3);
                                dialogBindMobile.setText(s1);
                                dialogBindMobile.setSelection(s1.length());
                            }
                        } else if (length == 9) {//中间4位后添空格
                            String substring = s.substring(8);
                            if (substring.equals(" ")) {
                                String s1 = s.substring(0, 8);
                                dialogBindMobile.setText(s1);
                                dialogBindMobile.setSelection(s1.length());
                            } else {
                                String s1 = s.substring(0, 8) + " " + s.substring(8);
                                dialogBindMobile.setText(s1);
                                dialogBindMobile.setSelection(s1.length());
                            }
                        }
                    }
                });

        // Any RequestCodeEvent posted while this screen is alive triggers an SMS request for the
        // mobile number that the event carries; handling happens on the main thread.
        requestCodeSubscriber = EventBusHelper.getInstance().register(RequestCodeEvent.class);
        requestCodeSubscriber.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<RequestCodeEvent>() {
                    @Override
                    public void accept(RequestCodeEvent requestCodeEvent) throws Exception {
                        onRequestCodeEvent(requestCodeEvent);
                    }
                });

        // This subscription also receives the event that saveBoundMobile posts itself.
        userInfoSubscriber = EventBusHelper.getInstance().register(UserInfoEvent.class);
        userInfoSubscriber.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoEvent>() {
                    @Override
                    public void accept(UserInfoEvent userInfoEvent) throws Exception {
                        onUserInfoEvent(userInfoEvent);
                    }
                });
    }

    /**
     * Requests a code for the carried number with opt "bind" and an empty old mobile.
     */
    private void onRequestCodeEvent(RequestCodeEvent event) throws Exception {
        presenter.sendUserSms(event.getMobile(), "bind", "");
    }

    /**
     * Ignores the event's content; receiving it is the signal to close.
     */
    private void onUserInfoEvent(UserInfoEvent event) throws Exception {
        finish();
    }

    /**
     * 绑定手机成功之后，更新本地保存的用户手机号，不改变token
     */
    public void saveBoundMobile() {
        // Reads the saved user JSON, replaces only the mobile with the number from the last bind
        // click, and writes it back under the same key. It then updates the application's user and
        // broadcasts the change. It relies on onClick having set mobile first.
        UserData userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);

        userData.getUser().setMobile(mobile);
        SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userData));

        UserInfoEvent event = new UserInfoEvent();
        RemoteControllerApplication.getInstance().onUserLogin(userData.getUser());
        event.setUserInfo(userData.getUser());
        EventBusHelper.getInstance().post(event);
        finish();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_bindphone_button) {
            // Removes every space, so "138 1234 5678" becomes "13812345678".
            String replace = dialogBindMobile.getText().toString().replaceAll(" ", "");
            mobile = replace;
            verifyCode = codeInput.getText().toString().trim();
            loginPresenter.bindPhone(replace, verifyCode);
        }
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the screen is finished through close instead.
        close();
    }

    private void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further bus events reaching a destroyed screen.
        if (requestCodeSubscriber != null) {
            EventBusHelper.getInstance().unregister(RequestCodeEvent.class, requestCodeSubscriber);
        }
        if (userInfoSubscriber != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscriber);
        }
        loginPresenter = null;
        presenter = null;

        // Cancelling together with nulling handler stops the countdown from touching views after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        handler = null;
    }

    @OnClick({R.id.dialog_bind_mobile_back,R.id.dialog_bind_mobile_code})
    public void onViewClicked(View view) {

        // Drops rapid repeat taps, on top of the debouncing in the click listeners.
        if (ClickThrottleUtils.isTooFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_bind_mobile_back:
                close();
                break;
            case R.id.dialog_bind_mobile_code:
                // The countdown starts before the request is sent and does not depend on whether
                // the request succeeds.
                startCountDown();
                // Strips spaces the same way the bind button does before sending.
                presenter.sendUserSms(dialogBindMobile.getText().toString().replaceAll(" ", ""), "bind","");
                break;
        }
    }

    // 每秒刷新验证码按钮上的倒计时，结束后显示重新发送
    private void startCountDown() {
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            // countDown is decremented before use. The first tick, at delay 0, shows 59, and the
            // 60th tick, about 59 seconds later, reaches 0 and shows the resend text.
            int countDown = 60;

            @Override
            public void run() {
                if (handler != null && countDownTimer != null) {
                    countDown--;
                    // Cancelling stops further runs. Views are only touched inside handler.post,
                    // because run executes on the Timer's own thread.
                    if (countDown == 0) {
                        countDownTimer.cancel();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialogBindMobileCode.setText(R.string.login_resend);
                                dialogBindMobileCode.setTextColor(getResources().getColor(R.color.color_008CF0));
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialogBindMobileCode.setTextColor(getResources().getColor(R.color.color_82869C));
                                // The posted runnable reads countDown when it runs on the main
                                // thread, not when it was posted.
                                dialogBindMobileCode.setText(String.format(getString(R.string.login_resend2), countDown));
                            }
                        });
                    }
                }
            }
        }, 0, 1000);
    }

}
