/*
 * Shows one audio message and toggles its playback. The row view is an AudioMessageView built in
 * code. Binding fetches the item from the shared operator adapter by sub-source position and
 * stores it in the item field. It then pushes the model, the item and the item's playing flag into
 * the view. Tapping the voice icon starts or stops the shared MessageAudioPlayer, depending on
 * that flag. A long press on the voice area forwards the position and model to the listener.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.dalsaria.remotecontroller.ui.message.view.AudioMessageView;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.util.MessageAudioPlayer;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class AudioMessageViewHolder extends MessageViewHolder implements View.OnClickListener, View.OnLongClickListener {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    /**
     * Item from the latest bind, read by both click handlers. It is null when the last lookup
     * found nothing, which makes both handlers do nothing.
     */
    MessageBoardItemVM item;

    public AudioMessageViewHolder( ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(new AudioMessageView( parent.getContext()));
        this.operator = operator;

        ((AudioMessageView) itemView).findViewById(R.id.item_message_audio_voice_iv).setOnClickListener(this);

        ((AudioMessageView) itemView).findViewById(R.id.item_message_audio_voice_rl).setLongClickable(true);
        ((AudioMessageView) itemView).findViewById(R.id.item_message_audio_voice_rl).setOnLongClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        item = operator.getItem(position.getSubSourcePosition());

        // With no item, the view keeps whatever it showed for its previous position.
        if( item == null ){
            return;
        }

        ((AudioMessageView)holder.itemView).setData(  item.getModel());
        ((AudioMessageView)holder.itemView).setItemVM(  item);
        ((AudioMessageView)holder.itemView).updateVoiceAnimation(  item.isPlaying());
    }

    @Override
    public void onClick(View v) {

        if( item == null || item.getModel() == null ){
            return;
        }

        switch (v.getId()) {
            case R.id.item_message_audio_voice_iv:
                // The item's playing flag picks the action. Play passes the local path, the
                // holder's current position and the item itself to the player; stop acts on the
                // shared player instance.
                if (!item.isPlaying()) {
                    MessageAudioPlayer.getInstance().play( itemView.getContext(), item.getModel().getLocalPath(), getSeizePosition().getSubSourcePosition(), item);
                } else {
                    MessageAudioPlayer.getInstance().stop();
                }
                break;
        }
    }


    @Override
    public boolean onLongClick(View v) {
        if( item == null || item.getModel() == null ){
            return false;
        }

        // The long press is consumed only when a listener handled it. Otherwise the handler
        // returns false and the event goes on.
        if( listener != null ){
            Log.d("on long click","onItemViewHolderLongClick:" +getSeizePosition().getSubSourcePosition());
            listener.onItemLongClick( getSeizePosition().getSubSourcePosition(), item.getModel());
            return true;
        }
        return false;
    }
}
