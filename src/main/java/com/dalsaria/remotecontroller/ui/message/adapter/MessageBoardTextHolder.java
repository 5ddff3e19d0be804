/*
 * Binds a plain text message row, showing the bound item's message text, optional time label and
 * upload state. A long press on the text goes to the holder listener with the row position and
 * model. The state view's error control posts the current item on the event bus.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.TimeUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 文本消息 holder
 */
public class MessageBoardTextHolder extends CommonRecycleViewHolder implements View.OnLongClickListener {

    MultiSeizeAdapter<MessageBoardItemVM> adapter;

    /**
     * Latest bound item; the long-press and error handlers read it when they fire, not at bind
     * time.
     */
    MessageBoardItemVM currentItem;
    private TextView mTextViewText;
    private TextView mTextViewTime;
    private MessageStateView messageStateView;

    public MessageBoardTextHolder(ViewGroup parent, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_text, parent, false));
        this.adapter = adapter;
        messageStateView = itemView.findViewById(R.id.messageStateView);
        mTextViewText = itemView.findViewById(R.id.textView_text);
        mTextViewTime = itemView.findViewById(R.id.textView_time);
        mTextViewText.setOnLongClickListener(this);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder h, SeizePosition seizePosition) {
        currentItem = adapter.getItem(seizePosition.getSubSourcePosition());
        // An early return leaves the text, time and state from any earlier bind in place.
        if (currentItem == null || currentItem.getModel() == null)
            return;
        MessageInfo model = currentItem.getModel();
        mTextViewText.setText(model.getMessage());
        // GONE rather than INVISIBLE, so the label takes no space when the model says no time is
        // shown.
        mTextViewTime.setVisibility(model.isVisibleTime() ? View.VISIBLE : View.GONE);
        mTextViewTime.setText(TimeUtil.addItemTime(model.getTime()));

        switch (model.getUploadStatus()) {
            // Status 0 and 1 both give state 0, 3 gives state 1, and every other value gives state
            // 2.
            case 0:
            case 1:
                messageStateView.setState(0);
                break;
            case 3:
                messageStateView.setState(1);
                break;
            default:
                messageStateView.setState(2);
                break;
        }

        // Set anew on each bind; the lambda reads currentItem when tapped.
        messageStateView.setOnErrorClickLister(v -> RxBus2.get().post(new MessageInfoEvent(1, currentItem.getModel())));
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the press only when item, model and listener all exist; otherwise returns
        // false.
        if (currentItem != null && currentItem.getModel() != null && onItemViewHolderListener != null) {
            onItemViewHolderListener.onItemViewHolderLongClick(getSeizePosition().getSubSourcePosition(), currentItem.getModel());
            return true;
        }
        return false;
    }
}
