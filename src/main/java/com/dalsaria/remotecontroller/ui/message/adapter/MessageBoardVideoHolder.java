/*
 * Binds a video message row: the time label, a duration label and the upload state are set, and a
 * thumbnail is built from a frame read from the local video file. The frame's size picks the
 * display size, and Glide then loads that bitmap center-cropped with rounded corners. A tap sends
 * the message type and local path to the holder listener and a long press sends the position and
 * model. The state view's error control posts the current item on the event bus.
 */
package com.dalsaria.remotecontroller.ui.message.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.widget.MessageStateView;
import com.dalsaria.remotecontroller.util.ImageUtil;
import com.dalsaria.remotecontroller.util.TimeUtil;
import com.dalsaria.remotecontroller.util.video.VideoFrameUtils;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MessageBoardVideoHolder extends CommonRecycleViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final DBImageView videoIv;
    /**
     * Latest bound item, read by the long-press and error handlers.
     */
    MessageBoardItemVM currentItem;
    private final DBTextView timeTv;
    private final TextView showTimeTv;
    private final MessageStateView messageStateView;
    MultiSeizeAdapter<MessageBoardItemVM> adapter;

    public MessageBoardVideoHolder(ViewGroup parent, MultiSeizeAdapter<MessageBoardItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_video, parent, false));
        this.adapter = adapter;
        messageStateView = itemView.findViewById(R.id.item_message_video_video_msv);
        videoIv = itemView.findViewById(R.id.item_message_video_video_iv);
        timeTv = itemView.findViewById(R.id.item_message_video_time_tv);
        showTimeTv = itemView.findViewById(R.id.textView_time);
        videoIv.setOnClickListener(this);
        videoIv.setOnLongClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, SeizePosition seizePosition) {
        currentItem = adapter.getItem(seizePosition.getSubSourcePosition());
        // Only the item is checked here, and an early return leaves the views from any earlier
        // bind.
        if (currentItem == null)
            return;
        MessageInfo model = currentItem.getModel();
        showTimeTv.setVisibility(model.isVisibleTime() ? View.VISIBLE : View.GONE);
        showTimeTv.setText(TimeUtil.addItemTime(model.getTime()));
        // Without a local path no thumbnail is loaded, and the image view keeps whatever it held
        // before.
        if (model.getLocalPath() != null) {
            // The frame is read directly during bind rather than through an async Glide target, so
            // its size is used at once with no rebind check.
            Bitmap bitmap = VideoFrameUtils.loadVideoFrame(model.getLocalPath());
            // Display width and height (index 0 and 1) come from the frame's own size.
            int[] nw_nh = ImageUtil.measureWAndH(bitmap.getWidth(), bitmap.getHeight());
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 10.0F));
            GlideApp.with(itemView.getContext())
                    .load(bitmap)
                    .placeholder(R.color.a8_white)
                    .apply(new GlideOptions()
                            .override(nw_nh[0], nw_nh[1])
                            .transforms(new CenterCrop(), roundedCorners)
                    )
                    .error(R.color.a8_white)
                    .into(videoIv);
        }
        // The duration label is set whether or not a thumbnail was loaded.
        timeTv.setText(TimeUtil.getSeconds(model.getDuration()));
        switch (model.getUploadStatus()) {
            // Status 0 and 1 share state 0, 3 gives state 1, and any other value gives state 2.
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
        // Replaced on each bind; it reads currentItem at tap time.
        messageStateView.setOnErrorClickLister(v -> RxBus2.get().post(new MessageInfoEvent(1, currentItem.getModel())));
    }

    @Override
    public void onClick(View v) {
        // Looks the item up again by current position rather than using currentItem.
        MessageBoardItemVM dataEntity = adapter.getItem(getSeizePosition().getSubSourcePosition());
        if (dataEntity != null&&dataEntity.getModel()!=null&&onItemViewHolderListener!=null) {
            onItemViewHolderListener.onItemViewClick(dataEntity.getModel().getType(),dataEntity.getModel().getLocalPath());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (currentItem != null && currentItem.getModel() != null && onItemViewHolderListener != null) {
            // Consumes the long press only when item, model and listener all exist; otherwise
            // returns false.
            onItemViewHolderListener.onItemViewHolderLongClick(getSeizePosition().getSubSourcePosition(), currentItem.getModel());
            return true;
        }
        return false;
    }
}
