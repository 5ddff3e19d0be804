/*
 * Row view for a voice message on the message board. setData fills the duration label, the
 * optional time stamp, a bubble width that grows with duration, and the upload state indicator.
 * The indicator's error click posts a MessageInfoEvent on RxBus2 carrying the model from the view
 * model given to setItemVM. playVoice starts or resets the frame animation on the voice icon,
 * while setVoiceAnimStatus only records the playing flag in the view model.
 */
package com.dalsaria.remotecontroller.ui.message.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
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
import com.dalsaria.remotecontroller.util.TimeUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;

public class MessageBoardSpeechItemView extends DBRelativeLayout {
    private MessageStateView messageStateView;
    private DBRelativeLayout voiceRl;
    private DBImageView voiceIv;
    private DBTextView voiceTv;
    private TextView timeTv;
    private MessageBoardItemVM itemVM;

    public MessageBoardSpeechItemView(Context context) {
        super(context);
        initView();
    }

    public MessageBoardSpeechItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageBoardSpeechItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor inflates the audio layout into this view and caches its child views, so
     * they exist before setData or playVoice runs.
     */
    public void initView() {
        inflate(getContext(), R.layout.item_message_audio, this);

        messageStateView = findViewById(R.id.item_message_audio_voice_msv);
        voiceRl = findViewById(R.id.item_message_audio_voice_rl);
        voiceIv = findViewById(R.id.item_message_audio_voice_iv);
        voiceTv = findViewById(R.id.item_message_audio_voice_tv);
        timeTv = findViewById(R.id.textView_time);
    }

    /**
     * This must run before the state indicator's error click fires, since that handler reads
     * itemVM when clicked.
     */
    public void setItemVM(MessageBoardItemVM itemVM) {
        this.itemVM = itemVM;
        setVoiceAnimStatus(itemVM.isPlaying());

    }

    /**
     * Only updates the view model's flag; the icon animation changes only through playVoice.
     */
    public void setVoiceAnimStatus(boolean isPlaying) {
        itemVM.setPlaying(isPlaying);
    }

    /**
     * To start: an AnimationDrawable background resumes if it is not running, and any other
     * background is replaced by voice_playing_anim, which the cast requires to be an
     * AnimationDrawable. To stop: a running animation halts and rewinds to frame 0, then the
     * background is reloaded from the resource as a fresh, unstarted copy. Stopping while the
     * background is not an animation changes nothing.
     */
    public void playVoice(boolean isPlaying) {
        Drawable drawable = voiceIv.getBackground();
        if (isPlaying) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = ((AnimationDrawable) drawable);

                if (!anim.isRunning()) {
                    anim.start();
                }
            } else {
                voiceIv.setBackgroundResource(R.drawable.voice_playing_anim);
                ((AnimationDrawable) voiceIv.getBackground()).start();
            }
        } else {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) voiceIv.getBackground();
                if (anim.isRunning()) {
                    Log.d("setVoiceAnimStatus", "isRunning:" + anim.isRunning());
                    anim.stop();
                    anim.selectDrawable(0);
                }
                voiceIv.setBackground(null);
                voiceIv.setBackgroundResource(R.drawable.voice_playing_anim);
            }

        }
    }

    public void setData(MessageInfo data) {
        // The label is the duration followed by a space and a double quote, so a duration of 5
        // shows as 5 ".
        voiceTv.setText(data.getDuration() + " \"");
        timeTv.setVisibility(data.isVisibleTime() ? View.VISIBLE : View.GONE);
        timeTv.setText(TimeUtil.addItemTime(data.getTime()));
        setRlWidth(data.getDuration());
        // Upload statuses 0 and 1 share indicator state 0, status 3 maps to state 1, and 2 or any
        // other value falls through to state 2.
        switch (data.getUploadStatus()) {
            case 0:
            case 1:
                messageStateView.setState(0);
                break;
            case 3:
                messageStateView.setState(1);
                break;
            default:
                messageStateView.setState(2);
                break;
        }
        // The handler is replaced on every bind and reads itemVM only when clicked, so it posts
        // type 1 with the model of the view model set most recently.
        messageStateView.setOnErrorClickLister(view -> {
            Log.d("text", "message error load speech");
            RxBus2.get().post(new MessageInfoEvent(1, itemVM.getModel()));
        });

    }

    /**
     * Widths are in dp: 80 plus 3.6 for each second beyond the first, truncated. For example, 10 s
     * gives 112.4, truncated to 112, and 60 s gives 292.4, truncated to 292, which matches the cap
     * used above 60 s. A duration of 0 gives 76.4, truncated to 76.
     */
    private void setRlWidth(int duration) {
        ViewGroup.LayoutParams layoutParams = voiceRl.getLayoutParams();
        int baseWidth = 80;
        final int maxDipWidth = 292;
        int dip = 0;
        if (duration > 60) {
            dip = maxDipWidth;
        } else {
            dip = (int) (baseWidth + ((duration - 1) * 3.6));
        }
        layoutParams.width = DensityUtils.dp2px(getContext(), dip);
        voiceRl.setLayoutParams(layoutParams);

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
