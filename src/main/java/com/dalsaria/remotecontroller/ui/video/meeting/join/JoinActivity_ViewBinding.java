/*
 * Binds JoinActivity's view fields and its join click handler, and clears them again. The
 * constructor looks up each view by id in source, assigns it to the target, and wires the join
 * view to onViewClicked through a debouncing listener. unbind nulls those fields and removes the
 * listener, and may run only once.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View joinClickView;

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so the layout and the fields must stay in step.
    target.activityJoinMeetingTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_join_meeting_title, "field 'activityJoinMeetingTitle'", CustomTitleBar.class);
    target.meetingNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.meeting_num, "field 'meetingNum'", EditText.class);
    target.meetingUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.meeting_user_name, "field 'meetingUserName'", EditText.class);
    target.switchOption1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_option1, "field 'switchOption1'", SwitchCompat.class);
    target.switchOption2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_option2, "field 'switchOption2'", SwitchCompat.class);
    target.switchOption3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_option3, "field 'switchOption3'", SwitchCompat.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.join_tv, "field 'joinTv' and method 'onViewClicked'");
    target.joinTv = butterknife.internal.Utils.castView(view, R.id.join_tv, "field 'joinTv'", TextView.class);
    // Kept so unbind can detach the click listener later.
    joinClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityJoinMeetingTitle = null;
    target.meetingNum = null;
    target.meetingUserName = null;
    target.switchOption1 = null;
    target.switchOption2 = null;
    target.switchOption3 = null;
    target.joinTv = null;

    joinClickView.setOnClickListener(null);
    joinClickView = null;

  }
}
