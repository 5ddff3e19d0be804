/*
 * Screen where the user enters a meeting number and a display name, then joins a meeting through
 * JoinActivityPresenter. Three switches mirror stored booleans for sound, audio and video, and
 * each toggle writes its new value back. A join first tries an empty password. The presenter then
 * calls back showPasswordDialog or showPasswordErrorDialog, and those dialogs feed onInput and
 * onConfirm back into joinMeeting until navigateToRoom opens RoomActivity and finishes this
 * screen. The presenter must be injected and bound in onCreate before any join request.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.InputDialog;
import com.dalsaria.remotecontroller.ui.dialog.PayFailedDialog2;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;

public class JoinActivity extends BaseActivity implements InputDialog.InputListener, PayFailedDialog2.OnConfirmListener, JoinView {

    @BindView(R.id.activity_join_meeting_title)
    CustomTitleBar activityJoinMeetingTitle;
    @BindView(R.id.meeting_num)
    EditText meetingNum;
    @BindView(R.id.meeting_user_name)
    EditText meetingUserName;
    @BindView(R.id.switch_option1)
    SwitchCompat switchOption1;
    @BindView(R.id.switch_option2)
    SwitchCompat switchOption2;
    @BindView(R.id.switch_option3)
    SwitchCompat switchOption3;
    @BindView(R.id.join_tv)
    TextView joinTv;

    /**
     * Package-private so JoinActivityPresenterInjector can assign it; onCreate depends on the
     * inject call filling it in.
     */
    JoinActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_meeting);
        StatusBarUtil.initStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        // Injection must come before presenter.bind, since presenter stays null until the
        // component assigns it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // Views are bound here, so no view field may be touched above this line.
        ButterKnife.bind(this);
        activityJoinMeetingTitle.setXFun1(this::closeActivity);
        // States are restored before the listeners are attached, so the restore itself writes
        // nothing back; each option defaults to on when it was never saved.
        switchOption1.setChecked(SpUtils.getDefaultBoolean("key_video_sound", true));
        switchOption2.setChecked(SpUtils.getDefaultBoolean("key_video_audio", true));
        switchOption3.setChecked(SpUtils.getDefaultBoolean("key_video_video", true));
        switchOption1.setOnCheckedChangeListener((buttonView, isChecked) -> saveSoundOption(buttonView, isChecked));
        switchOption2.setOnCheckedChangeListener((buttonView, isChecked) -> saveAudioOption(buttonView, isChecked));
        switchOption3.setOnCheckedChangeListener((buttonView, isChecked) -> saveVideoOption(buttonView, isChecked));

    }

    private void closeActivity() {
        finish();
    }

    /**
     * Persists the sound switch under key_video_sound, the same key onCreate reads when restoring.
     */
    private static void saveSoundOption(CompoundButton buttonView, boolean isChecked) {
        //语音

        SpUtils.putDefaultBoolean("key_video_sound", isChecked);
    }

    private static void saveAudioOption(CompoundButton buttonView, boolean isChecked) {
        //音频

        SpUtils.putDefaultBoolean("key_video_audio", isChecked);
    }

    private static void saveVideoOption(CompoundButton buttonView, boolean isChecked) {
        // 视频

        SpUtils.putDefaultBoolean("key_video_video", isChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The name is refilled on every resume from the stored user JSON; if that data is
            // missing or unreadable, any exception is swallowed and the field keeps whatever text
            // it already held.
            UserData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
            meetingUserName.setText(data.getUser().getNickName());
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.join_tv)
    public void onViewClicked() {
        // Both fields must be non-empty before a request, though only the meeting number is passed
        // on to the presenter.
        if (TextUtils.isEmpty(meetingNum.getText().toString())) {
            showToast(getString(R.string.video_enter_meeting_num));
            return;
        }

        if (TextUtils.isEmpty(meetingUserName.getText().toString())) {
            showToast(getString(R.string.video_enter_your_name));
            return;
        }

        // The first attempt uses an empty password; a protected meeting answers with an error that
        // leads to the password dialog.
        joinMeeting("");

    }

    private void joinMeeting(String roomPwd) {
        presenter.requestJoin(meetingNum.getText().toString(), roomPwd);
    }


    /**
     * Input is limited to 20 characters, and this activity is the listener, so its onInput
     * receives the entry.
     */
    private void showMeetingPasswordDialog() {
        InputDialog.builder()
                .setTitle(getString(R.string.video_enter_meeting_pwd))
                .setHint(getString(R.string.video_enter_meeting_pwd_num))
                .setCancel(getString(R.string.cancel))
                .setConfirm(getString(R.string.confirm))
                .setInputLength(20)
                .setListener(this)
                .build().show(getSupportFragmentManager(), "MeetingPw");
    }

    @Override
    public void onInput(String password) {
        joinMeeting(password);
    }

    /**
     * This activity is the tip's listener, so confirming runs onConfirm, which reopens the
     * password dialog; a wrong password leads back to another attempt.
     */
    private void showPasswordErrorTips() {
        PayFailedDialog2.builder()
                .setAction(getString(R.string.common_ok))
                .setContent(getString(R.string.video_pwd_error))
                .setListener(this)
                .build().
                show(getSupportFragmentManager(), "Tips");
    }

    @Override
    public void onConfirm() {
        showMeetingPasswordDialog();
    }

    /**
     * The presenter drives showLoading and hideLoading around each join request.
     */
    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Passes the meeting number as room_id and the password actually used (empty if none was asked
     * for) to RoomActivity, then finishes so this screen is not left on the back stack.
     */
    public void navigateToRoom(MeetingJoinModel bean, String roomId, String roomPwd) {
        Bundle arg = new Bundle();
        arg.putString("room_id", roomId);
        arg.putString("room_pw", roomPwd);
        arg.putString("room_holder", bean.getIsGroupHolder());
        arg.putInt("room_voice_status", bean.getIsCloseVoice());
        RoomActivity.start(this, arg);
        finish();
    }

    public void showPasswordDialog() {
        showMeetingPasswordDialog();
    }

    public void showPasswordErrorDialog() {
        showPasswordErrorTips();
    }
}
