/*
 * Binds one poster tile of the movie-detail list. It looks up its view model in the shared
 * adapter, draws the picture with rounded corners, sets the title and makes a tap on the picture
 * follow the item's jump config. Each bind replaces the cached item and the click listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailItemModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovie1Holder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;
    MovieDetailItemVM item;
    ImageView image;
    TextView title;

    public SameControllerMovie1Holder(ViewGroup parent, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        // If the layout lacks either id the field is null, and the resulting exception during
        // binding is caught and printed in onBindViewHolder.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_1_item, parent, false));
        this.adapter = adapter;
        image = itemView.findViewById(R.id.item_same_movie_right_32_img);
        title = itemView.findViewById(R.id.item_same_movie_right_1_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // Looks the item up by the sub-source position from SeizePosition rather than by the
        // overall list position.
        item = adapter.getItem(seizePosition.getSubSourcePosition());

        // A missing item or model returns early, so a recycled tile keeps the image, title and
        // click target of its previous binding.
        if (null == item || null == item.getModel()) {
            return;
        }

        try {

            // Any other model type throws ClassCastException here, which the catch below prints,
            // leaving the tile unbound for this item.
            SameControllerMovieDetailItemModel model = (SameControllerMovieDetailItemModel) item.getModel();

            GlideApp.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3.0F))))
                    .into(image);

            title.setText(model.getTitle());

            // The listener captures this bind's model, so a recycled tile jumps to the item bound
            // most recently.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(image.getContext(),model.getJumpConfig());
                }
            });

        } catch (Exception e) {
            // Failures are only printed and not rethrown, so a bad item shows as a partly filled
            // tile.
            e.printStackTrace();
        }

    }
}
