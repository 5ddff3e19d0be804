/*
 * Shows a movie's episodes in a six-column grid and, when one is tapped, asks the connected device
 * to jump to it. onCreate takes the movie detail view model from the launching intent's
 * movie_detail extra, fills the title and drm texts, and binds an EpisodeTabAdapter that is given
 * this activity as its click listener. A tap sends a JSON message over the WAN connection only
 * when that connection is up; otherwise a not-connected dialog appears.
 */
package com.dalsaria.remotecontroller.ui.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseTitleActivity;
import com.dalsaria.remotecontroller.ui.detail.adapter.EpisodeTabAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剧集选择页
 */
public class MovieSelectActivity extends BaseTitleActivity
        implements EpisodeTabAdapter.OnEpisodeClickListener {

    private TextView movieNameView;
    private TextView movieTotalView;
    private RecyclerView episodeListView;

    private MovieDetailItemVM movieDetailVM;

    private EpisodeTabAdapter episodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        movieNameView = (TextView) findViewById(R.id.tv_movie_name);
        movieTotalView = (TextView) findViewById(R.id.tv_movie_total);
        episodeListView = (RecyclerView) findViewById(R.id.rv_list);

        // The extra is read only when present. A missing extra, or one that holds null, leaves
        // movieDetailVM null, which is handled just below.
        if (getIntent().hasExtra("movie_detail")) {
            movieDetailVM = (MovieDetailItemVM) getIntent().getSerializableExtra("movie_detail");
        }

        // Returning right after finish stops the rest of onCreate from dereferencing the missing
        // model.
        if (movieDetailVM == null) {
            showToast(R.string.message_data_error);
            finish();
            return;
        }
        movieNameView.setText(movieDetailVM.getModel().getDetail().getTitle());
        movieTotalView.setText(movieDetailVM.getModel().getDetail().getDrm());

        // This activity is passed as the OnEpisodeClickListener, which routes taps to
        // onEpisodeClick.
        episodeAdapter = new EpisodeTabAdapter(this, movieDetailVM.getModel().getEpisode().getItems(), this);
        // Six columns per row. The decoration adds only vertical spacing, so neighbouring columns
        // sit side by side with no gap.
        episodeListView.setLayoutManager(new GridLayoutManager(this, 6));
        episodeListView.setAdapter(episodeAdapter);
        episodeListView.addItemDecoration(new SpacingDecoration());
    }

    /**
     * 给每个Item留间距
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Only the bottom gets a gap, 16dp converted to pixels; the other three sides stay at
            // zero.
            outRect.top = DisplayUtils.dpToPx(0.0F);
            outRect.left = DisplayUtils.dpToPx(0.0F);
            outRect.right = DisplayUtils.dpToPx(0.0F);
            outRect.bottom = DisplayUtils.dpToPx(16.0F);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.controller_anthology);
    }

    @Override
    public void onEpisodeClick(MovieDetailModel.Episode episode) {
        //跳转到剧集进行投播
        jumpToEpisode(episode);
    }

    private void jumpToEpisode(MovieDetailModel.Episode episode) {
        // Nothing is built or sent unless the WAN connection is up. The dialog is given the name
        // of the screen that raised it.
        if (!WanConnectionManager.getInstance().isConnected()) {
            DoubleClickDialog.showDeviceNotConnected(this, "MovieSelectActivity");
            return;
        }

        // The message wraps a command named JumpConfig with the fixed value "1100" and the
        // episode's own jump config as its params.
        LongMessageData messageData = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        messageData.setCommand(command);
        command.setCommand("JumpConfig");
        command.setValue("1100");
        command.setParams(episode.getJumpConfig());

        //发送广域网消息跳转剧集
        try {
            // Gson turns the message into a JSON string, which is then parsed into the JSONObject
            // that sendMessage takes. If parsing fails, the stack trace is printed and nothing is
            // sent.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(messageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_select;
    }
}
