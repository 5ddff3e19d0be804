/*
 * Runs the video-meeting screen. Once camera and microphone permission is granted, it joins the
 * Juphoon conference named by the launch extras. It shows one participant full screen in flPartp
 * and the rest in roomMemberRecycler, and starts presenter polling. Camera, mute and speaker
 * buttons call the Juphoon media channel directly. Leave, close, orientation reports and
 * participant changes go through RoomPresenter, and public view methods such as setCurrentItem,
 * onMemberAdded and updateTime post their UI work to the main thread. Conference and app events
 * arrive over EventBus, and the group holder id is kept in shared preferences under
 * key_group_holder_id for the leave and auto-mute rules.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JCEvent;
import com.dalsaria.remotecontroller.event.KickEvent;
import com.dalsaria.remotecontroller.event.RoomHolderEvent;
import com.dalsaria.remotecontroller.event.VideoEvent;
import com.dalsaria.remotecontroller.event.VoiceEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.manage.ManageDialogFragment;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.recycler.RoomMemberRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CallBtnView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.WindowUtils;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class RoomActivity extends BaseActivity implements RoomViewContract {

  /**
   * Full-screen video container. Its tag holds the JCMediaDeviceVideoCanvas currently attached, or
   * null when empty, and displayItem compares against it so the same view is not added twice.
   */
  @BindView(R.id.flPartp) FrameLayout flPartp;
  /**
   * Injected in onCreate by getViewerComponent().inject, then bound to this view before
   * permissions are requested.
   */
  @Inject RoomPresenter presenter;
  /**
   * Set from the room_id extra in initData, so it stays null until permission is granted. The
   * rotation listener ignores orientation changes while it is empty.
   */
  private String roomId;
  private String roomPassword;
  private String roomDisplayName;
  /**
   * 会议禁音状态，为 1 时非主持人入会自动静音
   */
  private int voiceStatus;
  /**
   * 当前全屏的item对象
   */
  private RoomItem currentItem;
  private RotationListener orientationListener;

  /**
   * Whether the call controls are shown. It starts visible and each tap in onToggleAction flips
   * it.
   */
  private boolean controlsVisible  = true;
  @BindView(R.id.room_id_tv) TextView roomIdTv;
  @BindView(R.id.room_status_tv) TextView roomStatusTv;
  @BindView(R.id.room_time_tv) TextView roomTimeTv;
  @BindView(R.id.room_switchCamera) ImageView roomSwitchCamera;
  @BindView(R.id.room_member_recycler) RoomMemberRecyclerView roomMemberRecycler;
  @BindView(R.id.room_video_tv) CallBtnView roomVideoTv;
  @BindView(R.id.room_mute_tv) CallBtnView roomMuteTv;
  @BindView(R.id.room_sound_tv) CallBtnView roomSoundTv;
  @BindView(R.id.room_leave_tv) TextView roomLeaveTv;
  @BindView(R.id.room_manage_tv) CallBtnView roomManageTv;
  @BindView(R.id.room_invite) CallBtnView roomInvite;
  @BindView(R.id.room_member_name) TextView roomMemberName;
  @BindView(R.id.room_status_img) ImageView roomStatusImg;
  @BindView(R.id.room_status_constraint) ConstraintLayout roomStatusConstraint;
  @BindView(R.id.room_net_state_tv) TextView netStateTv;
  /**
   * Last orientation reported to the presenter: -1 before any report, 1 for portrait, 0 for
   * landscape, so each change is sent only once.
   */
  private int                 lastOrientation = -1;

  /**
   * Can start the room screen from any context, hence FLAG_ACTIVITY_NEW_TASK. It adds room_display
   * to the caller's bundle: the stored call user's nickname from key_call_user if one is saved,
   * otherwise the logged-in user's nickname from key_userInfo. The bundle is expected to carry
   * room_id, room_pw, room_voice_status and room_holder, which initData reads.
   */
  public static void start(Context context, Bundle bundle) {
    UserData roomDisplay = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
    CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
    Intent intent = new Intent(context, RoomActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    bundle.putString("room_display", callUserInfo == null ? roomDisplay.getUser().getNickName() : callUserInfo.getNickName());
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen is kept on and the window styled around inflation. ButterKnife.bind runs before
    // injection and presenter.bind, so the bound view fields are set before the presenter holds
    // this view.
    WindowUtils.keepScreenOn(getWindow());
    setContentView(R.layout.activity_room);
    StatusBarUtil.setLightMode(this, false);
    StatusBarUtil.setTransparent(this);
    ButterKnife.bind(this);
    getViewerComponent().inject(this);
    presenter.bind(this);
    // Joining waits for the permission result, but the rotation listener and EventBus registration
    // start immediately, so events can arrive before initData has run.
    requestPermissions();
    orientationListener = new RotationListener(this);
    orientationListener.enable();
    EventBus.getDefault().register(this);
    KeyboardUtil.hideKeyboard(roomIdTv);
  }

  /**
   * Asks for camera and microphone together. RxPermissions emits a single true only when both are
   * granted.
   */
  @SuppressWarnings("CheckResult") private void requestPermissions() {
    new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(this::onPermissionResult);
  }

  /**
   * A denial closes the screen without joining; a grant runs initData.
   */
  private void onPermissionResult(Boolean granted) throws Exception {
    if (!granted) {
      finish();
    } else {
      initData();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void initData() {
    // Reads the launch extras; voiceStatus defaults to 0 when room_voice_status is absent.
    roomDisplayName = getIntent().getStringExtra("room_display");
    roomPassword = getIntent().getStringExtra("room_pw");
    roomId = getIntent().getStringExtra("room_id");
    voiceStatus = getIntent().getIntExtra("room_voice_status", 0);
    String holderId = getIntent().getStringExtra("room_holder");
    // Stores the holder id in shared preferences. onLeave and the join handler read it there, and
    // onRoomHolderEvent replaces it.
    SpUtils.putDefaultString("key_group_holder_id", holderId);
    ((SimpleItemAnimator) roomMemberRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    // The display name is set on the client before joinConference, so it is in place when the
    // conference is joined.
    JuphoonManager.getInstance().getClient().setDisplayName(roomDisplayName);
    JuphoonManager.getInstance().joinConference(roomId, roomPassword);
    roomIdTv.setText(String.format(getString(R.string.video_meeting_ing), roomId));
    // Polling starts only here, after a granted permission; onDestroy stops it.
    presenter.startPolling();
    // Rounded 5 dp corners on the placeholder panel rely on view outlines, which exist only from
    // Lollipop. Older devices keep square corners.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      roomStatusConstraint.setOutlineProvider(new ViewOutlineProvider() {
        @Override public void getOutline(View view, Outline outline) {
          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(5.0F));
        }
      });
      roomStatusConstraint.setClipToOutline(true);
    }
  }

  /**
   * 离开和退会
   */
  public void onLeave(View view) {
    // The dialog is chosen from participant count and holder id. With 1 participant it offers to
    // end the meeting. With 3 participants where self is not the holder it offers to leave. With
    // the holder and others present it offers both, labelled leave on cancel and end on confirm.
    String dGroupHolderId = SpUtils.getDefaultString("key_group_holder_id", "");
    JCMediaChannelParticipant selfParticipant = JuphoonManager.getInstance().getMediaChannel().getSelfParticipant();
    // With no self participant this device is not in the channel, so there is nothing to leave and
    // the screen simply closes.
    if (selfParticipant == null) {
      finish();
      return;
    }
    if (JuphoonManager.getInstance().getMediaChannel().getParticipants().size() <= 1) {//结束会议
      DeleteDialog.builder().setContent(getString(R.string.video_end_meeting_immediately))
          .setCancel(getString(R.string.cancel))
          .setConfirm(getString(R.string.confirm))
          .setConfirmColor(ContextCompat.getColor(this, R.color.color_2FA0E3))
          .setListener(RoomActivity.this::endMeeting)
          .build()
          .show(getSupportFragmentManager(), "Leave");
    } else if (!NullSafeUtils.equalsSafe(selfParticipant.getUserId(), dGroupHolderId) &&
        JuphoonManager.getInstance().getMediaChannel().getParticipants().size() > 1) {// 离开会议
      DeleteDialog.builder().setContent(getString(R.string.video_leave_meeting_immediately))
          .setCancel(getString(R.string.cancel))
          .setConfirm(getString(R.string.confirm))
          .setConfirmColor(ContextCompat.getColor(this, R.color.color_2FA0E3))
          .setListener(RoomActivity.this::leaveMeeting)
          .build()
          .show(getSupportFragmentManager(), "Leave");
    } else {//离开  或者 结束会议
      DeleteDialog.builder().setContent(getString(R.string.video_leave_or_end_meeting))
          .setCancel(getString(R.string.video_leave))
          .setConfirm(getString(R.string.video_end))
          .setConfirmColor(ContextCompat.getColor(this, R.color.color_2FA0E3))
          .setListener(RoomActivity.this::leaveOrEndMeeting)
          .build()
          .show(getSupportFragmentManager(), "InviteRegister");
    }
  }

  /**
   * Listener for the end-meeting dialog: only a true flag asks the presenter to close the meeting,
   * and false does nothing.
   */
  private void endMeeting(boolean isLeave) {// 结束会议
    if (isLeave) {
      presenter.closeMeeting(roomId);
    }
  }

  /**
   * Listener for the leave dialog: true asks the presenter to leave, and false does nothing.
   */
  private void leaveMeeting(boolean isLeave) {// 离开会议
    if (isLeave) {
      presenter.leaveMeeting(roomId);
    }
  }

  /**
   * The holder's dialog acts on both answers: true closes the meeting, false leaves it.
   */
  private void leaveOrEndMeeting(boolean isLeave) {// 结束会议，否则离开会议
    if (isLeave) {
      presenter.closeMeeting(roomId);
    } else {
      presenter.leaveMeeting(roomId);
    }
  }

  /**
   * 开启 or 禁用摄像
   */
  public void onCamera(View view) {
    // Toggles from the SDK's current upload state rather than a local flag, so it stays correct
    // after onVideoEvent or displayItem change the camera.
    if (JuphoonManager.getInstance().getMediaChannel().getUploadLocalVideo()) {//禁用摄像头
      setVideoEnabled(false);
    } else {//启动摄像头
      setVideoEnabled(true);
    }
  }

  /**
   * Keeps the video upload, the camera icon and the switch-camera button in step. INVISIBLE keeps
   * the switch button's layout space while video is off.
   */
  private void setVideoEnabled(boolean enable) {
    JuphoonManager.getInstance().getMediaChannel().enableUploadVideoStream(enable);
    roomVideoTv.setMuteImg(enable ? R.mipmap.icon_video : R.mipmap.icon_video_close);
    roomSwitchCamera.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
  }

  public void onInvite(View view) {// 邀请成员进入会议
    Bundle bundle = new Bundle();
    bundle.putString("room_id", roomId);
    turnToNext(bundle, MeetingContactsWithControllerActivity.class);
  }

  /**
   * 切换摄像头
   */
  public void onSwitchCamera(View view) {
    JuphoonManager.getInstance().getMediaDevice().switchCamera();
  }

  /**
   * 会议管理
   */
  public void onManage(View view) {
    // Passes the current voiceStatus, which onRoomHolderEvent may have changed since launch.
    ManageDialogFragment.builder().setRoomId(roomId).setVoiceStatus(voiceStatus).build() .show(getSupportFragmentManager(), "Manage");
  }

  /**
   * 禁言开关
   */
  public void onMuteToggle(View view) {
    // Flips the SDK's audio upload, and the icon shows the resulting state: the silence icon when
    // upload turns off. The join handler also calls this to auto-mute.
    if (JuphoonManager.getInstance().getMediaChannel().getUploadLocalAudio()) {//开
      roomMuteTv.setMuteImg(R.mipmap.icon_call_silence);
      JuphoonManager.getInstance().getMediaChannel().enableUploadAudioStream(false);
    } else {//关
      roomMuteTv.setMuteImg(R.mipmap.icon_call_unsilence);
      JuphoonManager.getInstance().getMediaChannel().enableUploadAudioStream(true);
    }
  }

  /**
   * 扬声器开关
   */
  public void onSpeaker(View view) {
    // The icon is chosen from the speaker state before the toggle, so it shows the new state. For
    // example, with the speaker on, icon_call_speaker_false is set and the speaker is then turned
    // off.
    roomSoundTv.setMuteImg(JuphoonManager.getInstance().getMediaDevice().isSpeakerOn() ? R.mipmap.icon_call_speaker_false : R.mipmap.icon_call_speaker);
    JuphoonManager.getInstance().getMediaDevice().enableSpeaker(!JuphoonManager.getInstance().getMediaDevice().isSpeakerOn());
  }

  /**
   * 单击切换 UI
   */
  public void onToggleAction(View view) {
    // Each tap flips controlsVisible and applies VISIBLE or GONE to the room id, the timer and
    // every control button.
    controlsVisible = !controlsVisible;
    roomIdTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    roomTimeTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    JCMediaChannelParticipant selfParticipant = JuphoonManager.getInstance().getMediaChannel().getSelfParticipant();
    // The switch-camera button shows only while controls are visible and a self participant exists
    // with the checked flag set. With no self participant it stays hidden.
    final boolean cameraOpen = selfParticipant != null && selfParticipant.isAudio();
    roomSwitchCamera.setVisibility(controlsVisible && cameraOpen ? View.VISIBLE : View.GONE);
    roomInvite.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    roomVideoTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    roomMuteTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    roomSoundTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    roomManageTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    roomLeaveTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
  }

  @Subscribe public void onLeaveSuccess(int confId, String participantId) {//离开会议成功
    finish();
  }

  /**
   * Handles conference callbacks. The body runs through runOnUiThread, and event types without a
   * branch are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onAction(final JCEvent event) {//会议事件回调
    runOnUiThread(new Runnable() {
      @Override public void run() {
        if (event.getEventType() == JCEvent.EventType.CONFERENCE_JOIN) {//会议加入成功
          // The full-screen item is created before the self check, so if the SDK has no self
          // participant yet, currentItem exists without a participant.
          currentItem = new RoomItem();
          currentItem.setFullScreen(true);
          JCMediaChannelParticipant jcMediaChannelParticipant = JuphoonManager.getInstance().getMediaChannel().getSelfParticipant();
          if (jcMediaChannelParticipant == null) return;
          // Auto-mute on join applies when the room's voice status is 1 and self is not the stored
          // holder. It goes through onMuteToggle, which flips both the audio upload and the mute
          // icon.
          if (voiceStatus == 1 && !NullSafeUtils.equalsSafe(jcMediaChannelParticipant.getUserId(), SpUtils.getDefaultString("key_group_holder_id", ""))) {
            onMuteToggle(roomMuteTv);
          }
          currentItem.setParticipant(jcMediaChannelParticipant);
          // Self video is attached to the full-screen container, with its canvas stored as the tag
          // so a later displayItem for the same canvas does not re-add it. The participant list is
          // loaded only after joining.
          JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas = jcMediaChannelParticipant.startVideo(0, 4);
          SurfaceView videoView = jcMediaDeviceVideoCanvas.getVideoView();
          videoView.setZOrderMediaOverlay(false);
          videoView.getHolder().setFormat(PixelFormat.RGBA_8888);
          flPartp.setTag(jcMediaDeviceVideoCanvas);
          flPartp.addView(videoView);
          presenter.loadParticipants();
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_LEAVE) {//离开会议
          // Reason 7 shows the video_net_bad message and reason 6 the video_you_has_been_kicked
          // message. Any other reason closes the screen without a toast.
          if (event.getReason() == 7) {
            showToast(getString(R.string.video_net_bad));
          } else if (event.getReason() == 6) {
            showToast(getString(R.string.video_you_has_been_kicked));
          }
          finish();
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_STOP) {//结束会议
          finish();
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_PARTP_JOIN) {//成员加入
          // Membership changes are handed to the presenter as they arrive, each carrying the
          // affected participant.
          presenter.addParticipant(event.getJcMediaChannelParticipant());
        }
        else if (event.getEventType() == JCEvent.EventType.CONFERENCE_PARTP_LEAVE) {//成员离开
          presenter.removeParticipantItem(event.getJcMediaChannelParticipant());
        } else if (event.getEventType() == JCEvent.EventType.CONFERENCE_PARTP_UPDATE) {//成员更新
          presenter.updateParticipant(event.getJcMediaChannelParticipant());
        }
      }
    });
  }

  /**
   * Sets audio upload to the requested state instead of toggling, so a repeated event leaves the
   * same result.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onVoiceEvent(VoiceEvent event) {
    if (event.isEnable()) {//开
      roomMuteTv.setMuteImg(R.mipmap.icon_call_unsilence);
      JuphoonManager.getInstance().getMediaChannel().enableUploadAudioStream(true);
    } else {//关
      roomMuteTv.setMuteImg(R.mipmap.icon_call_silence);
      JuphoonManager.getInstance().getMediaChannel().enableUploadAudioStream(false);
    }
  }

  /**
   * Explicit on or off for the camera, through setVideoEnabled.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onVideoEvent(VideoEvent event) {
    if (event.isEnable()) {//开
      setVideoEnabled(true);
    } else {//关
      setVideoEnabled(false);
    }
  }

  /**
   * Updates both the stored holder id, used by onLeave and the auto-mute check, and the
   * voiceStatus passed to the manage dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRoomHolderEvent(RoomHolderEvent event) {
    SpUtils.putDefaultString("key_group_holder_id", event.getHolderId());
    voiceStatus = event.getChannelStatus();
  }

  /**
   * Being kicked takes the presenter's normal leave path with the current room id.
   */
  @Subscribe public void onKickEvent(KickEvent event) {//被踢
    presenter.leaveMeeting(roomId);
  }

  /**
   * Receives a participant posted on EventBus as the new full-screen choice. The container is
   * cleared first, so the old tag cannot match and the new video gets attached.
   */
  @Subscribe public void changeFullItem(JCMediaChannelParticipant jcMediaChannelParticipant) {
    clearFullScreen();
    presenter.swapParticipant(jcMediaChannelParticipant);
  }

  public void clearFullScreen() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        // Clearing the tag as well as the views is what forces displayItem to attach a view again.
        flPartp.removeAllViews();
        flPartp.setTag(null);
      }
    });
  }

  public void showLoading() {
    showLoadingDialog("");
  }

  public void hideLoading() {
    cancelLoadingView();
  }

  public List<RoomItem> getMemberItems() {
    return roomMemberRecycler.getMultipleItemQuickAdapter().getData();
  }

  public RoomItem getCurrentItem() {
    return currentItem;
  }

  private void removeMemberAt(int position) {
    roomMemberRecycler.getMultipleItemQuickAdapter().removeAt(position);
  }

  public void removeMember(int position) {
    // removeMember, onMemberLeft and onMemberAdded post their work with runOnUiThread, so callers
    // on any thread can use them.
    runOnUiThread(() -> removeMemberAt(position));
  }

  public void onMemberLeft(int index) {
    runOnUiThread(() ->  removeMemberItem(index));
  }


  /**
   * 离开会议后，需要清除View的图像
   */
  private void removeMemberItem(int index) {
    // getViewByPosition gives null when that row has no bound view, so its video view is cleared
    // only when present. The row is re-bound either way.
    FrameLayout flPartp = (FrameLayout) roomMemberRecycler.getMultipleItemQuickAdapter().getViewByPosition(index, R.id.item_room_video);
    if(flPartp != null) {flPartp.removeAllViews();}
    roomMemberRecycler.getMultipleItemQuickAdapter().notifyItemChanged(index);
  }

  public void onMemberAdded(int position) {
    runOnUiThread(() -> addMemberItem(position));
  }

  private void addMemberItem(int position) {
    // A non-empty payload list makes notifyItemChanged deliver that payload to the adapter's
    // payload-aware bind for that row.
    List<String> list = new ArrayList<String>() {
      {
        add("test");
      }
    };
    roomMemberRecycler.getMultipleItemQuickAdapter().notifyItemChanged(position, list);
  }

  public void setCurrentItem(RoomItem roomItem) {
    // The field changes at once while drawing is posted, so getCurrentItem returns the new item
    // even before it is shown.
    this.currentItem = roomItem;
    runOnUiThread(new Runnable() {
      @Override public void run() {
        displayItem(roomItem);
      }
    });
  }


  /**
   * Shows the item full screen: its video when the participant has video, otherwise the
   * placeholder panel with name and audio state.
   */
  private void displayItem(RoomItem roomItem) {
    JCMediaChannelParticipant participant = roomItem.getParticipant();
    if (participant.isVideo()) {
      // When this participant is the screen sharer, the screen-share stream is shown instead of
      // its camera.
      if (NullSafeUtils.equalsSafe(participant.getUserId(), JuphoonManager.getInstance().getMediaChannel().getScreenUserId())) {//共享屏幕
        JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas = JuphoonManager.getInstance().getMediaChannel().startScreenShareVideo(-1, 4);
        // Canvases are compared with the tag by reference; a match means the view is already
        // attached, so nothing is re-added.
        if (jcMediaDeviceVideoCanvas != flPartp.getTag()) {
          flPartp.removeAllViews();
          SurfaceView videoView1 = jcMediaDeviceVideoCanvas.getVideoView();
          videoView1.setZOrderMediaOverlay(false);
          videoView1.getHolder().setFormat(PixelFormat.TRANSLUCENT);
          flPartp.setTag(jcMediaDeviceVideoCanvas);
          flPartp.addView(videoView1);
        }
      } else {
        JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas = participant.startVideo(0, 4);
        if (flPartp.getTag() != jcMediaDeviceVideoCanvas) {//View 的标识不同时重新加载
          flPartp.removeAllViews();
          flPartp.setTag(jcMediaDeviceVideoCanvas);
          SurfaceView videoView = jcMediaDeviceVideoCanvas.getVideoView();
          videoView.setZOrderMediaOverlay(false);
          videoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
          flPartp.addView(videoView);
        }
      }
      roomStatusConstraint.setVisibility(View.GONE);// 禁用，隐藏占位UI
    } else {// 启用占位UI
      // For example, with audio on and an empty display name the panel shows ??? at 24 sp with the
      // normal icon. With audio off it shows 已静音 at 16 sp with the silence icon.
      roomStatusTv.setText(participant.isAudio() ? TextUtils.isEmpty(participant.getDisplayName()) ? "???" : participant.getDisplayName() : "已静音");
      roomStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, participant.isAudio() ? 24 : 16);
      roomMemberName.setText(TextUtils.isEmpty(participant.getDisplayName()) ? "???" : participant.getDisplayName());
      roomStatusImg.setImageResource(participant.isAudio() ? R.mipmap.icon_video_box2_nor : R.mipmap.icon_video_box2_silence);
      roomStatusConstraint.setVisibility(View.VISIBLE);
      // Stopping the video and clearing the tag leave the container empty, so the next video
      // display attaches afresh.
      participant.stopVideo();
      flPartp.removeAllViews();
      flPartp.setTag(null);
    }
    // For self, the camera button and switch-camera button follow the participant's video flag.
    if (participant.isSelf()) {
      setVideoEnabled(participant.isVideo());
    }
  }

  public void refreshMembers() {
    roomMemberRecycler.getMultipleItemQuickAdapter().notifyDataSetChanged();
  }

  public void updateTime(String time) {
    // roomTimeTv is null-checked before use. Network text is refreshed only while a self
    // participant exists, and any exception from that lookup is ignored, leaving the last text.
    if (roomTimeTv != null) {
      roomTimeTv.setText(time);
    }
    try {
      if(JuphoonManager.getInstance().getMediaChannel().getSelfParticipant() == null) return;
      netStateTv.setText(JuphoonManager.getInstance().getNetStatusText());
    } catch (Exception e) {
    }
  }


  public void leaveChannel() {
    // Posts UpdateMeetingModel for the room before leaving. The screen does not finish here;
    // onAction finishes it on CONFERENCE_LEAVE.
    EventBus.getDefault().post(new UpdateMeetingModel(roomId));
    JuphoonManager.getInstance().getMediaChannel().leave();
  }

  public void stopMeeting() {
    // Same notification before stopping; onAction finishes on CONFERENCE_STOP.
    EventBus.getDefault().post(new UpdateMeetingModel(roomId));
    JuphoonManager.getInstance().getMediaChannel().stop();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    // Polling and the rotation listener stop before super.onDestroy, and EventBus is unregistered
    // after it.
    presenter.stopPolling();
    orientationListener.disable();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Reports device orientation to the presenter once per change. The gaps between ranges keep
   * small tilts near a boundary from flipping it.
   */
  class RotationListener extends OrientationEventListener {

    public RotationListener(Context context) {
      super(context);
    }

    @Override public void onOrientationChanged(int orientation) {
      // Nothing is reported before initData has set the room id.
      if (NullSafeUtils.isEmpty(roomId)) {
        return;
      }
      // For example, 15, 345 or 150 degrees count as portrait and send 1, and 90 or 270 count as
      // landscape and send 0. Values of 45, exactly 120, or -1 for unknown match neither range and
      // send nothing.
      if (orientation >= 0 && orientation < 30 || orientation > 330 || orientation > 120 && orientation < 210) {//竖屏
        if (lastOrientation != 1) {
          lastOrientation = 1;
          presenter.switchOrientation(roomId, "1");
        }
      } else if (orientation > 60 && orientation < 120 || orientation > 240 && orientation < 300) {//横屏
        if (lastOrientation != 0) {
          lastOrientation = 0;
          presenter.switchOrientation(roomId, "0");
        }
      }
    }
  }

  /**
   * Back does nothing, so the room is left only through onLeave or meeting events.
   */
  @Override public void onBackPressed() {//会议室不让退出
  }
}
