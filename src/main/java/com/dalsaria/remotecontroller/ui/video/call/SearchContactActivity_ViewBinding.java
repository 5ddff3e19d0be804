/*
 * Binds SearchContactActivity's recycler, search box and clear icon. Clicks on the clear icon go
 * to onClearContent and clicks on the cancel view go to onViewClicked. Both clickable views are
 * kept so unbind can detach their listeners after nulling the activity's fields.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.ContactRecyclerView;

public class SearchContactActivity_ViewBinding implements Unbinder {
  private SearchContactActivity target;

  /**
   * Holds the clear icon, which serves as both a bound field and a click source.
   */
  private View view0;

  /**
   * Holds the cancel view, which is only a click source and is not stored on the activity.
   */
  private View view1;

  public SearchContactActivity_ViewBinding(SearchContactActivity target, View source) {
    this.target = target;

    target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", ContactRecyclerView.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchParent'", EditText.class);
    // A single lookup serves both the field and the click handler. castView then fails if that
    // view is not an ImageView.
    view0 = Utils.findRequiredView(source, R.id.clearContent, "field 'clearContent' and method 'onClearContent'");
    target.clearContent = Utils.castView(view0, R.id.clearContent, "field 'clearContent'", ImageView.class);
    // Debouncing keeps a burst of taps from clearing the text repeatedly before the first click
    // has been handled.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearContent();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.cancelSearch, "method 'onViewClicked'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchContactActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityContactsRecycler = null;
    target.searchParent = null;
    target.clearContent = null;

    // Both listeners are removed and the views dropped, so late taps cannot call into the unbound
    // activity.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
