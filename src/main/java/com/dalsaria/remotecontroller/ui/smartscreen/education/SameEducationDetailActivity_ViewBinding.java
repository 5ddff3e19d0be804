/*
 * Connects SameEducationDetailActivity's fields to the views under a given root and routes clicks
 * on three of those views to onViewClicked. The constructor looks up every view by id and fails if
 * any view is missing or has the wrong type. unbind reverses this once, clearing the activity's
 * fields and removing the three click listeners.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameEducationRightRecyclerView;

public class SameEducationDetailActivity_ViewBinding implements Unbinder {
  private SameEducationDetailActivity target;

  /**
   * Kept, like the two fields below, only so that unbind can remove the click listener from the
   * same view.
   */
  private View educationCollectView;

  private View educationPlayFullView;

  private View educationPlayTypeView;

  public SameEducationDetailActivity_ViewBinding(SameEducationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.educationTitleTv = Utils.findRequiredViewAsType(source, R.id.education_title_tv, "field 'educationTitleTv'", TextView.class);
    target.educationImg = Utils.findRequiredViewAsType(source, R.id.education_img, "field 'educationImg'", ImageView.class);
    target.educationPlayStatus = Utils.findRequiredViewAsType(source, R.id.education_play_status, "field 'educationPlayStatus'", TextView.class);
    // For the three clickable views, the raw View is found first so it can be both cast into the
    // field and given a listener. The description string names the field and the method in any
    // error.
    view = Utils.findRequiredView(source, R.id.education_collect_img, "field 'educationCollectImg' and method 'onViewClicked'");
    target.educationCollectImg = Utils.castView(view, R.id.education_collect_img, "field 'educationCollectImg'", ImageView.class);
    educationCollectView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its reset is
    // posted after the previous click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_play_full_tv, "field 'educationPlayFullTv' and method 'onViewClicked'");
    target.educationPlayFullTv = Utils.castView(view, R.id.education_play_full_tv, "field 'educationPlayFullTv'", AppCompatTextView.class);
    educationPlayFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_play_type_tv, "field 'educationPlayTypeTv' and method 'onViewClicked'");
    target.educationPlayTypeTv = Utils.castView(view, R.id.education_play_type_tv, "field 'educationPlayTypeTv'", AppCompatTextView.class);
    educationPlayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.eduVipBtn = Utils.findRequiredViewAsType(source, R.id.education_play_type_vip, "field 'eduVipBtn'", ImageView.class);
    target.educationPlayList = Utils.findRequiredViewAsType(source, R.id.education_play_list, "field 'educationPlayList'", SameEducationRightRecyclerView.class);
  }

  @Override
  public void unbind() {
    SameEducationDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationTitleTv = null;
    target.educationImg = null;
    target.educationPlayStatus = null;
    target.educationCollectImg = null;
    target.educationPlayFullTv = null;
    target.educationPlayTypeTv = null;
    target.eduVipBtn = null;
    target.educationPlayList = null;

    // Listeners are removed from the kept views rather than from the activity's fields, which were
    // just set to null.
    educationCollectView.setOnClickListener(null);
    educationCollectView = null;
    educationPlayFullView.setOnClickListener(null);
    educationPlayFullView = null;
    educationPlayTypeView.setOnClickListener(null);
    educationPlayTypeView = null;
  }
}
