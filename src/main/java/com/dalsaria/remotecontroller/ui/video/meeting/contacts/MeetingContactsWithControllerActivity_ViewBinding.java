/*
 * Binds the contacts screen's views for Butter Knife. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it on the activity. It also wires the
 * cancel text and the clear icon to onViewCancel and onViewClicked through debouncing click
 * listeners. unbind reverses this by nulling the fields and removing both listeners, and it may
 * run only once.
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
import com.dalsaria.remotecontroller.ui.video.recycler.MeetingContactRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;

public class MeetingContactsWithControllerActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a
     * second call is detected.
     */
    private MeetingContactsWithControllerActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View cancelView;
    private View clearView;

    public MeetingContactsWithControllerActivity_ViewBinding(final MeetingContactsWithControllerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here, and the quoted field name appears
        // in the error message.
        target.activityCallTitle = Utils.findRequiredViewAsType(source, R.id.activity_call_title, "field 'activityCallTitle'", CustomTitleBar.class);
        target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_contacts_cancel, "field 'cancelTv' and method 'onViewCancel'");
        target.cancelTv = Utils.castView(view, R.id.activity_contacts_cancel, "field 'cancelTv'", TextView.class);
        cancelView = view;
        // The debouncing listener drops further clicks until the first one has been handled, so
        // rapid taps call onViewCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCancel();
            }
        });
        target.searchContact = Utils.findRequiredViewAsType(source, R.id.search_contact, "field 'searchContact'", EditText.class);
        target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", MeetingContactRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_contacts_clear, "field 'activityContactsClear' and method 'onViewClicked'");
        target.activityContactsClear = Utils.castView(view, R.id.activity_contacts_clear, "field 'activityContactsClear'", ImageView.class);
        clearView = view;
        // Same debouncing wiring for the clear icon, which calls onViewClicked to empty the search
        // text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

  @Override
  public void unbind() {
    MeetingContactsWithControllerActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCallTitle = null;
    target.searchParent = null;
    target.cancelTv = null;
    target.searchContact = null;
    target.activityContactsRecycler = null;
    target.activityContactsClear = null;
    // Listeners are detached before the references are dropped, so the views no longer point back
    // into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
