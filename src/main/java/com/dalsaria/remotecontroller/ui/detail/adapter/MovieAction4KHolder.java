/*
 * Binds the action row with the cache and 4K play buttons for a movie detail. Bind fetches the
 * item view model, resets the cache controls and wires both clicks. Each click first checks the
 * stored login token and posts a login event when it is empty. The first cache click, tracked by a
 * stored flag, posts a hint event and clears the flag; later cache clicks post a cache action
 * event with the current status and model. Play posts a jump event carrying the detail's jump
 * config.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CacheActionEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.ShowCacheHintEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MovieAction4KHolder extends ListenerHolder {
    /**
     * currentItem is set on each bind and read by onCacheClick, so a cache click uses the item
     * most recently bound to this holder.
     */
    MovieDetailItemVM currentItem;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    private LinearLayout play4kContainer;

    private RelativeLayout cacheContainer;
    private ProgressBar progressBar;
    private AppCompatImageView cacheIcon;
    private TextView cacheText;
    /**
     * The animation is checked for null before use, and bind stops it if it is running.
     */
    private AnimationDrawable cacheAnimation;

    public MovieAction4KHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_action_four_k, parent, false));
        this.dataSource = dataSource;

        cacheContainer = itemView.findViewById(R.id.movie_cache);
        play4kContainer = itemView.findViewById(R.id.movie_play_4k);
        cacheIcon = itemView.findViewById(R.id.iv_movie_cache);
        cacheText = itemView.findViewById(R.id.tv_movie_cache);
        progressBar = itemView.findViewById(R.id.progress_bar);

    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        currentItem = dataSource.getItem(position.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }
        SearchResultModel.SearchItemModel detail = currentItem.getModel().getDetail();
        // The status is read here only for the log; onCacheClick reads it again from currentItem
        // at click time.
        int cacheStatus = currentItem.getCacheStatus();
        XLog.error("MovieAction4KHolder", "cacheStatue:" + cacheStatus);
        boolean running = (cacheAnimation != null) && cacheAnimation.isRunning();
        if (running) {
            cacheAnimation.stop();
        }
        // These resets clear any state a recycled holder may carry from an earlier bind, such as a
        // visible progress bar or a disabled container.
        cacheIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        cacheContainer.setEnabled(true);
        cacheContainer.setOnClickListener(MovieAction4KHolder.this::onCacheClick);
        // detail is captured at each bind, so the play click uses the detail of the item bound
        // now.
        play4kContainer.setOnClickListener(v -> onPlayClick(detail, v));
    }

    /**
     * 缓存视频
     *
     * @param view
     */
    private void onCacheClick(View view) {
        // An empty or absent token sends the user to login, and nothing else happens.
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        // The flag defaults to true, so a device with no stored value counts as first use.
        boolean is4KCacheFirst = SpUtils.getDefaultBoolean("key_first_cache_4k", true);
        if (is4KCacheFirst) {
            // The hint message is the first content string, then the stored tab name inside 【】,
            // then the cache content string; for example, parts "A", "B" and "C" give "A【B】C".
            EventBusHelper.getInstance().post(new ShowCacheHintEvent(
                    cacheContainer.getContext().getString(R.string.how_to_remote_play),
                    String.format("%s【%s】%s",
                            cacheContainer.getContext().getString(R.string.movie_cache_hint_content1),
                            SpUtils.getDefaultString("x_view_tab_name", ""),
                            cacheContainer.getContext().getString(R.string.movie_cache_hint_content_cache)
                    ),
                    cacheContainer.getContext().getString(R.string.go_to_look),
                    null));
            // The flag is cleared after the hint is shown, so the first click only shows the hint
            // and the next click posts the cache action.
            SpUtils.putDefaultBoolean("key_first_cache_4k", false);
        } else {
            // The status is read at click time from currentItem rather than reusing the value
            // logged in bind.
            EventBusHelper.getInstance().post(new CacheActionEvent(currentItem.getCacheStatus(), currentItem.getModel()));
        }
    }

    /**
     * 观看影片
     *
     * @param model
     * @param view
     */
    private static void onPlayClick(SearchResultModel.SearchItemModel model, View view) {
        // Being static, this handler captures only the model and not the holder.
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
            return;
        }
        EventBusHelper.getInstance().post(new JumpConfigEvent(model.getJumpConfig()));
    }

}
