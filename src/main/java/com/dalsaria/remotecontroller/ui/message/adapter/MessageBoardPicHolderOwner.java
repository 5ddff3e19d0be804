/*
 * Builds one image-message holder per call, handing it the shared adapter and the owner's item
 * listener.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MessageBoardPicHolderOwner  extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MessageBoardItemVM> adapter;
    private Context context;

    public MessageBoardPicHolderOwner(Context context, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // The listener is passed by its value at this moment, so a listener set on the owner later
        // does not reach holders already created here.
        MessageBoardPicHolder h = new MessageBoardPicHolder(parent, adapter);
        h.setOnItemViewHolderListener(onItemViewHolderListener);
        return h;
    }
}
