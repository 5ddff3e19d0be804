package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.c;

/**
 * Builds text message holders that share the given operator. Each holder gets the listener held at
 * creation time.
 */
public class TextMessageAdapter extends BaseMessageItem{

    com.wangjie.seizerecyclerview.b.c<MessageBoardItemVM> operator;

    public TextMessageAdapter(Context context, com.wangjie.seizerecyclerview.b.c<MessageBoardItemVM> operator) {
        super(context);
        this.operator = operator;
    }

    @Override
    public c a(ViewGroup parent) {
        TextMessageViewHolder viewHolder = new TextMessageViewHolder(parent, operator);
        viewHolder.setListener( listener);
        return viewHolder;
    }

}
