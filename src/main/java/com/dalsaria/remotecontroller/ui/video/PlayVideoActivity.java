/*
 * Plays, full screen, the video whose path arrives in the PATH intent extra, with standard media
 * controls and a close button that finishes the activity. onCreate sets up the views and calls
 * play once. onDestroy stops playback so the player does not keep running after the screen is
 * gone.
 */
package com.dalsaria.remotecontroller.ui.video;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsaria.remotecontroller.R;

public class PlayVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private ImageView back;
    /**
     * Intent extra key for the path or URI string that is handed to VideoView.setVideoPath.
     */
    public static final String PATH ="path";
    private  void play(String path){
        MediaController mediaController = new MediaController(this);
        videoView.setVideoPath(path);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        mediaController.setVisibility(View.VISIBLE);
        videoView.requestFocus();
        videoView.start();
        // Clears the view's background once the media is prepared, so the background does not
        // cover the video frames.
        videoView.setOnPreparedListener(mp -> videoView.setBackgroundResource(android.R.color.transparent));
        videoView.setOnCompletionListener(mp -> {
        });
        // Returning false leaves the error to VideoView's own handling. That handling shows its
        // error message and then calls the completion listener above, which does nothing.
        videoView.setOnErrorListener((mp, what, extra) -> false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedioview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewById(R.id.videoView);
        back = findViewById(R.id.videoView_close);
        back.setOnClickListener(v -> finish());
        play(getIntent().getStringExtra(PATH));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null){
            videoView.stopPlayback();
        }
    }
}
