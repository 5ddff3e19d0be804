/*
 * Builds one text-message holder per call around the given parent, with the shared adapter and the
 * owner's item listener as it is at that moment.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MessageBoardTextHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MessageBoardItemVM> adapter;

    public MessageBoardTextHolderOwner(Context context, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(context);
        this.adapter=adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // A new holder on every call; nothing here caches or reuses holders.
        MessageBoardTextHolder h=new MessageBoardTextHolder(parent,adapter);
        h.setOnItemViewHolderListener(onItemViewHolderListener);
        return h;
    }
}
