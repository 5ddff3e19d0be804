/*
 * Connects the activity's four view fields to views in the given source view. Clicks on the
 * select-toggle and delete views are routed to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.dalsaria.remotecontroller.ui.cache;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.view.Cache4KRecyclerView;

/**
 * Holds the target and the two clickable views so unbind can detach them.
 */
public class Cache4KListActivity_ViewBinding implements Unbinder {
    private Cache4KListActivity target;

    private View selectSwitchView;
    private View deleteView;

    public Cache4KListActivity_ViewBinding(final Cache4KListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.cache4KRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'cache4KRecyclerView'", Cache4KRecyclerView.class);
        target.actionParentLayout = Utils.findRequiredViewAsType(source, R.id.actionParent, "field 'actionParentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.selectSwitchTv, "field 'selectToggleTv' and method 'onViewClicked'");
        target.selectToggleTv = Utils.castView(view, R.id.selectSwitchTv, "field 'selectToggleTv'", TextView.class);
        // Kept separately so unbind can still remove the listener after the target's fields are
        // nulled.
        selectSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
        target.deleteTv = Utils.castView(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        Cache4KListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cache4KRecyclerView = null;
        target.actionParentLayout = null;
        target.selectToggleTv = null;
        target.deleteTv = null;
        selectSwitchView.setOnClickListener(null);
        selectSwitchView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
