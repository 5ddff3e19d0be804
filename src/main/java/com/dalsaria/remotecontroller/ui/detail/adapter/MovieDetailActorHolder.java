/*
 * Binds one actor cell of the movie detail list. It asks the shared adapter for the
 * MovieDetailItemVM at its sub-source position and uses that item's position to pick an actor from
 * the model's actor list. It then loads the actor picture with Glide and shows the title. Tapping
 * the cell posts an ActorInfoEvent carrying the actor's id and title on RxBus2 instead of acting
 * directly.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ActorInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailActorHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;
    MovieDetailItemVM item;
    AppCompatImageView image;
    AppCompatTextView content;
    AppCompatTextView label;
    AppCompatTextView score;
    private RoundedCorners roundedCorners;

    public MovieDetailActorHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_span_2, parent, false));
        this.adapter = adapter;
        image = itemView.findViewById(R.id.item_hot_span_2_img);
        content = itemView.findViewById(R.id.item_hot_span_2_content);
        label = itemView.findViewById(R.id.item_hot_span_2_label);
        score = itemView.findViewById(R.id.item_hot_span_2_score);
        // The inflated layout also has score and label views, and both are hidden once here, so
        // actor cells show only the image and the title.
        score.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The sub-source position indexes this adapter's item list. A null item or model returns
        // early and leaves whatever the previous bind put in the recycled views.
        this.item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item == null || item.getModel() == null) {
            return;
        }
        // The item's position indexes the model's actor list, so position 2 shows the third actor.
        // A position outside that list throws.
        MovieDetailModel.Actor actor = item.getModel().getActors().get(item.getPosition());
        GlideApp.with(itemView.getContext()).asBitmap().load(actor.getPic())
                .into(image);
        content.setText(actor.getTitle());
        // The listener captures this bind's actor, and rebinding replaces it, so a recycled cell
        // never posts an earlier actor's id.
        itemView.setOnClickListener(v -> RxBus2.get().post(new ActorInfoEvent(actor.getActorId(),actor.getTitle())));
    }

}
