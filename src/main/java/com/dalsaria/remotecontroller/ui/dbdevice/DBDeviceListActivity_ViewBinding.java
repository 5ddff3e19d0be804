/*
 * Binds the list activity's four view fields and its back button by id from a root view, and
 * undoes all of it in unbind.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.dbdevice.view.DBDeviceListRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DBDeviceListActivity_ViewBinding implements Unbinder {
    private DBDeviceListActivity target;

    private View viewBarBack;

    public DBDeviceListActivity_ViewBinding(final DBDeviceListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if an id is missing or has the wrong type, so
        // layout mismatches show up at bind time rather than later.
        target.dbDeviceNetTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.db_device_net_tv, "field 'dbDeviceNetTv'", TextView.class);
        target.dbDeviceLocalListRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.manage_list_rv, "field 'dbDeviceLocalListRecyclerView'", DBDeviceListRecyclerView.class);
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.parent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bar_back, "method 'back'");
        viewBarBack = view;
        // Routes back-button taps through ButterKnife's debouncing listener to target.back, so
        // rapid repeated taps don't each fire.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    public void unbind() {
        DBDeviceListActivity target = this.target;
        // unbind may run only once, and a second call throws. It nulls the fields and the click
        // listener, so the views no longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dbDeviceNetTv = null;
        target.dbDeviceLocalListRecyclerView = null;
        target.refreshLayout = null;
        target.parent = null;

        viewBarBack.setOnClickListener(null);
        viewBarBack = null;
    }
}
