// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary, not served by any registry), written from
// this program's callers: a camera preview with one button (tap: photo, hold: video, as setFeatures
// allows) and a back button, through android.hardware.Camera and MediaRecorder.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int ONLY_CAPTURE = 0x101;
    private static final int ONLY_RECORDER = 0x102;
    private final SurfaceView preview;
    private int features = 0x103;
    private String saveVideoPath;
    private JCameraListener listener;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private long recordStart;
    private final Runnable startRecording = this::startRecording;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button shutter = new Button(context);
        shutter.setOnTouchListener((v, event) -> onShutter(event));
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.quit();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        if (camera == null) {
            try {
                camera = Camera.open();
                if (preview.getHolder().getSurface().isValid()) {
                    surfaceCreated(preview.getHolder());
                }
            } catch (RuntimeException e) {
                camera = null;
            }
        }
    }

    public void onPause() {
        stopRecording(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A short tap takes a photo; holding records a video until released. */
    private boolean onShutter(MotionEvent event) {
        if (camera == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && features != ONLY_CAPTURE) {
            postDelayed(startRecording, 500);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            removeCallbacks(startRecording);
            if (recorder != null) {
                stopRecording(true);
            } else if (features != ONLY_RECORDER) {
                camera.takePicture(null, null, (data, cam) -> {
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (listener != null && bitmap != null) {
                        listener.captureSuccess(bitmap);
                    }
                });
            }
        }
        return true;
    }

    private void startRecording() {
        if (camera == null || recorder != null) {
            return;
        }
        try {
            File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
            dir.mkdirs();
            videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder = null;
            camera.lock();
        }
    }

    private void stopRecording(boolean report) {
        if (recorder == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // nothing usable was recorded
            report = false;
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
        if (report && listener != null) {
            listener.recordSuccess(videoFile.getPath(), duration);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception ignored) {
                // no preview on this surface
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
