/*
 * Links the BindWxActivity layout to its fields. The constructor looks up the three views in
 * source, and fails if any of them is missing or has the wrong type. It attaches click listeners
 * to the back and authorize views that forward to onViewClicked. unbind() undoes all of this and
 * may be called only once.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class BindWxActivity_ViewBinding implements Unbinder {
    private BindWxActivity target;

    /**
     * The clickable views are kept here only so that unbind can detach their listeners.
     */
    private View viewDialogWxAuthBack;
    private View viewDialogWxAuth;

    public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_wx_auth_back, "field 'dialogWxAuthBack' and method 'onViewClicked'");
        target.dialogWxAuthBack = Utils.castView(view, R.id.dialog_wx_auth_back, "field 'dialogWxAuthBack'", ImageView.class);
        viewDialogWxAuthBack = view;
        // ButterKnife's debouncing listener filters repeated clicks before onViewClicked runs, and
        // onViewClicked applies its own throttle on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_wx_auth, "field 'dialogLogin' and method 'onViewClicked'");
        target.dialogLogin = Utils.castView(view, R.id.dialog_wx_auth, "field 'dialogLogin'", TextView.class);
        viewDialogWxAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // dialogBindSub has no click handler, so it needs no view field and no listener cleanup.
        target.dialogBindSub = Utils.findRequiredViewAsType(source, R.id.dialog_bind_sub, "field 'dialogBindSub'", TextView.class);
    }

    @Override
    public void unbind() {
        BindWxActivity target = this.target;
        // target is set to null just below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogWxAuthBack = null;
        target.dialogLogin = null;
        target.dialogBindSub = null;

        viewDialogWxAuthBack.setOnClickListener(null);
        viewDialogWxAuthBack = null;
        viewDialogWxAuth.setOnClickListener(null);
        viewDialogWxAuth = null;
    }
}
