/*
 * Implements ButterKnife's Unbinder for ShortvideoViewHolder: its constructor, reached through
 * ButterKnife.bind in the holder's constructor, finds the player, both text views, the card layout
 * and the comment container by id and stores them in the holder's package-visible fields. Any
 * missing view, or one of the wrong type, makes the lookup throw with the field's name. unbind
 * clears target before nulling the fields, so only the first call does anything.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.player.CardVideoPlayer;

public class ShortvideoViewHolder_ViewBinding implements Unbinder {
    private ShortvideoViewHolder target;

    public ShortvideoViewHolder_ViewBinding(ShortvideoViewHolder target, View source) {
        this.target = target;
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", CardVideoPlayer.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'name'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introduction'", TextView.class);
        // This card layout is the view whose clicks ShortvideoViewHolder turns into detail events.
        target.card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'card'", RelativeLayout.class);
        target.dramaContainer = Utils.findRequiredViewAsType(source, R.id.drama_container, "field 'dramaContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ShortvideoViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.player = null;
        target.name = null;
        target.introduction = null;
        target.card = null;
        target.dramaContainer = null;
    }
}
