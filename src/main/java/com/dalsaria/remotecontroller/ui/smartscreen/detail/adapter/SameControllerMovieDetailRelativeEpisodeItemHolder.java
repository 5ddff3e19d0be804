/*
 * Inflates an episode cell, sizes it to a quarter of the window width after a fixed margin, and
 * fills it from the episode view model that the shared adapter holds at this cell's sub-source
 * position. A click posts a SameControllerEvent with code 1, whose payload is a JSON map carrying
 * a one-based number. The adapter comes in through the constructor and is read again on every
 * bind, so the only data the holder keeps is the last view model it bound.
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
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Episode item of the movie detail; a click posts the selected episode number.
 */
public class SameControllerMovieDetailRelativeEpisodeItemHolder extends CommonRecycleViewHolder {

    ImageView coverImage;
    TextView titleText;

    MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter;

    MovieDetailEpisodeItemVM episodeVm;

    public SameControllerMovieDetailRelativeEpisodeItemHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_episode_item, parent, false));

        // The width is set once, when the holder is created, and is kept across rebinds. For
        // example, if getWindowWidth returns 1080 and dip2px(60f) returns 180, each cell is (1080
        // - 180) / 4 = 225 wide, and integer division drops any remainder.
        itemView.getLayoutParams().width = (ResUtil.getWindowWidth() - ResUtil.dip2px(60f)) / 4;

        coverImage = itemView.findViewById(R.id.item_same_movie_right_32_img);
        titleText = itemView.findViewById(R.id.item_same_movie_right_1_tv);


        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition relativePosition) {

        // The lookup uses the sub-source position, so the index is relative to this section of the
        // adapter.
        episodeVm = adapter.getItem(relativePosition.getSubSourcePosition());
        // With a null view model or model, the method returns before anything is bound, so a
        // recycled cell keeps its previous image, title and click listener.
        if (null == episodeVm || null == episodeVm.getModel()) {
            return;
        }

        try {
            SameControllerMovieDetailEpisodeModel model = episodeVm.getModel();
            GlideApp.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transforms(
                                    new CenterCrop(),
                                    new RoundedCorners(3))
                    )
                    .into(coverImage);
            titleText.setText(model.getTitle());

            // The listener is replaced on every bind and captures this bind's relativePosition, so
            // a recycled cell never posts a stale number.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    // The number comes from getPosition() plus one, not from the sub-source index
                    // used for the lookup, so position 0 posts num 1.
                    params.put("num", relativePosition.getPosition() + 1);
                    // The map is serialised with Gson, so the payload text looks like {"num":1}.
                    RxBus2.get().post(new SameControllerEvent(1, GsonHelper.getGson().toJson(params)));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
