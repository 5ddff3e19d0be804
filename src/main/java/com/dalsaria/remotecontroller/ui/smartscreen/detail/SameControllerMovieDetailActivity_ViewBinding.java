/*
 * ButterKnife binding that fills the detail screen's recycler field from the inflated layout and
 * clears it on unbind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerMovieDetailRecyclerView;

public class SameControllerMovieDetailActivity_ViewBinding implements Unbinder {
    private SameControllerMovieDetailActivity target;

    public SameControllerMovieDetailActivity_ViewBinding(SameControllerMovieDetailActivity target, View source) {
        this.target = target;

        // Throws with a message naming the field if the layout lacks this id or the view there has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_movie_detail_recycle, "field 'recyclerView'", SameControllerMovieDetailRecyclerView.class);
    }

    @Override
    public void unbind() {
        SameControllerMovieDetailActivity target = this.target;
        // Because the first unbind nulls target, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
