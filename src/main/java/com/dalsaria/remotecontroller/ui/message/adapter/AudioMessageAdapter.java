/*
 * Builds audio message rows for a multi-type seize adapter. Each AudioMessageViewHolder it creates
 * receives two things: the shared operator adapter, from which the holder later looks up its item,
 * and the inherited listener that handles long presses.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class AudioMessageAdapter extends BaseMessageItem {

    /**
     * Shared list adapter that holders query by sub-source position to find the item they show.
     */
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    public AudioMessageAdapter(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(context);
        this.operator = operator;

    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        AudioMessageViewHolder viewHolder = new AudioMessageViewHolder(parent, operator);

        // Hands the inherited listener to the holder so it can report long presses.
        viewHolder.setListener( listener);
        return viewHolder;

    }

}
