/*
 * Binds SettingPrivacyWithControllerActivity to its layout. The constructor looks up each required
 * view, stores the two text views in the activity's fields, and attaches debounced click listeners
 * that forward to onViewClicked. References to the clicked views are kept so that unbind can
 * detach those listeners and clear the fields. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class SettingPrivacyWithControllerActivity_ViewBinding implements Unbinder {
    private SettingPrivacyWithControllerActivity target;
    private View viewAccount;
    private View viewBack;
    private View viewAccountLabel;
    private View viewLogout;

    public SettingPrivacyWithControllerActivity_ViewBinding(final SettingPrivacyWithControllerActivity settingPrivacyActivity, View view) {
        this.target = settingPrivacyActivity;
        // The description string appears in the error thrown when the id is missing, naming the
        // field and method that depend on it.
        View account = Utils.findRequiredView(view, R.id.setting_privacy_account, "field 'settingPrivacyAccount' and method 'onViewClicked'");
        // The account view is both a bound field and a click target, so it is cast into the field
        // and also given a listener.
        settingPrivacyActivity.settingPrivacyAccount = Utils.castView(account, R.id.setting_privacy_account, "field 'settingPrivacyAccount'", AppCompatTextView.class);
        this.viewAccount = account;
        // DebouncingOnClickListener drops rapid repeat taps before doClick is reached.
        account.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingPrivacyActivity.onViewClicked(v);
            }
        });
        // The nickname view is a field only, so it gets no listener and no kept reference.
        settingPrivacyActivity.settingPrivacyWxName = Utils.findRequiredViewAsType(view, R.id.setting_privacy_wx_name, "field 'settingPrivacyWxName'", AppCompatTextView.class);
        // Back, the account label and logout are click targets only: each is found, remembered for
        // unbind, and given a forwarding listener.
        View back = Utils.findRequiredView(view, R.id.setting_privacy_back, "method 'onViewClicked'");
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingPrivacyActivity.onViewClicked(v);
            }
        });
        View accountLabel = Utils.findRequiredView(view, R.id.setting_privacy_account_label, "method 'onViewClicked'");
        this.viewAccountLabel = accountLabel;
        accountLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingPrivacyActivity.onViewClicked(v);
            }
        });
        View logout = Utils.findRequiredView(view, R.id.setting_privacy_account_logout, "method 'onViewClicked'");
        this.viewLogout = logout;
        logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingPrivacyActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPrivacyWithControllerActivity settingPrivacyActivity = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (settingPrivacyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call fail the check above.
        this.target = null;
        settingPrivacyActivity.settingPrivacyAccount = null;
        settingPrivacyActivity.settingPrivacyWxName = null;
        // Removing listeners stops the views from holding the activity through the anonymous
        // listener classes, which capture it.
        this.viewAccount.setOnClickListener(null);
        this.viewAccount = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewAccountLabel.setOnClickListener(null);
        this.viewAccountLabel = null;
        this.viewLogout.setOnClickListener(null);
        this.viewLogout = null;
    }
}
