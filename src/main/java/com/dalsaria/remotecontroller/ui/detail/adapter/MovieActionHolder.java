/*
 * Binds the collect and play action row for a movie. Bind reads the detail from the item view
 * model and shows the collected or uncollected icon and text based on is_collect. It then wires
 * both clicks to that detail. Both clicks require a stored login token and post a login event when
 * it is missing. Collect posts a collect event with the toggled target state, and play posts a
 * jump event with the detail's jump config.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieCollectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * MovieActionHolder
 *
 */

public class MovieActionHolder extends ListenerHolder {
    MovieDetailItemVM currentItem;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    private LinearLayout collectContainer;
    private AppCompatImageView collectIcon;
    private TextView collectText;
    private LinearLayout playContainer;

    public MovieActionHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_action, parent, false));
        this.dataSource = dataSource;

        collectContainer = itemView.findViewById(R.id.movie_collection);
        playContainer = itemView.findViewById(R.id.movie_play);
        collectIcon = itemView.findViewById(R.id.iv_movie_collect);
        collectText = itemView.findViewById(R.id.tv_movie_collect);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        currentItem = dataSource.getItem(position.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }

        SearchResultModel.SearchItemModel detail = currentItem.getModel().getDetail();
        // Only the value 1 counts as collected; any other value shows the uncollect icon and text.
        if (detail.getIs_collect() == 1) {//已收藏
            collectIcon.setImageResource(R.mipmap.icon_collected);
            collectText.setText(R.string.video_collected);
        } else {
            collectIcon.setImageResource(R.mipmap.icon_movie_top_uncollect2x);
            collectText.setText(R.string.video_collect);
        }
        // The listeners are reset on each bind, so clicks act on the detail of the row bound now.
        collectContainer.setOnClickListener(v -> onCollectClick(detail, v));
        playContainer.setOnClickListener(v -> onPlayClick(detail, v));
    }

    /**
     * 收藏视频
     *
     * @param model
     * @param view
     */
    private static void onCollectClick(SearchResultModel.SearchItemModel model, View view) {
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        // The target state is the opposite of the current one: 0 sends 1, and any other value
        // sends 0. This holder changes its icon only in bind, so the displayed state updates on
        // the next bind.
        EventBusHelper.getInstance().post(new MovieCollectEvent(model.getId(), model.getIs_collect() == 0 ? 1 : 0));
    }

    /**
     * 观看影片
     *
     * @param model
     * @param view
     */
    private static void onPlayClick(SearchResultModel.SearchItemModel model, View view) {
        // Play uses the same login check as collect.
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        EventBusHelper.getInstance().post(new JumpConfigEvent(model.getJumpConfig()));
    }

}
