/*
 * Fills RecordFragment's recycler and empty-state text fields from the fragment's inflated view,
 * and sets both fields back to null on unbind.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.video.recycler.CallRecordRecyclerView;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has another class, so the source must be
    // the call-record layout.
    target.activityContactsRecycler = Utils.findRequiredViewAsType(source, R.id.activity_contacts_recycler, "field 'activityContactsRecycler'", CallRecordRecyclerView.class);
    target.noRecordTv = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecordTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // Unbind works once; repeating it throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityContactsRecycler = null;
    target.noRecordTv = null;
  }
}
