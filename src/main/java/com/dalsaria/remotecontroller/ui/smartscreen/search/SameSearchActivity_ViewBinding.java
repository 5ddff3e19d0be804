/*
 * Fills the activity's four view fields from the layout and wires the cancel view's clicks to
 * onClickCancel; unbind reverses both. Each lookup is required, so a missing id or a view of the
 * wrong type throws, with the field name in the message. The cancel view is kept in a field so
 * that unbind can remove its listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameSearchRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SameSearchActivity_ViewBinding implements Unbinder {
  private SameSearchActivity target;

  private View viewCancel;

  public SameSearchActivity_ViewBinding(final SameSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.activity_same_search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_same_search_cancel, "field 'cancelTv' and method 'onClickCancel'");
    target.cancelTv = Utils.castView(view, R.id.activity_same_search_cancel, "field 'cancelTv'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before forwarding to
    // onClickCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClickCancel(p);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_same_search_recycler, "field 'searchRecyclerView'", SameSearchRecyclerView.class);
  }

  @Override
  public void unbind() {
    SameSearchActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.cancelTv = null;
    target.refreshLayout = null;
    target.searchRecyclerView = null;

    // Removing the listener drops its reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
