/*
 * Binds the local contacts screen's views for Butter Knife. The constructor finds each required id
 * in the source view, casts it and assigns it to the activity's field, then wires the cancel text
 * to onViewCancel and the clear icon to onViewClicked through debouncing listeners. unbind clears
 * the fields and both listeners, and it throws if it is called again.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.LocalContactRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;

public class MeetingLocalContactsWithControllerActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a repeated call detectable.
     */
    private MeetingLocalContactsWithControllerActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View cancelView;
    private View clearView;

    public MeetingLocalContactsWithControllerActivity_ViewBinding(final MeetingLocalContactsWithControllerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type fails here, and the quoted field name appears in the
        // message.
        target.activityCallTitle = Utils.findRequiredViewAsType(source, R.id.activity_call_title, "field 'activityCallTitle'", CustomTitleBar.class);
        view = Utils.findRequiredView(source, R.id.activity_contacts_cancel, "field 'cancelTv' and method 'onViewCancel'");
        target.cancelTv = Utils.castView(view, R.id.activity_contacts_cancel, "field 'cancelTv'", TextView.class);
        cancelView = view;
        // Clicks arriving before the previous one has been handled are dropped, so rapid taps call
        // onViewCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCancel();
            }
        });
        target.searchContactEdit = Utils.findRequiredViewAsType(source, R.id.search_contact, "field 'searchContactEdit'", EditText.class);
        target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", RelativeLayout.class);
        target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", LocalContactRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_contacts_clear, "field 'activityContactsClear' and method 'onViewClicked'");
        target.activityContactsClear = Utils.castView(view, R.id.activity_contacts_clear, "field 'activityContactsClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

  @Override
  public void unbind() {
    MeetingLocalContactsWithControllerActivity target = this.target;
    // Throws on a second call, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCallTitle = null;
    target.cancelTv = null;
    target.searchContactEdit = null;
    target.searchParent = null;
    target.activityContactsRecycler = null;
    target.activityContactsClear = null;
    // Listeners are detached before the references are dropped, so the views no longer refer back
    // into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
