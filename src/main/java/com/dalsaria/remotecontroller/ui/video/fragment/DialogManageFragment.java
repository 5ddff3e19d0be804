/*
 * Shows a full-width management dialog for a meeting room, where the user can mute or unmute
 * everyone, mute or unmute one member, kick a member after confirming, or open the invite screen.
 * The room id and voice status reach the fragment through the arguments Bundle that newInstance
 * fills from a Builder. onViewCreated reads them, injects the presenter and registers on EventBus.
 * refreshData reads the live participants from JuPhoonHelper's media channel, updates the mute-all
 * button and asks the presenter for member details, which come back through onResponseList. A
 * successful mute ends in voiceAction, which posts a RoomHolderEvent that this same fragment
 * receives to update voiceStatus and redraw.
 */
package com.dalsaria.remotecontroller.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JCEvent;
import com.dalsaria.remotecontroller.event.RoomCloseItemVoiceEvent;
import com.dalsaria.remotecontroller.event.RoomHolderEvent;
import com.dalsaria.remotecontroller.event.RoomKickItemEvent;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.dialog.DialogConfirmFragment;
import com.dalsaria.remotecontroller.ui.video.JuPhoonHelper;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.dalsaria.remotecontroller.ui.video.recycler.ManageListRecyclerView;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.juphoon.cloud.JCMediaChannelParticipant;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理对话框
 */
public class DialogManageFragment extends BaseFragment implements View.OnClickListener, DialogManageFragmentContract.IViewer {
    private static final String TAG = "DialogManageFragment";
    private String roomId;//房间id
    /**
     * A value of 1 is the state set after a successful mute-all request (flag "0") and makes the
     * button offer unmute; any other value makes it offer mute-all.
     */
    private int voiceStatus = 0;//当前房间语音状态

    private ManageListRecyclerView manageListRv;//列表

    private TextView manageSilenceAllTv;//全员静音按钮
    private ImageView manageCloseImg;//关闭按钮
    private TextView inviteTv;//邀请按钮


    /**
     * Bundle keys shared by newInstance and onViewCreated; renaming one side alone makes
     * onViewCreated read a null room id or the default status 0.
     */
    public static final String ROOM_VOICE_STATUS = "room_voice_status";
    public static final String ROOMID = "room_id";

    /**
     * Copies only the room id and voice status from the Builder into the arguments, so both are
     * restored when the system recreates the fragment.
     */
    public static DialogManageFragment newInstance(Builder builder) {
        DialogManageFragment dialogManageFragment = new DialogManageFragment();
        Bundle args = new Bundle();
        args.putString(ROOMID, builder.getRoomId());
        args.putInt(ROOM_VOICE_STATUS, builder.getVoiceStatus());//设置当前房间状态
        dialogManageFragment.setArguments(args);
        return dialogManageFragment;
    }

    /**
     * Set by getViewerComponent().inject in onViewCreated, so it is null in onCreate and
     * onCreateView and must not be used there.
     */
    @Inject
    DialogManageFragmentPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because setStyle has to be applied before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ManageDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All four views are looked up here because refreshData, the click handler and the event
        // handlers use them from onViewCreated on.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_manage, container);
        manageListRv = rootView.findViewById(R.id.manage_list_rv);
        manageSilenceAllTv = rootView.findViewById(R.id.manage_silence_all_tv);
        manageCloseImg = rootView.findViewById(R.id.manage_close);
        inviteTv = rootView.findViewById(R.id.manage_invite_tv);

        //监听
        manageSilenceAllTv.setOnClickListener(this);
        manageCloseImg.setOnClickListener(this);
        inviteTv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //dagger
        getViewerComponent().inject(this);

        //获取数据
        Bundle data = getArguments();
        roomId = data.getString(ROOMID);
        voiceStatus = data.getInt(ROOM_VOICE_STATUS, 0);
        // First load of the list; later loads are triggered by JCEvent and RoomHolderEvent.
        refreshData();

