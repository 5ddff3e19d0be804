/*
 * Shows one video message as a thumbnail with its duration, an optional time label and an upload
 * state. Binding looks up the item by sub-source position. When a local path exists, it extracts a
 * frame from the video file with VideoFrameUtils, sizes it through ImageUtil.measureWAndH, and
 * loads the bitmap into the image view, center-cropped with 10 dp rounded corners. The upload
 * status selects the state view's state, and its error click posts a MessageInfoEvent. Taps and
 * long presses on the thumbnail go to the listener.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.dalsaria.remotecontroller.util.ImageUtil;
import com.dalsaria.remotecontroller.util.video.VideoFrameUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class VideoMessageViewHolder extends MessageViewHolder implements View.OnClickListener,View.OnLongClickListener {

    /**
     * 视频消息View
     */
    private final DBImageView imageView;
    private final DBTextView durationView;
    private final MessageStateView stateView;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    /**
     * Item from the latest bind, read by the long-click and error handlers. It is null after a
     * failed lookup.
     */
    MessageBoardItemVM item;

    //在代码中通过ID获取到，设置是否显示时间
    private final TextView timeView;


    public VideoMessageViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_video, parent, false));
        this.operator = operator;

        stateView = ((MessageStateView) itemView.findViewById(R.id.item_message_video_video_msv));
        imageView = ((DBImageView) itemView.findViewById(R.id.item_message_video_video_iv));
        durationView = ((DBTextView) itemView.findViewById(R.id.item_message_video_time_tv));
        timeView = (TextView) itemView.findViewById(R.id.textView_time);


        imageView.setOnClickListener(this);
        imageView.setOnLongClickListener(this);
    }

    /**
     * Posts the fixed code 1 with the currently bound model on the app event bus.
     */
    private void onErrorClick(View view) {
        EventBusHelper.getInstance().post(new MessageInfoEvent(1,item.getModel()));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        item = operator.getItem(position.getSubSourcePosition());

        // A missing item leaves the row with its previous content.
        if (item == null) {
            return;
        }
        MessageInfo messageInfo = item.getModel();
        //判断是否显示时间
        timeView.setVisibility(messageInfo.isVisibleTime()?View.VISIBLE:View.GONE);
        timeView.setText(TimeFormatUtils.formatMessageTime(messageInfo.getTime()));

        // The frame is extracted synchronously, on the thread that binds the row. It comes from
        // the local file only; the upload URL is not consulted here.
        if (messageInfo.getLocalPath() != null) {
            Bitmap bitmap = VideoFrameUtils.loadVideoFrame(messageInfo.getLocalPath());
            // The frame's own width and height feed measureWAndH. Its two results are the override
            // width and height below.
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            int size[] = ImageUtil.measureWAndH(imageWidth,imageHeight);

            // Corner radius is 10 dp converted to pixels for the current screen density.
            RoundedCorners corners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 10.0F));
            // The already decoded bitmap goes to the loader, so only the resize, center crop and
            // corner rounding happen there. The crop and the rounding apply in that order.
            GlideApp
                    .with(itemView.getContext())
                    .load(bitmap)
                    .placeholder(R.color.a8_white)
                    .apply(new GlideOptions()
                            .override(size[0], size[1])
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), corners}))
                    .error(R.color.a8_white)
                    .into(imageView);

        }

        // Duration is set outside the path check, so it is filled even when no thumbnail is
        // loaded.
        durationView.setText(TimeFormatUtils.formatTimeString(messageInfo.getDuration()));

        // Same status-to-state mapping as the other rows: 0 or 1 give state 0, 3 gives state 1,
        // and anything else gives state 2.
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

        // Reattached on every bind; onErrorClick reads the item field when clicked.
        stateView.setOnErrorClickLister(this::onErrorClick);
    }

    @Override
    public void onClick(View v) {
        // Re-reads the item at the holder's current adapter position instead of the bound field,
        // so a tap uses the adapter's present data.
        MessageBoardItemVM item = operator.getItem(getSeizePosition().getSubSourcePosition());
        if (item == null || item.getModel() == null) {
            return;
        }

        if (listener != null) {
            // Passes the message type and local path to the listener.
            listener.onItemClick(item.getModel().getType(),
                    item.getModel().getLocalPath());
        }


    }


    @Override
    public boolean onLongClick(View v) {

        if (item == null || item.getModel() == null) {
            return false;
        }

        // The long press is consumed only when a listener handled it.
        if( listener != null ){
            listener.onItemLongClick(getSeizePosition().getSubSourcePosition(), item.getModel());
            return true;
        }


        return false;
    }

}
