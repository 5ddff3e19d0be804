/*
 * Binds the movie header on the detail page: poster, title, an optional logo image, director,
 * actors, category and a collect icon, plus play and collect buttons. Data comes from the
 * MovieDetailItemVM at the seize sub-source position through its getDetail() search item. Both
 * buttons first check for a stored login token and post a LoginShowEvent when it is empty;
 * otherwise they post a MovieCollectEvent or a JumpConfigEvent on the event bus.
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

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MovieTopViewHolder extends ListenerHolder {
    AppCompatImageView posterView;
    AppCompatTextView titleView;
    AppCompatImageView xLogoView;
    AppCompatTextView actorView;
    AppCompatTextView directorView;
    AppCompatTextView typeView;
    AppCompatImageView collectIconView;
    LinearLayout playLayout;
    LinearLayout collectLayout;
    TextView collectTextView;
    /**
     * Corner radius of 5 dp converted to pixels for the current display, built once per holder and
     * reused for every poster load.
     */
    com.bumptech.glide.load.resource.bitmap.RoundedCorners roundedCorners;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> itemSource;
    MovieDetailItemVM detailItem;

    public MovieTopViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_top, parent, false));
        this.itemSource = source;
        posterView = itemView.findViewById(R.id.item_movie_top_img);
        titleView = itemView.findViewById(R.id.item_movie_top_film);
        xLogoView = itemView.findViewById(R.id.item_iv_detail_x_logo);
        actorView = itemView.findViewById(R.id.item_movie_top_actor);
        directorView = itemView.findViewById(R.id.item_movie_top_director);
        typeView = itemView.findViewById(R.id.item_movie_top_type);
        collectIconView = itemView.findViewById(R.id.item_movie_top_collect);
        playLayout = itemView.findViewById(R.id.item_movie_top_play);
        collectIconView.setVisibility(View.VISIBLE);
        collectTextView = itemView.findViewById(R.id.movie_collect_txt);
        collectLayout = itemView.findViewById(R.id.coll_layout);
        roundedCorners = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                DensityUtils.dp2px(itemView.getContext(), 5.0F)
        );
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        detailItem = itemSource.getItem(position.getSubSourcePosition());
        // Only a null item is checked; after that the code expects getModel() and getDetail() to
        // be non-null.
        if (detailItem == null) {
            return;
        }

        SearchResultModel.SearchItemModel item = detailItem.getModel().getDetail();
        // With no HD image the logo view's visibility is left as it was; with one, the image loads
        // and isShowXLogo decides whether the view is visible.
        if (!NullSafeUtils.isEmpty(item.getHdImg())) {
            GlideApp.with(itemView.getContext())
                    .asBitmap()
                    .load(item.getHdImg())
                    .into(xLogoView);
            xLogoView.setVisibility(detailItem.isShowXLogo() ? View.VISIBLE : View.GONE);
        }

        GlideApp.with(itemView.getContext())
                .asBitmap()
                .load(item.getImg())
                .apply(new GlideOptions()
                        .transforms(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCorners}))
                .placeholder(R.mipmap.icon_default_img).into(posterView);
        titleView.setText(item.getTitle());
        // Each label line is its localized prefix followed by the value, or empty text when the
        // value is empty, so no prefix is shown on its own.
        String invalidString = "";
        directorView.setText(NullSafeUtils.isEmpty(item.getDirector()) ? invalidString : directorView.getContext().getString(R.string.detail_director) + item.getDirector());
        actorView.setText(NullSafeUtils.isEmpty(item.getAct()) ? invalidString : actorView.getContext().getString(R.string.detail_actor) + item.getAct());
        typeView.setText(NullSafeUtils.isEmpty(item.getCat()) ? invalidString : titleView.getContext().getString(R.string.detail_type) + item.getCat());

        // 0--未收藏的，1--收藏了的
        if (item.getIs_collect() == 1) {
            collectIconView.setImageResource(R.mipmap.icon_collected);
        } else {
            collectIconView.setImageResource(R.mipmap.icon_movie_top_uncollect2x);
        }
        // The lambdas capture this bind's item, so a recycled holder's buttons act on the newly
        // bound movie.
        collectLayout.setOnClickListener(view -> onCollectClick(item, view));
        playLayout.setOnClickListener(view -> onPlayClick(item, view));
    }

    // 影片是否收藏, 0--未收藏, 1--收藏
    private static void onCollectClick(SearchResultModel.SearchItemModel item, View v) {
        // An empty or absent token counts as logged out: the login prompt event is posted and
        // nothing else happens.
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        // is_collect 0 sends 1 and any other value sends 0; for example, a collected item (1)
        // sends 0. Neither the item nor the icon changes here; they change only when a later bind
        // sees new data.
        MovieCollectEvent event = new MovieCollectEvent(item.getId(), item.getIs_collect() == 0 ? 1 : 0);
        EventBusHelper.getInstance().post(event);
    }

    private static void onPlayClick(SearchResultModel.SearchItemModel item, View v) {
        // Same login check as collecting; playback is requested only by posting the item's jump
        // config.
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        EventBusHelper.getInstance().post(
                new JumpConfigEvent(item.getJumpConfig())
        );

    }
}
