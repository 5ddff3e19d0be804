/*
 * Connects the row holder's view fields to the matching views inside the inflated row, and
 * releases them again. The constructor looks up each id in the source view and casts the result to
 * the field's type. unbind nulls every field and the target so the views are no longer referenced.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.TagTextView;

public class VerticalRectangleViewHolder_ViewBinding implements Unbinder {
    private VerticalRectangleViewHolder target;

    public VerticalRectangleViewHolder_ViewBinding(VerticalRectangleViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or has the wrong type, so the row layout must keep all seven ids.
        target.poster = Utils.findRequiredViewAsType(
                source,
                R.id.iv_poster,
                "field 'poster'",
                ImageView.class);
        target.tag = Utils.findRequiredViewAsType(
                source,
                R.id.tv_tag,
                "field 'tag'",
                TagTextView.class);
        target.name = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'name'",
                TextView.class);
        target.introduction = Utils.findRequiredViewAsType(
                source,
                R.id.tv_introduction,
                "field 'introduction'",
                TextView.class);
        target.updateInfo = Utils.findRequiredViewAsType(
                source,
                R.id.tv_update_info,
                "field 'updateInfo'",
                TextView.class);
        target.size = Utils.findRequiredViewAsType(
                source,
                R.id.tv_size,
                "field 'size'",
                TextView.class);
        // The mask stays a plain View, so only its presence is checked, not its type.
        target.mask = Utils.findRequiredView(source, R.id.view_mask, "field 'mask'");
    }

    @Override
    public void unbind() {
        VerticalRectangleViewHolder target = this.target;
        // Clearing this.target on the first call makes any later unbind return early at this
        // check.
        if (target == null) {
            return;
        }
        this.target = null;

        target.poster = null;
        target.tag = null;
        target.name = null;
        target.introduction = null;
        target.updateInfo = null;
        target.size = null;
        target.mask = null;
    }
}
