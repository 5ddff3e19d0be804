/*
 * Binds and unbinds the four views of SameUserInfoActivity. The constructor looks up each view by
 * id in the given root and assigns it to the activity's matching field. unbind clears the stored
 * target and those fields, so the binding no longer refers to the activity or its views.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameUserInfoRecyclerView;

public class SameUserInfoActivity_ViewBinding implements Unbinder {
  private SameUserInfoActivity target;

  public SameUserInfoActivity_ViewBinding(SameUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and names the field in its message.
    target.activitySameUserInfoImg = Utils.findRequiredViewAsType(source, R.id.activity_same_user_info_img, "field 'activitySameUserInfoImg'", ImageView.class);
    target.activitySameUserInfoName = Utils.findRequiredViewAsType(source, R.id.activity_same_user_info_name, "field 'activitySameUserInfoName'", TextView.class);
    target.activitySameUserInfoGenderImg = Utils.findRequiredViewAsType(source, R.id.activity_same_user_info_gender_img, "field 'activitySameUserInfoGenderImg'", ImageView.class);
    target.activitySameUserInfoList = Utils.findRequiredViewAsType(source, R.id.activity_same_user_info_list, "field 'activitySameUserInfoList'", SameUserInfoRecyclerView.class);
  }

  @Override
  public void unbind() {
    SameUserInfoActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitySameUserInfoImg = null;
    target.activitySameUserInfoName = null;
    target.activitySameUserInfoGenderImg = null;
    target.activitySameUserInfoList = null;
  }
}
