/*
 * List row for a voice message. setData fills in the duration, an optional time stamp, a bubble
 * width scaled by duration and an upload state. setItemVM attaches the view model that tracks
 * playback and backs the error event. updateVoiceAnimation drives the icon's frame animation
 * separately from the playing flag. setItemVM must run before setVoiceAnimStatus or an error-icon
 * click, because both read the stored view model.
 */
package com.dalsaria.remotecontroller.ui.message.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;

public class AudioMessageView extends DBRelativeLayout {

    private DBRelativeLayout voiceLayout;
    private DBImageView voiceIcon;
    private DBTextView durationText;
    private MessageStateView stateView;
    private TextView timeText;

    private MessageBoardItemVM item;

    public AudioMessageView(Context context) {
        super(context);
        initDelegate();
    }

    public void initDelegate() {
        inflate(getContext(), R.layout.item_message_audio, this);

        stateView = findViewById(R.id.item_message_audio_voice_msv);
        voiceLayout = findViewById(R.id.item_message_audio_voice_rl);
        voiceIcon = findViewById(R.id.item_message_audio_voice_iv);
        durationText = findViewById(R.id.item_message_audio_voice_tv);
        timeText = findViewById(R.id.textView_time);
    }

    public void setItemVM(MessageBoardItemVM item) {
        this.item = item;
        setVoiceAnimStatus(item.isPlaying());
    }


    /**
     * 更新条目的语音播放状态
     *
     * @param isStart 是否正在播放
     */
    public void setVoiceAnimStatus(boolean isStart) {
        // Only records the playing flag on the view model; the icon animation is changed through
        // updateVoiceAnimation.
        item.setPlaying(isStart);
    }

    public void updateVoiceAnimation(boolean isStart) {
        Drawable drawable = voiceIcon.getBackground();
        if (isStart) {
            // A running animation is left alone, so repeated start calls do not restart it.
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) drawable;
                if (!anim.isRunning()) {
                    anim.start();
                }
            } else {
                // The icon has no frame animation yet, so the animation resource is set as the
                // background and started; the cast expects that resource to be an
                // AnimationDrawable.
                voiceIcon.setBackgroundResource(R.drawable.voice_playing_anim);
                ((AnimationDrawable) voiceIcon.getBackground()).start();
            }
        } else {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) voiceIcon.getBackground();
                if (anim.isRunning()) {
                    Log.d("setVoiceAnimStatus", "isRunning:" + anim.isRunning());
                    anim.stop();
                    // Frame 0 is selected after stopping so the icon rests on its first frame.
                    anim.selectDrawable(0);
                }
                // Clearing and then re-setting the background gives the icon a fresh drawable from
                // the resource for the next start.
                voiceIcon.setBackground(null);
                voiceIcon.setBackgroundResource(R.drawable.voice_playing_anim);
            }
        }
    }

    public void setData(MessageInfo item) {
        durationText.setText(item.getDuration() + " \"");
        timeText.setVisibility(item.isVisibleTime() ? VISIBLE : GONE);
        timeText.setText(TimeFormatUtils.formatMessageTime(item.getTime()));

        setRlWidth(item.getDuration());

        // Upload statuses 0 and 1 share state 0, status 3 maps to state 1, and every other value
        // maps to state 2.
        switch (item.getUploadStatus()) {
            case 0:
            case 1:
                stateView.setState(0);
                break;

            case 3:
                stateView.setState(1);
                break;

            default:
                stateView.setState(2);

                break;
        }
        stateView.setOnErrorClickLister(this::onErrorClick);
    }

    private void onErrorClick(View view) {
        Log.d("text", "message error load speech");
        // Posts a MessageInfoEvent carrying the current view model's message on the shared event
        // bus for a subscriber to act on.
        MessageInfoEvent event = new MessageInfoEvent(1, item.getModel());
        EventBusHelper.getInstance().post(event);
    }

    private void setRlWidth(int durationSecond) {
        // Width in dp grows 3.6 dp per second from 80 dp at one second. For example, 30 seconds
        // gives 80 + 29 * 3.6 = 184.4, truncated to 184. Sixty seconds gives 292.4, truncated to
        // 292, which is also the width used for longer clips.
        int baseWidth = 80;
        int width;
        if (durationSecond <= 60) {
            width = (int) (baseWidth + (durationSecond - 1) * 3.6);
        } else {
            width = 292;
        }

        ViewGroup.LayoutParams layoutParams = voiceLayout.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(getContext(), (float) width);
        voiceLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
