/*
 * Connects SearchLocalContactActivity's views and click handlers to a layout root. The recycler,
 * search field and clear button are looked up by id and assigned to the activity's fields. The
 * clear and cancel views get debouncing click listeners that call onClearContent and
 * onViewClicked. unbind nulls those fields and detaches both listeners.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.LocalCallContactRecyclerView;

public class SearchLocalContactActivity_ViewBinding implements Unbinder {
  private SearchLocalContactActivity target;

  /**
   * Kept so that unbind can detach the click listener later.
   */
  private View clearContentView;

  private View cancelSearchView;

  public SearchLocalContactActivity_ViewBinding(final SearchLocalContactActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the layout or the view has the
    // wrong type; the description string names the field in that error.
    target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", LocalCallContactRecyclerView.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchParent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearContent, "field 'clearContent' and method 'onClearContent'");
    target.clearContent = Utils.castView(view, R.id.clearContent, "field 'clearContent'", ImageView.class);
    clearContentView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearContent();
      }
    });
    // cancelSearch is bound only for its click method; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.cancelSearch, "method 'onViewClicked'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocalContactActivity target = this.target;
    // Throws IllegalStateException when no target is held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityContactsRecycler = null;
    target.searchParent = null;
    target.clearContent = null;

    clearContentView.setOnClickListener(null);
    clearContentView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
