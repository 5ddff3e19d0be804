/*
 * Looks up five required views in a ContactsWithControllerActivity layout, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.AdImageView;
import com.google.android.material.tabs.TabLayout;

public class ContactsWithControllerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and it serves as the
   * marker that bindings were already cleared.
   */
  private ContactsWithControllerActivity target;

  public ContactsWithControllerActivity_ViewBinding(ContactsWithControllerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class. The constructor therefore needs a source that already contains the inflated
    // activity layout.
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.contact_close, "field 'closeImg'", ImageView.class);
    target.userInfoImg = Utils.findRequiredViewAsType(source, R.id.contact_to_userinfo, "field 'userInfoImg'", ImageView.class);
    target.adImageView = Utils.findRequiredViewAsType(source, R.id.activity_contacts_adImg, "field 'adImageView'", AdImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContactsWithControllerActivity target = this.target;
    // Unbind may run only once; a second call finds target already null and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.userInfoImg = null;
    target.adImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
