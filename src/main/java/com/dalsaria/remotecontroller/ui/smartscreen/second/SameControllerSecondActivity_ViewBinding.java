/*
 * Binds the activity's four views by id, fails at once if a required view is missing, and routes
 * head-image clicks to onViewClicked. unbind reverses this for one use only.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLeftRecyclerView;

public class SameControllerSecondActivity_ViewBinding implements Unbinder {
  private SameControllerSecondActivity target;

  private View headImgView;

  public SameControllerSecondActivity_ViewBinding(final SameControllerSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // One view serves as both the headImg field and the click target, so it is kept for removing
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.item_same_controller_left_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.item_same_controller_left_img, "field 'headImg'", ImageView.class);
    headImgView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot fire the jump or search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_same_controller_left_name, "field 'nameTv'", TextView.class);
    target.sameMovieFilterLeft = Utils.findRequiredViewAsType(source, R.id.same_movie_filter_left, "field 'sameMovieFilterLeft'", SameMovieSecondLeftRecyclerView.class);
    target.sameMovieFilterViewpager = Utils.findRequiredViewAsType(source, R.id.same_movie_filter_viewpager, "field 'sameMovieFilterViewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameControllerSecondActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.sameMovieFilterLeft = null;
    target.sameMovieFilterViewpager = null;

    // Removing the listener stops the view from keeping the activity alive through the anonymous
    // callback.
    headImgView.setOnClickListener(null);
    headImgView = null;
  }
}
