/*
 * ButterKnife binding that looks up the panel's background image, blur view and episode recycler
 * in the inflated layout, and nulls all three on unbind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerDetailBoxRecyclerView;
import com.github.mmin18.widget.RealtimeBlurView;

public class SameControllerMovieDetailBoxActivity_ViewBinding implements Unbinder {
    private SameControllerMovieDetailBoxActivity target;

    public SameControllerMovieDetailBoxActivity_ViewBinding(SameControllerMovieDetailBoxActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view there has a different type, so the
        // layout must contain all three.
        target.sameDetailBg = Utils.findRequiredViewAsType(source, R.id.same_detail_bg, "field 'sameDetailBg'", ImageView.class);
        target.sameDetailBlur = Utils.findRequiredViewAsType(source, R.id.same_detail_blur, "field 'sameDetailBlur'", RealtimeBlurView.class);
        target.sameDetailRecycler = Utils.findRequiredViewAsType(source, R.id.same_detail_recycler, "field 'sameDetailRecycler'", SameControllerDetailBoxRecyclerView.class);
    }

    @Override
    public void unbind() {
        SameControllerMovieDetailBoxActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sameDetailBg = null;
        target.sameDetailBlur = null;
        target.sameDetailRecycler = null;
    }
}
