/*
 * Plays, full screen, the video path passed in the intent's "path" extra, with a media controller
 * bar and a close button that finishes the activity. A missing or empty path logs an error and
 * finishes the activity at once. Otherwise playback is started from onCreate, and the player is
 * stopped in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.media;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.xlog.XLog;

/**
 * 播放视频activity
 *
 */
public class PlayVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedioview);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = (VideoView) findViewById(R.id.videoView);
        closeButton = (ImageView) findViewById(R.id.videoView_close);
        closeButton.setOnClickListener(this::onCloseClick);

        String path = getIntent().getStringExtra("path");
        playVideo(path);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void playVideo(String path) {
        if (NullSafeUtils.isEmpty(path)) {
            XLog.error("PlayVideoActivity", "path is null");
            finish();
            return;
        }
        // The controller and the video view are wired both ways: the view shows the controller,
        // and the controller drives the view's playback.
        MediaController mc = new MediaController(this);
        videoView.setVideoPath(path);
        videoView.setMediaController(mc);
        mc.setMediaPlayer(videoView); // mc ---MediaController 控制条, VideoView--- 视频播放器
        mc.setVisibility(View.VISIBLE);
        videoView.requestFocus(); // 初始化 获取焦点
        // start may be called before the media is prepared. VideoView records the request and
        // begins playing once preparation completes.
        videoView.start(); //开始播放
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(PlayVideoActivity::onCompletion);
        videoView.setOnErrorListener(PlayVideoActivity::onError);
    }

    private void onPrepared(MediaPlayer mp) {
        videoView.setBackgroundResource(android.R.color.transparent);
    }

    private static void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning false leaves the error unhandled, so VideoView's default error handling applies.
     */
    private static boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the media player. This also runs when onCreate finished early
        // because the path was empty.
        if (videoView != null) {
            videoView.stopPlayback();
        }

    }
}
