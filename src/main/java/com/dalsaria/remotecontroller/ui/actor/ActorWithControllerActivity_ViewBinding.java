/*
 * Butterknife binder for the actor activity. The constructor looks up each bound field by id under
 * the given root view and assigns it cast to its declared type, and unbind nulls the same eight
 * fields. findRequiredViewAsType throws, naming the field in its message, when a view is missing
 * or of another type.
 */
package com.dalsaria.remotecontroller.ui.actor;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.view.ActorRecyclerView;
import com.dalsaria.remotecontroller.ui.actor.view.XCollapsingToolbarLayout;

public class ActorWithControllerActivity_ViewBinding implements Unbinder {
    private ActorWithControllerActivity target;

    /**
     * Keeps the target so unbind can clear its fields later.
     */
    public ActorWithControllerActivity_ViewBinding(ActorWithControllerActivity target, View view) {
        this.target = target;
        target.mCollapsingToolbarLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ctl_home_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.bannerIv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_banner_bg, "field 'bannerIv'", AppCompatImageView.class);
        target.actorImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_actor_img, "field 'actorImg'", AppCompatImageView.class);
        target.actorNameTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_actor_name, "field 'actorNameTv'", AppCompatTextView.class);
        target.actorBirthTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_actor_birth, "field 'actorBirthTv'", AppCompatTextView.class);
        target.actorOccupationTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_actor_occupation, "field 'actorOccupationTv'", AppCompatTextView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_actor_recycle, "field 'recyclerView'", ActorRecyclerView.class);
        target.backIv     = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActorWithControllerActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCollapsingToolbarLayout = null;
        target.actorNameTv = null;
        target.actorImg = null;
        target.actorOccupationTv = null;
        target.actorBirthTv = null;
        target.bannerIv = null;
        target.recyclerView = null;
        target.backIv = null;
    }
}
