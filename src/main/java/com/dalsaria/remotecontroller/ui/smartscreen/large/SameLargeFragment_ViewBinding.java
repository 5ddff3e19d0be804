/*
 * Wires SameLargeFragment's seven view fields to views found by id in source, and clears them
 * again on unbind. findRequiredViewAsType throws IllegalStateException, naming the field, when an
 * id is missing or the view has another type. unbind clears target first, so a second call throws
 * "Bindings already cleared.".
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.ImageTextView;

public class SameLargeFragment_ViewBinding implements Unbinder {
    private SameLargeFragment target;


    public SameLargeFragment_ViewBinding(SameLargeFragment target, View source) {
        this.target = target;

        target.hotTv = Utils.findRequiredViewAsType(source, R.id.item_detail_hot_tv, "field 'hotTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_detail_type_tv, "field 'typeTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.item_detail_info_tv, "field 'infoTv'", TextView.class);
        target.playTv = Utils.findRequiredViewAsType(source, R.id.item_detail_play_tv, "field 'playTv'", ImageTextView.class);
        target.collectTv = Utils.findRequiredViewAsType(source, R.id.item_detail_collect_tv, "field 'collectTv'", ImageTextView.class);
        target.hotImg = Utils.findRequiredViewAsType(source, R.id.item_detail_hot_img, "field 'hotImg'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_detail_bg_img, "field 'imageView'", ImageView.class);
    }

    /**
     * After this, the fragment's view fields are null, so code that touches them must run between
     * binding and unbind.
     */
    @Override
    public void unbind() {
        SameLargeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.hotTv = null;
        target.typeTv = null;
        target.infoTv = null;
        target.playTv = null;
        target.collectTv = null;
        target.hotImg = null;
        target.imageView = null;
    }

}
