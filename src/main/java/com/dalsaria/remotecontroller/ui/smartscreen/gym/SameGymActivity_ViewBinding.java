/*
 * Connects the activity's three views and routes clicks on the add image to onClickAdd through a
 * debouncing listener, which filters rapid repeat taps. The image view is kept in its own field so
 * unbind can detach that listener. A required id that is missing, or a view of the wrong type,
 * fails with the field and method named. unbind clears the three fields, removes the click
 * listener and drops the target, and it may run only once.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLeftRecyclerView;

public class SameGymActivity_ViewBinding implements Unbinder {
  private SameGymActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View userImgView;

  public SameGymActivity_ViewBinding(final SameGymActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView run as two steps because the same view both fills userImg and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.item_same_controller_left_img, "field 'userImg' and method 'onClickAdd'");
    target.userImg = Utils.castView(view, R.id.item_same_controller_left_img, "field 'userImg'", ImageView.class);
    userImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    target.menuListRecyclerView = Utils.findRequiredViewAsType(source, R.id.same_movie_filter_left, "field 'menuListRecyclerView'", SameMovieSecondLeftRecyclerView.class);
    target.customlViewPager = Utils.findRequiredViewAsType(source, R.id.same_movie_filter_viewpager, "field 'customlViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SameGymActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.menuListRecyclerView = null;
    target.customlViewPager = null;

    // Removing the listener releases the anonymous listener, which captured the activity.
    userImgView.setOnClickListener(null);
    userImgView = null;
  }
}
