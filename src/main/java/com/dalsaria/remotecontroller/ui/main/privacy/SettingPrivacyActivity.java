/*
 * Shows the signed-in account's formatted phone number and a WeChat nickname, both read from the
 * cached user JSON in shared preferences, and routes taps to phone binding or changing, account
 * logout, or back. onCreate binds the views, fills the two labels and then subscribes to
 * UserInfoEvent on the bus. Any such event closes the screen, and onDestroy drops the
 * subscription. The phone row picks its destination from the application's current user rather
 * than from the cached JSON.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneActivity;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutActivity;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import javax.inject.Inject;

public class SettingPrivacyActivity extends BaseActivity implements SettingPrivacyContract.IViewer {

    @BindView(R.id.setting_privacy_account)
    AppCompatTextView settingPrivacyAccount;
    @BindView(R.id.setting_privacy_wx_name)
    AppCompatTextView settingPrivacyWxName;

    @Inject
    SettingPrivacyPresenter settingPrivacyPresenter;
    /**
     * Non-null once register has run; onDestroy uses it to unregister from the bus.
     */
    private RxBusSubscription<UserInfoEvent> loginEventRxBusSubscription;
    /**
     * Parsed from the "key_userInfo" preference in onCreate and may be null, in which case the
     * labels are left as the layout defines them.
     */
    private UserData userData;

    private void register() {
        // The null check makes register idempotent, so a second call does not add a second bus
        // subscription.
        if (this.loginEventRxBusSubscription == null) {
            this.loginEventRxBusSubscription = RxBus2.get().register(UserInfoEvent.class);
            // Events are observed on the main scheduler so that finish runs on the UI thread.
            this.loginEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb()).observeOn(RxCompat.getSchedulerOnMain()).subscribe(new RestrictedSubscriber<UserInfoEvent>() {
                @Override
                public void onNextCompat(UserInfoEvent newData) {
                    // Any UserInfoEvent closes this screen and its contents are ignored.
                    // UserSettingActivity posts one after a successful logout, for example.
                    SettingPrivacyActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        userData=GsonHelper.getGson().fromJson(SpUtil.getString("key_userInfo", ""), UserData.class);
        if (userData != null) {
            settingPrivacyAccount.setText(CommonUtil.formatPhone(userData.getUser().getMobile()));
            settingPrivacyWxName.setText(userData.getWxNickName());
        }
        register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loginEventRxBusSubscription != null) {
            RxBus2.get().unregister(UserInfoEvent.class, this.loginEventRxBusSubscription);
        }
    }

    @OnClick({R.id.setting_privacy_account_label, R.id.setting_privacy_account, R.id.setting_privacy_back, R.id.setting_privacy_account_logout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.setting_privacy_account /*2131297259*/:
            case R.id.setting_privacy_account_label /*2131297260*/:
                // An empty mobile on the current user, such as an account signed in without a
                // phone, leads to binding a phone; otherwise the tap leads to changing it.
                turnToNext(TextUtils.isEmpty(RemoteControllerApplication.getInstance().getCurrentUser().getMobile()) ? BindPhoneActivity.class : ChangePhoneActivity.class);
                return;
            case R.id.setting_privacy_account_logout /*2131297261*/:
                turnToNext(LogoutActivity.class);
                return;
            case R.id.setting_privacy_back /*2131297263*/:
                finish();
                return;
            default:
                return;
        }
    }
}
