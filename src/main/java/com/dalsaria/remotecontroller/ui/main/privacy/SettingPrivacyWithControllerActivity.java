/*
 * Shows the account page with the user's masked mobile number and wx nickname, both read once from
 * the user JSON saved in preferences, and routes taps to the phone-binding or logout screens.
 * ButterKnife.bind fills the @BindView fields through the generated binding, so it must run before
 * they are touched. On creation the page subscribes to UserInfoEvent and finishes itself when any
 * such event arrives. onDestroy unregisters that subscription.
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
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseControllerActivity;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

public class SettingPrivacyWithControllerActivity extends BaseControllerActivity implements
                                                                        PrivacyView {

    @BindView(R.id.setting_privacy_account)
    AppCompatTextView settingPrivacyAccount;
    @BindView(R.id.setting_privacy_wx_name)
    AppCompatTextView settingPrivacyWxName;

    private SubscriptionManager<UserInfoEvent> userInfoSubscription;
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);

        ButterKnife.bind(this);
        // The saved user JSON is parsed once here; the next lines expect it to hold a user with a
        // mobile number.
        userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
        settingPrivacyAccount.setText(StringFormatUtils.maskPhoneNumber(userData.getUser().getMobile()));
        settingPrivacyWxName.setText(userData.getWxNickName());
        observeUserInfo();
    }

    // closes this page as soon as the user info changes
    private void observeUserInfo() {
        // The null check stops a repeated call from registering a second subscription.
        if (userInfoSubscription == null) {
            userInfoSubscription = EventBusHelper.getInstance().register(UserInfoEvent.class);

            // The last observeOn decides where accept runs, so finish is called on the main
            // thread.
            userInfoSubscription.observeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.mainThread())
                                .subscribe(new SafeSubscriber<UserInfoEvent>() {
                                    @Override
                                    public void accept(UserInfoEvent userInfoEvent) {
                                        SettingPrivacyWithControllerActivity.this.finish();
                                    }
                                });
        }
    }

    @OnClick({R.id.setting_privacy_back, R.id.setting_privacy_account, R.id.setting_privacy_account_label, R.id.setting_privacy_account_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_privacy_back:
                finish();
                break;
            case R.id.setting_privacy_account:
            case R.id.setting_privacy_account_label:
                // Checks the application's current user, not the userData parsed in onCreate; a
                // tap opens phone binding only when that user has no mobile, and otherwise does
                // nothing.
                if (TextUtils.isEmpty(RemoteControllerApplication.getInstance().getCurrentUser().getMobile())) {
                    turnToNext(BindPhoneActivity.class);
                }
                break;
            case R.id.setting_privacy_account_logout:
                // Logout has its own screen; this page does not clear any session itself.
                turnToNext(LogoutWithControllerActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Removes the subscription made in observeUserInfo; it is null only if that method never
        // ran.
        if (userInfoSubscription != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscription);
        }
        super.onDestroy();
    }

}
