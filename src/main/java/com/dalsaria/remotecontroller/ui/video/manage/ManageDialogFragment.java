/*
 * Shows the participants of the current media channel as a list and gives the group holder a
 * button to mute or unmute everyone, plus buttons to invite contacts and to close. Network work
 * goes to the injected ManagePresenter, which calls back into showRoomItems, showHostLoading,
 * hideHostLoading and postHolderStatus. Changes arrive over EventBus. A RoomHolderEvent, including
 * the one postHolderStatus posts, updates the stored holder id and the voice status and rebuilds
 * the view. Per-item voice and kick events start presenter requests. The presenter must be
 * injected in onViewCreated before updateViews first runs, and the bus registration made there is
 * undone in onDestroyView.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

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
import androidx.fragment.app.FragmentActivity;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JCEvent;
import com.dalsaria.remotecontroller.event.RoomCloseItemVoiceEvent;
import com.dalsaria.remotecontroller.event.RoomHolderEvent;
import com.dalsaria.remotecontroller.event.RoomKickItemEvent;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.dalsaria.remotecontroller.ui.video.recycler.ManageListRecyclerView;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.juphoon.cloud.JCMediaChannelParticipant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：通话设置的Dialog
 */
public class ManageDialogFragment extends BaseFragment implements View.OnClickListener, ManageView {
    /**
     * Assigned by ManageDialogFragment_MembersInjector.injectPresenter during the inject call in
     * onViewCreated, before updateViews first uses it.
     */
    ManagePresenter presenter;

    private ManageListRecyclerView recyclerView;
    private TextView silenceAllTv;
    private ImageView closeView;
    private TextView inviteTv;
    //整间房间ID
    private String roomId;
    //录包电话状态：mute（全体静音），unmute（全体解除静音）
    private int voiceStatus;

    /**
     * Stores the builder's values under "room_id" and "room_voice_status", the keys onViewCreated
     * reads back; values kept in arguments survive the fragment being re-created, unlike plain
     * fields.
     */
    public static ManageDialogFragment newInstance(Builder builder) {
        ManageDialogFragment manageDialogFragment = new ManageDialogFragment();
        Bundle args = new Bundle();
        args.putString("room_id", builder.getRoomId());
        args.putInt("room_voice_status", builder.getVoiceStatus());
        manageDialogFragment.setArguments(args);
        return manageDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ManageDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_manage, container);
        recyclerView = view.findViewById(R.id.manage_list_rv);
        silenceAllTv = view.findViewById(R.id.manage_silence_all_tv);
        closeView = view.findViewById(R.id.manage_close);
        inviteTv = view.findViewById(R.id.manage_invite_tv);
        // All three buttons share this fragment as listener and are told apart by view id in
        // onClick.
        silenceAllTv.setOnClickListener(this);
        closeView.setOnClickListener(this);
        inviteTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before updateViews, because updateViews ends by calling
        // presenter.loadRoomItems.
        getViewerComponent().inject(this);

        Bundle argument = getArguments();
        roomId = argument.getString("room_id");
        // A missing status defaults to 0, which shows the mute-all label.
        voiceStatus = argument.getInt("room_voice_status", 0);

