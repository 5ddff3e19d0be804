/*
 * Shows one text message with an optional time label and an upload state indicator. Binding
 * resolves the item from the shared operator adapter by sub-source position, keeps it in the item
 * field, and fills the text, time and state. The state view's error click and a long press on the
 * text then read that field. The error click posts a MessageInfoEvent; the long press calls the
 * listener.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class TextMessageViewHolder extends MessageViewHolder implements View.OnLongClickListener {


    /**
     * 文本消息View
     */
    private TextView textView;
    private MessageStateView stateView;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    /**
     * Item from the latest bind. It is null after a failed lookup, which makes the long press
     * return false.
     */
    MessageBoardItemVM item;

    //在代码中通过ID获取到，设置是否显示时间
    private TextView timeView;

    public TextMessageViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_text, parent, false));
        this.operator = operator;

        stateView = (MessageStateView) itemView.findViewById(R.id.messageStateView);
        textView = (TextView) itemView.findViewById(R.id.textView_text);
        timeView = (TextView) itemView.findViewById(R.id.textView_time);

        textView.setOnLongClickListener(this);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        item = operator.getItem(position.getSubSourcePosition());

        // Without an item or model, the views keep the previous message's content.
        if (item == null || item.getModel() == null) {
            return;
        }
        MessageInfo messageInfo = item.getModel();
        textView.setText(messageInfo.getMessage());
        //判断是否显示时间
        timeView.setVisibility(messageInfo.isVisibleTime()?View.VISIBLE:View.GONE);
        timeView.setText(TimeFormatUtils.formatMessageTime(messageInfo.getTime()));

        // Statuses 0 and 1 both give state 0, status 3 gives state 1, and any other value gives
        // state 2. The picture and video rows use the same mapping.
        switch (messageInfo.getUploadStatus()) {
            case 0:
            case 1:
                stateView.setState(0);
                break;
            case 3:
                stateView.setState(1);
                break;
            default:
                stateView.setState(2);
                break;

        }


        // Reattached on each bind; the handler reads the item field at click time.
        stateView.setOnErrorClickLister(this::onErrorClick);
    }

    /**
     * Posts the fixed code 1 with the bound model on the app event bus for subscribers elsewhere
     * in the app.
     */
    private void onErrorClick(View view) {
        EventBusHelper.getInstance().post(new MessageInfoEvent(1,item.getModel()));
    }


    @Override
    public boolean onLongClick(View v) {
        if (item == null || item.getModel() == null) {
            return false;
        }

        // The long press is consumed only when a listener exists.
        if (listener != null) {
            listener.onItemLongClick(getSeizePosition().getSubSourcePosition(), item.getModel());
            return true;
        }
        return false;
    }
}
