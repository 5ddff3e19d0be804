/*
 * Binds a phone number to an account whose UserData the login flow cached under "key_userInfo".
 * bindPhone reads that cache and calls bindMobile with the cached user token. It re-caches the
 * UserData that comes back, then zips call and meeting info into one CallUserInfo. That result is
 * stored under "key_call_user", posted through EventBusHelper and reported to the activity, which
 * is held weakly and checked before each use.
 */
package com.dalsaria.remotecontroller.ui.login.bindphonemvp;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BindPhonePresenter extends RxBasePresenter implements BindPhoneView {
	UserLoginApi userRepository;
	private WeakReference<BindPhoneActivity> activityRef;

	public BindPhonePresenter(Viewer bindPhoneActivity) {
		activityRef = new WeakReference<>((BindPhoneActivity) bindPhoneActivity);
	}

	public void bindPhone(String phoneNum, String verifyCode){

		// Gson returns null for an empty string, so a missing cache reaches the check below and
		// returns with only a debug log and no feedback to the activity.
		UserData userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
		if(userData == null || userData.getUser() == null) {
			DebugLog.log("userData is null");
			return ;
		}


		// Spaces are stripped, so an input formatted as "123 456 789" is sent as "123456789".
		userRepository.bindMobile(phoneNum.replaceAll(" ",""), verifyCode, userData.getUser().getToken())
				.flatMap(BindPhonePresenter.this::fetchBindInfo)
				.doOnSubscribe(this::showBindLoading)
				.doFinally(this::hideBindLoading)
				.observeOn(RxSchedulers.mainThread())
				.subscribe(new CompatObserver<CallUserInfo>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(CallUserInfo callUserInfo) {
						handleCallUserInfo(callUserInfo);
					}

					void handleCallUserInfo(CallUserInfo callUserInfo) {
						// Persisted and posted before the activity is told, so listeners see the
						// bound account's call info.
						SpUtils.putDefaultString("key_call_user", GsonProvider.getAdaptedGson().toJson(callUserInfo));

						EventBusHelper.getInstance().post(callUserInfo);
						if (activityRef.get() != null)
							activityRef.get().saveBoundMobile();

					}

					@Override
					public void onErrorCompat(RxCompatException e) {
						super.onErrorCompat(e);
						if (activityRef.get() != null) {
							activityRef.get().hideLoading();
							activityRef.get().showMessage(e.getMessage());
						}
					}
				});

	}

	private ObservableSource<CallUserInfo> fetchBindInfo(UserData userData) throws Exception {

		// Overwrites the cache with the post-bind data before the lookups run, so it stays stored
		// even if they fail.
		SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userData));

		return Observable.zip(
				userRepository.getCallUserInfo(userData.getDbInfo().getToken()),
				userRepository.getMeetingUserInfo(userData.getDbInfo().getToken()),
				BindPhonePresenter::mergeCallUserInfo
		);
	}
	/**
	 * Unlike the login flow's merge, it sets no token; the result is the first lookup's object
	 * with the second's callData.
	 */
	private static CallUserInfo mergeCallUserInfo(CallUserInfo callUserInfo, CallUserInfo userCallInfo) throws Exception {
		callUserInfo.setCallData(userCallInfo.getCallData());
		return callUserInfo;
	}

	private void showBindLoading(Disposable disposable) throws Exception {
		if (activityRef.get() != null)
			activityRef.get().showLoading();
	}
	private void hideBindLoading() throws Exception {
		if (activityRef.get() != null)
			activityRef.get().hideLoading();
	}
}
