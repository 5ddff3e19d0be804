/*
 * Attaches and releases MeetingMainActivity's four view fields by resource id. The constructor
 * looks up each view in the source and casts it to the field's type. unbind clears the fields and
 * the stored target, so a second call to unbind throws.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.MeetingRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.AdImageView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MeetingMainActivity_ViewBinding implements Unbinder {
  private MeetingMainActivity target;

  public MeetingMainActivity_ViewBinding(MeetingMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_meeting_main_refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.meetingRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_meeting_main_recycler, "field 'meetingRecyclerView'", MeetingRecyclerView.class);
    target.activityMeetingTitle = Utils.findRequiredViewAsType(source, R.id.activity_meeting_title, "field 'activityMeetingTitle'", CustomTitleBar.class);
    target.adImageView = Utils.findRequiredViewAsType(source, R.id.activity_contacts_adImg, "field 'adImageView'", AdImageView.class);
  }

  public void unbind() {
    MeetingMainActivity target = this.target;
    // The target is cleared on the next line, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.meetingRecyclerView = null;
    target.activityMeetingTitle = null;
    target.adImageView = null;
  }
}
