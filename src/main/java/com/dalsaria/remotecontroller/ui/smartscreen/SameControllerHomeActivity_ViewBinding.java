/*
 * Wires clicks on the search, setting and message views to toSearch, toSetting and toMessage
 * through ButterKnife's debouncing listeners, which ignore rapid repeat clicks. findRequiredView
 * throws if one of these ids is missing from source. Each view is kept so that unbind can detach
 * its listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class SameControllerHomeActivity_ViewBinding implements Unbinder {

    private SameControllerHomeActivity target;


    /**
     * Held only so unbind can reach the three views again.
     */
    private View view2;

    private View view3;

    private View view4;

    public SameControllerHomeActivity_ViewBinding(SameControllerHomeActivity target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.same_control_search, "method 'toSearch'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.toSearch(view1);
            }
        });

        view = Utils.findRequiredView(source, R.id.same_control_setting, "method 'toSetting'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.toSetting(view1);
            }
        });

        view = Utils.findRequiredView(source, R.id.same_control_message, "method 'toMessage'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.toMessage(view1);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the target and the three listeners so the views stop calling into the activity;
        // the views must still be set, so unbind works once per binding.
        target = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }

}
