/*
 * Shows one picture message with an optional time label, the image and an upload state indicator.
 * Binding looks up the item by sub-source position, sets the time, then loads the picture in two
 * passes. A first load reads the full bitmap to learn its width and height, and
 * ImageUtil.measureWAndH turns them into a target size. A second load draws the picture into the
 * image view at that size, center-cropped with 10 dp rounded corners. The upload status picks the
 * state view's state, and its error click posts a MessageInfoEvent; taps and long presses on the
 * image go to the listener.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.dalsaria.remotecontroller.util.ImageUtil;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class PictureMessageViewHolder extends MessageViewHolder implements View.OnClickListener,View.OnLongClickListener {

    /**
     * 图片消息显示View
     */
    private final MessageStateView stateView;
    private final DBImageView imageView;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator;

    /**
     * Item from the latest bind, read by the async load callback and by the long-click and error
     * handlers. It is null when the lookup found nothing.
     */
    MessageBoardItemVM item;

    //在代码中通过ID获取到，设置是否显示时间
    private TextView timeView;

    public PictureMessageViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> operator) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_picture, parent, false));
        this.operator = operator;

        stateView = ((MessageStateView) itemView.findViewById(R.id.item_message_pic_picture_msv));
        imageView = ((DBImageView) itemView.findViewById(R.id.item_message_pic_picture_iv));
        timeView = (TextView) itemView.findViewById(R.id.textView_time);

        imageView.setOnClickListener(this);
        imageView.setOnLongClickListener(this);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        item = operator.getItem(position.getSubSourcePosition());
        // A missing item or model leaves the row showing its previous content.
        if (item == null || item.getModel() == null) {
            return;
        }

        MessageInfo messageInfo = item.getModel();
        //判断是否显示时间
        timeView.setVisibility(messageInfo.isVisibleTime()?View.VISIBLE:View.GONE);
        timeView.setText(TimeFormatUtils.formatMessageTime(messageInfo.getTime()));

        // Images load only when a local path exists. The upload URL is used when it is non-empty;
        // otherwise the local path is loaded.
        if (messageInfo.getLocalPath() != null) {
            // Captures the item this load was started for, since the row may be rebound to another
            // item before the bitmap arrives.
            final MessageBoardItemVM boundItem = item;
            Glide.with(itemView.getContext()).asBitmap().load(TextUtils.isEmpty(messageInfo.getUploadUrl()) ? messageInfo.getLocalPath() : messageInfo.getUploadUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                    // If the holder was rebound in the meantime, the result is dropped so it
                    // cannot overwrite the newer item's image.
                    if (item != boundItem) {
                        return;
                    }

                    int imageWidth = bitmap.getWidth();
                    int imageHeight = bitmap.getHeight();
                    Log.e("width_height", "width " + imageWidth + "--------height " + imageHeight);

                    // The two results become the override width (size[0]) and height (size[1]) of
                    // the second load.
                    int size[] = ImageUtil.measureWAndH(imageWidth,imageHeight);

                        // Corner radius is 10 dp converted to pixels for the current screen
                        // density.
                        RoundedCorners corners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 10.0F));
                        // Loads the same source again with a placeholder and error color. The
                        // transforms apply in array order: center-crop to the override size first,
                        // then round the corners.
                        GlideApp
                                .with(itemView.getContext())
                                .asBitmap()
                                .load(TextUtils.isEmpty(messageInfo.getUploadUrl()) ?
                                        messageInfo.getLocalPath() : messageInfo.getUploadUrl())
                                .placeholder(R.color.a8_white)
                                .apply(new GlideOptions()
                                        .override(size[0], size[1])
                                        .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), corners}))
                                .error(R.color.a8_white)
                                .into(imageView);

                }
            });
        }

        // Upload statuses 0 and 1 share state 0, and status 3 maps to state 1. Every other value
        // falls to state 2.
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

        // Set again on every bind. The handler reads the item field when clicked, so it acts on
        // whatever item the holder holds at that moment.
        stateView.setOnErrorClickLister(this::onErrorClick);
    }

    /**
     * Posts the fixed code 1 with the bound model on the app event bus.
     */
    private void onErrorClick(View view) {
        EventBusHelper.getInstance().post(new MessageInfoEvent(1,item.getModel()));
    }


    @Override
    public void onClick(View v) {
        // Unlike the long-click handler, this re-reads the item from the adapter at the holder's
        // current position instead of using the bound field.
        MessageBoardItemVM item = operator.getItem(getSeizePosition().getSubSourcePosition());
        if (item == null || item.getModel() == null) {
            return;
        }

        if (listener != null) {
            // Reports the message type and the local path, not the upload URL.
            listener.onItemClick(item.getModel().getType(),
                        item.getModel().getLocalPath());
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (item == null || item.getModel() == null) {
            return false;
        }

        // Returns true only when a listener took the long press.
        if( listener != null ){
            listener.onItemLongClick(getSeizePosition().getSubSourcePosition(), item.getModel());
            return true;
        }


        return false;
    }
}
