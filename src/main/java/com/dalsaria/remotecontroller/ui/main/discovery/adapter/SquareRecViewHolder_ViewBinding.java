/*
 * Implements ButterKnife's Unbinder for SquareRecViewHolder: its constructor, reached from
 * ButterKnife.bind in the holder, finds the poster, tag, name, introduction and size views by id
 * and assigns them to the holder's package-visible fields. A missing or wrongly typed view makes
 * the lookup throw, naming the field. unbind nulls target first, so repeated calls after the first
 * return at once.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.TagTextView;

public class SquareRecViewHolder_ViewBinding implements Unbinder {
    private SquareRecViewHolder target;

    public SquareRecViewHolder_ViewBinding(SquareRecViewHolder target, View source) {
        this.target = target;
        target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'poster'", ImageView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TagTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introduction'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'size'", TextView.class);
    }

    @Override
    public void unbind() {
        SquareRecViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.poster = null;
        target.tag = null;
        target.name = null;
        target.introduction = null;
        target.size = null;
    }
}
