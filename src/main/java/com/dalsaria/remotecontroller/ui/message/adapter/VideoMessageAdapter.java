/*
 * Creates video message rows. Each VideoMessageViewHolder gets the shared operator adapter for
 * item lookup and the inherited listener for tap and long-press callbacks.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class VideoMessageAdapter extends BaseMessageItem {


    private Context context;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    public VideoMessageAdapter(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(context);
        this.context = context;
        this.operator = operator;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Called once per new holder; the holder inflates its own layout from the parent's
        // context.
        VideoMessageViewHolder viewHolder = new VideoMessageViewHolder(parent, operator);
        viewHolder.setListener( listener);
        return viewHolder;
    }

}
