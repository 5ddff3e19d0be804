/*
 * An input bar that switches between a text field and a voice recorder, RecordAudioView2, using
 * the CheckButton toggle. Enter in the text field posts its text, and the photo and media buttons
 * forward their clicks. The recorder's callbacks go to the same InputViewClickListener. Each
 * recording starts with a file path under external storage, named by createAudioName.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

import java.io.File;
import java.util.UUID;

public class InputView extends ConstraintLayout implements View.OnClickListener, View.OnKeyListener, CheckButton.CheckButtonListener, RecordAudioView2.IRecordAudioListener {

    public interface InputViewClickListener {
        void postText(String value);

        void mediaClick();

        void photoClick();

        boolean onRecordVoicePrepare();  //准备录制状态

        void recordAudioSuccess(String uri, long time); //录制成功状态

        void onRecordState(int state);  //当前录制的状态

        void onVoiceDecibel(double decibel);  //声音的分贝

        void closeSoftInput();
    }

    private EditText inputText;
    private ImageView rightPhotoImg;
    private ImageView rightMediaImg;
    private CheckButton leftImg;
    private RecordAudioView2 inputSpeech;
    private InputViewClickListener inputViewClickListener;

    public void setInputViewClickListener(InputViewClickListener inputViewClickListener) {
        this.inputViewClickListener = inputViewClickListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key-up sends the text, so the matching key-down returns false. Empty text
        // is posted too. Without a listener the key is not consumed and the text stays.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {  //按下回车键发送
            String value = inputText.getText().toString();
            if (inputViewClickListener != null) {
                inputViewClickListener.postText(value);
                inputText.setText("");
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onRecordVoicePrepare() {
        // This and the other recording callbacks call the listener without a null check, so it
        // must be set before the recorder reports anything.
        return inputViewClickListener.onRecordVoicePrepare();
    }

    @Override
    public String onRecordStart() {
        // The result has the form <external storage path>/<name from createAudioName>.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + createAudioName();
    }

    @Override
    public boolean onRecordStop(String uri, long time) {
        Log.d("InputView", "onRecordStop: 录制结束");
        inputViewClickListener.recordAudioSuccess(uri, time);
        // Returns false after forwarding the uri and duration.
        return false;
    }

    @Override
    public boolean onRecordCancel() {
        return false;
    }

    @Override
    public void onRecordState(int state) {
        inputViewClickListener.onRecordState(state);
    }

    @Override
    public void onVoiceDecibel(double decibel) {
        inputViewClickListener.onVoiceDecibel(decibel);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot=true puts the inflated children directly into this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_input_view, this, true);
        leftImg = findViewById(R.id.input_speech_text);
        leftImg.setCheckButtonListener(this);
        rightPhotoImg = findViewById(R.id.input_photo);
        rightPhotoImg.setOnClickListener(this);
        rightMediaImg = findViewById(R.id.input_media);
        rightMediaImg.setOnClickListener(this);
        inputText = findViewById(R.id.input_text);
        inputSpeech = findViewById(R.id.input_speech);
        inputText.setOnKeyListener(this);
        inputSpeech.setRecordAudioListener(this);
    }

    public String createAudioName() {
        long timemillis = System.currentTimeMillis();
        // Joins a 36-character random UUID and the current millisecond count, for example
        // "…-4a1b…1712345678901.amr".
        return UUID.randomUUID().toString() + timemillis + ".amr";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_media:
                if (inputViewClickListener != null) {
                    inputViewClickListener.mediaClick();
                }
                break;
            case R.id.input_photo:
                if (inputViewClickListener != null) {
                    inputViewClickListener.photoClick();
                }
                break;
        }
    }

    @Override
    public void onChecked(boolean isChecked) {
        // Checked shows the recorder and unchecked shows the text field. INVISIBLE keeps the
        // hidden one's layout space. The soft keyboard is closed only when switching to voice.
        inputSpeech.setVisibility(isChecked ? VISIBLE : INVISIBLE);
        inputText.setVisibility(isChecked ? INVISIBLE : VISIBLE);
        if (isChecked) {
            if (inputViewClickListener != null) {
                inputViewClickListener.closeSoftInput();
            }
        }
    }
}
