/*
 * Reports a mute or speaker state change for the current call to the server. When the report for
 * type 1 succeeds, it tells the activity to toggle its speaker. The call user comes from the JSON
 * cached in preferences under "key_call_user". The request runs on the IO scheduler and its result
 * arrives on the main thread.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class RemoteVideoPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements RemoteVideoContract{


	/**
	 * Set after construction by RemoteVideoPresenterMembersInjector; reportMute dereferences it,
	 * so injection has to happen first.
	 */
	CallApi remoteRepository;

	/**
	 * Held weakly so a pending request does not keep a finished activity alive, which means get()
	 * may return null by the time the result arrives.
	 */
	private WeakReference<RemoteVideoActivity> activityRef;

	/**
	 * Throws ClassCastException unless view is a RemoteVideoActivity.
	 */
	RemoteVideoPresenter (com.allalor.mvparchitecture.library.viewer.Viewer view) {

		activityRef = new WeakReference<>((RemoteVideoActivity) view);
	}


	public void reportMute(int type,int state ){
		CallUserInfo call_user = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
		// If parsing yields no user there is nothing to report, so no request is sent.
		if(call_user == null){
			return;
		}
		remoteRepository.updateCallState( ApiHosts.withBaseUrl("/v100/report/remote_home_mute"),
						call_user.getUserId(),"call_android",call_user.getCallId(),type,state)
						.subscribeOn(RxSchedulers.io())
						.observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
							@Override
							public void onSubscribeCompat(Disposable d) {

							}

							@Override
							public void onErrorCompat(RxCompatException e) {
								super.onErrorCompat(e);
							}

							@Override
							public void onNextCompat(Boolean aBoolean) {

								// Only type 1 has a visible effect on success, and only while the
								// activity is still reachable; other types just complete.
								RemoteVideoActivity activity = activityRef.get();
								if (type == 1 && activity != null){
									activity.toggleSpeaker();
								}
							}
						});
	}

}
