/*
 * Binds the activity's three views from its layout and wires the collect view's clicks to
 * collectAction. The collect view is kept so unbind can remove its listener, and unbind clears
 * every reference it set. Calling unbind a second time throws, because the first call nulls the
 * target.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameActorRecyclerView;

public class SameActorActivity_ViewBinding implements Unbinder {
    private SameActorActivity target;
    private View              collectView;

    public SameActorActivity_ViewBinding(SameActorActivity target, View source) {
        this.target = target;

        target.userImg = Utils.findRequiredViewAsType(source, R.id.activity_actor_img, "field 'userImg'", ImageView.class);
        // One lookup serves both the field and the click binding, so a missing view is reported
        // for both.
        View view = Utils.findRequiredView(source, R.id.activity_actor_collect, "field 'collectImg' and method 'collectAction'");
        target.collectImg = Utils.castView(view, R.id.activity_actor_collect, "field 'collectImg'", ImageView.class);
        this.collectView = view;
        // The debouncing listener drops a click that arrives too soon after the previous one,
        // which limits repeated collect commands from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collectAction(v);
            }
        });
        target.actorRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_actor_recycle, "field 'actorRecyclerView'", SameActorRecyclerView.class);
    }

    @Override
    public void unbind() {
        SameActorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.userImg = null;
        target.collectImg = null;
        target.actorRecyclerView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
