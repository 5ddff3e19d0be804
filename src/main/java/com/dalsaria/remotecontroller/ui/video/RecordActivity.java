/*
 * Opens a JCameraView that takes a photo or records a video, returns the outcome to the calling
 * activity through setResult, and closes. The CAMERA_MODE extra chooses whether the view allows
 * photos, video or both. For a photo, the bitmap is saved and its path returned. For a video, the
 * library's file path and duration are returned. Quitting closes without a result. Pause and
 * resume are forwarded to the camera view, and the screen is kept immersive while the activity is
 * visible.
 */
package com.dalsaria.remotecontroller.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.MediaUtils;

import java.io.File;

public class RecordActivity extends AppCompatActivity {

    /**
     * 结果的方式拍照
     */
    public static final int RESULT_CODE_PHOTO = 0;

    /**
     * 结果的key
     */
    public static final String REUSLT_KEY_PHOTO = "reuslt_key_photo";

    /**
     * 结果得方式录像
     */
    public static final int RESULT_CODE_VIDEO = 1;
    /**
     * 结果的Key
     */
    public static final String RESULT_KEY_VIDEO_PATH = "result_key_video_path";

    /**
     * Extra that holds the recording duration as a long, exactly as recordSuccess receives it.
     */
    public static final String RESULT_KEY_VIDEO_DURING_TIME = "result_key_video_during_time";

    /**
     * Values for the CAMERA_MODE extra, passed unchanged to JCameraView.setFeatures.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;           //只能拍照
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;           //只能录像
    public static final int BUTTON_STATE_BOTH = 0x103;                    //两者都可以


    public static final String CAMERA_MODE = "CameraMode";

    private JCameraView jCameraView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        jCameraView = findViewById(R.id.jcameraview);
        // Without a CAMERA_MODE extra, the view allows both photo and video.
        jCameraView.setFeatures(getIntent().getIntExtra(CAMERA_MODE, BUTTON_STATE_BOTH));
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");

        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The bitmap is written under the external storage root, and the returned path is
                // what the caller receives under REUSLT_KEY_PHOTO.
                String path = MediaUtils.saveImageToGallery(RecordActivity.this, Environment.getExternalStorageDirectory().getPath(), bitmap);
                Intent intent = new Intent();
                intent.putExtra(RecordActivity.REUSLT_KEY_PHOTO, path);
                // RESULT_CODE_PHOTO is 0, the same value as Activity.RESULT_CANCELED. A caller
                // therefore tells a photo apart from quit() by checking whether an intent came
                // back.
                setResult(RESULT_CODE_PHOTO, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, long duringTime) {
                Intent intent = new Intent();
                intent.putExtra(RecordActivity.RESULT_KEY_VIDEO_PATH, url);
                intent.putExtra(RecordActivity.RESULT_KEY_VIDEO_DURING_TIME, duringTime);
                setResult(RESULT_CODE_VIDEO, intent);
                finish();
            }

            @Override
            public void quit() {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no
                // data.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera view follows the activity's pause and resume, so it only holds the camera
        // while the activity is in the foreground.
        jCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The immersive sticky flags need KITKAT or later, so older devices only hide the status
        // bar. Setting them in onStart applies them again each time the activity becomes visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

}
