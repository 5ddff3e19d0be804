/*
 * Binds the header row of the movie detail screen: poster, title, director, actor, category,
 * collect state and two click targets. The constructor looks up the views and prepares a 5dp
 * rounded-corner transform that every bind reuses. onBindViewHolder reads the item's detail model
 * and loads the poster through Glide. Both click handlers check the stored token and post a
 * LoginShowEvent over RxBus2 when it is empty. Otherwise they post a collect-toggle or jump event
 * for a subscriber elsewhere to act on.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailTopHolder extends CommonRecycleViewHolder {

    AppCompatImageView posterView;
    AppCompatTextView filmView;
    AppCompatTextView directorView;
    AppCompatTextView actorView;
    AppCompatTextView typeView;
    AppCompatImageView collectImageView;
    LinearLayout playLayout;
    LinearLayout collectLayout;
    TextView collectTextView;
    MultiSeizeAdapter<MovieDetailItemVM> adapter;
    MovieDetailItemVM item;

    /**
     * Built once per holder so every poster load shares one corner radius, converted from 5dp to
     * pixels for the device density.
     */
    RoundedCorners roundedCorners;

    public MovieDetailTopHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_top, parent, false));
        this.adapter = adapter;
        posterView = itemView.findViewById(R.id.item_movie_top_img);
        filmView = itemView.findViewById(R.id.item_movie_top_film);
        actorView = itemView.findViewById(R.id.item_movie_top_actor);
        directorView = itemView.findViewById(R.id.item_movie_top_director);
        typeView = itemView.findViewById(R.id.item_movie_top_type);
        collectImageView = itemView.findViewById(R.id.item_movie_top_collect);
        playLayout = itemView.findViewById(R.id.item_movie_top_play);
        // The collect icon is forced visible whatever the layout declares.
        collectImageView.setVisibility(View.VISIBLE);
        collectTextView = itemView.findViewById(R.id.movie_collect_txt);
        collectLayout = itemView.findViewById(R.id.coll_layout);
        roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // Rows without an item or model return early, which leaves the poster, text and click
        // listeners from a previous bind in place.
        if (item == null || item.getModel() == null) {
            return;
        }
        SearchResultModel.SearchItemModel searchItemModel = item.getModel().getDetail();
        // Transforms run in order: CenterCrop fills the view first, then RoundedCorners rounds the
        // cropped bitmap. A failed load shows the default image instead.
        GlideApp.with(itemView.getContext()).asBitmap().load(searchItemModel.getImg())
                .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))
                .error(R.mipmap.icon_default_img)
                .into(posterView);
        filmView.setText(searchItemModel.getTitle());
        // Each line gets its label prefix only when the value is non-empty. Otherwise the view is
        // set to an empty string so a recycled row shows no old text.
        directorView.setText(TextUtil.isEmpty(searchItemModel.getDirector()) ? "" : directorView.getContext().getString(R.string.detail_director) + searchItemModel.getDirector());
        actorView.setText(TextUtil.isEmpty(searchItemModel.getAct()) ? "" : actorView.getContext().getString(R.string.detail_actor) + searchItemModel.getAct());
        typeView.setText(TextUtil.isEmpty(searchItemModel.getCat()) ? "" : filmView.getContext().getString(R.string.detail_type) + searchItemModel.getCat());
        // Only is_collect == 1 counts as collected; any other value shows the uncollected icon.
        if (searchItemModel.getIs_collect() == 1) {
            collectImageView.setImageResource(R.mipmap.icon_collected);
        } else {
            collectImageView.setImageResource(R.mipmap.icon_movie_top_uncollect2x);
        }
        collectLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                RxBus2.get().post(new LoginShowEvent());
            } else {
                // The requested state is the inverse of the model's current flag: 0 asks for 1,
                // and any other value asks for 0. The model is not changed here, so the icon
                // updates only when the row is bound again.
                RxBus2.get().post(new MovieCollectEvent(searchItemModel.getId(), searchItemModel.getIs_collect() == 0 ? 1 : 0));
            }
        });
        playLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                RxBus2.get().post(new LoginShowEvent());
            } else {
                RxBus2.get().post(new JumpConfigEvent(searchItemModel.getJumpConfig()));
            }
        });

    }
}
