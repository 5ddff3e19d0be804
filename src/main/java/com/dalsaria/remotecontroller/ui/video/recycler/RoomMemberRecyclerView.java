/*
 * A horizontal strip of room participant tiles, each sized from the screen width and showing the
 * participant's live video or a status label. A full bind through convert clears the tile's video
 * container and starts a fresh canvas. A payload bind goes through bindItem, which keeps the
 * attached surface when the returned canvas matches the one stored in the container's tag, and
 * stops video for participants whose video is off. That tag is state shared by both bind paths and
 * the click handler. The participant whose user id equals the channel's screen user id gets video
 * from startScreenShareVideo instead of the participant's own startVideo, and tapping a tile
 * detaches its video and posts the participant on EventBus.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomMemberRecyclerView extends RecyclerView {

    private RoomMemberRecyclerView.RoomMemberAdapter adapter;
    /**
     * Passed as the adapter's initial data in init.
     */
    private List<RoomItem> roomItems = new ArrayList<>();

    public RoomMemberRecyclerView(Context context) {
        this(context, null);
    }

    public RoomMemberRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMemberRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Horizontal, not reversed, so the first participant is at the left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new RoomMemberItemDecoration());
        adapter = new RoomMemberAdapter(roomItems);
        setAdapter(adapter);
    }

    /**
     * Puts 3 dp on each side of every tile, so neighbouring tiles sit 6 dp apart.
     */
    class RoomMemberItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = DisplayUtils.dpToPx(3.0F);
            outRect.right = DisplayUtils.dpToPx(3.0F);
        }
    }

    public RoomMemberAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class RoomMemberAdapter extends BaseQuickAdapter<RoomItem, BaseViewHolder> {

        public RoomMemberAdapter(List<RoomItem> data) {
            // Every tile uses the single item_room_member layout.
            super(R.layout.item_room_member, data);
        }

        /**
         * The full bind is the only path that sizes the tile; payload binds reuse the size set
         * here.
         */
        @Override
        protected void convert(BaseViewHolder helper, RoomItem item) {

            TextView item_room_member_status_tv = helper.getView(R.id.item_room_member_status_tv);
            ImageView item_room_status_img = helper.getView(R.id.item_room_status_img);
            FrameLayout item_room_video = helper.getView(R.id.item_room_video);
            JCMediaChannelParticipant participant = item.getParticipant();
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Five tiles share the screen width minus 60 dp, and the height keeps an 84:64 ratio.
            // For example, with a 1080 px screen and dpToPx(60) giving 180 px, width is (1080 -
            // 180) / 5 = 180 px and height is 180 * 84 / 64 = 236 px after integer division.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60.0F)) / 5;
            layoutParams.height = layoutParams.width * 84 / 64;
            JCMediaDeviceVideoCanvas canvas = null;
            // Clearing the container and its tag first means a recycled tile never keeps another
            // participant's surface, and any later bindVideo sees a tag mismatch.
            item_room_video.removeAllViews();
            item_room_video.setTag(null);

            // With both video and audio on the label is hidden; the arguments passed here differ
            // from those bindVideo passes for the same cases.
            if (participant.isVideo() && participant.isAudio()) {
                item_room_member_status_tv.setVisibility(View.GONE);
                if (NullSafeUtils.equalsSafe(participant.getUserId(), JuphoonManager.getInstance().getMediaChannel().getScreenUserId())) {
                    canvas = JuphoonManager.getInstance().getMediaChannel().startScreenShareVideo(-1, 4);
                } else {
                    canvas = participant.startVideo(0, 4);
                }
                // Storing the canvas in the tag lets bindVideo later recognise the same canvas and
                // skip re-adding its surface. Z-order on top draws the surface above the window,
                // and the opaque format is set on its holder.
                SurfaceView s = canvas.getVideoView();
                item_room_video.setTag(canvas);
                s.setZOrderOnTop(true);
                s.setZOrderMediaOverlay(true);
                item_room_video.addView(s);
                s.getHolder().setFormat(PixelFormat.OPAQUE);
            } else {
                // With video on and audio off the video still plays, under a translucent black
                // "muted" label.
                if (participant.isVideo()) {
                    item_room_member_status_tv.setVisibility(View.VISIBLE);
                    item_room_member_status_tv.setBackgroundResource(R.color.a40_black);
                    item_room_member_status_tv.setText(R.string.video_muted);
                    if (NullSafeUtils.equalsSafe(participant.getUserId(), JuphoonManager.getInstance().getMediaChannel().getScreenUserId())) {
                        canvas = JuphoonManager.getInstance().getMediaChannel().startScreenShareVideo(-1, 0);
                    } else {
                        canvas = participant.startVideo(0, 3);
                    }
                    SurfaceView s = canvas.getVideoView();
                    item_room_video.setTag(canvas);
                    s.setZOrderOnTop(true);
                    s.setZOrderMediaOverlay(true);
                    item_room_video.addView(s);
                    s.getHolder().setFormat(PixelFormat.OPAQUE);
                } else {
                    // With video off no canvas is started; the container stays empty from the
                    // clear above and the label shows the display name, or "???" when it is empty.
                    item_room_member_status_tv.setVisibility(View.VISIBLE);
                    item_room_member_status_tv.setBackgroundResource(R.color.color_32C5FF);
                    item_room_member_status_tv.setText(TextUtils.isEmpty(participant.getDisplayName()) ? "???" : participant.getDisplayName());
                }
            }
            TextView item_room_member_name = helper.getView(R.id.item_room_member_name);
            item_room_member_name.setText(!TextUtils.isEmpty(participant.getDisplayName()) ? participant.getDisplayName() : "???");
            item_room_status_img.setImageResource(participant.isAudio() ? R.mipmap.icon_video_box2_nor : R.mipmap.icon_video_box2_silence);
        }

        /**
         * Payloads are ignored; every partial update rebinds the state through bindItem.
         */
        @Override
        protected void convert(BaseViewHolder holder, RoomItem item, List<?> payloads) {
            bindItem(holder, item);
        }

        /**
         * Unlike the full bind, nothing is cleared up front; the container is only emptied when
         * video is off, so an attached surface survives updates that keep video on.
         */
        private void bindItem(BaseViewHolder helper, RoomItem item) {

            TextView item_room_member_status_tv = helper.getView(R.id.item_room_member_status_tv);
            ImageView item_room_status_img = helper.getView(R.id.item_room_status_img);
            FrameLayout item_room_video = helper.getView(R.id.item_room_video);
            JCMediaChannelParticipant participant = item.getParticipant();
            if (participant.isVideo() && participant.isAudio()) {
                item_room_member_status_tv.setVisibility(View.GONE);
                bindVideo(item_room_video, participant);
            } else {
                if (participant.isVideo()) {
                    item_room_member_status_tv.setVisibility(View.VISIBLE);
                    item_room_member_status_tv.setBackgroundResource(R.color.a40_black);
                    item_room_member_status_tv.setText(R.string.video_muted);
                    bindVideo(item_room_video, participant);
                } else {
                    item_room_member_status_tv.setVisibility(View.VISIBLE);
                    item_room_member_status_tv.setBackgroundResource(R.color.color_32C5FF);
                    item_room_member_status_tv.setText(TextUtils.isEmpty(participant.getDisplayName()) ? "???" : participant.getDisplayName());
                    // Stops the participant's stream before its surface is dropped and the tag
                    // reset.
                    participant.stopVideo();
                    item_room_video.removeAllViews();
                    item_room_video.setTag(null);
                }
            }

            item_room_status_img.setImageResource(participant.isAudio() ? R.mipmap.icon_video_box2_nor : R.mipmap.icon_video_box2_silence);
            TextView item_room_member_name = helper.getView(R.id.item_room_member_name);
            item_room_member_name.setText(!TextUtils.isEmpty(participant.getDisplayName()) ? participant.getDisplayName() : "???");
            // Clearing the container and tag before posting means the next bind of this tile
            // attaches a new surface rather than reusing the old one.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_room_video.removeAllViews();
                    item_room_video.setTag(null);
                    EventBus.getDefault().post(participant);
                }
            });
        }

        // 绑定视频
        private void bindVideo(FrameLayout item_room_video, JCMediaChannelParticipant participant) {
            // Chooses the screen-share canvas or the participant's own canvas the same way the
            // full bind does, then attaches the canvas's surface only when it differs from the one
            // in the tag.
            JCMediaDeviceVideoCanvas canvas;
            SurfaceView videoView;
            if (NullSafeUtils.equalsSafe(participant.getUserId(), JuphoonManager.getInstance().getMediaChannel().getScreenUserId())) {
                canvas = JuphoonManager.getInstance().getMediaChannel().startScreenShareVideo(-1, 0);
                // An identity check: when the same canvas object comes back, its surface is
                // already in the container, so only the z-order flags are set again.
                if (item_room_video.getTag() != canvas) {
                    item_room_video.removeAllViews();
                    item_room_video.setTag(canvas);
                    videoView = canvas.getVideoView();
                    videoView.setZOrderOnTop(true);
                    videoView.setZOrderMediaOverlay(true);
                    item_room_video.addView(videoView);
                    videoView.getHolder().setFormat(PixelFormat.OPAQUE);
                } else {
                    videoView = canvas.getVideoView();
                    videoView.setZOrderOnTop(true);
                    videoView.setZOrderMediaOverlay(true);
                }
            } else {
                canvas = participant.startVideo(0, 3);
                // Same rule for the participant's own video: a new canvas replaces the container's
                // views and becomes the tag.
                if (item_room_video.getTag() != canvas) {
                    item_room_video.removeAllViews();
                    videoView = canvas.getVideoView();
                    item_room_video.setTag(canvas);
                    videoView.setZOrderOnTop(true);
                    videoView.setZOrderMediaOverlay(true);
                    item_room_video.addView(videoView);
                    videoView.getHolder().setFormat(PixelFormat.OPAQUE);
                } else {
                    videoView = canvas.getVideoView();
                    videoView.setZOrderOnTop(true);
                    videoView.setZOrderMediaOverlay(true);
                }
            }
        }
    }
}
