/*
 * Runs the user settings screen: cache size and clearing, the push notification switch, the update
 * check, links to the account, privacy and about pages, and logout. The user counts as logged in
 * when a non-empty token is stored in preferences. That test decides whether the logout button is
 * visible and whether the account entries open pages or post a LoginShowEvent instead. The push
 * switch saves its state in preferences, turns Umeng push on or off through PushAgent, and is
 * matched to the system notification permission in every onResume. Logout goes through a confirm
 * dialog to the injected presenter; onLogoutResult(true) then clears the push alias, the video
 * client login and the current user, and posts UserInfoEvent.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.main.about.AboutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.privacy.SettingPrivacyWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.util.CacheManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class UserSettingWithControllerActivity extends BaseControllerActivity implements
        SettingView {

    /**
     * Filled by getViewerComponent().inject in onCreate; here it only sends the logout request
     * with the stored token.
     */
    UserSettingPresenter logoutPresenter;

    @BindView(R.id.usersetting_cache)
    AppCompatTextView usersettingCache;
    @BindView(R.id.usersetting_push)
    Switch usersettingPush;
    @BindView(R.id.usersetting_logout)
    AppCompatTextView usersettingLogout;

    private SubscriptionManager<UserInfoEvent> userInfoSubscription;
    private DeleteDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        getViewerComponent().inject(this);

        ButterKnife.bind(this);
        //未登录时隐藏退出按钮
        usersettingLogout.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
        // The listener is attached before onResume calls setChecked, so a sync that changes the
        // state also writes the preference and calls PushAgent.
        usersettingPush.setOnCheckedChangeListener((buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked));

        refreshCacheSize();
        subscribeUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch shows the saved preference (default on) only while the system allows
        // notifications, and is forced off otherwise. Example: saved true with notifications
        // blocked turns the switch off, and that change runs the listener, which stores false.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            boolean defaultBoolean = SpUtils.getDefaultBoolean("key_switch_push", true);
            usersettingPush.setChecked(defaultBoolean);
        } else {
            usersettingPush.setChecked(false);
        }
    }

    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is saved before anything else, even when the system settings page opens
        // instead of push being enabled.
        SpUtils.putDefaultBoolean("key_switch_push", isChecked);
        if (isChecked) {
            // Turning the switch on while the system blocks notifications opens the settings page
            // and leaves PushAgent untouched.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                openNotificationSettings();
            } else {
                setPushEnabled(isChecked);
            }
        } else {
            setPushEnabled(isChecked);
        }
    }

    private void subscribeUserInfo() {
        if (userInfoSubscription == null) {
            userInfoSubscription = EventBusHelper.getInstance().register(UserInfoEvent.class);

            // The final observeOn moves accept to the main thread, which the visibility change
            // needs.
            userInfoSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new SafeSubscriber<UserInfoEvent>() {
                        @Override
                        public void accept(UserInfoEvent userInfoEvent) {
                            // Any UserInfoEvent, including the one posted by onLogoutResult,
                            // checks the token again and shows or hides the logout button.
                            usersettingLogout.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    private void setPushEnabled(boolean enabled) {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Both callback branches only log, so a failure does not reset the switch or the saved
        // preference.
        IUmengCallback callback = new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("HHH", "" + enabled + "--");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("HHH", "" + s + "--" + s1);
            }
        };
        if (enabled) {
            mPushAgent.enable(callback);
        } else {
            mPushAgent.disable(callback);
        }
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void onLogoutResult(Boolean logoutResult) {
        // A false result does nothing, so the page stays open.
        if (logoutResult) {
            deleteUmengAlias();
            JuphoonManager.getInstance().getClient().logout();
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            // The broadcast comes after the user is marked as not logged in, so subscribers that
            // check login state see the logged-out state.
            EventBusHelper.getInstance().post(new UserInfoEvent());
            finish();
        }
    }

    private void deleteUmengAlias() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The alias is the stored user id as text, or "-1" when none is saved, and the alias type
        // comes from a string resource; the callback only logs the result.
        mPushAgent.deleteAlias("" + SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L), getString(R.string.common_dalsaria_id), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, final String s) {
                DebugLog.log("DeleteAlias==" + b + "---" + s);
            }
        });
    }

    @OnClick({R.id.usersetting_back, R.id.usersetting_account, R.id.usersetting_account_privacy, R.id.usersetting_cache, R.id.usersetting_cache_label, R.id.usersetting_update_label, R.id.usersetting_logout, R.id.usersetting_about_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.usersetting_back:
                finish();
                break;
            case R.id.usersetting_account_privacy:
                // Privacy and account pages both need a token; without one a LoginShowEvent is
                // posted instead of opening a page.
                if (isLoggedIn()) {
                    turnToNext(SettingPrivacyWithControllerActivity.class);
                } else {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                }
                break;
            case R.id.usersetting_account:
                if (isLoggedIn()) {
                    turnToNext(UserInfoWithControllerActivity.class);
                } else {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                }
                break;
            case R.id.usersetting_cache:
            case R.id.usersetting_cache_label:
                // Clearing sets the label to the zero-cache string rather than measuring the cache
                // again.
                clearCache();
                break;
            case R.id.usersetting_update_label:
                checkUpdate();
                break;
            case R.id.usersetting_about_label:
                turnToNext(AboutWithControllerActivity.class);
                break;
            case R.id.usersetting_logout:
                showLogoutDialog();
                break;
        }
    }

    private boolean isLoggedIn() {
        // An absent token key reads as the empty default, so it counts as logged out.
        return !TextUtils.isEmpty(SpUtils.getDefaultString("token", ""));
    }

    private void clearCache() {
        CacheManager.getInstance().clearCache();
        usersettingCache.setText(R.string.main_setting_zero_cache);
    }

    private void showLogoutDialog() {
        // The dialog is built once and reused; the visibility check keeps it from being shown
        // twice.
        if (confirmDialog == null) {
            confirmDialog = DeleteDialog.builder().setContent(getString(R.string.main_setting_confirm_logout)).setListener(new DeleteDialog.DeleteListener() {
                @Override
                public void onFun(boolean rightBtnClick) {
                    // Only the right button starts logout; the token is read at the moment of the
                    // click.
                    if (rightBtnClick) {
                        logoutPresenter.logout(SpUtils.getDefaultString("token", ""));
                    }
                }
            }).build();
        }
        if (confirmDialog.isVisible()) {
            return;
        }
        confirmDialog.show(getSupportFragmentManager(), "Logout");
    }

    private void checkUpdate() {
        // Update data comes from the JSON stored under key_update; an empty value is treated as
        // already up to date.
        String json = SpUtils.getDefaultString("key_update", "");
        if (TextUtils.isEmpty(json)) {
            showToast("当前已是最新版本");
            return;
        }
        try {
            UpdateModel updateModel = GsonProvider.getAdaptedGson().fromJson(json, UpdateModel.class);
            // The update dialog shows only when content is non-empty and the stored version_code
            // is greater than the installed one. Example: 12 against an installed 11 shows the
            // dialog, while 11 against 11 shows the toast. A non-numeric version_code throws and
            // reaches the catch, which shows the same toast.
            if (TextUtils.isEmpty(updateModel.getContent())
                    || Integer.valueOf(updateModel.getVersion_code()) <= AppVersion.getVersionCode()) {
                showToast("当前已是最新版本");
                return;
            }
            // Literal backslash-n pairs in the content become real line breaks.
            String replace = updateModel.getContent().replace("\\n", "\n");
            // The chain receives the content text, whether enforce equals 1, and the download URL,
            // then shows the result under the tag "Update".
            com.maning.updatelibrary.b.a_2.a().a(replace).a(updateModel.getEnforce() == 1).b(updateModel.getDownloadurl()).a().show(getSupportFragmentManager(), "Update");
        } catch (Exception e) {
            showToast("当前已是最新版本");
        }
    }

    private void refreshCacheSize() {
        usersettingCache.setText(CacheManager.getInstance().getCacheSize());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in subscribeUserInfo; here this happens after
        // super.onDestroy.
        if (userInfoSubscription != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscription);
        }
    }

    private void openNotificationSettings() {
        // Android 5.0 up to, but not including, 8.0 opens the app notification settings, passing
        // package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //5.0以上到8.0以下
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } else {
            //其他版本
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}
