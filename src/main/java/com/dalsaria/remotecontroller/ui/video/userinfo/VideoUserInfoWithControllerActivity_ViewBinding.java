/*
 * Binds the activity's views and click handlers by hand in the ButterKnife pattern. The
 * constructor looks up five views in source, assigns them to the activity's fields, and routes
 * clicks on four of them to onViewClicked. It keeps those four views so unbind can remove their
 * listeners and clear the activity's fields; the title bar gets no listener and is not kept.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;

public class VideoUserInfoWithControllerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private VideoUserInfoWithControllerActivity target;

  private View lableTvView;

  private View imgView;

  private View nicknameLableTvView;

  private View nicknameTvView;

  public VideoUserInfoWithControllerActivity_ViewBinding(final VideoUserInfoWithControllerActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from source, and the quoted text names
    // the field in that error.
    target.activityUserinfoTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_userinfo_title, "field 'activityUserinfoTitle'", CustomTitleBar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_userinfo_lable_tv, "field 'activityUserinfoLableTv' and method 'onViewClicked'");
    target.activityUserinfoLableTv = butterknife.internal.Utils.castView(view, R.id.activity_userinfo_lable_tv, "field 'activityUserinfoLableTv'", TextView.class);
    lableTvView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens only one dialog or picker.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The label and the image share onViewClicked, which switches on the clicked view's id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_userinfo_img, "field 'activityUserinfoImg' and method 'onViewClicked'");
    target.activityUserinfoImg = butterknife.internal.Utils.castView(view, R.id.activity_userinfo_img, "field 'activityUserinfoImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_userinfo_nickname_lable_tv, "field 'activityUserinfoNicknameLableTv' and method 'onViewClicked'");
    target.activityUserinfoNicknameLableTv = butterknife.internal.Utils.castView(view, R.id.activity_userinfo_nickname_lable_tv, "field 'activityUserinfoNicknameLableTv'", TextView.class);
    nicknameLableTvView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_userinfo_nickname_tv, "field 'activityUserinfoNicknameTv' and method 'onViewClicked'");
    target.activityUserinfoNicknameTv = butterknife.internal.Utils.castView(view, R.id.activity_userinfo_nickname_tv, "field 'activityUserinfoNicknameTv'", TextView.class);
    nicknameTvView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoUserInfoWithControllerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    target.activityUserinfoTitle = null;
    target.activityUserinfoLableTv = null;
    target.activityUserinfoImg = null;
    target.activityUserinfoNicknameLableTv = null;
    target.activityUserinfoNicknameTv = null;
    // Listeners are removed before the stored views are dropped, so the views no longer reference
    // the activity.
    lableTvView.setOnClickListener(null);
    lableTvView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    nicknameLableTvView.setOnClickListener(null);
    nicknameLableTvView = null;
    nicknameTvView.setOnClickListener(null);
    nicknameTvView = null;
  }
}
