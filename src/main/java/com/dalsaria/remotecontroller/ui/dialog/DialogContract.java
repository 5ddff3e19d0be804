/*
 * MVP contract for the dialog screen. The presenter asks to join or reject the meeting named by
 * roomId and autoKey. The viewer shows or hides loading and receives either the join result or the
 * rejection.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface DialogContract {
	interface IPresenter extends Presenter {
		void requestJoinMeeting(String roomId,String autoKey);

		void requestRejectMeeting(String roomId,String autoKey);
	}

	interface IViewer extends Viewer {
		void showLoading();

		void disLoading();

		void onReject();

		void onJoin(MeetingJoinModel meetingModel);
	}
}
