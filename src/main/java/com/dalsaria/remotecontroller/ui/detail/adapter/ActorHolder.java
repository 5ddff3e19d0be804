/*
 * Binds one actor cell in a movie detail list. The constructor inflates a poster-and-title layout
 * and hides its score and label views. On bind it looks up the item view model at the sub-source
 * position and picks the actor at that item's index from the model's actor list. It then loads the
 * actor picture with Glide and sets the title. Clicking the cell posts an actor-info event with
 * the actor's id and title on the shared event bus, so whatever listens on the bus handles the
 * next step.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ActorInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * ActorHolder
 *
 */

public class ActorHolder extends ListenerHolder {

    /**
     * The adapter is shared with the factory, and bind reads items from it by sub-source position.
     */
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    AppCompatImageView posterImage;
    AppCompatTextView scoreText;
    AppCompatTextView titleText;
    AppCompatTextView labelText;

    MovieDetailItemVM currentItem;

    /**
     * The corner radius is 5 dp converted to pixels for the current device, and it is built once
     * per holder in the constructor.
     */
    private com.bumptech.glide.load.resource.bitmap.RoundedCorners roundedTransform;

    public ActorHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_span_2, parent, false));

        this.dataSource = dataSource;

        posterImage = itemView.findViewById(R.id.item_hot_span_2_img);

        titleText = itemView.findViewById(R.id.item_hot_span_2_content);
        labelText = itemView.findViewById(R.id.item_hot_span_2_label);
        scoreText = itemView.findViewById(R.id.item_hot_span_2_score);

        // The score and label views from the shared layout are hidden for actor cells, and bind
        // never shows them again.
        scoreText.setVisibility(View.GONE);
        labelText.setVisibility(View.GONE);
        roundedTransform = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5.0F));

    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        // getSubSourcePosition() is the index within this sub-adapter's own data, not the position
        // in the whole list.
        currentItem = dataSource.getItem(position.getSubSourcePosition());

        // When the item or its model is missing, the views keep whatever a previous bind put in
        // them.
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }
        // The view model's index selects which actor this cell shows; for example, index 2 picks
        // the third entry of getActors().
        MovieDetailModel.Actor actor = currentItem.getModel().getActors().get(currentItem.getIndex());
        GlideApp.with(itemView.getContext()).asBitmap().load(actor.getPic()).into(posterImage);
        titleText.setText(actor.getTitle());
        // The listener is replaced on every bind, so a recycled cell posts the actor it shows now
        // rather than an earlier one.
        itemView.setOnClickListener(v -> onActorClick(actor, v));
    }

    /**
     * 演员详情
     *
     * @param actor
     * @param v
     */
    private static void onActorClick(MovieDetailModel.Actor actor, View v) {
        EventBusHelper.getInstance().post(new ActorInfoEvent(actor.getActorId(), actor.getTitle()));
    }
}
