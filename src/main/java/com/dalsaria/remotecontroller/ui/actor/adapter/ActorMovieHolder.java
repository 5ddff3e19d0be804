/*
 * Binds one movie tile in the actor list. It reads an ActorVM row from the shared adapter and uses
 * the row's two indices to pick one movie out of the model's nested groups. It then loads the
 * poster cropped and rounded, shows the title, and on tap posts a MovieDetailEvent on RxBus2
 * carrying the film id.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorMovieHolder extends CommonRecycleViewHolder {
    AppCompatImageView img;
    AppCompatTextView content;
    AppCompatTextView label;
    AppCompatTextView score;
    ActorVM item;
    MultiSeizeAdapter<ActorVM> adapter;
    private RoundedCorners roundedCorners;

    public ActorMovieHolder(ViewGroup parent, MultiSeizeAdapter<ActorVM> a) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_span_2, parent, false));
        adapter = a;
        img = itemView.findViewById(R.id.item_hot_span_2_img);
        content = itemView.findViewById(R.id.item_hot_span_2_content);
        label = itemView.findViewById(R.id.item_hot_span_2_label);
        score = itemView.findViewById(R.id.item_hot_span_2_score);
        // The shared tile layout has score and label slots that this row never fills, so they are
        // hidden once here and not on each bind.
        score.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        // The corner radius is 5 dp converted to pixels. One instance is reused for every poster
        // load of this holder.
        roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // A row without an item or model is left untouched, so a recycled view keeps what it
        // showed before.
        if (item == null) return;
        if (item.getModel() == null) return;

        // getFirstPosition selects the group in getOther() and getSecondPosition selects the movie
        // inside it. For example, first 1 and second 2 shows the third movie of the second group.
        // Out-of-range indices throw IndexOutOfBoundsException.
        ActorModel.MovieModel movieModel = item.getModel().getOther().get(item.getFirstPosition()).getItems().get(item.getSecondPosition());

        GlideApp.with(itemView.getContext()).asBitmap()
                .load(movieModel.getPic())
                .apply(new GlideOptions().transforms(new CenterCrop(),roundedCorners)).into(img);

        content.setText(movieModel.getTitle());
        //点击事件
        itemView.setOnClickListener(v -> {
            // Integer.valueOf throws NumberFormatException inside the click handler if the film id
            // is not a decimal integer.
            RxBus2.get().post(new MovieDetailEvent(Integer.valueOf(movieModel.getFilm_id())));
        });
    }
}
