/*
 * Binds the two views that MovieFilterFragment declares with @BindView. The constructor looks each
 * one up by id in source and assigns it to the fragment field, failing if a view is missing or has
 * the wrong type. unbind nulls both fields and forgets the fragment, so a second unbind throws
 * IllegalStateException.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MovieFilterFragment_ViewBinding implements Unbinder {
  private MovieFilterFragment target;

  public MovieFilterFragment_ViewBinding(MovieFilterFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fragmentSameControllerRight = Utils.findRequiredViewAsType(source, R.id.fragment_same_controller_right, "field 'fragmentSameControllerRight'", SameMovieSecondRecyclerView.class);
  }

  @Override
  public void unbind() {
    MovieFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fragmentSameControllerRight = null;
  }
}
