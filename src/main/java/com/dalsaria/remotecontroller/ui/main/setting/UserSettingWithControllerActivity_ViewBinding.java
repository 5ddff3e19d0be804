/*
 * Binds UserSettingWithControllerActivity to its layout. The constructor finds each required view,
 * fills the three bound fields, and sets debounced click listeners on eight views that all forward
 * to onViewClicked. The cache and logout views are both fields and click targets. The push switch
 * is a field only and gets no listener here; the activity sets its checked-change listener itself.
 * unbind clears the fields, detaches every listener and nulls target, so a second call throws.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class UserSettingWithControllerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private UserSettingWithControllerActivity target;
    /**
     * Each kept view reference exists so that unbind can remove that view's click listener.
     */
    private View viewCache;
    private View viewLogout;
    private View viewBack;
    private View viewAccount;
    private View viewAccountPrivacy;
    private View viewCacheLabel;
    private View viewUpdateLabel;
    private View viewAboutLabel;

    public UserSettingWithControllerActivity_ViewBinding(final UserSettingWithControllerActivity userSettingActivity, View view) {
        this.target = userSettingActivity;
        // The description string appears in the error thrown if the id is missing, naming the
        // field and method that depend on it.
        View cache = Utils.findRequiredView(view, R.id.usersetting_cache, "field 'usersettingCache' and method 'onViewClicked'");
        // The cache view is cast into its field and also kept as a click target, because the
        // activity both sets its text and handles taps on it.
        userSettingActivity.usersettingCache = Utils.castView(cache, R.id.usersetting_cache, "field 'usersettingCache'", AppCompatTextView.class);
        this.viewCache = cache;
        // The debounced listener ignores rapid repeat taps before forwarding to onViewClicked.
        cache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        // The switch is bound without a click listener; toggling push comes from the activity's
        // checked-change listener.
        userSettingActivity.usersettingPush = Utils.findRequiredViewAsType(view, R.id.usersetting_push, "field 'usersettingPush'", Switch.class);
        View logout = Utils.findRequiredView(view, R.id.usersetting_logout, "field 'usersettingLogout' and method 'onViewClicked'");
        // The logout view is a field because the activity hides or shows it according to login
        // state.
        userSettingActivity.usersettingLogout = Utils.castView(logout, R.id.usersetting_logout, "field 'usersettingLogout'", AppCompatTextView.class);
        this.viewLogout = logout;
        logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        // The remaining six views are click targets only: each is found, remembered for unbind,
        // and given a forwarding listener.
        View back = Utils.findRequiredView(view, R.id.usersetting_back, "method 'onViewClicked'");
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        View account = Utils.findRequiredView(view, R.id.usersetting_account, "method 'onViewClicked'");
        this.viewAccount = account;
        account.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        // Every listener calls the same onViewClicked, which chooses the action by view id.
        View accountPrivacy = Utils.findRequiredView(view, R.id.usersetting_account_privacy, "method 'onViewClicked'");
        this.viewAccountPrivacy = accountPrivacy;
        accountPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        View cacheLabel = Utils.findRequiredView(view, R.id.usersetting_cache_label, "method 'onViewClicked'");
        this.viewCacheLabel = cacheLabel;
        cacheLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        // The update label gets its own listener here, and the activity answers it with
        // checkUpdate.
        View updateLabel = Utils.findRequiredView(view, R.id.usersetting_update_label, "method 'onViewClicked'");
        this.viewUpdateLabel = updateLabel;
        updateLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
        View aboutLabel = Utils.findRequiredView(view, R.id.usersetting_about_label, "method 'onViewClicked'");
        this.viewAboutLabel = aboutLabel;
        aboutLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userSettingActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSettingWithControllerActivity userSettingActivity = this.target;
        // A null target means unbind already ran.
        if (userSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call fail the check above.
        this.target = null;
        userSettingActivity.usersettingCache = null;
        userSettingActivity.usersettingPush = null;
        userSettingActivity.usersettingLogout = null;
        // Removing listeners stops the views from holding the activity through the anonymous
        // listener classes, which capture it.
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
    }
}
