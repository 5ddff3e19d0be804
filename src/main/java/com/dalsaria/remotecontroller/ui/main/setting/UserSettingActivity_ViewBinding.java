/*
 * Connects UserSettingActivity to its layout. Four views are stored in the activity's fields, and
 * eight views get click listeners that all forward to onViewClicked, which branches on the view
 * id. The cache and logout text views are both fields and click targets, so each is looked up once
 * and then cast. The eight stored View references exist only so unbind can remove their listeners;
 * unbind also nulls the activity's fields, and a second call throws.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
    private UserSettingActivity target;
    private View viewCache;
    private View viewLogout;
    private View viewBack;
    private View viewAccount;
    private View viewAccountPrivacy;
    private View viewCacheLabel;
    private View viewUpdateLabel;
    private View viewAboutLabel;

    public UserSettingActivity_ViewBinding(UserSettingActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;
        // The description string names the field and method, so a missing id fails with a readable
        // error rather than leaving a null field.
        View view = Utils.findRequiredView(source, R.id.usersetting_cache, "field 'usersettingCache' and method 'onViewClicked'");
        // The cast checks the found view against AppCompatTextView and fails with a similar
        // message if the layout uses another type.
        target.usersettingCache = Utils.castView(view, R.id.usersetting_cache, "field 'usersettingCache'", AppCompatTextView.class);
        this.viewCache = view;
        // Debounced, so a quick second tap does not run the action again, such as opening two
        // dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The switch and the tips text get no click binding; UserSettingActivity attaches the
        // switch's checked-change listener itself.
        target.usersettingPush = Utils.findRequiredViewAsType(source, R.id.usersetting_push, "field 'usersettingPush'", Switch.class);
        target.userSettingPushTips = Utils.findRequiredViewAsType(source, R.id.user_setting_push_tips, "field 'userSettingPushTips'", AppCompatTextView.class);
        // The logout row is kept as a field because the activity toggles its visibility.
        View view2 = Utils.findRequiredView(source, R.id.usersetting_logout, "field 'usersettingLogout' and method 'onViewClicked'");
        target.usersettingLogout = Utils.castView(view2, R.id.usersetting_logout, "field 'usersettingLogout'", AppCompatTextView.class);
        this.viewLogout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are bound only for clicks and are not exposed as activity fields.
        View view3 = Utils.findRequiredView(source, R.id.usersetting_back, "method 'onViewClicked'");
        this.viewBack = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.usersetting_account, "method 'onViewClicked'");
        this.viewAccount = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.usersetting_account_privacy, "method 'onViewClicked'");
        this.viewAccountPrivacy = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.usersetting_cache_label, "method 'onViewClicked'");
        this.viewCacheLabel = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.usersetting_update_label, "method 'onViewClicked'");
        this.viewUpdateLabel = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.usersetting_about_label, "method 'onViewClicked'");
        this.viewAboutLabel = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserSettingActivity target = this.target;
        if (target != null) {
            // target is cleared first so that a repeated unbind reaches the exception at the end.
            this.target = null;
            target.usersettingCache = null;
            target.usersettingPush = null;
            target.userSettingPushTips = null;
            target.usersettingLogout = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // call into the activity.
            this.viewCache.setOnClickListener(null);
            this.viewCache = null;
            this.viewLogout.setOnClickListener(null);
            this.viewLogout = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewAccount.setOnClickListener(null);
            this.viewAccount = null;
            this.viewAccountPrivacy.setOnClickListener(null);
            this.viewAccountPrivacy = null;
            this.viewCacheLabel.setOnClickListener(null);
            this.viewCacheLabel = null;
            this.viewUpdateLabel.setOnClickListener(null);
            this.viewUpdateLabel = null;
            this.viewAboutLabel.setOnClickListener(null);
            this.viewAboutLabel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
