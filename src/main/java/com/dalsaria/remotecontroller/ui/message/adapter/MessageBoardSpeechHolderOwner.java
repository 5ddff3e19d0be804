/*
 * Builds one voice-message holder per call around the given parent, sharing one adapter and
 * passing the owner's item listener as it stands at creation time.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MessageBoardSpeechHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MessageBoardItemVM> adapter;

    public MessageBoardSpeechHolderOwner(Context context, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each holder reads its rows from this same adapter instance.
        MessageBoardSpeechHolder h = new MessageBoardSpeechHolder(parent, adapter);
        h.setOnItemViewHolderListener(onItemViewHolderListener);
        return h;
    }
}
