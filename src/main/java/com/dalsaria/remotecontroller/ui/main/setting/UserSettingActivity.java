/*
 * Settings screen for account, push notifications, image cache, update check, about and logout.
 * onCreate injects the presenter, binds the views, shows the logout row only when a token is
 * stored, attaches the push switch listener, shows the cache size and subscribes to UserInfoEvent
 * so the logout row follows login state. Each time the screen resumes, onResume reconciles the
 * switch with the system notification permission and the saved preference; this also covers
 * returning from the settings page the switch can open. Logout runs from the confirmation dialog
 * to the presenter request to onRequestLogout, which switches the app to the signed-out user and
 * posts UserInfoEvent before closing.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.dalsaria.remotecontroller.provider.bll.info.AppInfoUtil;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.main.about.AboutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.mine.DialogLogoutFragment;
import com.dalsaria.remotecontroller.ui.main.privacy.SettingPrivacyActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoActivity;
import com.dalsaria.remotecontroller.util.GlideCatchUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;
import com.maning.updatelibrary.ui.DialogUpdateFragment;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import javax.inject.Inject;

public class UserSettingActivity extends BaseActivity implements UserSettingContract.IViewer {

    @BindView(R.id.usersetting_cache)
    AppCompatTextView usersettingCache;
    @BindView(R.id.usersetting_push)
    Switch usersettingPush;
    @BindView(R.id.user_setting_push_tips)
    AppCompatTextView userSettingPushTips;
    @BindView(R.id.usersetting_logout)
    AppCompatTextView usersettingLogout;

    @Inject
    UserSettingPresenter userSettingPresenter;
    /**
     * Set once by register and used by onDestroy to unregister from the bus.
     */
    private RxBusSubscription<UserInfoEvent> loginEventRxBusSubscription;
    /**
     * Created lazily and reused across logout attempts.
     */
    private DialogLogoutFragment dialogLogoutFragment;

    /**
     * Reads the last stored update JSON from "key_update"; nothing is fetched here. A dialog
     * appears only when the JSON has non-empty content and a version_code greater than the
     * installed version code. For example, a stored "12" against installed 11 opens the dialog,
     * while 11 or 10 shows the toast.
     */
    private void checkUpdate() {
        String update = SpUtil.getString("key_update", "");
        if (TextUtils.isEmpty(update)) {
            showToast("当前已是最新版本");
            return;
        }
        try {
            // Malformed JSON, a non-numeric version code or a null parse result all throw into the
            // catch, which shows the same fixed toast as the no-update cases.
            UpdateModel updateModel = GsonHelper.getGson().fromJson(update, UpdateModel.class);
            if (!TextUtils.isEmpty(updateModel.getContent())) {
                if (Integer.valueOf(updateModel.getVersion_code()).intValue() > AppInfoUtil.getVersionCode()) {
                    // Literal backslash-n pairs in the stored text become real line breaks, and an
                    // enforce value of exactly 1 makes the update forced.
                    DialogUpdateFragment.newBuilder().setContent(updateModel.getContent().replace("\\n", "\n")).setISForce(updateModel.getEnforce() == 1).setDownloadUrl(updateModel.getDownloadurl()).build().show(getSupportFragmentManager(), "Update");
                    return;
                } else {
                    showToast("当前已是最新版本");
                    return;
                }
            } else {
                showToast("当前已是最新版本");
                return;
            }
        } catch (Exception e) {
            showToast("当前已是最新版本");
        }
    }

    /**
     * The label is set to a fixed zero instead of being measured again after the disk cache is
     * cleaned.
     */
    private void clearCache() {
        GlideCatchUtil.getInstance().cleanCatchDisk();
        this.usersettingCache.setText("0.0MB");
    }

    /**
     * Login state here means a non-empty "token" preference, not the application's current user
     * object.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(SpUtil.getString("token", ""));
    }

    private void readCache() {
        this.usersettingCache.setText(GlideCatchUtil.getInstance().getCacheSize());
    }

    private void register() {
        if (this.loginEventRxBusSubscription == null) {
            this.loginEventRxBusSubscription = RxBus2.get().register(UserInfoEvent.class);
            this.loginEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb()).observeOn(RxCompat.getSchedulerOnMain()).subscribe(new RestrictedSubscriber<UserInfoEvent>() {
                @Override
                public void onNextCompat(UserInfoEvent newData) {
                    // Re-evaluated on each event, so logging in or out elsewhere updates this
                    // row's visibility while the screen is open.
                    UserSettingActivity.this.usersettingLogout.setVisibility(UserSettingActivity.this.isLogin() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Picks a settings intent by platform level. From Lollipop up to but not including Oreo it
     * opens the app notification settings page with package and uid extras. On KitKat it opens the
     * app details page. On every other level it opens the app details page with an added flag.
     */
    private void settingNotification() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + getPackageName()));
        } else {
            intent = new Intent();
            intent.addFlags(268435456);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    private void showDialogOut() {
        if (this.dialogLogoutFragment == null) {
            this.dialogLogoutFragment = new DialogLogoutFragment();
        }
        // The same fragment is reused, and the isVisible and isAdded checks keep it from being
        // shown twice. The token is read when the user confirms, not when the dialog opens.
        if (!this.dialogLogoutFragment.isVisible() && !this.dialogLogoutFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("Content", "确认退出登录吗？");
            this.dialogLogoutFragment.setArguments(bundle);
            this.dialogLogoutFragment.setDialogDeleteListener(() -> userSettingPresenter.requestUserLogout(SpUtil.getString("token", "")));
            this.dialogLogoutFragment.showNow(getSupportFragmentManager(), "Logout");
        }
    }

    /**
     * The flag is captured only for logging. Both outcomes are logged, and neither changes the
     * switch or the stored preference.
     */
    private void switchPush(final boolean flag) {
        PushAgent instance = PushAgent.getInstance(this);
        IUmengCallback callback = new IUmengCallback() {
            @Override
            public void onFailure(String first, String second) {
                Log.e("HHH", first + "--" + second);
            }

            @Override
            public void onSuccess() {
                Log.e("HHH", flag + "--");
            }
        };
        if (flag) {
            instance.enable(callback);
        } else {
            instance.disable(callback);
        }
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        // Uses the same token test as isLogin; GONE rather than INVISIBLE, so the row takes no
        // space when signed out.
        this.usersettingLogout.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        this.usersettingPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The choice is saved before the permission check, so a request to enable push is
            // remembered even while notifications are blocked.
            SpUtil.putBoolean("key_switch_push", isChecked);//推送记录
            // Turning push on while the system blocks notifications opens the settings page
            // instead of enabling the push agent. onResume checks the permission again when the
            // user returns.
            if (isChecked && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                settingNotification();
                return;
            }
            userSettingPushTips.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            switchPush(isChecked);
        });
        // Both calls need bound views, so they must follow ButterKnife.bind.
        readCache();
        register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loginEventRxBusSubscription != null) {
            RxBus2.get().unregister(UserInfoEvent.class, this.loginEventRxBusSubscription);
        }
    }

    @Override
    public void onRequestLogout(Boolean success) {
        // A failed logout leaves the screen open and changes nothing.
        if (success) {
            // The user is switched before the event is posted. Every UserInfoEvent subscriber then
            // reacts, including this screen's logout-row handler and SettingPrivacyActivity, which
            // closes itself.
            RemoteControllerApplication.getInstance().doSwitchUser(User.USER_NOT_LOGIN);
            RxBus2.get().post(new UserInfoEvent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With notifications blocked, the switch is forced off whatever the preference says;
        // otherwise the saved preference decides, defaulting to on. The change listener from
        // onCreate is already attached, so a setChecked that changes the state runs it, which
        // writes the preference and calls the push agent.
        boolean open = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (open) {
            this.usersettingPush.setChecked(SpUtil.getBoolean("key_switch_push", true));
        } else {
            this.usersettingPush.setChecked(false);
        }
        // The tips text shows whenever the switch ends up off.
        this.userSettingPushTips.setVisibility(this.usersettingPush.isChecked() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.usersetting_account, R.id.usersetting_account_privacy, R.id.usersetting_cache, R.id.usersetting_cache_label, R.id.usersetting_logout, R.id.usersetting_update_label, R.id.usersetting_about_label, R.id.usersetting_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.usersetting_about_label:
                turnToNext(AboutWithControllerActivity.class);
                return;
            case R.id.usersetting_account:
                // Account and privacy both need a stored token. Otherwise a LoginShowEvent is
                // posted for whichever subscriber presents the login UI.
                if (isLogin()) {
                    turnToNext(UserInfoActivity.class);
                    return;
                } else {
                    RxBus2.get().post(new LoginShowEvent());
                    return;
                }
            case R.id.usersetting_account_privacy:
                if (isLogin()) {
                    turnToNext(SettingPrivacyActivity.class);
                    return;
                } else {
                    RxBus2.get().post(new LoginShowEvent());
                    return;
                }
            case R.id.usersetting_back:
                finish();
                return;
            case R.id.usersetting_cache:
            // A tap on either the cache value or its label clears the cache.
            case R.id.usersetting_cache_label:
                clearCache();
                return;
            case R.id.usersetting_logout:
                showDialogOut();
                return;
            case R.id.usersetting_update_label:
                checkUpdate();
                return;
            default:
                return;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }
}
