/*
 * Connects AboutWithControllerActivity to its layout. The constructor looks up the version text
 * view and the three clickable views in the given source view, stores the text view in the
 * activity's field and routes every click to onViewClicked. unbind reverses this: it clears that
 * field, drops the activity reference and removes the listeners.
 */
package com.dalsaria.remotecontroller.ui.main.about;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;

public class AboutWithControllerActivity_ViewBinding implements Unbinder {
    private AboutWithControllerActivity target;

    /**
     * The click views are kept only so that unbind can detach their listeners.
     */
    private View backView;
    private View protocolView;

    private View privacyView;

    public AboutWithControllerActivity_ViewBinding(AboutWithControllerActivity targetActivity, View source) {
        target = targetActivity;

        View view;
        // A required lookup fails at once if the id is missing from the layout; the quoted string
        // names the member in that error.
        target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.about_back, "method 'onViewClicked'");
        this.backView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_protocol, "method 'onViewClicked'");
        this.protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_privacy, "method 'onViewClicked'");
        this.privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.aboutVersion = null;
        target = null;
        backView.setOnClickListener(null);
        protocolView.setOnClickListener(null);
        privacyView.setOnClickListener(null);
    }
}
