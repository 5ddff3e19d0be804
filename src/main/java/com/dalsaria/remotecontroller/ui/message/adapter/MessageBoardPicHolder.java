/*
 * Binds an image message row in a message board list. The item comes from the shared adapter by
 * sub-source position, and its time label and upload state are set. The picture is loaded in two
 * passes through Glide: the first decodes the bitmap only to read its size, and the second loads
 * the same source at a size derived from that, center-cropped with rounded corners. A tap or long
 * press on the picture goes to the holder listener, and the state view's error control posts the
 * current item on the event bus.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.ImageUtil;
import com.dalsaria.remotecontroller.util.TimeUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MessageBoardPicHolder extends CommonRecycleViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final DBImageView pictureIv;
    /**
     * Item from the latest bind; the async image callback, the error tap and the long press all
     * read it.
     */
    MessageBoardItemVM currentItem;
    private TextView timeTv;
    private final MessageStateView messageStateView;
    MultiSeizeAdapter<MessageBoardItemVM> adapter;

    public MessageBoardPicHolder(ViewGroup parent, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_picture, parent, false));
        this.adapter = adapter;
        messageStateView = itemView.findViewById(R.id.item_message_pic_picture_msv);
        pictureIv = itemView.findViewById(R.id.item_message_pic_picture_iv);
        timeTv = itemView.findViewById(R.id.textView_time);
        pictureIv.setOnClickListener(this);
        pictureIv.setOnLongClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // Returning early leaves every view with what the previous bind put there.
        currentItem = adapter.getItem(seizePosition.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }
        MessageInfo model = currentItem.getModel();
        timeTv.setVisibility(model.isVisibleTime() ? View.VISIBLE : View.GONE);
        timeTv.setText(TimeUtil.addItemTime(model.getTime()));
        // The source is the upload URL when it is non-empty, else the local path; with no local
        // path no load starts, even if an upload URL exists.
        if (model.getLocalPath() != null) {
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(model.getUploadUrl()) ? model.getLocalPath() : model.getUploadUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The holder may have been rebound to another row while the first
                            // decode ran. The reference comparison drops a result whose model is
                            // no longer shown, so a recycled row does not get the previous row's
                            // picture.
                            if (currentItem == null || currentItem.getModel() != model) {
                                return;
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            Log.e("width_height", "width " + width + "--------height " + height);
                            // Target width and height (index 0 and 1) come from the natural bitmap
                            // size and become the override size of the second load.
                            int[] nw_nh = ImageUtil.measureWAndH(width, height);
                            // Corner radius of 10 dp, converted to pixels for the screen density.
                            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 10.0F));
                            GlideApp.with(itemView.getContext())
                                    .asBitmap()
                                    .load(TextUtils.isEmpty(model.getUploadUrl()) ? model.getLocalPath() : model.getUploadUrl())
                                    .placeholder(R.color.a8_white)
                                    .apply(new GlideOptions()
                                            .override(nw_nh[0], nw_nh[1])
                                            .transforms(new CenterCrop(), roundedCorners)
                                    )
                                    .error(R.color.a8_white)
                                    .into(pictureIv);
                        }
                    });
        }


        //处理上传状态
        switch (model.getUploadStatus()) {
            // Upload status 0 and 1 share state 0, 3 gives state 1, and any other value, such as
            // 2, falls to state 2.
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
        // Replaced on every bind. It reads currentItem when tapped, not the model seen at bind
        // time, so it posts whichever item the holder shows at that moment.
        messageStateView.setOnErrorClickLister(v -> RxBus2.get().post(new MessageInfoEvent(1, currentItem.getModel())));
    }

    @Override
    public void onClick(View v) {
        // Looks the item up again by current position instead of using currentItem; only the type
        // and local path reach the listener, never the upload URL.
        MessageBoardItemVM dataEntity = adapter.getItem(getSeizePosition().getSubSourcePosition());
        if (dataEntity != null&&dataEntity.getModel()!=null&&onItemViewHolderListener!=null) {
            onItemViewHolderListener.onItemViewClick(dataEntity.getModel().getType(),dataEntity.getModel().getLocalPath());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press. With no item, model or listener it returns false
        // and the event is left to the view.
        if (currentItem != null && currentItem.getModel() != null && onItemViewHolderListener != null) {
            onItemViewHolderListener.onItemViewHolderLongClick(getSeizePosition().getSubSourcePosition(), currentItem.getModel());
            return true;
        }
        return false;
    }
}
