/*
 * Shows a bottom-anchored invitation to join a meeting, built from the inviter's nickname, channel
 * number and channel password passed as extras. Confirm asks JoinMeetingPresenter to join with the
 * channel number and password. On success, onMeetingJoined posts a ReceiveInviteMeetingJoin event
 * on the default EventBus, carrying those channel values and the result's voice and group-holder
 * flags, then closes. Cancel, closeDialog or a FinishDialogEvent also close it. The activity stays
 * registered on EventBus from onCreate to onDestroy.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.FinishDialogEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingJoin;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogActivity extends BaseActivity implements DialogHostView {
    @Inject
    JoinMeetingPresenter presenter;

    @BindView(R.id.dialog_delete_cancel)
    TextView dialogDeleteCancel;

    @BindView(R.id.dialog_delete_confirm)
    TextView dialogDeleteConfirm;

    @BindView(R.id.dialog_delete_content)
    TextView dialogDeleteContent;

    private String nickname;
    private String channelNo;
    private String channelPw;

    /**
     * Returns without starting anything when DeviceUtils.isTopActivitySame() is true.
     * FLAG_ACTIVITY_NEW_TASK allows the launch from a non-activity context, which Android
     * otherwise rejects.
     */
    public static void start(Context context, ReceiveInviteMeetingResult result) {
        if (DeviceUtils.isTopActivitySame()) {
            return;
        }
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("nickname", result.getInviteNickname());
        intent.putExtra("channel_no", result.getChannelNo());
        intent.putExtra("channel_pw", result.getChannelPassword());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is requested before super.onCreate; the matching exit animation is
        // applied in finish.
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meeting_invite);
        setupWindow();
        ButterKnife.bind(this);
        // The presenter must be injected before the confirm listener is attached below, because
        // onConfirmClick calls it directly.
        getViewerComponent().inject(this);
        dialogDeleteCancel.setText(getString(R.string.later_into));
        dialogDeleteConfirm.setText(getString(R.string.immediately_to));
        // Must run after ButterKnife.bind, since it writes the formatted message into
        // dialogDeleteContent.
        readIntentExtras();
        dialogDeleteCancel.setOnClickListener(this::onCancelClick);
        dialogDeleteConfirm.setOnClickListener(this::onConfirmClick);
        // Paired with the unregister in onDestroy; cancelDialog receives FinishDialogEvent only
        // while this registration holds.
        EventBus.getDefault().register(this);
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Sends the channel values read from the extras. A missing extra is read by getStringExtra as
     * null and passed on as null.
     */
    private void onConfirmClick(View confirmView) {
        presenter.joinMeeting(channelNo, channelPw);
    }

    /**
     * Stretches the window to the full screen width, sizes its height to the content, and pins it
     * to the bottom edge.
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * The message is the meeting_invite_tips string formatted with the nickname as its argument.
     */
    private void readIntentExtras() {
        nickname = getIntent().getStringExtra("nickname");
        channelNo = getIntent().getStringExtra("channel_no");
        channelPw = getIntent().getStringExtra("channel_pw");
        String contentTip = getString(R.string.meeting_invite_tips, nickname);
        dialogDeleteContent.setText(contentTip);
    }

    public void showLoadingDialogWithoutText() {
        showLoadingDialog("");
    }

    public void hideLoadingDialog() {
        cancelLoadingView();
    }

    /**
     * Channel number and password come from the stored extras rather than from the join result;
     * only the two flags are taken from the model.
     */
    public void onMeetingJoined(MeetingJoinModel model) {
        ReceiveInviteMeetingJoin event = new ReceiveInviteMeetingJoin();
        event.setChannelNo(channelNo);
        event.setChannelPassword(channelPw);
        event.setIsCloseVoice(model.getIsCloseVoice());
        event.setIsGroupHolder(model.getIsGroupHolder());
        EventBus.getDefault().post(event);
        finish();
    }

    @Subscribe
    public void cancelDialog(FinishDialogEvent event) {
        finish();
    }

    public void closeDialog() {
        finish();
    }

    /**
     * Every close path goes through here, so cancel, a successful join and event-driven closes all
     * get the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
