/*
 * Lists the participants of a meeting room and gives the host controls to mute or remove others.
 * Each row shows a name, an avatar, an audio-state icon and a role label. Who is host comes from
 * comparing user IDs with the id saved under key_group_holder_id in shared preferences. Both the
 * label and the visibility of the mute and remove buttons depend on whether the row is the local
 * user and whether the local user is host. Taps only post RoomCloseItemVoiceEvent or
 * RoomKickItemEvent to the EventBus; this list changes no room state itself.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.RoomCloseItemVoiceEvent;
import com.dalsaria.remotecontroller.event.RoomKickItemEvent;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageListRecyclerView extends RecyclerView {
    private RoomAdapter adapter;
    private List<RoomItem> rooms = new ArrayList<>();

    public ManageListRecyclerView(Context context) {
        this(context, null);
    }

    public ManageListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter = new RoomAdapter(rooms));
    }

    /**
     * Returns the single-layout RoomAdapter created in init.
     */
    public RoomAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class RoomAdapter extends BaseQuickAdapter<RoomItem, BaseViewHolder> {

        public RoomAdapter(List<RoomItem> data) {
            // Every row uses the same item_manage layout, so no item types are registered.
            super(R.layout.item_manage, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RoomItem item) {
            // Any exception while binding is printed and swallowed, leaving that recycled row
            // showing its previous content.
            try {
                bindRoomItem(holder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void bindRoomItem(BaseViewHolder holder, RoomItem item) {
            // This view receives the avatar loaded further down.
            ImageView item_contact_tv = holder.getView(R.id.item_contact_tv);

            TextView item_contact_name_tv = holder.getView(R.id.item_contact_name_tv);
            TextView item_contact_sub_tv = holder.getView(R.id.item_contact_sub_tv);//自己身份标志
            ImageView item_member_sound = holder.getView(R.id.item_member_sound);//点击关闭成员声音
            ImageView item_member_remove = holder.getView(R.id.item_member_remove);//踢人

            // TextUtils.isEmpty is true for both null and empty, so either case falls back to the
            // call user's nickname.
            item_contact_name_tv.setText(TextUtils.isEmpty(item.getParticipant().getDisplayName()) ? item.getCallUserInfo().getNickName() : item.getParticipant().getDisplayName());
            // The icon reflects the participant's current audio flag: isAudio true shows the
            // unsilenced icon.
            item_member_sound.setImageResource(item.getParticipant().isAudio() ? R.mipmap.icon_call_unsilence : R.mipmap.icon_call_silence);

            // itemHolder says this row's participant is the host; localHolder says the local user
            // is host and comes out the same for every row, though it is recomputed on each bind.
            boolean itemHolder = NullSafeUtils.equalsSafe(item.getParticipant().getUserId(), SpUtils.getDefaultString("key_group_holder_id", ""));
            boolean localHolder = NullSafeUtils.equalsSafe(JuphoonManager.getInstance().getMediaChannel().getSelfParticipant().getUserId(), SpUtils.getDefaultString("key_group_holder_id", ""));

            // Label precedence is host-and-me, then me, then host, else hidden; the local user's
            // row shows video_me when someone else hosts.
            if (item.getParticipant().isSelf() && localHolder) {
                item_contact_sub_tv.setText(R.string.video_host_me);
                item_contact_sub_tv.setVisibility(View.VISIBLE);
            } else if (item.getParticipant().isSelf()) {
                item_contact_sub_tv.setText(R.string.video_me);
                item_contact_sub_tv.setVisibility(View.VISIBLE);
            } else if (itemHolder) {
                item_contact_sub_tv.setText(R.string.video_host);
                item_contact_sub_tv.setVisibility(View.VISIBLE);
            } else {
                item_contact_sub_tv.setVisibility(View.GONE);
            }
            // The host's own sound button is INVISIBLE, keeping its space; all other rows show it,
            // but non-host taps are ignored in the click handler. Remove is shown only to the
            // host, on rows other than their own.
            item_member_sound.setVisibility((localHolder && item.getParticipant().isSelf()) ? View.INVISIBLE : View.VISIBLE);
            item_member_remove.setVisibility((localHolder && !item.getParticipant().isSelf()) ? View.VISIBLE : View.GONE);

            // The avatar is center-cropped, then rounded at 5dp, with the same drawable shown
            // while loading and on failure.
            GlideApp.with(holder.itemView.getContext()).load(item.getCallUserInfo().getAvatar())
                    .placeholder(R.drawable.drawable_a8_white_3)
                    .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(5.0F))}))
                    .error(R.drawable.drawable_a8_white_3).into(item_contact_tv);

            item_member_sound.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the host check at tap time, so a visible sound button does nothing
                    // for a non-host.
                    if (!localHolder) {
                        return;
                    }
                    EventBus.getDefault().post(new RoomCloseItemVoiceEvent(item.getParticipant()));
                }
            });

            item_member_remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the remove button's visibility rule, so a kick is never posted for
                    // oneself or by a non-host.
                    if (!localHolder || item.getParticipant().isSelf()) {
                        return;
                    }
                    EventBus.getDefault().post(new RoomKickItemEvent(item.getParticipant(), item.getCallUserInfo()));
                }
            });
        }
    }


}
