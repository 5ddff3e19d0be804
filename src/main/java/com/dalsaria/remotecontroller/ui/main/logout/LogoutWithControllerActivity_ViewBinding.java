/*
 * Connects the logout screen's back and cancel-account views to onViewClicked and removes those
 * listeners again on unbind. Both views are looked up as required, so a layout missing either id
 * fails when binding starts rather than on the first click.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class LogoutWithControllerActivity_ViewBinding implements Unbinder {
    private LogoutWithControllerActivity target;
    private View logoutBackView,
            logoutButtonView;

    public LogoutWithControllerActivity_ViewBinding(final LogoutWithControllerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.logout_back, "method \'onViewClicked\'");
        this.logoutBackView = view;
        // The debouncing listener ignores quick repeat taps; both views go through the one
        // onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.usersetting_logout, "method \'onViewClicked\'");
        this.logoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }

        });
    }

    @Override
    public void unbind() {
        LogoutWithControllerActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The listeners are cleared so the views no longer reference the activity after unbind.
        this.logoutBackView.setOnClickListener((View.OnClickListener) null);
        this.logoutBackView = null;
        this.logoutButtonView.setOnClickListener((View.OnClickListener) null);
        this.logoutButtonView = null;
    }
}
