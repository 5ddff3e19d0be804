/*
 * A round press-to-record button. Pressing asks the listener for permission and then starts the
 * shared AudioRecordManager. Dragging reports whether the finger has left the central circle, and
 * lifting stops, cancels or discards the take. Each decibel callback from the manager redraws the
 * view. Once maxTime has passed since the press, that callback also ends the recording as a lift
 * would. onDraw shows a filled idle circle, or, while isRecording is set, a progress ring that
 * grows with elapsed time. Without a listener, touches are consumed and nothing records.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.media.AudioRecordManager;
import com.dalsaria.xlog.XLog;

public class RecordAudioView2 extends View {

	private static final String TAG = "RecordAudioView2";

	/**
	 * The int codes passed to onRecordState have the same values as the constants in
	 * VoiceRecordingState.State.
	 */
	public interface IRecordAudioListener {

		//是否可以录音
		boolean onRecordVoicePrepare();

		//开始录音，返回存储文件名
		String onRecordStart();

		/***
		 * 录音状态回调
		 * @param state  0：结束录音 1：正常录音 2：取消录音 3：短时间录音
		 */
		void onRecordState(int state);

		/***
		 * 停止录音回调
		 * @param audioFileName 录音存储路径
		 * @param downTime 触屏时长
		 */
		boolean onRecordStop(String audioFileName,long downTime);

		/***
		 * 取消录音回调
		 */
		boolean onRecordCancel();

		/***
		 * 声音分贝回调
		 * @param decibel 声音分贝
		 */
		void onVoiceDecibel(double decibel);
	}


	private AudioRecordManager audioRecordManager;

	private IRecordAudioListener recordAudioListener;

	private Paint lightPaint;

	private Paint otherPaint;

	private Paint dartPaint;

	//录音最大可持续时间
	private int maxTime = 2 * 1000 * 60;

	//录音开始时间
	private long startTime;

	private String audioFileName;

	private float downPointY;

	private boolean isCanceled;//是否执行取消录音

	private boolean isRecording;//麦克风是否可工作状态。

	/**
	 * This holds the time of the last accepted press; a new press less than 1000 ms after it
	 * starts nothing.
	 */
	private long lastTouchDownTime;


	private Bitmap voiceWhite;
	private Bitmap voiceBlue;
	/**
	 * This Rect is reused on every draw and set to the middle 28% of the view in each direction
	 * for the microphone icon.
	 */
	private Rect voiceIconPosition;

	/**
	 * These are copied in onSizeChanged and stay 0 until the first layout, so drawing and the
	 * cancel test use a zero-size circle before then.
	 */
	private int width = 0;
	private int height = 0;


	public RecordAudioView2(Context context) {
		super(context);
		initView();
	}

	public RecordAudioView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RecordAudioView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}


	private void initView() {
		// The manager comes from getInstance, so the decibel listener below is set on that shared
		// instance.
		audioRecordManager = AudioRecordManager.getInstance();
		audioRecordManager.setOnVoiceDecibelListener(decibel -> {

			recordAudioListener.onVoiceDecibel(decibel);
			invalidate();
			// Decibel readings also serve as the timer. When 120000 ms have passed since the
			// press, the button resets and ends through onFingerUp, as on ACTION_UP.
			if(System.currentTimeMillis() - startTime >= maxTime){
				//更改UI标志
				setSelected(false);

				setEnabled(true);

				onFingerUp();
			}

		});

		dartPaint = new Paint();
		dartPaint.setAntiAlias(true);
		dartPaint.setColor(getResources().getColor(R.color.color_008CF0));

		lightPaint = new Paint();
		lightPaint.setAntiAlias(true);
		lightPaint.setColor(getResources().getColor(R.color.color_blue_light));

		otherPaint = new Paint();
		otherPaint.setAntiAlias(true);

		voiceWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_voice_white);
		voiceBlue = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_voice_blue );
		voiceIconPosition = new Rect();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		Log.e(TAG, event.toString());

		// This keeps the View's own pressed and click handling. Every branch below returns true so
		// later MOVE and UP events keep arriving.
		super.onTouchEvent(event);

		if (recordAudioListener == null) {
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Moves count only after an accepted press has set the selected state.
				if (isSelected()) {
					onFingerMove(event);
				}
				return true;

			case MotionEvent.ACTION_CANCEL:
			// CANCEL is handled like UP, so a gesture taken over by a parent still ends the
			// recording.
			case MotionEvent.ACTION_UP:

				setSelected(false);//更改UI标志

				setEnabled(true);

				onFingerUp();
				return true;

			case MotionEvent.ACTION_DOWN:

				startTime = System.currentTimeMillis();
				// startTime is overwritten even when the press is then ignored. For example, with
				// the last accepted press at 5000 and a new one at 5600, space is 600, so no
				// recording starts.
				long space = startTime - lastTouchDownTime;

				if(space >= 1000){
					lastTouchDownTime = startTime;

					setSelected(true);

					isCanceled = false;
					downPointY = event.getY();
					startRecordAudio();

				}
				return true;

			default:
				return true;
		}
	}

	/**
	 * A press shorter than one second counts as a short recording.
	 */
	private boolean isShortTimeRecording() {
		return System.currentTimeMillis() - startTime < 1000;
	}

	/**
	 * The state goes out first: 3 when short, otherwise 0. Short takes are then cancelled without
	 * onRecordCancel. For example, a lift at 700 ms gives state 3 and cancelRecord. Otherwise a
	 * cancel flag from the last move cancels the take, and anything else stops and delivers the
	 * file.
	 */
	private void onFingerUp() {

		boolean shortTimeRecording = isShortTimeRecording();
		if (shortTimeRecording) {
			recordAudioListener.onRecordState(3);
		} else {
			recordAudioListener.onRecordState(0);
		}

		if(shortTimeRecording){
			isRecording = false;
			audioRecordManager.cancelRecord();
			return;
		}

		// This is reached when the listener refused to start or startRecord failed; no take exists
		// to finish.
		if(!isRecording){
			return;
		}

		if (isCanceled) {
			isRecording = false;
			audioRecordManager.cancelRecord();
			recordAudioListener.onRecordCancel();
		} else {
			stopRecordAudio();
		}
	}

	/**
	 * The last move decides the outcome: isCanceled keeps its value until the lift, and state 2 or
	 * 1 tells the listener which way it will go.
	 */
	private void onFingerMove(MotionEvent event) {

		float y = event.getY();
		isCanceled = checkCancel(event);

		if (isCanceled) {
			recordAudioListener.onRecordState(2);
		} else {
			recordAudioListener.onRecordState(1);
		}
	}

	/**
	 * This is an alternative test: cancel once the finger is at least DEFAULT_SLIDE_HEIGHT_CANCEL
	 * (150) pixels above the press point.
	 */
	private boolean checkCancel(float y) {
		return (downPointY - y) >= DEFAULT_SLIDE_HEIGHT_CANCEL;
	}

	/**
	 * This compares squared distances, so no square root is needed. The radius, 0.36 of the
	 * shorter side, is the centre line of the drawn ring. For example, in a 200x200 view the
	 * radius is 72; a touch at (180,100) is 80 away, and 6400 > 5184 means cancel.
	 */
	private boolean checkCancel(MotionEvent event) {

		double x1 = Math.pow(event.getX() - width/2, 2);

		double y2 = Math.pow(event.getY() - height/2, 2);


		double r1 = Math.pow(Math.min(width,height) * 0.36, 2);


		//判断是否在圆形外部。
		if (x1 + y2 > r1){
			return  true;
		}

		return false;
	}


	/**
	 * isRecording becomes true only after startRecord returns. A failure calls onRecordCancel and
	 * leaves the view drawing its idle state.
	 */
	private void startRecordAudio() throws RuntimeException {
		boolean prepare = recordAudioListener.onRecordVoicePrepare();
		if (prepare) {
			audioFileName = recordAudioListener.onRecordStart();
			XLog.debug(TAG, "startRecordAudio() has prepared.");
			try {
				audioRecordManager.setOutputFile(audioFileName);
				audioRecordManager.startRecord();
				isRecording = true;
				recordAudioListener.onRecordState(1);
			} catch (Exception e) {
				e.printStackTrace();
				recordAudioListener.onRecordCancel();
				isRecording = false;
			}
		}
	}


	/**
	 * isRecording is cleared before stopRecord, so the view returns to idle even if stopping
	 * throws. downTime is the elapsed milliseconds since the press.
	 */
	private void stopRecordAudio() throws RuntimeException {
		if (isRecording) {
			XLog.debug(TAG, "stopRecordAudio()");
			try {
				isRecording = false;
				audioRecordManager.stopRecord();
				recordAudioListener.onRecordStop(audioFileName,System.currentTimeMillis() - startTime);
			} catch (Exception e) {
				e.printStackTrace();
				recordAudioListener.onRecordCancel();
			}
		}
	}


	public void setRecordAudioListener(IRecordAudioListener recordAudioListener) {
		this.recordAudioListener = recordAudioListener;
	}

	static private float DEFAULT_SLIDE_HEIGHT_CANCEL = 150;


	/**
	 * This lets the host end a take through the same short, cancel and stop rules as a lift, but
	 * without resetting the selected and enabled flags.
	 */
	public void invokeStop() {
		onFingerUp();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		// The idle state is a light disc of radius min(w,h)/2 with a dark disc at 71% of that
		// radius inside it.
		if(!isRecording){//绘制空闲状态

			lightPaint.setStyle(Paint.Style.FILL);
			dartPaint.setStyle(Paint.Style.FILL);

			canvas.drawCircle(width/2,height/2,Math.min(width/2, height/2),lightPaint);

			canvas.drawCircle(width/2,height/2,Math.min(width/2, height/2) * 0.71f,dartPaint);

			voiceIconPosition.set((int)(0.36f * width),(int)(0.36f*height),(int)(0.64f * width),(int)(0.64f*height));

			canvas.drawBitmap(voiceWhite, null, voiceIconPosition, dartPaint);

		}else {//绘制录音状态

			long current = System.currentTimeMillis();

			long span = current - startTime;
			// The sweep uses integer division on long values. For example, 30000 ms into 120000
			// gives 360*30000/120000 = 90 degrees.
			long sweepAngle = 360 * span / this.maxTime;//扫描角度


			lightPaint.setStyle(Paint.Style.STROKE);
			dartPaint.setStyle(Paint.Style.STROKE);

			// The stroke is 5.714% of the shorter side, about 11 px in a 200 px view.
			lightPaint.setStrokeWidth(Math.min(width, height) * 0.05714f);
			dartPaint.setStrokeWidth(Math.min(width, height) * 0.05714f);


			lightPaint.setStrokeCap(Paint.Cap.ROUND);
			dartPaint.setStrokeCap(Paint.Cap.ROUND);

			// A full light track is drawn first. The dark progress arc then goes over it, starting
			// at -90 degrees, the top of the circle.
			canvas.drawArc((int) (0.14f * width), (int) (0.14f * height), (int) (0.86f * width), (int) (0.86f * height), -90, 360, false, lightPaint);

			canvas.drawArc((int) (0.14f * width), (int) (0.14f * height), (int) (0.86f * width), (int) (0.86f * height), -90, sweepAngle, false, dartPaint);

			voiceIconPosition.set((int)(0.36f * width),(int)(0.36f*height),(int)(0.64f * width),(int)(0.64f*height));

			canvas.drawBitmap(voiceBlue, null, voiceIconPosition, dartPaint);

		}

	}

	//region 控件大小变化
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		height = h;

	}
	//endregion
}