        //注册监听
        EventBus.getDefault().register(this);


    }


    /**
     * No thread mode is set, so EventBus calls this on the thread that posted the JCEvent.
     */
    @Subscribe
    public void refresh(JCEvent JCEvent) {
        //刷新数据
        refreshData();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomHolderEvent(RoomHolderEvent roomHolderEvent) {
        // Stores the new holder id first, because refreshData and the presenter's ordering both
        // read it back from SpUtil.
        SpUtil.putString("key_group_holder_id", roomHolderEvent.getHolderId());
        voiceStatus = roomHolderEvent.getChannelStatus();//设置当前房间状态
        manageSilenceAllTv.setText(getString(roomHolderEvent.getChannelStatus() == 1 ? R.string.video_unmute : R.string.video_silence_for_all));//根据状态设置按钮
        refreshData();
        // refreshData only starts an asynchronous request, so this redraws the current items at
        // once; onResponseList replaces them when the new list arrives.
        manageListRv.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomCloseItemVoiceEvent(RoomCloseItemVoiceEvent roomCloseItemVoiceEvent) {
        //关闭个人麦克风请求
        List<JCMediaChannelParticipant> jcMediaChannelParticipants = new ArrayList<>();
        // Wraps the single member in a list so that single-member and all-member requests use the
        // same presenter call.
        jcMediaChannelParticipants.add(roomCloseItemVoiceEvent.getJcMediaChannelParticipant());

        // isAll "0" targets only this member. The flag toggles the member's audio: a member whose
        // audio is on is sent "0", and a member whose audio is off is sent "1".
        presenter.onRequestCloseVoice(jcMediaChannelParticipants, roomId, "0", roomCloseItemVoiceEvent.getJcMediaChannelParticipant().isAudio() ? "0" : "1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomKickItem(RoomKickItemEvent roomKickItemEvent) {
        //弹出二次请求

        DialogConfirmFragment.newInstance().setContent(String.format(getString(R.string.video_kick_somebody), roomKickItemEvent.getCallUserInfo().getNickName())).setDialogConfirmListener(result -> {
            if (!result) {
                return;
            }
            //请求踢出用户
            presenter.onRequestKickRoom(roomKickItemEvent.getJcMediaChannelParticipant(), roomId);
        }).build().show(getChildFragmentManager(), "KickItem");
    }

    /**
     * Synchronized on the fragment, so overlapping calls from the event handlers run one at a
     * time.
     */
    private synchronized void refreshData() {
        // Falls back to an empty list when the helper or its channel is missing; the button then
        // hides and the presenter receives an empty list.
        List<JCMediaChannelParticipant> rtnParticipantList = JuPhoonHelper.getInstance() != null && JuPhoonHelper.getInstance().getmMediaChannel() != null
                ? JuPhoonHelper.getInstance().getmMediaChannel().getParticipants() : new ArrayList<>();
        boolean isSelfRoomHolder = false;

        // Only the room holder can see the mute-all button; the holder id comes from SpUtil, where
        // onRoomHolderEvent writes it.
        if (JuPhoonHelper.getInstance() != null && JuPhoonHelper.getInstance().getmMediaChannel() != null && JuPhoonHelper.getInstance().getmMediaChannel().getSelfParticipant() != null) {

            //判断我自己是不是组会长
            isSelfRoomHolder = TextUtil.isEquals(JuPhoonHelper.getInstance().getmMediaChannel().getSelfParticipant().getUserId(), SpUtil.getString("key_group_holder_id", ""));
        } else {
            Log.e(TAG, "JuPhoonHelper something is null");
        }


        manageSilenceAllTv.setText(voiceStatus == 1 ? getString(R.string.video_unmute) : getString(R.string.video_silence_for_all));//根据状态设置静音按钮文本
        manageSilenceAllTv.setVisibility(rtnParticipantList.size() <= 1 || !isSelfRoomHolder ? View.GONE : View.VISIBLE);//只有一个人的情况下或者最新的组会长不是自己的出现一律隐藏
        //请求人物列表
        presenter.onRequestListUserInfo(rtnParticipantList);


    }

    @Override
    public void onResume() {
        // Applied on every resume, before super.onResume: full width, the height from ResUtil and
        // the right-in-out animation.
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = ResUtil.getWindowHeight();
        getDialog().getWindow().setAttributes(windowParams);
        getDialog().getWindow().setWindowAnimations(R.style.anim_right_in_out);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that ClickThrottleUtils reports as too fast, so a double tap cannot open
        // two confirm dialogs or two invite screens.
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.manage_close:
                dismiss();
                break;
            case R.id.manage_invite_tv:
                toInvite();
                break;
            // The button's current text decides the direction: if it shows the unmute string,
            // confirming unmutes everyone; otherwise confirming mutes everyone.
            case R.id.manage_silence_all_tv:
                //解除静音
                boolean unmute = TextUtil.isEquals(getString(R.string.video_unmute), manageSilenceAllTv.getText().toString());
                //请求关闭全部麦克风
                notice(unmute);
                break;
        }
    }

    /**
     * 邀请
     */
    private void toInvite() {
        // Passes the room id to MeetingContactsWithControllerActivity under the "room_id" extra.
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        Intent novelItemIntent = new Intent(getContext(), MeetingContactsWithControllerActivity.class);
        novelItemIntent.putExtras(bundle);
        getActivity().startActivity(novelItemIntent);

    }

    /**
     * 是否解除禁播
     *
     * @param unmute
     */
    private void notice(boolean unmute) {
        // Words the confirm dialog for the chosen direction. On confirm it sends isAll "1" with
        // flag "1" to unmute or "0" to mute. The participant list is read at confirm time, so
        // members who joined while the dialog was open are included.
        DialogConfirmFragment.newInstance().setContent(getString(unmute ? R.string.video_unmute_all_members : R.string.video_mute_all_members)).setDialogConfirmListener(result -> {
            if (!result) {
                return;
            }
            //请求关闭全部麦克风
            presenter.onRequestCloseVoice(JuPhoonHelper.getInstance().getmMediaChannel().getParticipants(), roomId, "1", unmute ? "1" : "0");
        }).build().show(getChildFragmentManager(), "CloseVoice");
    }


    @Override
    public void onResponseList(List<RoomItem> roomItems) {
        // Replaces the whole adapter list with the matched items; the presenter calls this on the
        // main thread.
        manageListRv.getMultipleItemQuickAdapter().setNewInstance(roomItems);
    }

    @Override
    public void showLoading() {
        // The loading indicator is shown only when RoomActivity hosts the fragment; any other host
        // gets none.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RoomActivity) {
            ((RoomActivity) activity).showLoading();
        }
    }

    @Override
    public void disLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RoomActivity) {
            ((RoomActivity) activity).hideLoading();
        }
    }

    @Override
    public void voiceAction(int channelStatus) {
        // Reposts the stored holder id with the new status, so onRoomHolderEvent updates
        // voiceStatus, the button text and the list.
        EventBus.getDefault().post(new RoomHolderEvent(SpUtil.getString("key_group_holder_id", ""), channelStatus));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public static Builder newCustomerBuilder() {
        return new Builder();
    }

    /**
     * Collects the values for newInstance. build creates the fragment on its first call and
     * returns that same instance afterwards, so setters called after build have no effect on it.
     */
    public static class Builder {
        DialogManageFragment fragment;

        private boolean isRoomHolder;//是否是组会长

        private String roomId;//房间号

        private int voiceStatus;//房间状态

        private String groupHolderId;//组会长id

        public String getRoomId() {
            return roomId;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setRoomHolder(boolean roomHolder) {
            isRoomHolder = roomHolder;
            return this;
        }


        public Builder setVoiceStatus(int voiceStatus) {
            this.voiceStatus = voiceStatus;
            return this;
        }


        public int getVoiceStatus() {
            return voiceStatus;
        }


        public boolean isRoomHolder() {
            return isRoomHolder;
        }


        public DialogManageFragment build() {
            if (fragment == null) {
                fragment = DialogManageFragment.newInstance(this);
            }
            return fragment;
        }
    }
}
