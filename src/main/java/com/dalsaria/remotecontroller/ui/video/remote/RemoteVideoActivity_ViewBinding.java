/*
 * Binds the activity's view fields by id from the given root view and clears them on unbind. Each
 * lookup through Utils.findRequiredViewAsType uses the quoted field name in its failure when the
 * id is missing or the view has another type. The binding must happen before the activity uses any
 * of these fields.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.CallBtnView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;

public class RemoteVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings were already cleared.
   */
  private RemoteVideoActivity target;

  public RemoteVideoActivity_ViewBinding(RemoteVideoActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_root, "field 'rootView'", ConstraintLayout.class);
    target.portraitBtn = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_portrait, "field 'portraitBtn'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_title, "field 'titleBar'", CustomTitleBar.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.activity_remote_video, "field 'videoContainer'", FrameLayout.class);
    target.muteBtn = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_mute, "field 'muteBtn'", CallBtnView.class);
    target.soundBtn = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_sound, "field 'soundBtn'", CallBtnView.class);
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_photo, "field 'photoBtn'", CallBtnView.class);
    target.videoRecordBtn = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_record, "field 'videoRecordBtn'", CallBtnView.class);
    target.fullScreenBtn = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_full_screen, "field 'fullScreenBtn'", CallBtnView.class);
    target.videoRecordTime = Utils.findRequiredViewAsType(source, R.id.activity_remote_video_time, "field 'videoRecordTime'", TextView.class);
    target.animImg = Utils.findRequiredViewAsType(source, R.id.activity_remote_pic_anim, "field 'animImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    RemoteVideoActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.portraitBtn = null;
    target.titleBar = null;
    target.videoContainer = null;
    target.muteBtn = null;
    target.soundBtn = null;
    target.photoBtn = null;
    target.videoRecordBtn = null;
    target.fullScreenBtn = null;
    target.videoRecordTime = null;
    target.animImg = null;
  }
}
