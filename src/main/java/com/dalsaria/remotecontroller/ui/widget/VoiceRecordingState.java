/*
 * Names for the integer states 0 to 3 that RecordAudioView2 reports through onRecordState; they
 * are kept in source only.
 */
package com.dalsaria.remotecontroller.ui.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceRecordingState {

	@Retention(RetentionPolicy.SOURCE)
	public @interface State {

		//结束录音
		int FINISH_RECORD = 0;
		//正常录音
		int MOVE_INSIDE =1;
		//取消录音
		int MOVE_OUTSIDE = 2;
		//短时间录音
		int SHORT_TIME = 3;
	}
}
