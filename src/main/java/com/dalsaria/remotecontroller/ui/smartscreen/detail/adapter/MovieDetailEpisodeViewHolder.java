/*
 * Renders one episode tile with a rounded, center-cropped picture and a title, and posts a
 * SameControllerEvent when the tile is tapped. On bind it reads its MovieDetailEpisodeItemVM from
 * the adapter, loads the picture with Glide into imageView and sets titleView. The tile width is
 * fixed once at construction, so four tiles span the screen width less 60dp.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.HashMap;
import java.util.Map;

/**
 * 剧集
 */

public class MovieDetailEpisodeViewHolder extends MessageViewHolder {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter;
    MovieDetailEpisodeItemVM episode;
    ImageView imageView;
    TextView titleView;

    public MovieDetailEpisodeViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_episode_item, parent, false));
        // Integer division of the screen width minus 60dp by four. For example, a 1080px screen at
        // 3x density gives (1080 - 180) / 4 = 225px per tile.
        itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60.0F)) / 4;
        imageView = (ImageView) itemView.findViewById(R.id.item_same_movie_right_32_img);
        titleView = (TextView) itemView.findViewById(R.id.item_same_movie_right_1_tv);
        this.adapter = adapter;
    }


    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        this.episode = adapter.getItem(position.getSubSourcePosition());
        // A null episode or model skips the bind, leaving the previous picture, title and click
        // listener in place.
        if (episode != null && episode.getModel() != null) {
            try {
                SameControllerMovieDetailEpisodeModel episodeItem = episode.getModel();

                // The Glide context comes from the holder's own itemView. CenterCrop runs before
                // RoundedCorners(3), so the corners are rounded on the already cropped image.
                GlideApp.with(viewHolder.itemView.getContext()).load(episodeItem.getPic())
                        .apply(new GlideOptions().transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(3)}))
                        .into(imageView);

                titleView.setText(episodeItem.getTitle());

                // Each bind replaces the click listener with one that captures this bind's
                // position, so a recycled holder posts the number for its current episode.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        // The posted num is position.getSubPosition() plus one, so a value of 0 gives num 1.
                        map.put("num", position.getSubPosition() + 1);
                        // The event carries 1 and the map as JSON text with a single num entry,
                        // for example {"num":3} for sub-position 2.
                        EventBusHelper.getInstance().post(new SameControllerEvent(1, GsonProvider.getAdaptedGson().toJson(map)));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
