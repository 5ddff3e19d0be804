/*
 * Binds a voice message row whose view is a MessageBoardSpeechItemView built in code rather than
 * inflated. Bind hands the model and item to that view and replays the item's playing flag, so a
 * recycled row shows that item's play state. Tapping the voice icon starts or stops playback
 * through the shared MediaPlayerManager, and a long press goes to the holder listener.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.message.view.MessageBoardSpeechItemView;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.util.MediaPlayerManager;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MessageBoardSpeechHolder extends CommonRecycleViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Item from the latest bind; the click and long-press handlers act on it.
     */
    MessageBoardItemVM currentItem;
    MultiSeizeAdapter<MessageBoardItemVM> adapter;

    public MessageBoardSpeechHolder(ViewGroup parent, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(new MessageBoardSpeechItemView(parent.getContext()));
        this.adapter = adapter;
        ((MessageBoardSpeechItemView) itemView)
                .findViewById(R.id.item_message_audio_voice_iv)
                .setOnClickListener(this);
        ((MessageBoardSpeechItemView) itemView).findViewById(R.id.item_message_audio_voice_rl).setLongClickable(true);
        ((MessageBoardSpeechItemView) itemView).findViewById(R.id.item_message_audio_voice_rl).setOnLongClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, SeizePosition seizePosition) {
        currentItem = adapter.getItem(seizePosition.getSubSourcePosition());
        // Only the item is null-checked here; its model is passed to the view as is.
        if (currentItem == null)
            return;
        ((MessageBoardSpeechItemView) h.itemView).setData(currentItem.getModel());
        ((MessageBoardSpeechItemView) h.itemView).setItemVM(currentItem);
        ((MessageBoardSpeechItemView) h.itemView).playVoice(currentItem.isPlaying());
    }

    @Override
    public void onClick(View v) {
        if (currentItem != null && currentItem.getModel() != null) {
            // The id check limits this handler to the voice icon, the only view it is registered
            // on.
            if (v.getId() == R.id.item_message_audio_voice_iv) {
                if (!currentItem.isPlaying()) {
                    // Plays the local file and passes the current position and item to the
                    // manager; when the item already reports playing, the tap stops the player
                    // instead.
                    MediaPlayerManager.getInstance().setDataPathAndPlay(itemView.getContext(), currentItem.getModel().getLocalPath(), getSeizePosition().getSubSourcePosition(), currentItem);
                } else {
                    MediaPlayerManager.getInstance().stop();
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (currentItem != null && currentItem.getModel() != null && onItemViewHolderListener != null) {
            Log.d("on long click", "onItemViewHolderLongClick:" +
                    "" + getSeizePosition().getSubSourcePosition());
            onItemViewHolderListener.onItemViewHolderLongClick(getSeizePosition().getSubSourcePosition(), currentItem.getModel());
            return true;
        }
        return false;
    }
}
