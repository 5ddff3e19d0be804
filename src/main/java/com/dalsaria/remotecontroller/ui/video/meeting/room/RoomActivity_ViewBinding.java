/*
 * Binds RoomActivity's view fields to views in an inflated layout, in ButterKnife's binding form.
 * The constructor looks up each id in source and casts it to its field's type, and unbind clears
 * the same fields. One instance serves one target and can be unbound only once, since the target
 * reference is dropped on the first call.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.RoomMemberRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CallBtnView;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  /**
   * Meant for the UI thread. findRequiredViewAsType throws when an id is missing from source or
   * has another type, naming the field in the message. A layout that drops one of these ids
   * therefore fails here rather than later.
   */
  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    this.target = target;

    target.flPartp = Utils.findRequiredViewAsType(source, R.id.flPartp, "field 'flPartp'", FrameLayout.class);
    target.roomIdTv = Utils.findRequiredViewAsType(source, R.id.room_id_tv, "field 'roomIdTv'", TextView.class);
    target.roomStatusTv = Utils.findRequiredViewAsType(source, R.id.room_status_tv, "field 'roomStatusTv'", TextView.class);
    target.roomTimeTv = Utils.findRequiredViewAsType(source, R.id.room_time_tv, "field 'roomTimeTv'", TextView.class);
    target.roomSwitchCamera = Utils.findRequiredViewAsType(source, R.id.room_switchCamera, "field 'roomSwitchCamera'", ImageView.class);
    target.roomMemberRecycler = Utils.findRequiredViewAsType(source, R.id.room_member_recycler, "field 'roomMemberRecycler'", RoomMemberRecyclerView.class);
    target.roomVideoTv = Utils.findRequiredViewAsType(source, R.id.room_video_tv, "field 'roomVideoTv'", CallBtnView.class);
    target.roomMuteTv = Utils.findRequiredViewAsType(source, R.id.room_mute_tv, "field 'roomMuteTv'", CallBtnView.class);
    target.roomSoundTv = Utils.findRequiredViewAsType(source, R.id.room_sound_tv, "field 'roomSoundTv'", CallBtnView.class);
    target.roomLeaveTv = Utils.findRequiredViewAsType(source, R.id.room_leave_tv, "field 'roomLeaveTv'", TextView.class);
    target.roomManageTv = Utils.findRequiredViewAsType(source, R.id.room_manage_tv, "field 'roomManageTv'", CallBtnView.class);
    target.roomInvite = Utils.findRequiredViewAsType(source, R.id.room_invite, "field 'roomInvite'", CallBtnView.class);
    target.roomMemberName = Utils.findRequiredViewAsType(source, R.id.room_member_name, "field 'roomMemberName'", TextView.class);
    target.roomStatusImg = Utils.findRequiredViewAsType(source, R.id.room_status_img, "field 'roomStatusImg'", ImageView.class);
    target.roomStatusConstraint = Utils.findRequiredViewAsType(source, R.id.room_status_constraint, "field 'roomStatusConstraint'", ConstraintLayout.class);
    target.netStateTv = Utils.findRequiredViewAsType(source, R.id.room_net_state_tv, "field 'netStateTv'", TextView.class);
  }

  /**
   * Drops the target reference first so that a second call throws IllegalStateException. It then
   * nulls every bound field so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPartp = null;
    target.roomIdTv = null;
    target.roomStatusTv = null;
    target.roomTimeTv = null;
    target.roomSwitchCamera = null;
    target.roomMemberRecycler = null;
    target.roomVideoTv = null;
    target.roomMuteTv = null;
    target.roomSoundTv = null;
    target.roomLeaveTv = null;
    target.roomManageTv = null;
    target.roomInvite = null;
    target.roomMemberName = null;
    target.roomStatusImg = null;
    target.roomStatusConstraint = null;
    target.netStateTv = null;
  }
}
