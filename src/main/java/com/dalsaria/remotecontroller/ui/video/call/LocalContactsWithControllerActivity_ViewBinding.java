/*
 * Binds the recycler field of LocalContactsWithControllerActivity and routes clicks on the close
 * view to onViewBack.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.LocalCallContactRecyclerView;

public class LocalContactsWithControllerActivity_ViewBinding implements Unbinder {
  private LocalContactsWithControllerActivity target;

  /**
   * The close view is kept so unbind can detach its click listener and drop the reference.
   */
  private View view0;

  public LocalContactsWithControllerActivity_ViewBinding(LocalContactsWithControllerActivity target,
      View source) {
    this.target = target;

    target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", LocalCallContactRecyclerView.class);
    view0 = Utils.findRequiredView(source, R.id.contact_close, "method 'onViewBack'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so
    // rapid taps do not call onViewBack repeatedly.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBack();
      }
    });
  }

  @Override
  public void unbind() {
    LocalContactsWithControllerActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityContactsRecycler = null;

    // The listener is removed so later taps can no longer reach the unbound activity.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
