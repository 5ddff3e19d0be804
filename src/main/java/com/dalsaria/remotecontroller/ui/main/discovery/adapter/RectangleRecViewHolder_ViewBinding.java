/*
 * Implements ButterKnife's Unbinder for RectangleRecViewHolder: its constructor, reached through
 * ButterKnife.bind in the holder's constructor, finds each required view by id in the inflated
 * item and assigns it to the matching package-visible holder field, and unbind clears those
 * references. A missing view, or one of the wrong type, makes the lookup throw with the field's
 * name in the message. unbind clears target first, so only its first call has any effect.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.TagTextView;

public class RectangleRecViewHolder_ViewBinding implements Unbinder {
    private RectangleRecViewHolder target;

    public RectangleRecViewHolder_ViewBinding(RectangleRecViewHolder target, View source) {
        this.target = target;
        target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'poster'", ImageView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TagTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introduction'", TextView.class);
        target.updateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'updateInfo'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'size'", TextView.class);
        // The mask field is a plain View, so findRequiredView is used and no type check applies.
        target.mask = Utils.findRequiredView(source, R.id.view_mask, "field 'mask'");
    }

    @Override
    public void unbind() {
        RectangleRecViewHolder target = this.target;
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
