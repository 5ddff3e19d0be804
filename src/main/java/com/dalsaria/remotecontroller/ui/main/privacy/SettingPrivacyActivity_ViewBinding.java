/*
 * Wires SettingPrivacyActivity to its layout. It looks up the account and nickname text views,
 * stores them in the activity's fields, and attaches click listeners to four views that all
 * forward to onViewClicked, which branches on the view id. The View references kept in fields
 * exist so unbind can detach those listeners and drop every reference, after which a second unbind
 * throws.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class SettingPrivacyActivity_ViewBinding implements Unbinder {
    private SettingPrivacyActivity target;
    private View viewAccount;
    private View viewAccountLabel;
    private View viewAccountLogout;
    private View viewBack;

    public SettingPrivacyActivity_ViewBinding(SettingPrivacyActivity activity) {
        // The activity's window decor view is the root searched for every id, so the content view
        // must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public SettingPrivacyActivity_ViewBinding(final SettingPrivacyActivity target, View source) {
        this.target = target;
        // Required lookup: a missing id fails here with an error naming the field and method from
        // the description string, rather than leaving a null field.
        View view = Utils.findRequiredView(source, R.id.setting_privacy_account, "field 'settingPrivacyAccount' and method 'onViewClicked'");
        target.settingPrivacyAccount = Utils.castView(view, R.id.setting_privacy_account, "field 'settingPrivacyAccount'", AppCompatTextView.class);
        this.viewAccount = view;
        // Debouncing listeners ignore a rapid repeated tap, so a double tap does not open the next
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The nickname view only receives a field and has no click listener.
        target.settingPrivacyWxName = Utils.findRequiredViewAsType(source, R.id.setting_privacy_wx_name, "field 'settingPrivacyWxName'", AppCompatTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.setting_privacy_back, "method 'onViewClicked'");
        this.viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.setting_privacy_account_label, "method 'onViewClicked'");
        this.viewAccountLabel = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.setting_privacy_account_logout, "method 'onViewClicked'");
        this.viewAccountLogout = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingPrivacyActivity target = this.target;
        if (target != null) {
            // Clearing target first makes a repeated call fall through to the exception below.
            this.target = null;
            target.settingPrivacyAccount = null;
            target.settingPrivacyWxName = null;
            this.viewAccount.setOnClickListener(null);
            this.viewAccount = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewAccountLabel.setOnClickListener(null);
            this.viewAccountLabel = null;
            this.viewAccountLogout.setOnClickListener(null);
            this.viewAccountLogout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
