/*
 * Screen where the user replaces the account phone number with a new one. A combined watcher over
 * the three inputs formats both numbers into 3-4-4 digit groups and enables the confirm button
 * only when every field is valid. Tapping the code text asks the presenter to send an SMS, and a
 * successful request starts a 60-second resend countdown. Tapping confirm submits the change. On
 * success the stored user JSON is rewritten with the new number, the application and the event bus
 * are told, and the screen closes; any UserInfoEvent received on the bus also closes it.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机
 */

public class ChangePhoneWithControllerActivity extends BaseActivity3 implements View.OnClickListener, ChangePhoneView {
    @BindView(R.id.getcode_txt)
    TextView getCodeTxt;
    @BindView(R.id.activity_change_phone_old)
    EditText activityChangePhoneOld;
    @BindView(R.id.activity_change_phone_new)
    EditText activityChangePhoneNew;
    @BindView(R.id.activity_change_phone_new_bg)
    LinearLayout activityChangePhoneNewBg;
    @BindView(R.id.activity_request_code)
    EditText activityRequestCode;
    @BindView(R.id.do_action)
    Button sureButton;

    ChangePhonePresenter presenter;
    /**
     * Drives the resend countdown; a new one is created on each successful code request and
     * cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Created during field initialisation, so runnables posted from the timer thread run on the
     * thread that built the activity, where the views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Registered once in subscribeUserInfo and unregistered in onDestroy.
     */
    private SubscriptionManager<UserInfoEvent> userInfoSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Views must be bound before bindInputs reads them, or their fields are still null.
        ButterKnife.bind(this);
        // The presenter must be in place before either click handler runs.
        getViewerComponent().inject(this);
        bindInputs();
    }

    private void bindInputs() {
        getCodeTxt.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // combineLatest emits once each of the three fields has emitted, then again on every later
        // change, recomputing the confirm button's state from all three current values.
        io.reactivex.Observable.combineLatest(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(activityChangePhoneOld),
                com.jakewharton.rxbinding3.widget.RxTextView.textChanges(activityChangePhoneNew),
                com.jakewharton.rxbinding3.widget.RxTextView.textChanges(activityRequestCode), (oldPhone, newPhone, requestCode) -> {
                    // setText inside the formatter emits another change and re-enters this lambda;
                    // the text then has a length other than 4 or 9, so it is left alone and the
                    // loop ends.
                    formatPhoneInput(oldPhone, activityChangePhoneOld);
                    formatPhoneInput(newPhone, activityChangePhoneNew);

                    // Validation sees the values as they were emitted, spaces included.
                    return StringFormatUtils.isMobileNumber(String.valueOf(oldPhone))
                            && StringFormatUtils.isMobileNumber(String.valueOf(newPhone))
                            && StringFormatUtils.isPureDigitCode(String.valueOf(requestCode));
                })
                .subscribe(result -> sureButton.setEnabled(result));
        subscribeUserInfo();
    }

    private void subscribeUserInfo() {
        // The guard keeps the activity to a single bus registration.
        if (userInfoSubscriber == null) {
            userInfoSubscriber = EventBusHelper.getInstance().register(UserInfoEvent.class);
            userInfoSubscriber
                    .observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new SafeSubscriber<UserInfoEvent>() {
                        @Override
                        public void accept(UserInfoEvent event) {
                            // Every UserInfoEvent closes the screen, including the one that
                            // onChangeSuccess posts itself.
                            finish();
                        }
                    });
        }
    }

    /**
     * 用户输入的手机需要有空格 代码格式话
     */
    private void formatPhoneInput(CharSequence s, EditText editText) {
        // Adds a space when the text reaches length 4 or 9, so "1381" becomes "138 1" and "138
        // 12345" becomes "138 1234 5". If the text at those lengths already ends in a space, as
        // after deleting back to "138 ", the space is removed instead, giving "138".
        String editable = s.toString();
        int len = editable.length();
        if (len == 4) {
            if (editable.substring(3).equals(new String(" "))) {
                String str = editable.substring(0, 3);
                editText.setText(str);
                // setText resets the cursor, so it is moved back to the end.
                editText.setSelection(str.length());
            } else {
                String str = editable.substring(0, 3) + " " + editable.substring(3);
                editText.setText(str);
                editText.setSelection(str.length());
            }
        } else if (len == 9) {
            if (editable.substring(8).equals(new String(" "))) {
                String str = editable.substring(0, 8);
                editText.setText(str);
                editText.setSelection(str.length());
            } else {
                String str = editable.substring(0, 8) + " " + editable.substring(8);
                editText.setText(str);
                editText.setSelection(str.length());
            }
        }
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.activity_change_phone_back})
    public void onViewClicked(View view) {
        // Returns early when ClickThrottleUtils reports a fast repeat tap.
        if (ClickThrottleUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.activity_change_phone_back) {
            this.finish();
        }
    }

    /**
     * Called by the presenter after a code request; on success the button is greyed out and
     * disabled until the countdown finishes.
     */
    public void updateCodeButton(boolean isSuc) {
        if (isSuc) {
            getCodeTxt.setEnabled(false);
            getCodeTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_82869C));
            startCountdown();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.do_action:
                // 换手机号
                String new_phone = activityChangePhoneNew.getText().toString().replaceAll(" ", "");
                String old_phone = activityChangePhoneOld.getText().toString().replaceAll(" ", "");
                String code = activityRequestCode.getText().toString().trim()
                        .replaceAll(" ", "");
                // The token defaults to an empty string when none is stored.
                String token = SpUtils.getDefaultString("token", "");
                // The old number goes in as the fourth argument.
                presenter.changePhone(token, new_phone, code, old_phone);
                break;

            case R.id.getcode_txt:
                String phoneStr =
                        activityChangePhoneNew.getText().toString().replaceAll(" ", "");
                String oldPhoneStr =
                        activityChangePhoneOld.getText().toString().replaceAll(" ", "");
                // Both numbers are required and must differ; only then is a code requested for the
                // new number, with type "modify".
                if (NullSafeUtils.isEmpty(phoneStr) || NullSafeUtils.isEmpty(oldPhoneStr)) {
                    showToast(getString(R.string.main_change_phone_input_phone));
                } else if (NullSafeUtils.equalsSafe(phoneStr, oldPhoneStr)) {
                    showToast(getString(R.string.main_change_phone_can_ont_same));
                } else {
                    String token1 = SpUtils.getDefaultString("token", "");
                    presenter.requestCode(token1, phoneStr, "modify", oldPhoneStr);
                }
                break;
        }
    }

    public void onChangeSuccess() {
        // Reads the stored user JSON, replaces only the mobile number, and writes it back under
        // the same key.
        UserData userData = GsonProvider.getAdaptedGson().fromJson(
                SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
        // The number is read from the input at this moment, with spaces removed, rather than kept
        // from the request.
        userData.getUser().setMobile(activityChangePhoneNew.getText().toString().replaceAll(" ", ""));
        SpUtils.putDefaultString("key_userInfo",
                GsonProvider.getAdaptedGson().toJson(userData));

        UserInfoEvent event = new UserInfoEvent();
        // The same updated user object goes both to the application and into the posted event.
        RemoteControllerApplication.getInstance().onUserLogin(userData.getUser());
        event.setUserInfo(userData.getUser());
        EventBusHelper.getInstance().post(event);
        finish();
    }


    /**
     * The timer starts at 60 and runs its first tick at once, which decrements to 59 and shows it;
     * further ticks follow every second. The tick at about 59 seconds reaches 0, stops the timer,
     * restores the resend text and re-enables the button, so the label counts from 59 down to 1.
     */
    private void startCountdown() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int second = 60;

            @Override
            public void run() {
                second--;
                // The check comes after the decrement, so 0 is never shown.
                if (second == 0) {
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                            }
                            getCodeTxt.setText(getString(R.string.login_resend));
                            getCodeTxt.setEnabled(true);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getCodeTxt.setText(
                                    String.format(getString(R.string.login_resend2), second));
                        }
                    });
                }
            }
        }, 0, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events that arrive after destruction from reaching this activity.
        if (userInfoSubscriber != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscriber);
        }

        presenter = null;
        handler = null;
        // Cancelling the timer stops further ticks from posting label updates.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
