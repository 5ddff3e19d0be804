/*
 * Records a voice message through RecordAudioView2 and sends it through the presenter. The view
 * drives the flow through this listener. Prepare asks for permission, start supplies a fresh file
 * path and shows the send hint, and state changes swap the hint text and icon. Stop turns the
 * finished recording into a voice MessageInfo with a rounded duration in seconds and a digest of
 * the file.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.util.DigestUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.widget.RecordAudioView2;
import com.dalsaria.xlog.XLog;

import java.io.File;
import java.util.UUID;

public class VoiceMessageActivity extends BaseActivity implements RecordAudioView2.IRecordAudioListener {
    /**
     * Package-private and filled by getViewerComponent().inject(this) in onCreate, before any
     * recording callback can call send.
     */
    MessageBoardPresenter presenter;
    private RecordAudioView2 recordView;
    private TextView hintText;
    private ImageView hintIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_voice);
        getViewerComponent().inject(this);
        findViewById(R.id.writemessage_back_img).setOnClickListener(this::onBackClicked);
        recordView = (RecordAudioView2) findViewById(R.id.record_audio);
        recordView.setRecordAudioListener(this);
        hintText = (TextView) findViewById(R.id.tv_voice_hint);
        hintIcon = (ImageView) findViewById(R.id.iv_voice_hint);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public boolean onRecordVoicePrepare() {
        Log.e("AddVoiceActivity", "onRecordVoicePrepare");
        // The result of getPermissions(1) is returned to the view unchanged, so it decides whether
        // recording may begin.
        return getPermissions(1);
    }

    @Override
    public String onRecordStart() {
        Log.e("AddVoiceActivity", "onRecordStart");
        // Each recording gets a unique file name in the external storage root: a UUID followed by
        // the current milliseconds and the .amr extension.
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + generateFileName();
        Log.e("AddVoiceActivity", "onRecordStart:" + path);
        hintText.setText(R.string.record_audio_send);
        hintIcon.setVisibility(View.VISIBLE);
        hintIcon.setImageResource(R.mipmap.icon_voice_fork_gray);
        return path;
    }

    @Override
    public boolean onRecordStop(String localPath, long duringTime) {
        Log.e("AddVoiceActivity", "localPath:" + localPath + "__duringTime" + duringTime);
        XLog.debug("AddVoiceActivity", "onActivityResult：语音时长：" + duringTime + ", 语音存储路径" + localPath);
        // An empty or null path ends with a toast and sends nothing.
        if (TextUtils.isEmpty(localPath)) {
            showToast("文件获取失败");
            return false;
        }

        MessageInfo messageInfo = new MessageInfo();
        // Converts milliseconds to whole seconds, rounding half up. Floating-point division avoids
        // integer truncation: 2499 ms gives 2, 2500 ms gives 3, and 1900 ms gives 2 rather than 1.
        messageInfo.setDuration((int)Math.round(duringTime / 1000.0d));
        messageInfo.setType(MessageInfo.TYPE_VOICE);
        messageInfo.setLocalPath(localPath);
        messageInfo.setUuid(UUID.randomUUID().toString());
        messageInfo.setTime("" + System.currentTimeMillis());
        // The digest reads the file's contents, so the recording must be fully written by the time
        // this callback runs.
        messageInfo.setMd5(DigestUtils.digestFile(new File(localPath)));

        presenter.send(messageInfo);
        // Both the failure path and the success path return false.
        return false;
    }

    @Override
    public boolean onRecordCancel() {
        Log.e("AddVoiceActivity", "onRecordCancel");
        return false;
    }

    @Override
    public void onRecordState(int state) {
        Log.e("AddVoiceActivity", "onRecordState-state:" + state);
        switch (state) {
            case 0:
                hintText.setText(R.string.record_audio);
                hintIcon.setVisibility(View.GONE);
                break;
            case 1:
                hintText.setText(R.string.record_audio_send);
                hintIcon.setVisibility(View.VISIBLE);
                hintIcon.setImageResource(R.mipmap.icon_voice_fork_gray);
                break;
            case 2:
                hintText.setText(R.string.record_audio_cancel);
                hintIcon.setVisibility(View.VISIBLE);
                hintIcon.setImageResource(R.mipmap.icon_voice_fork_red);
                break;
            case 3:
                hintText.setText(R.string.record_audio);
                hintIcon.setVisibility(View.GONE);
                hintIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onVoiceDecibel(double db) {
        Log.e("AddVoiceActivity", "onVoiceDecibel-Decibel:" + db);
    }

    /**
     * Combining a random UUID with the current millis keeps names distinct even for recordings
     * started in the same millisecond.
     */
    public String generateFileName() {
        return UUID.randomUUID().toString() + System.currentTimeMillis() + ".amr";
    }
}
