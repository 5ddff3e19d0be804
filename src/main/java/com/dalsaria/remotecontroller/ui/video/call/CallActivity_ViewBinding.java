/*
 * Binds the call screen's views from a source view into the matching fields of a CallActivity, and
 * clears those fields again on unbind. The constructor must run before unbind, and each binding
 * can be unbound only once.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.CallBtnView;

 /**
  * Holds the activity only until unbind, so a finished activity is not kept reachable through its
  * binding.
  */
 public class CallActivity_ViewBinding implements Unbinder {
   private CallActivity target;

   public CallActivity_ViewBinding(CallActivity target, View source) {
     this.target = target;

     // Each lookup is required: if the id is not in the source view, or the view has another type,
     // ButterKnife throws IllegalStateException and names the field from the quoted text. The bind
     // then fails before any later field is set.
     target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_call_root, "field 'rootView'", ConstraintLayout.class);
     target.bigVideoFrame = Utils.findRequiredViewAsType(source, R.id.bigVideoFrameLayout, "field 'bigVideoFrame'", FrameLayout.class);
     target.callReject = Utils.findRequiredViewAsType(source, R.id.call_reject, "field 'callReject'", CallBtnView.class);
     target.callRecept = Utils.findRequiredViewAsType(source, R.id.call_recept, "field 'callRecept'", CallBtnView.class);
     target.nameTv = Utils.findRequiredViewAsType(source, R.id.call_name_tv, "field 'nameTv'", TextView.class);
     target.statusTv = Utils.findRequiredViewAsType(source, R.id.call_status_tv, "field 'statusTv'", TextView.class);
     target.callMute = Utils.findRequiredViewAsType(source, R.id.call_mute, "field 'callMute'", CallBtnView.class);
     target.callSound = Utils.findRequiredViewAsType(source, R.id.call_sound, "field 'callSound'", CallBtnView.class);
     target.smallVideoFrame = Utils.findRequiredViewAsType(source, R.id.smallVideoFrameLayout, "field 'smallVideoFrame'", FrameLayout.class);
     target.switchCameraImg = Utils.findRequiredViewAsType(source, R.id.switchCameraImg, "field 'switchCameraImg'", ImageView.class);
     target.callTipsTv = Utils.findRequiredViewAsType(source, R.id.call_tips_tv, "field 'callTipsTv'", TextView.class);
     target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", ImageView.class);
     target.cameraRotateImg =Utils.findRequiredViewAsType(source, R.id.cameraRotate, "field 'cameraRotateImg'", ImageView.class);
   }

   @Override
   public void unbind() {
     CallActivity target = this.target;
     // A second unbind finds target already null and throws, so repeated teardown shows up at
     // once.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     // The reference is dropped before the fields are cleared, so the guard above sees null on any
     // later call.
     this.target = null;

     // Nulling every bound field lets the view tree be collected even while the activity object
     // lives on.
     target.rootView = null;
     target.bigVideoFrame = null;
     target.callReject = null;
     target.callRecept = null;
     target.nameTv = null;
     target.statusTv = null;
     target.callMute = null;
     target.callSound = null;
     target.smallVideoFrame = null;
     target.switchCameraImg = null;
     target.callTipsTv = null;
     target.maskView = null;
     target.cameraRotateImg = null;
   }
 }
