/*
 * Binds BaseManageActivity's list and save fields from a layout and sends taps on the save and
 * cancel views to onClick. Unbind nulls those fields and removes the listeners, and a second
 * unbind throws.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.view.ManageParentRecyclerView;

public class BaseManageActivity_ViewBinding implements Unbinder {
    private BaseManageActivity target;
    private View saveView,
            cancelView;

    public BaseManageActivity_ViewBinding(final BaseManageActivity target, View source) {
        this.target = target;

        // A required lookup: a missing view or a view of the wrong type throws here, with the
        // field name in the message.
        target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.manager_list_recycler, "field \'dataRecycler\'", ManageParentRecyclerView.class);
        View view;
        // One lookup serves both the saveTv field and the click handler, so the field and the
        // listener use the same view.
        target.saveTv = Utils.castView(view = Utils.findRequiredView(source, R.id.manager_save_tv, "field \'saveTv\' and method \'onClick\'"), R.id.manager_save_tv, "field \'saveTv\'", TextView.class);
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        // Cancel has no field; it is kept here only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.manager_cancel_tv, "method \'onClick\'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
    }

    @Override
    public void unbind() {
        BaseManageActivity target = this.target;
        // target is nulled below, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.dataRecycler = null;
        target.saveTv = null;

        this.saveView.setOnClickListener((View.OnClickListener) null);
        this.saveView = null;
        this.cancelView.setOnClickListener((View.OnClickListener) null);
        this.cancelView = null;
    }
}