        updateViews();
        // Registration comes after the first updateViews, so the subscribers below only see events
        // posted from this point on.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refresh(JCEvent event) {
        // Any JCEvent rebuilds the button and reloads the list from the current channel state.
        updateViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomHolderEvent(RoomHolderEvent event) {
        // Saved first because updateViews and ManagePresenter.loadRoomItems both read the holder
        // id from preferences, so both then use the new holder.
        SpUtils.putDefaultString("key_group_holder_id", event.getHolderId());
        voiceStatus = event.getChannelStatus();
        //录包电话状态：mute（全体静音），unmute（全体解除静音）
        silenceAllTv.setText(getString(voiceStatus == 1 ? R.string.video_unmute : R.string.video_silence_for_all));
        updateViews();
        // Rebinds the rows already shown while the asynchronous reload started by updateViews is
        // still pending.
        recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();//刷新绑定
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomCloseItemVoiceEvent(RoomCloseItemVoiceEvent event) {
        List<JCMediaChannelParticipant> tempParticipants = new ArrayList<>();
        tempParticipants.add(event.getJcMediaChannelParticipant());
        // Toggles one participant. batchType "0" sends just this id, and the status is "0" (mute)
        // when the participant currently has audio and "1" (unmute) when not.
        presenter.updateVoiceStatus(tempParticipants, roomId, "0", event.getJcMediaChannelParticipant().isAudio() ? "0" : "1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomKickItem(final RoomKickItemEvent event) {
        // The confirmation names the target by nickname; nothing is sent unless the dialog reports
        // a confirm.
        DeleteDialog.builder()
                .setContent(String.format(getString(R.string.video_kick_somebody), event.getCallUserInfo().getNickname()))
                .setListener(isConfirm -> kickParticipant(event, isConfirm))
                .build().show(getChildFragmentManager(), "KickItem");
    }

    private void kickParticipant(RoomKickItemEvent event, boolean isConfirm) {
        if (!isConfirm) return;
        presenter.kickParticipant(event.getJcMediaChannelParticipant(), roomId);
    }

    /**
     * Falls back to an empty list and not-holder when the manager, its channel or the self
     * participant is null, which hides the button and still asks the presenter to load an empty
     * list.
     */
    private synchronized void updateViews() {
        List<JCMediaChannelParticipant> participants = new ArrayList<>();

        boolean isSelfGroupHolder = false;
        //当前登陆用户是否主持人
        if (JuphoonManager.getInstance() == null ||
                JuphoonManager.getInstance().getMediaChannel() == null ||
                JuphoonManager.getInstance().getMediaChannel().getSelfParticipant() == null) {
            Log.e("DialogManageFragment", "JuPhoonHelper something is null");
        } else {
            participants = JuphoonManager.getInstance().getMediaChannel().getParticipants();
            // The stored holder id is compared with the self participant's full user id, suffix
            // included.
            isSelfGroupHolder = NullSafeUtils.equalsSafe(
                    JuphoonManager.getInstance().getMediaChannel().getSelfParticipant().getUserId(),
                    SpUtils.getDefaultString("key_group_holder_id", ""));
        }

        //录包电话状态：mute（全体静音），unmute（全体解除静音）
        silenceAllTv.setText(voiceStatus == 1 ? getString(R.string.video_unmute) : getString(R.string.video_silence_for_all));
        // Visible only to a holder when there are at least two participants. With 3 participants
        // and self as holder it is VISIBLE; with 1 participant it is GONE whoever the holder is.
        silenceAllTv.setVisibility(participants.size() <= 1 || !isSelfGroupHolder ? View.GONE : View.VISIBLE);
        presenter.loadRoomItems(participants);
    }

    @Override
    public void onResume() {
        // The window is resized to full width and screen height and given the slide animation each
        // time the fragment resumes, before super.onResume.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtils.getScreenHeight();
        getDialog().getWindow().setAttributes(layoutParams);

        getDialog().getWindow().setWindowAnimations(R.style.anim_right_in_out);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickThrottleUtils.isTooFastClick()) return;

        switch (v.getId()) {
            case R.id.manage_invite_tv://邀请成员
                inviteContacts();
                break;
            case R.id.manage_close://关闭
                dismiss();
                break;
            case R.id.manage_silence_all_tv://全体成员静音或解除静音

                // The choice reads the button's current label, not voiceStatus. Trace: voiceStatus
                // 1 shows the unmute label, confirming sends "1", the presenter then posts channel
                // status 0, and the label turns back to mute-all.
                showMuteAllDialog(NullSafeUtils.equalsSafe(getString(R.string.video_unmute),
                        silenceAllTv.getText().toString()));
                break;
            default:
                break;
        }
    }

    private void inviteContacts() {
        Bundle bundle = new Bundle();
        // The contacts screen receives the room id under the same "room_id" key this fragment uses
        // for its arguments.
        bundle.putString("room_id", roomId);
        Intent intent = new Intent(getContext(),
                MeetingContactsWithControllerActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * 全体成员禁音/解除禁音对话框
     */
    private void showMuteAllDialog(final boolean isShowUnMute) {
        DeleteDialog.builder()
                .setContent(getString(isShowUnMute ? R.string.video_unmute_all_members : R.string.video_mute_all_members))
                .setListener(isConfirm -> onMuteAllConfirmed(isShowUnMute, isConfirm))
                .build().show(getChildFragmentManager(), "CloseVoice");
    }

    private void onMuteAllConfirmed(boolean isShowUnMute, boolean isConfirm) {
        if (!isConfirm) return;
        //禁音或解除禁音
        presenter.updateVoiceStatus(
                JuphoonManager.getInstance().getMediaChannel().getParticipants(),
                roomId,
                "1",
                isShowUnMute ? "1" : "0");
    }

    public void showRoomItems(List<RoomItem> items) {
        // Replaces the adapter's whole list with the presenter's result.
        recyclerView.getMultipleItemQuickAdapter().setList(items);
    }

    /**
     * Shows the host RoomActivity's loading indicator while a request runs. It does nothing under
     * any other host.
     */
    public void showHostLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RoomActivity) {
            ((RoomActivity) activity).showLoading();
        }
    }

    public void hideHostLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RoomActivity) {
            ((RoomActivity) activity).hideLoading();
        }
    }

    public void postHolderStatus(int channelStatus) {
        // Reposts the unchanged holder id with a new status; this fragment's own onRoomHolderEvent
        // receives it and updates the label and the list.
        EventBus.getDefault().post(new RoomHolderEvent(SpUtils.getDefaultString("key_group_holder_id", ""), channelStatus));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, because the handlers above touch views that do not
        // exist after this point.
        EventBus.getDefault().unregister(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String roomId;
        private int voiceStatus;

        /**
         * Cached by build, so repeated build calls return the same fragment. Setters called after
         * the first build do not reach it, because its arguments were fixed at that time.
         */
        ManageDialogFragment fragment;

        public Builder setRoomId(String id) {
            roomId = id;
            return this;
        }

        public String getRoomId() {
            return roomId;
        }

        public Builder setVoiceStatus(int voice) {
            voiceStatus = voice;
            return this;
        }

        public int getVoiceStatus() {
            return voiceStatus;
        }

        public ManageDialogFragment build() {
            if (fragment == null) {
                fragment = ManageDialogFragment.newInstance(this);
            }

            return fragment;
        }
    }
}
