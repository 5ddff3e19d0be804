/*
 * Creates text message rows. Each TextMessageViewHolder gets the shared operator adapter it reads
 * items from and the inherited listener for long presses.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class TextMessageAdapter extends BaseMessageItem{

    /**
     * Shared adapter through which holders resolve their sub-source position to an item.
     */
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    public TextMessageAdapter(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(context);
        this.operator = operator;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        TextMessageViewHolder viewHolder = new TextMessageViewHolder(parent, operator);
        viewHolder.setListener( listener);
        return viewHolder;
    }

}
