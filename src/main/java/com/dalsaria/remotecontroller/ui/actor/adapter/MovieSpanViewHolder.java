/*
 * Shows one poster cell of an actor's filmography: a rounded, center-cropped image and a title,
 * with score and label hidden. On bind it finds its ActorVM through the shared adapter, then picks
 * the movie using two indexes into the model's nested lists. A tap posts a MovieDetailEvent on the
 * app event bus carrying the film id as an Integer.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MovieSpanViewHolder extends ListenerHolder {
    AppCompatImageView poster;
    AppCompatTextView  title;
    AppCompatTextView  label;
    AppCompatTextView  score;
    ActorVM            vm;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    
    /**
     * Built once per holder in the constructor, with a 5dp radius converted to pixels, and reused
     * for every bind.
     */
    private RoundedCorners roundedTransform;
    
    public MovieSpanViewHolder(@NonNull ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_span_2, parent, false));
        multiAdapter = adapter;
        poster = itemView.findViewById(R.id.item_hot_span_2_img);
        title = itemView.findViewById(R.id.item_hot_span_2_content);
        label = itemView.findViewById(R.id.item_hot_span_2_label);
        score = itemView.findViewById(R.id.item_hot_span_2_score);
        score.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        roundedTransform = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5.0F));
    }
    
    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition seizePosition) {
        vm = multiAdapter.getItem(seizePosition.getSubSourcePosition());
        if (vm == null || vm.getModel() == null) {
            return;
        }
        // getOther() holds groups of works: getOpusIndex picks the group and getMovieIndex the
        // movie within it. Both indexes must be in range, or get throws IndexOutOfBoundsException.
        ActorModel.MovieModel m = vm.getModel().getOther().get(vm.getOpusIndex()).getItems().get(vm.getMovieIndex());
        GlideApp.with(itemView.getContext()).asBitmap()
                .load(m.getPic())
                .apply(new GlideOptions()
                        .transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedTransform}))
                .into(poster);
        title.setText(m.getTitle());
        // The click listener is replaced on every bind, so a reused holder opens the movie it now
        // shows and not an earlier one.
        itemView.setOnClickListener(v -> openMovieDetail(m, v));
    }
    
    private static void openMovieDetail(ActorModel.MovieModel m, View v) {
        // The view argument is not read; only the film id goes into the event that subscribers to
        // MovieDetailEvent receive.
        EventBusHelper.getInstance().post(new MovieDetailEvent(Integer.valueOf(m.getFilm_id())));
    }
}
