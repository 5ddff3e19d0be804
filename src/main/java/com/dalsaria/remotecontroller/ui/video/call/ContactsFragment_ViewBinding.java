/*
 * Binds the contacts fragment's list and refresh layout from its content view into its fields, and
 * clears them on unbind. Both views are required: binding throws if either id is missing or has
 * another type. A second unbind throws because the target is already null.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.ContactRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

 public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", ContactRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }


  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.activityContactsRecycler = null;
    target.refreshLayout = null;

  }
}
