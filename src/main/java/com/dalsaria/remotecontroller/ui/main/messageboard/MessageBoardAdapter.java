/*
 * Renders a mixed list of message-board entries in a RecyclerView adapter, choosing a row layout
 * for each entry by its item type and filling that row in convert. Every row shows the current
 * user's avatar, a formatted timestamp and a selection check that flips the MessageInfo's select
 * flag and reports it to the MessageBoardListener. Row clicks take different routes: text and
 * voice rows call the listener's onItemClick, photo rows post a PictureEvent on the default
 * EventBus, and video rows open PlayVideoActivity from a play button. The listener is shared state
 * that convert calls on every bind, so it has to be set before rows are bound.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.event.PictureEvent;
import com.dalsaria.remotecontroller.ui.media.PlayVideoActivity;
import com.dalsaria.remotecontroller.util.video.VideoFrameUtils;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class MessageBoardAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {
    private int mode = 0;
    /**
     * Receives selection and row-click callbacks; setMessageBoardListener and setListener both
     * assign it in the same way.
     */
    private MessageBoardListener listener;

    public void setMessageBoardListener(MessageBoardListener listener) {
        this.listener = listener;
    }

    /**
     * Registers one layout per item type. BaseMultiItemQuickAdapter picks the layout from each
     * MessageInfo's item type, so the values 0 to 3 used here must match what MessageInfo reports.
     * They are registered out of numeric order: 2 is the photo layout and 1 the voice layout.
     */
    public MessageBoardAdapter(List<MessageInfo> data) {
        super(data);
        addItemType(0, R.layout.layout_messageboard_messagelayout);
        addItemType(2, R.layout.layout_messageboard_photolayout);
        addItemType(1, R.layout.layout_messageboard_voicelayout);
        addItemType(3, R.layout.layout_messageboard_videolayout);
    }

    /**
     * Runs for each bound row. It notifies the listener first and then fills the row by view type.
     * A view type outside 0 to 3 matches no case and leaves the row unfilled, apart from that
     * notification.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MessageInfo item) {
        listener.onSelectionChanged();
        switch (helper.getItemViewType()) {
            case 0: {
                loadAvatar((ImageView) helper.getView(R.id.item_mess_headimg));

                helper.setText(R.id.item_mess_title, item.getMessage());
                // The time is a decimal string of epoch milliseconds, which Long.valueOf parses
                // back; a non-numeric string throws NumberFormatException here.
                helper.setText(R.id.item_mess_time, formatTime(Long.valueOf(item.getTime())));

                final ImageView selectView = (ImageView) helper.getView(R.id.messageboard_item_mess_selectimg);
                // INVISIBLE rather than GONE keeps the check's space in the layout, so the row
                // content stays in place whether or not selection mode is on.
                if (item.isShowSelect()) {
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    selectView.setVisibility(View.INVISIBLE);
                }

                // Rows are recycled, so both branches must set the icon; otherwise a reused row
                // could keep the previous item's check state.
                if (item.isSelect()) {
                    selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                } else {
                    selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                }

                // Flips the flag and the icon in place without rebinding the row, then tells the
                // listener so it can react to the new selection.
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelect()) {
                            selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                            item.setSelect(false);
                        } else {
                            selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                            item.setSelect(true);
                        }
                        listener.onSelectionChanged();
                    }
                });

                // Passes the holder along with the item so the listener can reach this row's
                // views.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(item, helper);
                        }
                    }
                });
                break;
            }
            case 1: {
                loadAvatar((ImageView) helper.getView(R.id.item_voice_headimg));
                // Shows the duration as a bare number; VoiceMessageActivity stores it in whole
                // seconds.
                helper.setText(R.id.item_voice_howlongtime, "" + item.getDuration());
                helper.setText(R.id.item_voice_time, formatTime(Long.valueOf(item.getTime())));
                final ImageView selectView = (ImageView) helper.getView(R.id.messageboard_item_voice_selectimg);
                if (item.isShowSelect()) {
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    selectView.setVisibility(View.INVISIBLE);
                }

                if (item.isSelect()) {
                    selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                } else {
                    selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                }

                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelect()) {
                            selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                            item.setSelect(false);
                        } else {
                            selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                            item.setSelect(true);
                        }
                        listener.onSelectionChanged();
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(item, helper);
                        }
                    }
                });
                break;
            }
            case 2: {
                loadAvatar((ImageView) helper.getView(R.id.item_photo_headimg));

                // 加载本地缓存图片
                ImageView imageView = (ImageView) helper.getView(R.id.item_photo_img);
                Glide.with(getContext()).load(item.getLocalPath()).into(imageView);

                helper.setText(R.id.item_photo_time, formatTime(Long.valueOf(item.getTime())));

                imageView = (ImageView) helper.getView(R.id.item_photo_img);
                // A local copy that still exists is preferred over the uploaded URL.
                // A null getLocalPath() falls back to the uploaded URL.
                String url = item.getUploadUrl();
                File file = item.getLocalPath() != null ? new File(item.getLocalPath()) : null;
                // A local path whose file has since been deleted also falls back to the upload
                // URL.
                if (file != null && file.exists()) {
                    url = item.getLocalPath();
                }

                // Glide applies the transformations in the order given, so the image is
                // center-cropped first and then all four corners are rounded by 6 dp.
                com.bumptech.glide.load.MultiTransformation<Bitmap> transformation = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(helper.itemView.getContext(), 6), 0, RoundedCornersTransformation.CornerType.ALL));
                // The placeholder and the error image are the same color, so a pending load and a
                // failed load look the same.
                GlideApp.with(getContext())
                        .load(url)
                        .placeholder(R.color.a8_white)
                        .apply(new GlideOptions().transform(transformation))
                        .error(R.color.a8_white)
                        .into(imageView);

                helper.setText(R.id.item_photo_time, formatTime(Long.valueOf(item.getTime())));
                final ImageView selectView = (ImageView) helper.getView(R.id.messageboard_item_photo_selectimg);
                if (item.isShowSelect()) {
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    selectView.setVisibility(View.INVISIBLE);
                }

                if (item.isSelect()) {
                    selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                } else {
                    selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                }
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelect()) {
                            selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                            item.setSelect(false);
                        } else {
                            selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                            item.setSelect(true);
                        }
                        listener.onSelectionChanged();
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries only the local path, not the URL fallback used for the
                        // thumbnail, so a receiver gets null when the item has no local path.
                        EventBus.getDefault().post(new PictureEvent(item.getLocalPath()));
                    }
                });
                break;
            }
            case 3: {
                loadAvatar((ImageView) helper.getView(R.id.item_video_headimg));
                // 加载视频帧缩略图
                ImageView videoImg = (ImageView)helper.getView(R.id.item_video_img);
                // A frame is extracted only when a local path is set; no network source is tried
                // for video thumbnails.
                if(item.getLocalPath() != null) {
                    Bitmap bitmap = VideoFrameUtils.loadVideoFrame(item.getLocalPath());
                    RoundedCorners transformation2 = new RoundedCorners(DensityUtils.dp2px(helper.itemView.getContext(), 6));
                    // Glide receives an already decoded Bitmap, so it only center-crops it and
                    // rounds the corners by 6 dp.
                    GlideApp.with(helper.itemView.getContext()).load(bitmap)
                            .placeholder(R.color.a8_white)
                            .apply(new GlideOptions().transform(new CenterCrop(), transformation2))
                            .error(R.color.a8_white)
                            .into(videoImg);
                }

                helper.setText(R.id.item_video_time, formatTime(Long.valueOf(item.getTime())));
                final ImageView selectView = (ImageView) helper.getView(R.id.messageboard_item_video_selectimg);
                if (item.isShowSelect()) {
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    selectView.setVisibility(View.INVISIBLE);
                }

                if (item.isSelect()) {
                    selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                } else {
                    selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                }

                selectView.setOnClickListener(v -> {
                    if (item.isSelect()) {
                        selectView.setImageResource(R.mipmap.icon_messageboard_compile_unselect);
                        item.setSelect(false);
                    } else {
                        selectView.setImageResource(R.mipmap.icon_messageboard_item_select);
                        item.setSelect(true);
                    }
                    listener.onSelectionChanged();
                });

                ImageView videoPlay = (ImageView)helper.getView(R.id.item_video_play);
                // For video rows only the play button opens anything; no click handler is set on
                // the row itself in this case.
                videoPlay.setOnClickListener(v -> openVideo(helper, item, v));
                break;
            }
        }
    }

    /**
     * Starts PlayVideoActivity from the row's context with the local file path under the "path"
     * extra; the view argument is not read.
     */
    private static void openVideo(BaseViewHolder helper, MessageInfo item, View view) {
        Intent intent = new Intent(helper.itemView.getContext(), PlayVideoActivity.class);
        intent.putExtra("path", item.getLocalPath());
        helper.itemView.getContext().startActivity(intent);
    }

    /**
     * Every row type shows the current user's avatar rather than a per-message sender. It is
     * rounded by 5 dp, and the online icon serves as both placeholder and error image.
     */
    private void loadAvatar(ImageView imageView) {
        // 加载头像
        User currentUser = RemoteControllerApplication.getInstance().getCurrentUser();
        RoundedCorners transformation = new RoundedCorners(DensityUtils.dp2px(getContext(), 5));
        GlideApp.with(getContext()).load(currentUser.getAvatarUrl())
                .placeholder(R.mipmap.icon_monster_online)
                .apply(new GlideOptions().transform(new CenterCrop(), transformation))
                .error(R.mipmap.icon_monster_online)
                .into(imageView);
    }

    public void setListener(MessageBoardListener listener) {
        this.listener = listener;
    }

    /**
     * Creates a new formatter on each call, using the default locale and time zone in 24-hour
     * form; for example, 0 ms gives 1970/01/01 00:00 when the zone is UTC.
     */
    public String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return simpleDateFormat.format(new Date(time));
    }
}
