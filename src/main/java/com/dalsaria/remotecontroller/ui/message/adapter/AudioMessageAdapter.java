package com.dalsaria.remotecontroller.ui.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.wangjie.seizerecyclerview.c;

/**
 * Builds voice message holders that share the given operator. Each holder gets the listener held
 * at creation time.
 */
public class AudioMessageAdapter extends BaseMessageItem {

    com.wangjie.seizerecyclerview.b.c<MessageBoardItemVM> operator;

    public AudioMessageAdapter(Context context, com.wangjie.seizerecyclerview.b.c<MessageBoardItemVM> operator) {
        super(context);
        this.operator = operator;

    }

    @Override
    public c a(ViewGroup parent) {
        AudioMessageViewHolder viewHolder = new AudioMessageViewHolder(parent, operator);

        viewHolder.setListener( listener);
        return viewHolder;

    }

}
