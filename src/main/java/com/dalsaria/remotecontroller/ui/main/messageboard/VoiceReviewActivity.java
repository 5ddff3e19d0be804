/*
 * Plays a voice message from its upload URL when the screen is tapped, and animates the speaker
 * icon while it plays. A tap toggles isPlaying, and updatePlayback maps that flag onto the shared
 * MessageAudioPlayer: it either starts playback and registers for completion, or it stops
 * playback. A 500 ms interval cycles three icon frames while isPlaying is true. Once a tap or the
 * completion callback clears the flag, the next tick disposes the timer, stops the player and
 * restores the still icon.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.base.BaseTitleActivity;
import com.dalsaria.remotecontroller.util.MessageAudioPlayer;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;

import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class VoiceReviewActivity extends BaseTitleActivity implements View.OnClickListener, MessageAudioPlayer.CompletionCallback {
    private MessageInfo messageInfo;
    private TextView durationText;
    private ImageView voiceIcon;
    private LinearLayout rootLayout;
    /**
     * The single flag that decides playback. Taps, the completion callback and onDestroy write it,
     * and every timer tick reads it.
     */
    private boolean isPlaying = false;

    /**
     * The running timer's subscription, captured in onSubscribe, so that a later tap or onDestroy
     * can cancel it.
     */
    private io.reactivex.disposables.Disposable playbackDisposable = null;

    /**
     * Cycled by tick count; the last frame is also the still icon restored when playback ends.
     */
    private int[] voiceFrames = new int[]{
            R.mipmap.icon_messageborad_voiceplay_1,
            R.mipmap.icon_messageborad_voiceplay_2,
            R.mipmap.icon_messageborad_voiceplay,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = findViewById(R.id.ll_root);
        voiceIcon = findViewById(R.id.iv_voice_icon);
        durationText = findViewById(R.id.tv_voice_length);

        rootLayout.setOnClickListener(this);

        if (getIntent().hasExtra("message_info")) {
            messageInfo = getIntent().getParcelableExtra("message_info");
        }
        if (messageInfo == null) {
            showToast(getString(R.string.message_data_error));
            finish();
            return;
        }

        XLog.error("VoiceReviewActivity", messageInfo.toString());
        // Shows the stored duration as a number, which is in seconds when the message was recorded
        // by VoiceMessageActivity.
        durationText.setText(String.valueOf(messageInfo.getDuration()));
    }

    @Override
    public String getTitleText() {
        return getString(R.string.message_details);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_voice_review;
    }

    /**
     * Clears the flag before calling updatePlayback so the shared player is stopped rather than
     * restarted. It also cancels the timer so no tick touches views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPlaying = false;
        if (playbackDisposable != null) {
            playbackDisposable.dispose();
        }
        updatePlayback();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.ll_root == v.getId()) {
            if (!isPlaying) {
                isPlaying = true;
                // The old timer is disposed before a new one starts, so two intervals never drive
                // the icon at the same time.
                if (playbackDisposable != null) {
                    playbackDisposable.dispose();
                }
                startPlaybackTimer();
            } else {
                // Stopping only clears the flag; updatePlayback below stops the player, and the
                // timer stays alive until its next tick resets the icon.
                isPlaying = false;
            }

            updatePlayback();
        }
    }

    private void startPlaybackTimer() {
        io.reactivex.Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {
                        playbackDisposable = s;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isPlaying) {
                            if (voiceIcon != null && voiceFrames != null) {
                                // The frame index is the tick count modulo 3, so ticks 0, 1, 2 and
                                // 3 show frames 0, 1, 2 and 0, changing every 500 ms.
                                voiceIcon.setImageResource(voiceFrames[(int) (aLong % voiceFrames.length)]);
                            }
                        } else {
                            // Disposing from inside onNext ends the interval. The call to
                            // updatePlayback then stops the player, which also covers the
                            // completion path where only the flag changed.
                            if (playbackDisposable != null) {
                                playbackDisposable.dispose();
                            }
                            updatePlayback();
                            voiceIcon.setImageResource(R.mipmap.icon_messageborad_voiceplay);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        XLog.error("VoiceReviewActivity", "onError:" + t);
                        // Cleared on termination so that later null checks skip a finished
                        // subscription.
                        playbackDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        XLog.error("VoiceReviewActivity", "onComplete");
                        playbackDisposable = null;
                    }
                });
    }

    private void updatePlayback() {
        if (isPlaying) {
            // Plays the upload URL rather than a local file, and registers for completion right
            // after starting.
            MessageAudioPlayer.getInstance().playUrl(messageInfo.getUploadUrl());
            MessageAudioPlayer.getInstance().setCompletionCallback(this);
        } else {
            MessageAudioPlayer.getInstance().stop();
        }
    }

    /**
     * Only clears the flag; the next timer tick, up to 500 ms later, disposes the timer and resets
     * the icon.
     */
    @Override
    public void onPlaybackCompleted() {
        isPlaying = false;
    }
}
